/*
 * Lists experts of one category and lets the user narrow the list with drop-down filters, a
 * quick-reply toggle and a name search. The "expert_type" extra picks the category, which sets the
 * title, the main filter's label and which popup that filter opens. Every query goes through
 * getExpertList, whose response replaces both friendListBeans and the adapter's list; each trigger
 * sends only its own filter value and blanks the rest, so filters do not combine across requests.
 * Tapping a row opens the expert's detail screen with a type derived from the expert's status.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.Activity.ExpertDetailActivity;
import selrenix.cn.com.adapter.ExpertListsAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.ClearEditText;
import selrenix.cn.com.view.popwindow.CityFilterPop;
import selrenix.cn.com.view.popwindow.DietitianPop;
import selrenix.cn.com.view.popwindow.ExpertFilterPop;
import selrenix.cn.com.view.popwindow.SecondaryFilterPop;
import selrenix.cn.com.view.popwindow.SortFilterPop;

import java.util.ArrayList;

public class ExpertsActivity extends BaseActivity implements View.OnClickListener, DietitianPop.OnDietitianClickedLisenter, SecondaryFilterPop.OnRangeChangedLisenter, CityFilterPop.OnCityClickedLisenter, AdapterView.OnItemClickListener {

    /**
     * Category codes, read from and passed on as the "expert_type" extra and sent as e_type when
     * querying the server.
     */
    public static final int EXPERTS_SELF_DIAGNOSE = 0;
    public static final int EXPERTS_WEST_MED = 1;
    public static final int EXPERTS_TRAD_CH_MED = 2;
    public static final int EXPERTS_DIETITIAN = 3;
    public static final int EXPERTS_SPORT = 4;


    private TextView tv_Title;
    private TextView tv_FilterMain;
    private TextView tv_FilterCity;
    private TextView tv_FilterSecondary;
    private TextView tv_FastReply;
    private TextView tv_Search;

    private ListView lv_ExpertList;


    private ClearEditText input_edit;
    private SpringView sv_SpringView;

    /**
     * Current category; replaced in initView by the intent extra, which defaults to
     * EXPERTS_DIETITIAN.
     */
    private int activity_type = 1;
    /**
     * Quick-reply toggle state; while true the list is requested with e_sort "1".
     */
    boolean isClickedSort;
    /**
     * Logged-in user loaded from SpUtils under "friendbean"; its user_uniq is the first argument
     * of every query.
     */
    Friend me;
    /**
     * Rows currently shown, in adapter order; onItemClick indexes it by position, so it must be
     * replaced together with the adapter's list.
     */
    ArrayList<Friend> friendListBeans;
    ExpertListsAdapter expertListsAdapter;
    /**
     * Search text passed in as "con_name"; reused by the initial query and by setExpertFilter.
     */
    String serachText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experts);
    }

    @Override
    protected void initView() {
        tv_FilterMain = (TextView) findViewById(R.id.filter_main);
        tv_FilterCity = (TextView) findViewById(R.id.filter_city);
        tv_FilterSecondary = (TextView) findViewById(R.id.filter_secondary);
        tv_FastReply = (TextView) findViewById(R.id.fast_reply);
        input_edit = (ClearEditText) findViewById(R.id.edit_name);
        tv_Search= (TextView) findViewById(R.id.to_add_friend);
        input_edit.setVisibility(View.VISIBLE);
        // On an editor action the typed name is searched within the current category with every
        // other filter blank; returning false lets the keyboard's default handling continue.
        input_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                getExpertList(me.getUser_uniq(), activity_type + "", "", "", "", "", input_edit.getText().toString(),"");
                return false;
            }
        });
        tv_Search.setVisibility(View.GONE);
        lv_ExpertList = (ListView) findViewById(R.id.expert_list);
        sv_SpringView = (SpringView) findViewById(R.id.spring_view);
        expertListsAdapter = new ExpertListsAdapter(this,lv_ExpertList );
        lv_ExpertList.setAdapter(expertListsAdapter);
        lv_ExpertList.setOnItemClickListener(this);
        tv_FilterMain.setOnClickListener(this);
        tv_FastReply.setOnClickListener(this);
        tv_FilterCity.setOnClickListener(this);
        tv_FilterSecondary.setOnClickListener(this);
        tv_Search.setOnClickListener(this);
        // Loaded before the first query below, which reads it; the editor listener set above only
        // runs later on user input.
        me = (Friend) SpUtils.getObject("friendbean");
        activity_type = getIntent().getIntExtra("expert_type", EXPERTS_DIETITIAN);
        serachText=getIntent().getStringExtra("con_name");
        // Both branches send the incoming search text; self-diagnosis sends e_type "0", the other
        // categories their own code.
        if (activity_type == EXPERTS_SELF_DIAGNOSE){
            getExpertList(me.getUser_uniq(), 0 + "", "", "", "", "",serachText,"");
        }else {
            getExpertList(me.getUser_uniq(), activity_type + "", "", "", "", "",serachText,"");
        }

        // In self-diagnosis the search box shows the incoming text and is disabled, so the list
        // can only be narrowed through the filters.
        switch (activity_type) {
            case EXPERTS_SELF_DIAGNOSE:
                setPageTitleText("症状自珍");
                tv_FilterMain.setText("专家类型");
                input_edit.setText(serachText);
                input_edit.setEnabled(false);

                break;
            case EXPERTS_WEST_MED:
                setPageTitleText("西医推荐");
                break;
            case EXPERTS_TRAD_CH_MED:
                setPageTitleText("中医推荐");
                tv_FilterMain.setText("症状");
                break;
            case EXPERTS_DIETITIAN:
                setPageTitleText("营养专家推荐");
                tv_FilterMain.setText("人群");
                break;
            case EXPERTS_SPORT:
                setPageTitleText("运动专家");
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Arguments map one-to-one onto the server query, and callers pass "" for unused filters. The
     * response is observed through RetrofitHandler.ioTransformer; on success it replaces
     * friendListBeans and the adapter list, and errors are only printed.
     */
    private void getExpertList(String user_id, String e_type, String e_category, String e_city, String e_sort, String e_workfrom, String e_name,String disease) {
        RetrofitHttp.getInstance().getExpertList(user_id, e_type, e_category, e_city, e_sort, e_workfrom, e_name,disease)
                .compose(RetrofitHandler.<ArrayList<Friend>>handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(data -> {
                    System.out.println(data.toString());
                    if (data == null){
                        ToastUtil.setToast("专家列表为空");
                        return;
                    }
                    friendListBeans=(ArrayList<Friend>) data;
                    expertListsAdapter.setList(friendListBeans);
                }, throwable -> {

                    System.out.println(throwable.toString());
                });
    }

    @Override
    protected void otherViewClick(View view) {
        System.out.println(view.toString());
        switch (view.getId()) {
            case R.id.fast_reply:
                // Each tap flips the toggle and re-queries with sort "1" or blank; the search text
                // and other filters are not sent with it.
                isClickedSort = !isClickedSort;
                if (isClickedSort) {
                    tv_FastReply.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.floatingbtn_checkmark_checked), null, null, null);
                } else {
                    tv_FastReply.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.floatingbtn_checkmark_uncheck), null, null, null);
                }
                getExpertList(me.getUser_uniq(), activity_type + "", "", "", isClickedSort ? "1" : "", "","","");
                break;
            case R.id.filter_city:
                CityFilterPop cityPop = new CityFilterPop(this);
                cityPop.setHeight(800);
                cityPop.showAsDropDown(view, 0, 0);
                // The arrow points up while a popup is open; the chosen-item callbacks set it back
                // down.
                tv_FilterCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.dropdown_up), null);
                break;
            case R.id.filter_main:
                // Every category except self-diagnosis opens a DietitianPop for its own type;
                // self-diagnosis opens ExpertFilterPop under the label and leaves the arrow
                // unchanged.
                if (activity_type == EXPERTS_DIETITIAN) {
                    DietitianPop dietitianPop = new DietitianPop(this, activity_type);
                    dietitianPop.showAsDropDown(view, 0, 0);
                    tv_FilterMain.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.dropdown_up), null);
                } else if (activity_type == EXPERTS_WEST_MED) {
                    DietitianPop dietitianPop = new DietitianPop(this, activity_type);
                    dietitianPop.showAsDropDown(view, 0, 0);
                    tv_FilterMain.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.dropdown_up), null);
                } else if (activity_type == EXPERTS_TRAD_CH_MED) {
                    DietitianPop dietitianPop = new DietitianPop(this, activity_type);
                    dietitianPop.showAsDropDown(view, 0, 0);
                    tv_FilterMain.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.dropdown_up), null);
                } else if (activity_type == EXPERTS_SELF_DIAGNOSE) {
                    ExpertFilterPop expertPop = new ExpertFilterPop(this);
                    expertPop.showAsDropDown(tv_FilterMain);

                }else if (activity_type==EXPERTS_SPORT){
                    DietitianPop dietitianPop = new DietitianPop(this, activity_type);
                    dietitianPop.showAsDropDown(view, 0, 0);
                    tv_FilterMain.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.dropdown_up), null);
                }

                break;
            case R.id.filter_secondary:
                SortFilterPop sortPop=new SortFilterPop(this);
                sortPop.showAsDropDown(tv_FilterSecondary);
                break;
            case R.id.to_add_friend:
                Intent intent=new Intent(this,SearchUserActivity.class);
                intent.putExtra("searchType", SearchUserActivity.SEARCH_USER_INFRIEND);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDietitianClicked(int position, String name, String sid, String filterType) {
        tv_FilterMain.setText(name);
        tv_FilterMain.setTextColor(getResources().getColor(R.color.color_42A3F7));
        tv_FilterMain.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.dropdown_down), null);
        getExpertList(me.getUser_uniq(), activity_type + "", sid, "", "", "","","");
        System.out.println("position : " + position + " name : " + name + " sid : " + sid);

    }

    @Override
    public void onRangeChanged(float lowerValue, float higherValue) {


    }

    @Override
    public void onCityClicked(int position, String name, String city_id, String filterType) {
        tv_FilterCity.setText(name);
        tv_FilterCity.setTextColor(getResources().getColor(R.color.color_42A3F7));
        tv_FilterCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.dropdown_down), null);
        getExpertList(me.getUser_uniq(), activity_type + "", "", city_id, "", "","","");

        System.out.println("position : " + position + " name : " + name + " city : " + city_id);
    }

    /**
     * sortNum goes into the sixth argument, e_workfrom, while e_sort and the other filters stay
     * blank.
     */
    public void setSortFilter(String message, int sortNum) {
        System.out.println(message);
        getExpertList(me.getUser_uniq(), activity_type + "", "", "", "", sortNum + "","","");
    }

    /**
     * expertNum replaces the category as e_type while the original search text is kept, so in
     * self-diagnosis the same text is searched under another expert type.
     */
    public void setExpertFilter(String message, int expertNum) {
        System.out.println(message);
        getExpertList(me.getUser_uniq(), expertNum + "", "", "", "", "",serachText,"");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Maps the expert's status to a detail type: "2" or "5" give EXPERTS_TRAD_CH_MED, while
        // empty, "0" or any other value give EXPERTS_DIETITIAN. Example: status "5" opens the
        // detail as type 2, status "1" as type 3.
        Intent intent=new Intent(this,ExpertDetailActivity.class);
        intent.putExtra("con_id",friendListBeans.get(position).getUser_uniq());
        if (TextUtils.isEmpty(friendListBeans.get(position).getStatus())){
            intent.putExtra("expert_type",EXPERTS_DIETITIAN);
        }else {
            if (friendListBeans.get(position).getStatus().equals("0")){
                intent.putExtra("expert_type",EXPERTS_DIETITIAN);
            }else {
                if (friendListBeans.get(position).getStatus().equals("2")||friendListBeans.get(position).getStatus().equals("5")){
                    intent.putExtra("expert_type",EXPERTS_TRAD_CH_MED);
                }else {
                    intent.putExtra("expert_type",EXPERTS_DIETITIAN);
                }
            }
        }
        startActivity(intent);
    }
}
