/*
 * A contact-support screen that offers online chat, a phone call, and a written feedback form with
 * optional images and phone number. Views are bound through ButterKnife annotations, and the click
 * methods below are reached through ContactServerActivity_ViewBinding. initData sets up a
 * horizontal image list backed by imageInfoList, which is shared with
 * ContactServerActivityPresenter. A submit hands that list to the presenter, and an incoming
 * pushed message hands it over together with the adapter.
 */
package selrenix.cn.com.activity.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.adapter.ContactServerActivityAdapter;
import selrenix.cn.com.activity.mine.presenter.ContactServerActivityPresenter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.photo.ImageItem;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class ContactServerActivity extends BaseActivity {
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.edt_content)
    protected EditText edt_content;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.edt_telephone)
    protected EditText edt_telephone;
    ContactServerActivityAdapter adapter;
    List<ImageItem> imageInfoList = new ArrayList<>();
    /**
     * Created during field initialisation with this activity, so it exists before onCreate runs;
     * it is separate from loadPresenter, which returns null.
     */
    ContactServerActivityPresenter contactServerActivityPresenter = new ContactServerActivityPresenter(this);
    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_server);
        // From API 21 the layout extends under a transparent status bar with dark icons, so the
        // title bar is padded down by the status bar height. On API 19 and 20 a different helper
        // is used, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Starts with one blank ImageItem, so the list shows one entry before any image is added.
        imageInfoList.add(new ImageItem());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ContactServerActivityAdapter(imageInfoList,this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        hideTitle();
    }

    @Override
    protected void initListener() {

    }
    @OnClick({R.id.tv_close_activity})
    protected void tv_close_activity(View view){
        finish();
    }
    @OnClick({R.id.tv_commication})
    void tv_commication(View view){
        UtilsLog.e("在线客服");
        // Opens a RongIM private chat with a fixed customer-service target id and title.
        RongIM.getInstance().startPrivateChat(getWeakContext(), "117", "养无限客服");
    }
    @OnClick({R.id.tv_call_phone})
    void tv_call_phone(View view){
        UtilsLog.e("联系客服");
        // Places the call directly to the service line, or opens the dialer when calling is not permitted
        Intent i=new Intent("android.intent.action.CALL");
        i.setData(Uri.parse("tel:"+"15500000000"));
        try {
            startActivity(i);
        } catch (SecurityException e) {
            i.setAction(Intent.ACTION_DIAL);
            startActivity(i);
        }
    }
    @OnClick({R.id.tv_commite})
    void tv_commite(View view){
        UtilsLog.e("提交");
        // Not trimmed, so spaces count toward the length.
        String content = edt_content.getText().toString();
        if (StringUtils.isEmpty(content)){
            ToastUtil.setToast("请输入至少10个字");
            return;
        }
        // At least 10 characters are required; a 9-character message, for example, gets the same
        // toast as an empty one.
        if (content.length()<10){
            ToastUtil.setToast("请输入至少10个字");
            return;
        }
        String telephone = edt_telephone.getText().toString();
        // The phone number is optional: a blank entry passes, but any non-empty text must pass
        // StringUtils.isMobileNO.
        if (!StringUtils.isEmpty(telephone)){
            if (!StringUtils.isMobileNO(telephone)){
                ToastUtil.setToast("请输入正确手机号码");
                return;
            }
        }
        contactServerActivityPresenter.tv_commite(imageInfoList,content,telephone);
    }
    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Pushed messages go to the presenter with the same image list and adapter the screen
        // uses.
        contactServerActivityPresenter.PushMessage(messageModel,imageInfoList,adapter);
    }
}
