/*
 * Lets the user set an onset and end time for each selected major illness and upload them. The
 * caller builds the launch intent with startIntent, passing a map of DiseaseBean objects, an
 * option id and a record id. The map's values fill both diseaseBeanList and the list rows. Tapping
 * a row's time opens a two-column picker over listtime; a valid choice writes the start and end
 * into that row's bean and reruns isData, which keeps submit disabled while any illness lacks a
 * start. Submit serializes the whole list with Gson, and on success the screen closes with
 * RESULT_OK.
 */
package selrenix.cn.com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.AllergicHistoryBean;
import selrenix.cn.com.bean.DiseaseBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.view.customview.address.AddressOptionsPickerViewAddress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 疾病的时间
 */
public class MedicalHistoryTimeActivity extends BaseActivity {
    ListView listView;
    MyAdapter myAdapter;
    Button bt_submit;
    /**
     * Read from SpUtils under "friendbean"; its user_uniq is sent on submit.
     */
    Friend friend;
    String id;
    /**
     * Holds the same bean objects the adapter shows, in the same order, so a row position also
     * indexes this list.
     */
    List<DiseaseBean> diseaseBeanList = new ArrayList<>();
    /**
     * Picker choices: index 0 is 不确定, index 1 is 至今, then 100 years from the current year
     * downward, so a larger index means an earlier year.
     */
    List<String> listtime = new ArrayList<>();
    AddressOptionsPickerViewAddress pickerViewAddress;
    /**
     * Replaced by the launch intent's "map" extra in initView; only its values are used, in the
     * map's iteration order.
     */
    HashMap<String, DiseaseBean> map = new HashMap<>();
    List<AllergicHistoryBean> allergicHistoryBeans = new ArrayList<>();
    String option_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_history_time_list);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // The JSON covers every bean, including the start and end strings set through the
                // picker.
                final String ss = gson.toJson(diseaseBeanList);

                UtilsLog.e(ss);
                //上传重大疾病
                RetrofitHttp.getInstance().setMajorMedical(id,friend.getUser_uniq(),option_id,ss)
                        .compose(RetrofitHandler.handleResponseT())
                        .compose(RetrofitHandler.ioTransformer)
                        .subscribe(
                                s -> {
                                    toast("提交成功");
                                    setResult(RESULT_OK);
                                    finish();

                                },
                                throwable -> toast(throwable.toString())
                        );
            }
        });
    }

    @Override
    protected void initView() {
        setPageTitleText("重大病史");
        friend = (Friend) SpUtils.getObject("friendbean");
        option_id = getIntent().getStringExtra("option_id");
        id = getIntent().getStringExtra("id");
        map = (HashMap<String, DiseaseBean>) getIntent().getSerializableExtra("map");
        listView = (ListView) findViewById(R.id.list_medical);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        myAdapter = new MyAdapter(getWeakContext());
        listView.setAdapter(myAdapter);
        // Starts enabled. isData then disables the button if any illness has no start time; with
        // an empty map, isData changes nothing and the button stays enabled.
        bt_submit.setEnabled(true);
        bt_submit.setTextColor(getResources().getColor(R.color.color_ffffff));
        bt_submit.setBackgroundResource(R.drawable.my_assets_ll_bg);
        if (map.size() > 0) {
            for (Map.Entry<String, DiseaseBean> entry : map.entrySet()) {
                DiseaseBean disease = entry.getValue();
                diseaseBeanList.add(disease);
            }
            myAdapter.addAll(diseaseBeanList);
        }
        isData();
        //获取现在的年份
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        // Four-digit current year Y; the loop below adds Y, Y-1, and so on down to Y-99.
        time = Integer.valueOf(sdf.format(new Date(System.currentTimeMillis())));
        listtime.add("不确定");
        listtime.add("至今");
        for (int i = time; i > time - 100; i--) {
            listtime.add(i + "");
        }
    }

    /**
     * Packs the illness map, the option id and the record id under the keys initView reads back,
     * and targets this activity.
     */
    public static Intent startIntent(HashMap<String, DiseaseBean> map, String option_id, String id) {
        Intent intent = new Intent();
        intent.putExtra("map", map);
        intent.putExtra("option_id", option_id);
        intent.putExtra("id", id);
        intent.setClass(SelreNixInstance.C(), MedicalHistoryTimeActivity.class);
        return intent;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Current year, set in initView before listtime is filled.
     */
    int time;

    /**
     * Checks the beans in order. The first one with an empty start greys out and disables the
     * button and stops the loop; if no start is empty, the last pass leaves the button enabled. An
     * empty list leaves the button unchanged.
     */
    public void isData() {
        if (diseaseBeanList != null && diseaseBeanList.size() > 0) {
            for (DiseaseBean n : diseaseBeanList) {
                if (TextUtils.isEmpty(n.getStart())) {
                    bt_submit.setTextColor(getResources().getColor(R.color.color_c8c8c8));
                    bt_submit.setBackgroundResource(R.color.color_6BB2EF);
                    bt_submit.setEnabled(false);
                    break;
                } else {
                    bt_submit.setEnabled(true);
                    bt_submit.setTextColor(getResources().getColor(R.color.color_ffffff));
                    bt_submit.setBackgroundResource(R.drawable.my_assets_ll_bg);
                }
            }
        }

    }

    /**
     * Row adapter over DiseaseBean; rows are recycled through a ViewHolder stored in the view's
     * tag.
     */
    class MyAdapter extends ArrayAdapter<DiseaseBean> {


        public MyAdapter(@NonNull Context context) {
            super(context, 0);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            final selrenix.cn.com.activity.MedicalHistoryTimeActivity.MyAdapter.ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new selrenix.cn.com.activity.MedicalHistoryTimeActivity.MyAdapter.ViewHolder();
                convertView = LayoutInflater.from(getWeakContext()).inflate(R.layout.medical_history_time_item, null);
                viewHolder.disease_name = (TextView) convertView.findViewById(R.id.disease_name);
                viewHolder.illness_time = (TextView) convertView.findViewById(R.id.illness_time);
                viewHolder.rl_illness_time = (RelativeLayout) convertView.findViewById(R.id.rl_illness_time);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (selrenix.cn.com.activity.MedicalHistoryTimeActivity.MyAdapter.ViewHolder) convertView.getTag();
            }
            viewHolder.disease_name.setText(getItem(position).getDisease_name());
            // A row that has a start shows start—end; otherwise the time text is blank, so a
            // recycled row does not keep an old value.
            if (!StringUtils.isEmpty(getItem(position).getStart()))
                viewHolder.illness_time.setText(getItem(position).getStart() + "—" + getItem(position).getEnd());
            else
                viewHolder.illness_time.setText("");
            viewHolder.rl_illness_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new picker is built on every tap, with listtime in both columns: the first
                    // column is the onset and the second is the end.
                    pickerViewAddress = new AddressOptionsPickerViewAddress.Builder(MedicalHistoryTimeActivity.this.getWeakContext(),
                            new AddressOptionsPickerViewAddress.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View vi) {
                                    //返回的分别是三个级别的选中位置
                                    //通过onOptionsSelect()获取数据，
                                    if (options1 > 1) {
                                        if (options1 < option2) {
                                            toast("患病时间不能大于康复是时间");
                                        } else {
                                            // Writes into the list at the row position, updates
                                            // the visible row directly, then rechecks the submit
                                            // button.
                                            diseaseBeanList.get(position).setStart(listtime.get(options1));
                                            diseaseBeanList.get(position).setEnd(listtime.get(option2));
                                            viewHolder.illness_time.setText(listtime.get(options1) + "—" + listtime.get(option2));
                                            isData();
                                        }

                                    } else {
                                        // An onset of 不确定 or 至今 is accepted with any end.
                                        diseaseBeanList.get(position).setStart(listtime.get(options1));
                                        diseaseBeanList.get(position).setEnd(listtime.get(option2));
                                        viewHolder.illness_time.setText(listtime.get(options1) + "—" + listtime.get(option2));
                                        isData();
                                    }
                                }
                            })
                            .setTitleText("")
                            .setRecordTime(0)
                            .setTitleBgColor(0xFFFFFFFF)
                            .setBgColor(Color.argb(0XFF, 0XEC, 0XEC, 0XEC))
                            .setDividerColor(Color.argb(0xFF, 0x99, 0x99, 0x99))
                            .setTextColorCenter(Color.argb(0xFF, 0x99, 0x99, 0x99))
                            .setContentTextSize(15)
                            .isCenterLabel(false)
                            .build();
                    pickerViewAddress.setNPicker(listtime, listtime, null);
                    pickerViewAddress.show();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView disease_name;
            TextView illness_time;
            RelativeLayout rl_illness_time;

        }
    }

    /**
     * Nothing to load here: all data arrives through the launch intent.
     */
    @Override
    protected void initData() {

    }
}
