/*
 * Shows a grid of checkable medicine-type items and returns the ones the user picked. A caller
 * builds the launch intent with one of the startIntent overloads: either the beans to show, or a
 * list of ids to preselect, in which case initData downloads all types and pre-marks the matching
 * ids. The shared map from id to bean is the selection; the adapter's checkbox listener and
 * getView both write to it, and the title's right text turns blue while it holds at least one
 * entry. Tapping that text broadcasts the map as message 117 and returns it under the
 * "medicinetype" extra.
 */
package selrenix.cn.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MedicineTypeBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.api.SelreNixInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主治部位选择
 */
public class ExpertPositionActivity extends BaseActivity {


    GridViewAdaptertow gridViewAdaptertow;
    /**
     * Items shown in the grid; the adapter is built on this same list object, so flag changes made
     * through either reference are seen by both.
     */
    ArrayList<MedicineTypeBean>list=new ArrayList<>();
    GridView grid_view;
    /**
     * Set by whichever startIntent overload ran last, restored from the intent's "type" extra in
     * initView and read there to decide what the "list" extra holds. Being static, it is shared
     * by every instance of this screen.
     */
    static  int type;
    /**
     * Ids that should start checked; filled only when the screen is launched through the id-list
     * overload.
     */
    ArrayList<String>listStr=new ArrayList<>();
    /**
     * Current selection keyed by bean id, so picking the same item twice keeps a single entry;
     * both the result intent and message 117 carry this map.
     */
    HashMap<String,MedicineTypeBean>map=new HashMap<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expert_position_choice_view);
    }

    /**
     * Stores type 0 so initView reads the "list" extra back as beans; the grid is drawn straight
     * from them unless the list is null or empty, in which case the full list is fetched instead.
     */
    public static Intent startIntent(ArrayList<MedicineTypeBean> list) {
        ExpertPositionActivity.type=0;
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putInt("type", 0);
        b.putSerializable("list", list);
        i.putExtras(b);
        i.setClass(SelreNixInstance.C(), ExpertPositionActivity.class);
        return i;
    }
    /**
     * Stores type 100, so initView treats the "list" extra as string ids to preselect and initData
     * fetches the full bean list to show.
     */
    public static Intent startIntent(ArrayList<String> list,int type) {
        ExpertPositionActivity.type=100;
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putInt("type", 100);
        b.putSerializable("list", list);
        i.putExtras(b);
        i.setClass(SelreNixInstance.C(), ExpertPositionActivity.class);
        return i;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        setPageTitleText("主治部位选择");
        setPageRightText("完成");
        // Falls back to the static value set by startIntent when the extra is missing.
        type=getIntent().getIntExtra("type",type);
        if (type==0){
            list = (ArrayList<MedicineTypeBean>) getIntent().getSerializableExtra("list");
        }else {
            listStr = (ArrayList<String>) getIntent().getSerializableExtra("list");
        }
        setPageRightTextColor(getResources().getColor(R.color.there_font_color));
        grid_view=findViewById(R.id.grid_view);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
    @Override
    protected void onTitleRightTvClick() {
        super.onTitleRightTvClick();
        // Nothing is returned until at least one item is selected, which matches the grey right
        // text shown while the map is empty.
        if (map==null ||map.size()<=0)return;
        // The same map goes both into the broadcast message and into the result intent.
        PushUtils.PushMessage(new MessageModel(117,map));
        Intent intent=new Intent();
        intent.putExtra("medicinetype",map);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void initData() {

        // With no beans supplied (an id-list launch, or a null or empty bean list) the full list
        // is fetched; the adapter is only set once the response arrives, so the grid stays empty
        // until then, and a failure only shows a toast.
        if (list==null ||list.size()<=0){
            RetrofitHttp.getInstance().getAllMedicineType().compose(RetrofitHandler.<ArrayList<MedicineTypeBean>>handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(data -> {
                list= (ArrayList<MedicineTypeBean>) data;
                // Beans whose id appears in listStr get isShow 1 and are added to `map` here, so
                // preselected ids count as selected without a tap or their cell being drawn.
                if (listStr!=null){
                    for (MedicineTypeBean bean :list){
                        for (String v:listStr){
                            if (v.equals(bean.getId())){
                                bean.setIscheck(true);
                                bean.setIsShow(1);
                                map.put(bean.getId(),bean);
                            }
                        }
                    }
                }

                gridViewAdaptertow=new GridViewAdaptertow(getWeakContext(),list);
                grid_view.setAdapter(gridViewAdaptertow);
            },throwable -> {
                toast(throwable.toString());
            });
        }else {
            gridViewAdaptertow=new GridViewAdaptertow(getWeakContext(),list);
            grid_view.setAdapter(gridViewAdaptertow);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {

    }
    class GridViewAdaptertow extends BaseAdapter {

        Context mcontext;
        List<MedicineTypeBean> BeanLists;
        public GridViewAdaptertow(Context mcontext, ArrayList<MedicineTypeBean> BeanLists) {
            this.mcontext = mcontext;
            this.BeanLists = BeanLists;
        }
        @Override
        public int getCount() {
            return BeanLists.size();
        }

        @Override
        public Object getItem(int position) {
            return BeanLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void update(List<MedicineTypeBean> childList) {
            this.BeanLists = childList;
            notifyDataSetChanged();
        }

        @Override
        public @NonNull
        View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHolde holde = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getWeakContext()).inflate(R.layout.grid_disease_species_item, null);
                holde = new ViewHolde();
                holde.cb_disease_item = (CheckBox) convertView.findViewById(R.id.cb_disease_item);
                holde.ll_item= (LinearLayout) convertView.findViewById(R.id.ll_item);
                convertView.setTag(holde);
            } else {
                holde = (ViewHolde) convertView.getTag();
            }
            holde.cb_disease_item.setText(BeanLists.get(position).getName());

            // Attached before setChecked below, so restoring a recycled cell's state also runs
            // this listener whenever the checkbox state actually changes.
            holde.cb_disease_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Item 0 is exclusive: checking it clears the map and every isShow flag so
                        // only item 0 remains, and notifyDataSetChanged redraws the other boxes
                        // unchecked. Checking any other item removes item 0 from the map and
                        // clears its flag. Example: with item 0 selected, checking item 3 leaves
                        // the map holding only item 3.
                        if (position==0){
                            map.clear();
                            for (MedicineTypeBean str:list){
                                str.setIsShow(0);
                            }
                            list.get(position).setIsShow(1);
                            map.put(BeanLists.get(position).getId(),BeanLists.get(position));
                            setPageRightTextColor(getResources().getColor(R.color.color_42A3F7));
                            notifyDataSetChanged();
                        }else {
                            map.remove(BeanLists.get(0).getId());
                            list.get(0).setIsShow(0);
                            list.get(position).setIsShow(1);
                            map.put(BeanLists.get(position).getId(),BeanLists.get(position));
                            setPageRightTextColor(getResources().getColor(R.color.color_42A3F7));
                            notifyDataSetChanged();
                        }
                    } else {
                        // Unchecking drops the item; once the map becomes empty the right text
                        // goes back to grey.
                        map.remove(BeanLists.get(position).getId());
                        if (map==null ||map.size()<=0){
                            setPageRightTextColor(getResources().getColor(R.color.there_font_color));
                        }
                        list.get(position).setIsShow(0);
                    }
                }
            });
            // isShow decides each cell's state: flagged items are put into the map again (keeping
            // one entry per id) and the right text is turned blue every time they are drawn.
            if (BeanLists.get(position).getIsShow() == 1) {
                map.put(BeanLists.get(position).getId(),BeanLists.get(position));
                setPageRightTextColor(getResources().getColor(R.color.color_42A3F7));
                holde.cb_disease_item.setChecked(true);
            } else {
                holde.cb_disease_item.setChecked(false);
            }
            return convertView;
        }

        class ViewHolde {
            LinearLayout ll_item;
            CheckBox cb_disease_item;
        }

    }
}
