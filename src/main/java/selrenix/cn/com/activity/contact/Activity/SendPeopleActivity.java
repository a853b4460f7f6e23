/*
 * Lets the user search a friend list and pick a person. onCreate draws the layout under a
 * transparent status bar. initView builds the presenter, the parser and an adapter whose filter is
 * driven by each edit of the search box. initData asks the presenter for friends, and the callback
 * copies them into sourceUserList and hands that list to the adapter. initData depends on initView
 * having set characterParser. Pushed messages can close the screen or be forwarded to the
 * presenter.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.adapter.sendPeopleAdapter;
import selrenix.cn.com.activity.contact.present.SendPeopleAndGroupActivityPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.UserRelationBean;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.view.customview.ClearEditText;
import selrenix.cn.com.view.sortlist.CharacterParser;

import java.util.ArrayList;
import java.util.Map;

 public class SendPeopleActivity extends BaseActivity {

@BindView(R.id.tv_back)
TextView tv_back;

    @BindView(R.id.et_search_group)
    ClearEditText et_search_group;
    SendPeopleAndGroupActivityPresent peopleAndGroupActivityPresent;
    @BindView(R.id.rv_search_group)
    RecyclerView rv_search_group;
    @BindView(R.id.sping_view)
    SpringView sping_iew;
    @BindView(R.id.ll_defaults)
    LinearLayout ll_defaults;

    sendPeopleAdapter adapter;
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    private   CharacterParser characterParser;
    /**
     * Accumulates every successful result; nothing clears it, so a second successful load appends
     * rather than replaces.
     */
    private  ArrayList<UserRelationBean>  sourceUserList  =new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_group_activity);
        // From API 21 the content extends under a transparent status bar with dark icons, so the
        // title bar gets top padding equal to the status bar height to stay visible. API 19 and 20
        // use the helper's older path instead, and earlier versions change nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            //内容延伸到状态栏下，状态栏使用深色图标
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected void initView() {
        hideTitle();
        peopleAndGroupActivityPresent = new SendPeopleAndGroupActivityPresent(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_search_group.setLayoutManager(linearLayoutManager);
        characterParser = CharacterParser.getInstance();
        adapter = new sendPeopleAdapter(this);
        rv_search_group.setAdapter(adapter);
        textWatcher =  new  TextWatcher() {
            @Override
            public  void  beforeTextChanged (CharSequence s,  int  start,  int  count,  int  after)  {

            }

            @Override
            public  void  onTextChanged (CharSequence s,  int  start,  int  before,  int  count)  {
                // Filtering runs on every keystroke with the whole current text, so clearing the
                // box passes an empty string to the filter.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public  void  afterTextChanged (Editable s)  {

            }
        };
        et_search_group.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {
          // The call is static; the instance field peopleAndGroupActivityPresent is used only by
          // PushMessage.
          SendPeopleAndGroupActivityPresent.getFriendsList(sendPeopleAndGroupCall,characterParser);
    }
    SendPeopleAndGroupActivityPresent.SendPeopleAndGroupCall sendPeopleAndGroupCall=new SendPeopleAndGroupActivityPresent.SendPeopleAndGroupCall() {
        // Receives the loaded friends; the adapter gets the accumulated list, not the result
        // alone.
        @Override
        public void successful(ArrayList<UserRelationBean> result) {
            sourceUserList.addAll(result);
            adapter.setData(sourceUserList);
        }

        // A failed load leaves the list empty with no message shown.
        @Override
        public void onfail() {

        }
    };
    TextWatcher  textWatcher;
    @Override
    protected void initListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
    /*
        * 接收消息的方法
        * */
    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Type 123 closes the screen. Type 126 carries a Map whose chat_im_id and friend_id
        // strings go to the presenter. Any other type only reaches the base class.
        if (messageModel.getType() == 123) {
            finish();
        } else if (messageModel.getType() == 126) {
            Map map = (Map) messageModel.getObject();
            String chat_im_id = (String) map.get("chat_im_id");
            String friend_id = (String) map.get("friend_id");
            peopleAndGroupActivityPresent.changeMessage(chat_im_id, friend_id);
        }
    }
}
