/*
 * Lets the user pick a hospital and hands it back to the calling screen as an activity result.
 * Screen setup starts a one-time background parse of a bundled province and city file. Once that
 * parse ends, a region picker can narrow the search. Submitting a name, picking a region, or both
 * call the hospital-list service and rebuild the list. The picked province and city ids and the
 * typed name are shared state that every later search reuses. Tapping a row returns hos_id and
 * hos_name with RESULT_OK; the other-hospital link instead opens SimpleInputActivity and forwards
 * any non-empty hos_name it returns.
 */
package selrenix.cn.com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.base.JsonCongifBean;
import selrenix.cn.com.bean.CityBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.AddressJsonUtil;
import selrenix.cn.com.view.customview.ClearEditText;
import selrenix.cn.com.view.customview.address.AddressOptionsPickerViewAddress;

import java.util.ArrayList;
import java.util.List;

public class HospitalListActivity extends BaseActivity {
    CollectionAdapter collectionAdapter;
    RecyclerView listView;
    List<CityBean> collectionListBeanList = new ArrayList<>();
    /**
     * Sent as a string to the hospital service on every search; taken from the expert_type extra,
     * or 3 when the extra is absent.
     */
    int expertType;
    /**
     * Ids of the region chosen in the picker; null until the first selection, then kept for every
     * later search.
     */
    String province, city;
    /**
     * Search text last submitted by the keyboard search action or the search button.
     */
    String name;
    String hos;
    ClearEditText editname;
    TextView tv_Search, tv_HosOther, tv_SelectItem;
    AddressOptionsPickerViewAddress pickerViewAddress;
    /**
     * First picker column: the parsed provinces, replaced as a whole by initJsonData.
     */
    private ArrayList<JsonCongifBean> options1Items = new ArrayList<>();
    /**
     * Second picker column: one city list per province, at the same index as options1Items.
     * initJsonData appends to it rather than replacing it, so the parse must run only once.
     */
    private ArrayList<ArrayList<JsonCongifBean.CitiesBean>> options2Items = new ArrayList<>();
    /**
     * When 2, parsing looks up provinceName, cityName and areaName and the picker opens on the
     * indices it finds; any other value opens the picker at 0,0,0.
     */
    int type = 0;
    private Thread thread;
    /**
     * Set on the main thread after parsing finishes; ShowPickerView does nothing until then.
     */
    private boolean isLoaded = false;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_DATA_TYPE = 0x0002;
    /**
     * Runs on the main thread. MSG_LOAD_DATA parses the address file on a worker thread.
     * MSG_LOAD_DATA_TYPE is sent when parsing ends and marks the picker data as ready.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A second MSG_LOAD_DATA would otherwise start another parse, which would
                    // append a second copy of every city list to options2Items and break the index
                    // pairing with options1Items.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                if (type == 2) {
                                    initJsonData(provinceName,cityName,areaName);
                                } else {
                                    initJsonData(null, null, null);
                                }

                            }
                        });
                        thread.start();
                    }
                    break;
                // initJsonData posts this at its end, so the flag is written on the main thread,
                // where ShowPickerView reads it.
                case MSG_LOAD_DATA_TYPE:
                    isLoaded = true;
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_list, 1);
        expertType = getIntent().getIntExtra("expert_type", 3);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        ///初始化界面信息
        setPageTitleText("选择医院");
        editname = (ClearEditText) findViewById(R.id.edit_name);
        editname.setVisibility(View.VISIBLE);
        editname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action triggers a search here, and unlike the search
                // button it also searches with empty text; returning false leaves the editor's
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    name = editname.getText().toString();
                    initData();
                }
                return false;
            }
        });
        // The shared layout's add-friend control is hidden on this screen.
        findViewById(R.id.to_add_friend).setVisibility(View.GONE);
        listView = (RecyclerView) findViewById(R.id.collection_list);
        tv_Search= (TextView) findViewById(R.id.searh_btn);
        tv_HosOther= (TextView) findViewById(R.id.qita_hos);
        listView.setHasFixedSize(true);
        tv_SelectItem= (TextView) findViewById(R.id.select_item);
        tv_SelectItem.setVisibility(View.VISIBLE);

        tv_SelectItem.setOnClickListener(this::otherViewClick);
        tv_HosOther.setOnClickListener(this::otherViewClick);
        tv_Search.setOnClickListener(this::otherViewClick);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getWeakContext());
        listView.setLayoutManager(linearLayoutManager);
        // Starts the background parse as soon as the views exist; the picker can open only after
        // that parse reports back.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

    }


    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()){
            // Hospital not listed: the user types one in SimpleInputActivity, and the result comes
            // back through onActivityResult under request code 1000.
            case R.id.qita_hos:
                Intent intent = new Intent(this, SimpleInputActivity.class);
                intent.putExtra("activityType", SimpleInputActivity.SET_HOS);
                startActivityForResult(intent, 1000);
                break;
            case R.id.select_item:
                ShowPickerView();
                break;
            case R.id.searh_btn:
                // An empty box is ignored here, so name keeps its previous value and no request is
                // made.
                if(!TextUtils.isEmpty(editname.getText().toString())){
                    name = editname.getText()
                            .toString();
                    initData();
                }

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This applies to every request code: any result carrying a non-empty hos_name is passed
        // straight to this screen's caller, and the screen closes.
        if(data!=null){
            hos = data.getStringExtra("hos_name");
            if(!TextUtils.isEmpty(hos)){
                setResult(RESULT_OK ,data);
                finish();
            }
        }
    }

    @Override
    protected void initData() {
        // Queries hospitals by expert type, the picked province and city ids, and the typed name;
        // the last three are still null if the user has not set them.
        RetrofitHttp.getInstance().hospitalList("" + expertType, province, city, name)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(
                        collectionListBeans -> {
                            // Each response replaces the list and attaches a fresh adapter, so
                            // rows from an earlier search never mix with new ones.
                            collectionListBeanList = (List<CityBean>) collectionListBeans;
                            collectionAdapter = new CollectionAdapter(getWeakContext(), collectionListBeanList);
                            listView.setAdapter(collectionAdapter);
                            // The click reads collectionListBeanList at tap time, which holds this
                            // response's list, and returns that row's id and name to the caller
                            // with RESULT_OK.
                            collectionAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void OnItemClick(View view, int position) {
                                    Intent intent = new Intent();
                                    intent.putExtra("hos_id", collectionListBeanList.get(position).getId());
                                    intent.putExtra("hos_name", collectionListBeanList.get(position).getName());
                                    setResult(RESULT_OK ,intent);
                                    finish();
                                }
                            });
                        },
                        throwable -> toast(throwable.toString())
                );
    }

    /**
     * Row adapter for hospitals. The activity creates one per response and passes it the list that
     * collectionListBeanList points to.
     */
    class CollectionAdapter extends RecyclerView.Adapter<MyViewHodel> {
        OnItemClickListener listener;
        Context mcontent;
        List<CityBean> listbean;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public CollectionAdapter(Context load_base_recycleviewActivity, List<CityBean> list) {
            this.mcontent = load_base_recycleviewActivity;
            this.listbean = list;
        }


        @NonNull
        @Override
        public MyViewHodel onCreateViewHolder(@NonNull ViewGroup parent, int position) {
            // The row is inflated without a parent, so the item layout's root layout params are
            // not applied.
            View view = View
                    .inflate(mcontent, R.layout.item_filter_name, null);
            return new MyViewHodel(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHodel holder, int position) {
            // Reads the activity's list rather than listbean; both refer to the same list, because
            // initData passes collectionListBeanList to the constructor.
            holder.item_content.setText(collectionListBeanList.get(position).getName());


            // A new listener is made on each bind and captures this row's position; a click with
            // no registered listener does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {//判断接口是否为空，不为空传递值
                        listener.OnItemClick(HospitalListActivity.this.view, position);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows as empty instead of failing.
            return listbean != null ? listbean.size() : 0;
        }
    }

    class MyViewHodel extends RecyclerView.ViewHolder {
        TextView item_content;

        public MyViewHodel(View itemView) {
            super(itemView);
            item_content = (TextView) itemView.findViewById(R.id.item_name);
        }
    }

    //接口回调监听
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Runs on the worker thread started by mHandler. It reads congifs.json from assets and makes
     * its provinces the first picker column. It then appends each province's city list to
     * options2Items in the same order, so options2Items.get(i) belongs to options1Items.get(i).
     * When names are given, it also records the indices of the matching province, city and area,
     * and the last match wins. It ends by posting MSG_LOAD_DATA_TYPE so the picker becomes usable.
     */
    private void initJsonData(String provinceName,String cityName,String areaName) {
        /**
         * 关键逻辑在于循环体
         * */
        String JsonData = new AddressJsonUtil().getJson(this, "congifs.json");//获取assets目录下的json文件数据

        ArrayList<JsonCongifBean> jsonBean = new AddressJsonUtil().parseCongifData(JsonData);//转成实体

        /**
         * 添加省份数据
         * */
        options1Items = jsonBean;

        for (int i=0;i<jsonBean.size();i++){//遍历省份
            // Matching is by exact string equality. A null or empty name skips the lookup and
            // leaves the index unchanged, which is 0 on the first run.
            if(!TextUtils.isEmpty(provinceName)&&provinceName.equals(jsonBean.get(i).getName())){
                provinceid=i;
            }

            ArrayList<JsonCongifBean.CitiesBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<JsonCongifBean.RegionsList>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极)

            for (int c=0; c<jsonBean.get(i).getCity().size(); c++){//遍历该省份的所有城市
                if(!TextUtils.isEmpty(cityName)&& cityName.equals(jsonBean.get(i).getCity().get(c).getName())){
                    cityid=c;
                }
                CityList.add(jsonBean.get(i).getCity().get(c));//添加城市
                ArrayList<JsonCongifBean.RegionsList> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加 null 占位
                if (jsonBean.get(i).getCity().get(c).getArea() == null
                        ||jsonBean.get(i).getCity().get(c).getArea().size()==0) {
                    City_AreaList.add(null);
                }else {        //该城市对应地区所有数据
                    for (int d=0;d < jsonBean.get(i).getCity().get(c).getArea().size();d++){
                        if(!TextUtils.isEmpty(areaName)&&areaName.equals(jsonBean.get(i).getCity().get(c).getArea().get(d).getName())){
                            areaid=d;
                        }
                        City_AreaList.add(jsonBean.get(i).getCity().get(c).getArea().get(d));
                    }
                }

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_DATA_TYPE);
    }

    /**
     * provinceName and cityName hold the last picker selection; when type is 2, parsing looks
     * these names up to preselect the picker.
     */
    String provinceName;
    String cityName;
    String areaName;
    /**
     * Indices found by initJsonData for those names; the picker uses them only when type is 2.
     */
    int provinceid;
    int cityid;
    int areaid;

    String areakey;

    /**
     * Opens the region picker, and does nothing while parsing is still running. The picker is
     * built once and reused, so its data and starting position are set only on the first open. A
     * selection stores the province and city names and ids, shows the city name on the select
     * button and reruns the hospital search. Because the third list is null, options3 carries no
     * data and is ignored.
     */
    public void ShowPickerView() {
        // 弹出选择器
        if (!isLoaded) {
            return;
        }
        if (pickerViewAddress == null) {
            pickerViewAddress = new AddressOptionsPickerViewAddress.Builder(getWeakContext(),
                    new AddressOptionsPickerViewAddress.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            //通过onOptionsSelect()获取数据，
                            provinceName = options1Items.get(options1).getName();
                            // The service receives ids, not names; the names are kept for
                            // preselection and for display.
                            province = options1Items.get(options1).getId();
                            // option2 indexes the city list of the chosen province: for example,
                            // options1=3 with option2=1 is the second city of the fourth province.
                            cityName = options2Items.get(options1).get(option2).getName();
                            city = options2Items.get(options1).get(option2).getId();
                            tv_SelectItem.setText(cityName);
                            initData();
                        }
                    })
                    .setTitleText("")
                    .setTitleBgColor(0xFFFFFFFF)
                    .setBgColor(Color.argb(0XFF, 0XEC, 0XEC, 0XEC))
                    .setDividerColor(Color.argb(0xFF, 0x99, 0x99, 0x99))
                    .setTextColorCenter(Color.argb(0xFF, 0x99, 0x99, 0x99))
                    .setContentTextSize(15)
                    .isCenterLabel(false)
                    .build();
            if (type == 2) {
                pickerViewAddress.setSelectOptions(provinceid, cityid, areaid);
            } else {
                pickerViewAddress.setSelectOptions(0, 0, 0);
            }
            pickerViewAddress.setPicker(options1Items, options2Items, null);
            pickerViewAddress.show();
        } else {
            pickerViewAddress.show();
        }
    }

}
