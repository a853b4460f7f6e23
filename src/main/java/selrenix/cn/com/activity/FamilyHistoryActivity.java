/*
 * Collects a patient's family history: each disease passed in through the "map" extra becomes a
 * row with four radio buttons, which set a limit stored as num, and a checkbox grid of relatives.
 * initData fetches the member list, gives every disease a relative list and a num_name list, and
 * then addView builds the rows. bt_complete sends each disease's ticked member ids taken from
 * mebermap, while the "跳过" title action sends ids of relatives whose type is 1, reading them
 * through tiaoList. tiaoList holds the same bean objects as diseaseBeanList, so either path sees
 * the grid selections. Submission posts a JSON copy of the beans and closes with RESULT_OK on
 * success.
 */
package selrenix.cn.com.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.DiseaseBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MemberBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.view.customview.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

//家族史提交
public class FamilyHistoryActivity extends BaseActivity {
 /**
  * Mode from the "type" extra, -1 when absent; 1 makes initData overwrite every member list, and 2
  * makes addView take num from the ticked num_name member.
  */
 int  type;
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_history_list);
    }

   /**
    * Builds the launch intent with the same extra keys that initView reads back: map, option_id,
    * id and type.
    */
   public static Intent startIntent(int type, HashMap<String,DiseaseBean> map, String option, String id){
       Intent intent = new Intent();
       intent.putExtra("map",map);
       intent.putExtra("option_id",option);
       intent.putExtra("id",id);
       intent.putExtra("type",type);
       intent.setClass(SelreNixInstance.C(),FamilyHistoryActivity.class);
       return intent;
   }
    @Override
    protected void otherViewClick(View v) {

    }
    @Override
    protected void initData() {
        // Runs the member request; rows are built only when it succeeds, because addView needs
        // each disease's relative list to be in place.
        RetrofitHttp.getInstance().getMemberList()
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response ->{
                    List<MemberBean> list = new ArrayList<MemberBean>();
                    List<MemberBean> list1 = new ArrayList<MemberBean>();
                    List<MemberBean> lists = (List<MemberBean>) response;
                    // Members whose type is 2 become the relative checkboxes in ships_name; all
                    // other members go to num_name, which addView reads in type 2 to set num.
                    for (int i = 0; i < lists.size(); i++) {
                        if(lists.get(i).getType()==2){
                            list.add(lists.get(i));
                        }else{
                            list1.add(lists.get(i));
                        }
                    }
                    // Every disease gets its own copy of the relationship members, so a setType in
                    // one disease's grid stays in that grid. Type 1
                    // overwrites all lists. Other types fill only null ones, so selections carried
                    // in through the map survive.
                    if(type==1){
                        for (int i = 0; i < diseaseBeanList.size(); i++) {
                            diseaseBeanList.get(i).setShips_name(copyMembers(list));
                            diseaseBeanList.get(i).setNum_name(list1);
                        }
                    }else{
                        for (int i = 0; i < diseaseBeanList.size(); i++) {
                            if(diseaseBeanList.get(i).getShips_name()==null){
                            diseaseBeanList.get(i).setShips_name(copyMembers(list));
                        }
                            if(diseaseBeanList.get(i).getNum_name()==null){
                                diseaseBeanList.get(i).setNum_name(list1);
                            }
                        }
                    }
                    // Builds the rows only after every disease has its lists; the grid adapter
                    // reads ships_name as soon as it is bound.
                    addView();
                },throwable -> {
                    // On failure the error is logged and shown, and no rows are added.
                    UtilsLog.e(throwable.toString());
                    toast(throwable.toString());
                });

    }

    /**
     * Skip path: ids of relatives whose type is 1 are appended to each disease's ships list before
     * submitting. The grid sets type to 1 on a tick and to 0 on an untick, so this reflects the
     * current ticks without using mebermap.
     */
    @Override
    protected void onTitleRightTvClick() {
        super.onTitleRightTvClick();
        for (int i = 0; i <tiaoList.size() ; i++) {
            if(tiaoList.get(i).getShips_name().size()>0){
                    for (int j = 0; j <tiaoList.get(i).getShips_name().size() ; j++) {
                        if(tiaoList.get(i).getShips_name().get(j).getType()==1){
                            tiaoList.get(i).getShips().add(tiaoList.get(i).getShips_name().get(j).getId());
                        }
                    }
            }
        }
        UtilsLog.e(new Gson().toJson(tiaoList));
      Submission(tiaoList);
    }

    @Override
    protected void initListener() {
        // Complete path: for each disease with a non-empty mebermap, ships is replaced by the
        // map's values, which are member ids. For example, a map of {"5":"5","9":"9"} gives ships
        // ["5","9"]. Diseases with an empty map keep the ships they already had.
        bt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i <diseaseBeanList.size() ; i++) {
                    List<String> list = new ArrayList<>();
                    if(diseaseBeanList.get(i).getMebermap().size()>0){
                        Set<Map.Entry<String, String>> entrySet = diseaseBeanList.get(i).getMebermap().entrySet();
                        for (Map.Entry<String, String> entry : entrySet){
                            list.add(entry.getValue());
                        }
                        diseaseBeanList.get(i).setShips(list);
                    }
                }
                Submission(diseaseBeanList);
            }
        });
    }
    public  void Submission(List<DiseaseBean> list){
        Gson gson = new Gson();
        List<DiseaseBean> sendList = new ArrayList<>();
        for (DiseaseBean bean: list) {
            // These are cleared on copies of the beans, so Gson leaves them out of the
            // JSON while the grids keep their lists and maps if the request fails.
            DiseaseBean copy = gson.fromJson(gson.toJson(bean), DiseaseBean.class);
            copy.setShips_name(null);
            copy.setNum_name(null);
            copy.setMebermap(null);
            sendList.add(copy);
        }
        // The body is a JSON array with one object per disease.
        String json = gson.toJson(sendList);
        UtilsLog.e(json);
        // Posts with an empty first argument, the stored friend's unique id, option_id and the
        // JSON; success closes the screen with RESULT_OK so the caller can react, and failure only
        // shows a toast.
        RetrofitHttp.getInstance().setfamilyhistory("",friend.getUser_uniq(),option_id,json)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response ->{
                toast("提交成功");
                setResult(RESULT_OK);
                finish();
        },throwable ->  this.toast(throwable.toString()));

    }
   String id;
   Friend friend;
    String option_id;
    LinearLayout ll_addview;
    Button bt_complete;
    HashMap<String, DiseaseBean> map = new HashMap<>();
    @Override
    protected void initView() {
        // The right-hand title text is the skip action handled by onTitleRightTvClick.
        setPageTitleText("家族史");
        setPageRightText("跳过");
        setPageRightTextColor(getResources().getColor(R.color.color_42A3F7));
        // The patient comes from the object stored under "friendbean"; its unique id is sent on
        // submit.
        friend =(Friend)SpUtils.getObject("friendbean");
        option_id = getIntent().getStringExtra("option_id");
        id = getIntent().getStringExtra("id");
        map = (HashMap<String, DiseaseBean>) getIntent().getSerializableExtra("map");
        type = getIntent().getIntExtra("type",-1);
        ll_addview = findViewById(R.id.ll_addview);
        bt_complete = findViewById(R.id.bt_complete);
        // Each map value becomes one row, in the map's iteration order; tiaoList receives the same
        // bean objects, not copies.
        if(map.size()>0){
            Set<Map.Entry<String, DiseaseBean>> entrySet = map.entrySet();
            for (Map.Entry<String, DiseaseBean> entry : entrySet){
                DiseaseBean value = entry.getValue();
                diseaseBeanList.add(value);
            }
            tiaoList.addAll(diseaseBeanList);
        }
        UtilsLog.e(new Gson().toJson(tiaoList));
    }
    /**
     * Row order matters: a row's position here is the index its radio listeners and grid adapter
     * use to find their bean.
     */
    List<DiseaseBean> diseaseBeanList = new ArrayList<>();
    /**
     * Holds the same beans as diseaseBeanList and is read only by the skip path.
     */
    List<DiseaseBean> tiaoList = new ArrayList<>();


    @SuppressLint("WrongViewCast")
    public void addView(){
        for (int i = 0;i < diseaseBeanList.size(); i++){
        if(type==2){
            for (int j = 0; j < diseaseBeanList.get(i).getNum_name().size(); j++) {
                if(diseaseBeanList.get(i).getNum_name().get(j).getType()==1){
                    diseaseBeanList.get(i).setNum(Integer.valueOf(diseaseBeanList.get(i).getNum_name().get(j).getId()));
                }
            }
        }else{
            diseaseBeanList.get(i).setNum(0);
        }
               final View itemView = LayoutInflater.from(getWeakContext()).inflate(R.layout.family_history_item,null);
                RadioButton rb1 = itemView.findViewById(R.id.rb1);
                RadioButton rb2 = itemView.findViewById(R.id.rb2);
                RadioButton rb3 = itemView.findViewById(R.id.rb3);
                RadioButton rb4 = itemView.findViewById(R.id.rb4);
                TextView title = itemView.findViewById(R.id.title);
                TextView title2 = itemView.findViewById(R.id.title2);
                RadioGroup radiogroup = itemView.findViewById(R.id.radiogroup);
                MyGridView gridviews = itemView.findViewById(R.id.gridviews);
                title.setText(diseaseBeanList.get(i).getDisease_name());
                title2.setText("患者关系");
                GridViewAdapter gridViewAdapter = new GridViewAdapter(getWeakContext(),diseaseBeanList.get(i).getShips_name(),i);
                gridviews.setAdapter(gridViewAdapter);
                // Captured for the listeners so each one acts on its own row's bean.
                int index = i;
                 rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                     @Override
                     public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            // Choosing a smaller limit than the current one resets the row:
                            // setMeber stores the new num and clears every relative's type, the
                            // map is emptied and the grid is redrawn. A larger or equal limit only
                            // updates num. For example, with num 3 and three ticks, tapping rb1
                            // clears all ticks, while going from 1 to 3 keeps them.
                            if(Integer.valueOf(diseaseBeanList.get(index).getNum())>1){
                                setMeber(1,index);
                                diseaseBeanList.get(index).getMebermap().clear();
                                gridViewAdapter.notifys(diseaseBeanList.get(index).getShips_name(),index);
                            }else{
                                diseaseBeanList.get(index).setNum(1);
                            }
                        }
                     }
                 });
                rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            if(Integer.valueOf(diseaseBeanList.get(index).getNum())>2){
                                setMeber(2,index);//清空会员数据
                                diseaseBeanList.get(index).getMebermap().clear();
                                gridViewAdapter.notifys(diseaseBeanList.get(index).getShips_name(),index);
                            }else{
                                diseaseBeanList.get(index).setNum(2);
                            }
                        }
                    }
                });
                rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            if(Integer.valueOf(diseaseBeanList.get(index).getNum())>3){
                                setMeber(3,index);
                                // Only the rb3 reset also marks the bean as selected.
                                diseaseBeanList.get(index).setIsselect(true);
                                diseaseBeanList.get(index).getMebermap().clear();
                                gridViewAdapter.notifys(diseaseBeanList.get(index).getShips_name(),index);
                            }else{
                                diseaseBeanList.get(index).setNum(3);
                            }
                        }
                    }
                });
                rb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            // Value 4 never triggers a reset, and the grid places no limit on
                            // ticks at num 4.
                            diseaseBeanList.get(index).setNum(4);
                        }
                    }
                });
                // Restores the radio selection from num; 0 clears the group, and values outside 0
                // to 4 leave it as inflated.
                switch (diseaseBeanList.get(i).getNum()){
                    case 0:
                        radiogroup.clearCheck();
                        break;
                    case 1:
                        rb1.setChecked(true);
                        break;
                    case 2:
                        rb2.setChecked(true);
                        break;
                    case 3:
                        rb3.setChecked(true);
                        break;
                    case 4:
                        rb4.setChecked(true);
                        break;
                }
                ll_addview.addView(itemView);

        }
    }
    /**
     * Copies each member by turning it into JSON and back, so the copy is a separate object
     * holding the fields Gson writes.
     */
    private List<MemberBean> copyMembers(List<MemberBean> src){
        Gson gson = new Gson();
        List<MemberBean> out = new ArrayList<>();
        for (MemberBean m : src) {
            out.add(gson.fromJson(gson.toJson(m), MemberBean.class));
        }
        return out;
    }
    /**
     * The first argument is the new num value and the second is the row position; it resets the
     * type of every relative in that row to 0, and callers clear mebermap themselves.
     */
    public  void setMeber(int index,int position){
            diseaseBeanList.get(position).setNum(index);
            for (int i = 0; i <diseaseBeanList.get(position).getShips_name().size() ; i++) {
                diseaseBeanList.get(position).getShips_name().get(i).setType(0);
            }
    }
    /**
     * Draws one row's relative checkboxes. It reads the current list live through
     * diseaseBeanList.get(index) on every call, so notifys only has to update index and redraw.
     */
    class GridViewAdapter extends BaseAdapter{

        Context context;
        int index;
        public GridViewAdapter(Context context, List<MemberBean> shipsName,int index){
             this.context = context;
            this.index =index;
        }
        @Override
        public int getCount() {
            return diseaseBeanList.get(index).getShips_name().size();
        }

        @Override
        public Object getItem(int position) {
            return diseaseBeanList.get(index).getShips_name().get(position);
        }
        public  void notifys(List<MemberBean> shipsName,int inde){
            this.index = inde;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @NonNull
        @Override
        public View getView(final int position,@Nullable View convertView,@NonNull ViewGroup parent) {
            ViewHodels viewHodels = null;
            View view = null;
            if(convertView==null){
                viewHodels = new FamilyHistoryActivity.GridViewAdapter.ViewHodels();
                view = LayoutInflater.from(context).inflate(R.layout.grid_disease_species_item,null);
                viewHodels.cb_menmber_item = view.findViewById(R.id.cb_disease_item);
                view.setTag(viewHodels);
            }else{
                viewHodels = (FamilyHistoryActivity.GridViewAdapter.ViewHodels) convertView.getTag();
                view = convertView;
            }
            viewHodels.cb_menmber_item.setText(diseaseBeanList.get(index).getShips_name().get(position).getRelationship());
            // Set before the restore below so the check change drives this position's listener,
            // not the one left on a recycled row. mebermap uses the member id as both key and
            // value, so a member counts once however often its row is bound. With num 1 to 3 a
            // tick is undone when nothing is chosen or the map already holds num entries other
            // than this member. For
            // example, num 2 with two ids stored rejects a third. From 4 up there is no cap.
            viewHodels.cb_menmber_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        if(diseaseBeanList.get(index).getNum()< 4){
                            if(diseaseBeanList.get(index).getNum()<=0){
                                buttonView.setChecked(false);
                                return;
                            }else{
                                if(diseaseBeanList.get(index).getNum()<=diseaseBeanList.get(index).getMebermap().size()
                                        && !diseaseBeanList.get(index).getMebermap().containsKey(diseaseBeanList.get(index).getShips_name().get(position).getId())){
                                    buttonView.setChecked(false);
                                    return;
                                }
                            }
                        }
                        // An accepted tick marks the relative with type 1, which the skip path
                        // reads, and stores its id in mebermap, which the complete path reads.
                        diseaseBeanList.get(index).getShips_name().get(position).setType(1);
                        diseaseBeanList.get(index).getMebermap().put(diseaseBeanList.get(index).getShips_name().get(position).getId(),diseaseBeanList.get(index).getShips_name().get(position).getId());
                    }else{
                        diseaseBeanList.get(index).getShips_name().get(position).setType(0);
                         diseaseBeanList.get(index).getMebermap().remove(diseaseBeanList.get(index).getShips_name().get(position).getId());

                        if(diseaseBeanList.get(index).getMebermap().size()==0){
                            diseaseBeanList.get(index).getShips_name().get(position).setType(0);
                        }
                    }
                }
            });

            // A relative already marked with type 1 is shown ticked and put back into mebermap, so
            // ticks restored from the incoming map are counted against the limit.
            if(diseaseBeanList.get(index).getShips_name().get(position).getType()==1){
                viewHodels.cb_menmber_item.setChecked(true);
                diseaseBeanList.get(index).getMebermap().put(diseaseBeanList.get(index).getShips_name().get(position).getId(),diseaseBeanList.get(index).getShips_name().get(position).getId());

            }else{
                viewHodels.cb_menmber_item.setChecked(false);
            }
            return view;

        }
        /**
         * Holder kept in the row's tag so a recycled row skips the findViewById lookup.
         */
        class ViewHodels{
            CheckBox cb_menmber_item;
        }
    }
}
