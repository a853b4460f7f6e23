/*
 * Shows a shared health record read-only and lets the viewer expand long history lists or open
 * report images. initView reads the record id and the "con_id" user id from the launching Intent
 * and binds every view. initData then requests the record by those two ids. On success it stores
 * the BrowseShareArchivesBean and calls getData, which shows or hides each section depending on
 * whether its list has entries. getData inflates image thumbnails and text rows, and caps three
 * history lists at three rows behind a toggle. initListener wires the image sections to
 * SelectImgActivity and the toggles to three boolean flags that switch between the capped and full
 * lists.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.BrowseShareArchivesBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.api.Intent_Config;
import selrenix.cn.com.view.customview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no presenter: the record is fetched directly through RetrofitHttp, and all screen state
 * lives in the fields below.
 */
public class BrowseHealthFileActivity extends BaseActivity {
    /**
     * Both come from the launching Intent in initView and are sent as the request parameters;
     * getStringExtra yields null when the extra is absent.
     */
    String record_id,user_id;
    CircleImageView circleImageView;
    TextView text_name;
    TextView text_age;
    TextView text_sex;
    TextView height;
    TextView weight;
    LinearLayout rl_display;
    RelativeLayout rl_add;
    ImageView more;
    TextView text_update;
    RelativeLayout rl_blood_pressure;
    RelativeLayout rl_blood_sugar;
    RelativeLayout rl_medical_history;
    RelativeLayout rl_family_history;
    RelativeLayout rl_anaphylaxis;
    RelativeLayout rl_physique_test;
    LinearLayout ll_examination_report;
    LinearLayout ll_trace_element;
    RelativeLayout rl_dropdown;
    RelativeLayout rl_dropdown2;
    RelativeLayout rl_dropdown3;
    TextView text_dropdown;
    TextView text_dropdown2;
    TextView text_dropdown3;
    ImageView image_dropdown;
    ImageView image_dropdown2;
    ImageView image_dropdown3;
    LinearLayout ll_anaphylaxis;
    LinearLayout ll_family_history;
    LinearLayout ll_medical_history;
    TextView blood_pressure;
    TextView blood_sugar1;
    TextView blood_sugar2;
    TextView physique_test;
    LinearLayout image_trace_element;
    LinearLayout image_examination_report;
    TextView trace_element;
    TextView examination_report;
    /**
     * Null until the request succeeds; the image click listeners check for null so a tap before
     * then does nothing.
     */
    BrowseShareArchivesBean shareArchivesBean;
    RelativeLayout rl_current_illness;
    LinearLayout ll_current_illness;
    /**
     * Each flag is true while its list shows only three rows, so the next tap on that toggle
     * expands it; the flag flips on every tap.
     */
    boolean isdropdown = true,isdropdown2 = true,isdropdown3 = true;
    Friend friend;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browsehealthfile,1);
    }

    @Override
    protected void initData() {
        // Needs user_id and record_id already read by initView. The response is cast to the bean
        // and handed to getData, which updates views; Android allows that only on the main thread,
        // so the result must arrive there.
        RetrofitHttp.getInstance().browseShareArchivesInfo(
                user_id,record_id)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    shareArchivesBean = (BrowseShareArchivesBean) response;
                    getData();
                }, throwable -> {
                    // On failure the error text is both toasted and logged, and the screen keeps
                    // whatever the layout shows by default.
                    toast(throwable.toString());
                    UtilsLog.e(throwable.toString());
                });

    }
    /**
     * Fills the screen from shareArchivesBean. Only size is checked on the blood pressure, blood
     * sugar, trace element, report and physique lists, so these must be non-null. The three
     * history lists and current illness are also null-checked. For image entries and the capped
     * lists, a first entry of "-" stands for no data.
     */
    public void getData(){
        // The avatar field holds a path, which is appended to the same fixed image host prefix
        // used for every image on this screen.
        ImgUtils.gildeOptions(
                this,"https://c.archives.example" + shareArchivesBean.getAvatar(),circleImageView);
        text_name.setText(shareArchivesBean.getNickname());

        // Age, height and weight are set only when non-empty, so an empty field leaves the
        // layout's default text in place.
        if (!StringUtils.isEmpty(shareArchivesBean.getAge())){
            text_age.setText(shareArchivesBean.getAge());
        }

        if (!StringUtils.isEmpty(shareArchivesBean.getHeight())){
            // A height of "170" shows as "170cm"; weight gets "kg" the same way.
            height.setText(shareArchivesBean.getHeight() + "cm");
        }
        if (!StringUtils.isEmpty(shareArchivesBean.getWeight())){
            weight.setText(shareArchivesBean.getWeight() + "kg");
        }
       
        // Sex codes map "2" to 女 (female), "1" to 男 (male) and "0" to 无 (none); any other
        // non-empty code leaves the text unchanged.
        if (!StringUtils.isEmpty(shareArchivesBean.getSex())){
            if (shareArchivesBean.getSex().equals("2")){
                text_sex.setText("女");
            } else if (shareArchivesBean.getSex().equals("1")){
                text_sex.setText("男");
            }else if (shareArchivesBean.getSex().equals("0")){
                text_sex.setText("无");
            }
        }

        // Only the first blood pressure entry is shown, even if the list holds more.
        if (shareArchivesBean.getBlood_pressure().size() > 0){
            rl_blood_pressure.setVisibility(View.VISIBLE);
            blood_pressure.setText(shareArchivesBean.getBlood_pressure().get(0));
        }else {
            rl_blood_pressure.setVisibility(View.GONE);
        }

        if (shareArchivesBean.getBlood_sugar().size() > 0){
            rl_blood_sugar.setVisibility(View.VISIBLE);
            // A "-" entry is shown as-is on the first line and the second line is hidden, so no
            // unit or label is added.
            if (shareArchivesBean.getBlood_sugar().get(0).equals("-")){
                blood_sugar1.setText(shareArchivesBean.getBlood_sugar().get(0));
                blood_sugar2.setVisibility(View.GONE);
            }else {
                blood_sugar2.setVisibility(View.VISIBLE);
                // The value holds the fasting and the two-hour readings at fixed positions
                blood_sugar1.setText("空腹 "+shareArchivesBean.getBlood_sugar().get(0).substring(0, 3) + "mmol/L");
                // For a value such as "5.6/7.8", substring(0, 3) gives 5.6 for fasting and
                // substring(4, 7) gives 7.8 for two hours after a meal. Index 3 is skipped as the
                // separator, so the value needs at least seven characters.
                blood_sugar2.setText("饭后2小时 "+shareArchivesBean.getBlood_sugar().get(0).substring(4, 7) + "mmol/L");
            }
        }else {
            rl_blood_sugar.setVisibility(View.GONE);
        }

        if (shareArchivesBean.getTrace_element().size() > 0){
            ll_trace_element.setVisibility(View.VISIBLE);
            // A "-" first entry means there are no images: the dash is shown as text and the
            // thumbnail strip is hidden.
            if (shareArchivesBean.getTrace_element().get(0).equals("-")){
                image_trace_element.setVisibility(View.GONE);
                trace_element.setText(shareArchivesBean.getTrace_element().get(0));
            }else {
                image_trace_element.setVisibility(View.VISIBLE);
                // Each path becomes one records_image_item thumbnail loaded from the host prefix
                // plus the path. Thumbnails are appended to the strip without clearing it first.
                for (String str : shareArchivesBean.getTrace_element()){
                    // Inflating with a null parent means the item's root layout parameters are not
                    // resolved against the strip.
                    View view = LayoutInflater.from(getWeakContext()).inflate(R.layout.records_image_item,null);
                    ImageView image_item = (ImageView) view.findViewById(R.id.image_item);
                    ImgUtils.gildeOptionscurrency(getWeakContext(),"https://c.archives.example" + str,image_item);
                    image_trace_element.addView(view);
                }
            }

        }else {
            ll_trace_element.setVisibility(View.GONE);
        }

        // Same scheme as the trace elements: "-" shows a dash, anything else becomes one thumbnail
        // per path.
        if (shareArchivesBean.getMedical_examination_report().size() > 0){
            ll_examination_report.setVisibility(View.VISIBLE);
            if (shareArchivesBean.getMedical_examination_report().get(0).equals("-")){
                image_examination_report.setVisibility(View.GONE);
                examination_report.setText(shareArchivesBean.getMedical_examination_report().get(0));
            }else {
                image_examination_report.setVisibility(View.VISIBLE);
                for (String str : shareArchivesBean.getMedical_examination_report()){
                    View view = LayoutInflater.from(getWeakContext()).inflate(R.layout.records_image_item,null);
                    ImageView image_item = (ImageView) view.findViewById(R.id.image_item);
                    ImgUtils.gildeOptionscurrency(getWeakContext(),"https://c.archives.example" + str,image_item);
                    image_examination_report.addView(view);
                }
            }

        }else {
            ll_examination_report.setVisibility(View.GONE);
        }

        // A null or empty list hides both the section and its toggle row.
        if (shareArchivesBean.getMajor_medical_history() != null && shareArchivesBean.getMajor_medical_history().size() > 0){
            rl_medical_history.setVisibility(View.VISIBLE);
            // Clearing first means a second call to getData rebuilds the rows instead of stacking
            // duplicates.
            ll_medical_history.removeAllViews();
            // More than three entries show the first three plus the toggle. With 5 entries, 3 rows
            // and the toggle appear; with 3 entries, all 3 show and the toggle is hidden.
            if (shareArchivesBean.getMajor_medical_history().size() > 3){
                for (int i = 0;i < 3;i++){
                    View view_item = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item,null);
                    TextView text = (TextView) view_item.findViewById(R.id.text);
                    text.setText(shareArchivesBean.getMajor_medical_history().get(i));
                    ll_medical_history.addView(view_item);
                }
                rl_dropdown.setVisibility(View.VISIBLE);
            }else {
                for (int i = 0;i<shareArchivesBean.getMajor_medical_history().size();i++){
                    View view_item = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item,null);
                    TextView text = (TextView) view_item.findViewById(R.id.text);
                    text.setText(shareArchivesBean.getMajor_medical_history().get(i));
                    ll_medical_history.addView(view_item);
                }
                rl_dropdown.setVisibility(View.GONE);

            }
        }else {
            rl_medical_history.setVisibility(View.GONE);
            rl_dropdown.setVisibility(View.GONE);
        }

        // Family history follows the same three-row cap and toggle rule as medical history, with
        // rl_dropdown2 as its toggle.
        if (shareArchivesBean.getFamily_history() != null && shareArchivesBean.getFamily_history().size() > 0){
            shareArchivesBean.setFamily_history(shareArchivesBean.getFamily_history());
            rl_family_history.setVisibility(View.VISIBLE);
            ll_family_history.removeAllViews();
            if (shareArchivesBean.getFamily_history().size() > 3){
                for (int i = 0;i < 3;i++){
                    View view_item = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item,null);
                    TextView text = (TextView) view_item.findViewById(R.id.text);
                    text.setText(shareArchivesBean.getFamily_history().get(i));
                    ll_family_history.addView(view_item);
                    rl_dropdown2.setVisibility(View.VISIBLE);
                }
            }else {
                for (int i = 0;i<shareArchivesBean.getFamily_history().size();i++){
                    View view_item = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item,null);
                    TextView text = (TextView) view_item.findViewById(R.id.text);
                    text.setText(shareArchivesBean.getFamily_history().get(i));
                    ll_family_history.addView(view_item);
                }
                rl_dropdown2.setVisibility(View.GONE);

            }



        }else {
            rl_family_history.setVisibility(View.GONE);
            rl_dropdown2.setVisibility(View.GONE);
        }

        // Only the first physique test entry is shown.
        if (shareArchivesBean.getPhysique_test().size() > 0){
            rl_physique_test.setVisibility(View.VISIBLE);
            physique_test.setText(shareArchivesBean.getPhysique_test().get(0));
        }else {
            rl_physique_test.setVisibility(View.GONE);
        }

        // Allergies use the same three-row cap, with rl_dropdown3 as the toggle.
        if (shareArchivesBean.getAllergic_history() != null && shareArchivesBean.getAllergic_history().size() > 0){
            rl_anaphylaxis.setVisibility(View.VISIBLE);
            ll_anaphylaxis.removeAllViews();
            if (shareArchivesBean.getAllergic_history().size() > 3){
                for (int i = 0;i < 3;i++){
                    View view_item = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item,null);
                    TextView text = (TextView) view_item.findViewById(R.id.text);
                    text.setText(shareArchivesBean.getAllergic_history().get(i));
                    ll_anaphylaxis.addView(view_item);
                    rl_dropdown3.setVisibility(View.VISIBLE);
                }
            }else {
                for (int i = 0;i<shareArchivesBean.getAllergic_history().size();i++){
                    View view_item = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item,null);
                    TextView text = (TextView) view_item.findViewById(R.id.text);
                    text.setText(shareArchivesBean.getAllergic_history().get(i));
                    ll_anaphylaxis.addView(view_item);
                }
                rl_dropdown3.setVisibility(View.GONE);

            }
        }else {
            rl_anaphylaxis.setVisibility(View.GONE);
            rl_dropdown3.setVisibility(View.GONE);
        }

        // Current illness lists every entry, with no cap, no toggle and no clearing beforehand.
        // When the list is null or empty, this section's visibility is left as the layout sets it.
        if (shareArchivesBean.getCurrent_illness() != null && shareArchivesBean.getCurrent_illness().size() > 0){
            rl_current_illness.setVisibility(View.VISIBLE);
            for (int i = 0;i<shareArchivesBean.getCurrent_illness().size();i++){
                View view_item = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item,null);
                TextView text = (TextView) view_item.findViewById(R.id.text);
                text.setText(shareArchivesBean.getCurrent_illness().get(i));
                ll_current_illness.addView(view_item);
            }
        }
    }

    /**
     * Attaches two image-viewer listeners and three expand/collapse toggles that read
     * shareArchivesBean and the isdropdown flags.
     */
    @Override
    protected void initListener() {
        // Reads shareArchivesBean, so a tap does nothing until the response has arrived.
        // Every path is turned into a full URL, including a "-" placeholder entry.
        ll_examination_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareArchivesBean == null) {
                    return;
                }
                // An ArrayList can be passed through putSerializable because ArrayList implements
                // Serializable; the cast only satisfies the method signature.
                List<Object> list = new ArrayList<>();
                for (String str : shareArchivesBean.getMedical_examination_report()){
                    list.add("https://c.archives.example" + str);
                }

                // SelectImgActivity receives the URL list under "list" and the integer 1 under
                // "type".
                Intent intent = new Intent(BrowseHealthFileActivity.this, SelectImgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) list);
                bundle.putInt("type",1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Reads shareArchivesBean, so a tap does nothing until the response has arrived. It
        // builds the same full-URL list as the examination report listener.
        ll_trace_element.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareArchivesBean == null) {
                    return;
                }
                List<Object> list = new ArrayList<>();
                for (String str : shareArchivesBean.getTrace_element()){
                    list.add("https://c.archives.example" + str);
                }
                Intent intent = new Intent(BrowseHealthFileActivity.this, SelectImgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) list);
                bundle.putInt("type",1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Toggles the medical history list. When collapsed, it rebuilds all entries, sets the
        // label to 收起 (collapse) and shows the up arrow. When expanded, it rebuilds the first
        // three, sets the label to 展开 (expand) and shows the down arrow.
        rl_dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isdropdown){
                    isdropdown = false;
                    text_dropdown.setText("收起");
                    rl_medical_history.setVisibility(View.VISIBLE);
                    ll_medical_history.removeAllViews();
                    // The container is cleared and rebuilt from the bean, so the row count always
                    // matches the current mode rather than adding to it.
                    for (int i = 0;i < shareArchivesBean.getMajor_medical_history().size();i++){
                        View view_item = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item,null);
                        TextView text = (TextView) view_item.findViewById(R.id.text);
                        text.setText(shareArchivesBean.getMajor_medical_history().get(i));
                        ll_medical_history.addView(view_item);
                    }
                    image_dropdown.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_up));
                }else {
                    rl_medical_history.setVisibility(View.VISIBLE);
                    ll_medical_history.removeAllViews();
                    // A fixed count of three is reached only when the list holds more than three
                    // entries, since getData makes this toggle visible only in that case.
                    for (int i = 0;i < 3;i++){
                        View view_item = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item,null);
                        TextView text = (TextView) view_item.findViewById(R.id.text);
                        text.setText(shareArchivesBean.getMajor_medical_history().get(i));
                        ll_medical_history.addView(view_item);
                    }
                    isdropdown = true;
                    text_dropdown.setText("展开");
                    image_dropdown.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_down));
                }
            }
        });
        // Family history toggle, with the same expand/collapse logic driven by isdropdown2.
        rl_dropdown2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isdropdown2){
                    isdropdown2 = false;
                    text_dropdown2.setText("收起");
                    rl_family_history.setVisibility(View.VISIBLE);
                    ll_family_history.removeAllViews();
                    // The full list is rebuilt from the bean each time it is expanded.
                    for (int i = 0;i < shareArchivesBean.getFamily_history().size();i++){
                        View view_item = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item,null);
                        TextView text = (TextView) view_item.findViewById(R.id.text);
                        text.setText(shareArchivesBean.getFamily_history().get(i));
                        ll_family_history.addView(view_item);
                    }
                    image_dropdown2.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_up));
                }else {
                    rl_family_history.setVisibility(View.VISIBLE);
                    ll_family_history.removeAllViews();
                    // Collapsing reads entries 0 to 2, relying on getData having shown this toggle
                    // only for more than three entries.
                    for (int i = 0;i < 3;i++){
                        View view_item = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item,null);
                        TextView text = (TextView) view_item.findViewById(R.id.text);
                        text.setText(shareArchivesBean.getFamily_history().get(i));
                        ll_family_history.addView(view_item);
                    }
                    isdropdown2 = true;
                    text_dropdown2.setText("展开");
                    image_dropdown2.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_down));
                }
            }
        });
        // Allergy toggle, with the same expand/collapse logic driven by isdropdown3.
        rl_dropdown3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isdropdown3){
                    isdropdown3 = false;
                    text_dropdown3.setText("收起");
                    rl_anaphylaxis.setVisibility(View.VISIBLE);
                    ll_anaphylaxis.removeAllViews();
                    // The full list is rebuilt from the bean each time it is expanded.
                    for (int i = 0;i < shareArchivesBean.getAllergic_history().size();i++){
                        View view_item = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item,null);
                        TextView text = (TextView) view_item.findViewById(R.id.text);
                        text.setText(shareArchivesBean.getAllergic_history().get(i));
                        ll_anaphylaxis.addView(view_item);
                    }
                    image_dropdown3.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_up));
                }else {
                    rl_anaphylaxis.setVisibility(View.VISIBLE);
                    ll_anaphylaxis.removeAllViews();
                    // Collapsing reads entries 0 to 2, relying on getData having shown this toggle
                    // only for more than three entries.
                    for (int i = 0;i < 3;i++){
                        View view_item = LayoutInflater.from(getWeakContext()).inflate(R.layout.addview_records_item,null);
                        TextView text = (TextView) view_item.findViewById(R.id.text);
                        text.setText(shareArchivesBean.getAllergic_history().get(i));
                        ll_anaphylaxis.addView(view_item);
                    }
                    isdropdown3 = true;
                    text_dropdown3.setText("展开");
                    image_dropdown3.setImageDrawable(getResources().getDrawable(R.drawable.dropdown_down));
                }
            }
        });
    }

    /**
     * Returns null because this screen uses no presenter and makes its request itself in initData.
     */
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The page title reads 健康档案 (health file).
        setPageTitleText("健康档案");
        // These two ids are read here and used by initData, so initView has to run before the
        // request is made.
        record_id = getIntent().getStringExtra(Intent_Config.RECORDS_ID);
        user_id = getIntent().getStringExtra("con_id");
        // Each cast must match the view type in activity_browsehealthfile, or findViewById's
        // result fails the cast with a ClassCastException.
        circleImageView = (CircleImageView) findViewById(R.id.personal_images);
        text_name = (TextView) findViewById(R.id.text_name);
        text_age = (TextView) findViewById(R.id.text_age);
        text_sex = (TextView) findViewById(R.id.text_sex);
        height = (TextView) findViewById(R.id.height);
        weight = (TextView) findViewById(R.id.weight);
        rl_display = (LinearLayout) findViewById(R.id.rl_display);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        more = (ImageView) findViewById(R.id.more);
        text_update = (TextView) findViewById(R.id.text_update);
        rl_blood_pressure = (RelativeLayout) findViewById(R.id.rl_blood_pressure);
        rl_blood_sugar = (RelativeLayout) findViewById(R.id.rl_blood_sugar);
        rl_medical_history = (RelativeLayout) findViewById(R.id.rl_medical_history);
        rl_family_history = (RelativeLayout) findViewById(R.id.rl_family_history);
        rl_anaphylaxis = (RelativeLayout) findViewById(R.id.rl_anaphylaxis);
        rl_physique_test = (RelativeLayout) findViewById(R.id.rl_physique_test);
        ll_examination_report = (LinearLayout) findViewById(R.id.ll_examination_report);
        ll_trace_element = (LinearLayout) findViewById(R.id.ll_trace_element);
        rl_dropdown = (RelativeLayout) findViewById(R.id.rl_dropdown);
        rl_dropdown2 = (RelativeLayout) findViewById(R.id.rl_dropdown2);
        rl_dropdown3 = (RelativeLayout) findViewById(R.id.rl_dropdown3);
        text_dropdown = (TextView) findViewById(R.id.text_dropdown);
        text_dropdown2 = (TextView) findViewById(R.id.text_dropdown2);
        text_dropdown3 = (TextView) findViewById(R.id.text_dropdown3);
        image_dropdown = (ImageView) findViewById(R.id.image_dropdown);
        image_dropdown2 = (ImageView) findViewById(R.id.image_dropdown2);
        image_dropdown3 = (ImageView) findViewById(R.id.image_dropdown3);
        ll_anaphylaxis = (LinearLayout) findViewById(R.id.ll_anaphylaxis);
        ll_family_history = (LinearLayout) findViewById(R.id.ll_family_history);
        ll_medical_history = (LinearLayout) findViewById(R.id.ll_medical_history);
        blood_pressure = (TextView) findViewById(R.id.blood_pressure);
        blood_sugar1 = (TextView) findViewById(R.id.blood_sugar1);
        blood_sugar2 = (TextView) findViewById(R.id.blood_sugar2);
        physique_test = (TextView) findViewById(R.id.physique_test);
        image_trace_element = (LinearLayout) findViewById(R.id.image_trace_element);
        image_examination_report = (LinearLayout) findViewById(R.id.image_examination_report);
        trace_element = (TextView) findViewById(R.id.trace_element);
        examination_report = (TextView) findViewById(R.id.examination_report);
        rl_current_illness = (RelativeLayout) findViewById(R.id.rl_current_illness);
        ll_current_illness = (LinearLayout) findViewById(R.id.ll_current_illness);
    }

    /**
     * No further clicks are handled beyond the listeners set in initListener.
     */
    @Override
    protected void otherViewClick(View view) {
    }
}
