/*
 * Lets the user pick friends to add to an existing group, whose id arrives in the "group_id"
 * extra. initData asks PickCreateGroupFragmentPresent for the friend list for that group, and the
 * callback fills the vertical picker list; typing in the search box filters that list. Selections
 * come back as pushed messages. A select message puts the user into usermap and a deselect message
 * removes it, and each one rebuilds the horizontal strip of chosen users and updates the count on
 * the finish button. Tapping finish sends usermap and the group id to Addmenber only while that
 * count is above zero.
 */
package selrenix.cn.com.activity.group.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.adapter.GroupSelectUserAdapter;
import selrenix.cn.com.activity.group.adapter.PickCreateGroupAdapter;
import selrenix.cn.com.activity.group.present.PickCreateGroupFragmentPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.UserRelationBean;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.view.sortlist.CharacterParser;

import java.util.ArrayList;

public class AddGroupMemberActivity extends BaseActivity {


    @BindView(R.id.recyclerView_seletor)
    RecyclerView recyclerView_seletor;

    @BindView(R.id.recyclerView_show)
    RecyclerView recyclerView_show;

    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.tv_commite)
    protected TextView tv_commite;

    @BindView(R.id.tv_mylocation)
    TextView tv_mylocation;
    @BindView(R.id.tv_close_activity)
    ImageView tv_close_activity;

    @BindView(R.id.edt_search_name)
    protected EditText edt_search_name;

    PickCreateGroupAdapter pickCreateGroupAdapter;
    GroupSelectUserAdapter groupSelectUserAdapter;

    int number = 0;

    private CharacterParser characterParser;

    /**
     * Sets the layout and styles the status bar. On API 21 and up the content is drawn under a
     * transparent status bar with dark icons, so the title bar gets top padding equal to the
     * status bar height to sit below the icons. On API 19 and 20 only the API 19 helper runs, and
     * older versions keep the default bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager_setting_select);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            //改变顶部通知栏颜色
            //设置透明状态栏,这样才能让 ContentView 向上
            StatusBarUtil.setStatusBarUpperAPI21(this);

            //布局延伸到状态栏下，状态栏使用深色图标
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            //动态设置通知栏颜色透明，4.4不支持通知栏颜色修改
            StatusBarUtil.setStatusBarColor(this,R.color.transparent);

            //android 5.0以上解决状态栏和布局重叠问题
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this),0, 0);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);

        }
    }


    /**
     * The returned intent targets the application context from SelreNixInstance.C(); the caller
     * starts it. group_id is stored under "group_id", the key this activity reads back.
     */
    public static Intent startIntent(String group_id){
        Intent intent = new Intent();
        intent.setClass(SelreNixInstance.C(), AddGroupMemberActivity.class);
        intent.putExtra("group_id",group_id);
        return intent;
    }
    /**
     * Starts the finish button grey with no count, matching number == 0. It then sets up two
     * lists: the vertical picker run by PickCreateGroupAdapter (built with the argument 2) and the
     * horizontal strip of already chosen users run by GroupSelectUserAdapter.
     */
    @Override
    protected void initView() {
        hideTitle();
        tv_mylocation.setText("添加成员");
        tv_commite.setText("完成");
        tv_commite.setTextColor(getResources().getColor(R.color.color_878787));
        characterParser = CharacterParser.getInstance();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getWeakContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_seletor.setLayoutManager(linearLayoutManager);
        pickCreateGroupAdapter = new PickCreateGroupAdapter(this,2);
        recyclerView_seletor.setAdapter(pickCreateGroupAdapter);


        LinearLayoutManager linearLayoutManager_show = new LinearLayoutManager(getWeakContext());
        linearLayoutManager_show.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_show.setLayoutManager(linearLayoutManager_show);
        groupSelectUserAdapter = new GroupSelectUserAdapter(this);
        recyclerView_show.setAdapter(groupSelectUserAdapter);

        edt_search_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
               // Filters on the whole current text at every change, so clearing the box passes an
               // empty string to the adapter's filter.
               pickCreateGroupAdapter.getFilter().filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        // Reads the same "group_id" extra that startIntent writes; the result comes back through
        // pickCreateGroupCall.
        PickCreateGroupFragmentPresent.getMyFriendsCheckInGroup(pickCreateGroupCall,characterParser,getIntent().getStringExtra("group_id"));
    }

    /**
     * Holds the chosen users keyed by getI_user_id(). Gson's LinkedTreeMap iterates in insertion
     * order, so picks keep their order. Picking the same id again replaces the entry instead of
     * adding a second one.
     */
    LinkedTreeMap<String,UserRelationBean> usermap = new LinkedTreeMap<>();
    PickCreateGroupFragmentPresent.PickCreateGroupCall pickCreateGroupCall = new PickCreateGroupFragmentPresent.PickCreateGroupCall() {
        @Override
        public void successful(ArrayList<UserRelationBean> list) {
            // Appends to sourceUserList rather than replacing it, then hands the whole list to the
            // adapter; onfail leaves the picker as it was.
            sourceUserList.addAll(list);
            pickCreateGroupAdapter.setData(sourceUserList);
        }

        @Override
        public void onfail() {

        }
    };

    @Override
    protected void initListener() {
        tv_commite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // number is the count shown on the button; with nothing selected the tap does
                // nothing.
                if(number > 0){
                    PickCreateGroupFragmentPresent.Addmenber(AddGroupMemberActivity.this,usermap,getIntent().getStringExtra("group_id"));
                }
            }
        });
        tv_close_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Backing list for the picker, filled only by pickCreateGroupCall.
     */
    private ArrayList<UserRelationBean> sourceUserList = new ArrayList<>();

    /**
     * Keeps usermap, the chosen-users strip and the button in step with the select and deselect
     * messages; other message types are left to the base class. number moves by one per message
     * rather than being read from usermap.size(). For example, two selects and then one deselect
     * leave number at 1, with the button reading 完成（1） in blue.
     */
    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        if (messageModel.getType() == 209){
            //取消选中
            UtilsLog.e("取消选中");
            UserRelationBean userRelationBean = (UserRelationBean) messageModel.getObject();
            usermap.remove(userRelationBean.getI_user_id());
            groupSelectUserAdapter.setData(PickCreateGroupFragmentPresent.getSelectlist(usermap));
            // When the count drops back to 0, the button returns to the plain grey label set in
            // initView.
            number--;
            if(number>0){
                tv_commite.setText("完成（"+number+"）");
                tv_commite.setTextColor(getResources().getColor(R.color.color_42A3F7));
            }else{
                tv_commite.setText("完成");
                tv_commite.setTextColor(getResources().getColor(R.color.color_878787));
            }
        }else if (messageModel.getType() == 208){
            //选中
            UtilsLog.e("选中");
            UserRelationBean userRelationBean = (UserRelationBean) messageModel.getObject();
            usermap.put(userRelationBean.getI_user_id(),userRelationBean);
            groupSelectUserAdapter.setData(PickCreateGroupFragmentPresent.getSelectlist(usermap));
            number++;
            tv_commite.setText("完成（"+number+"）");
            tv_commite.setTextColor(getResources().getColor(R.color.color_42A3F7));
        }
    }

    /**
     * Returns no presenter object; loading and adding go through the static
     * PickCreateGroupFragmentPresent calls instead.
     */
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
