/*
 * Shows the details page for one chat conversation: the launching Intent supplies the target id
 * and conversation type, the header starts from locally cached user info, and the pin and
 * do-not-disturb switches start from id lists stored through SpUtils. Every onResume fetches the
 * friend record through RetrofitHttp, shares it with ConversationAdapterPresent and redraws the
 * name, nickname and avatar in setData. onViewClicked routes taps to profile, avatar, remark and
 * complaint screens, to the RongIM pin, notification and clear-history calls, and rewrites the
 * stored id lists after each toggle. mTargetTokenId stays null until the first fetch has finished,
 * and the remark and complaint taps pass whatever it holds at that moment.
 */
package selrenix.cn.com.activity.chat.acitivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.SimpleInputActivity;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.activity.contact.Activity.ExpertDetailActivity;
import selrenix.cn.com.activity.contact.Activity.SetRemarksActivity;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.CircleImageView;
import selrenix.cn.com.view.customview.CommonMiddleDialog;
import selrenix.cn.com.view.popwindow.ShowPortraitPop;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

public class ChatDetailActivity extends BaseActivity {
    
    @BindView(R.id.expert_portrait)
    CircleImageView expertPortrait;
    @BindView(R.id.expert_name)
    TextView expertName;
    @BindView(R.id.add_to_group)
    ImageView addToGroup;
    @BindView(R.id.divider0)
    View divider0;
    @BindView(R.id.search_history)
    TextView searchHistory;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.chat_to_top)
    TextView chatToTop;
    @BindView(R.id.switch_top)
    Switch switchTop;
    @BindView(R.id.chat_dnd)
    TextView chatDnd;
    @BindView(R.id.switch_dnd)
    Switch switchDnd;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.set_note)
    TextView set_note;
    @BindView(R.id.complain)
    TextView complain;
    @BindView(R.id.clear_his)
    TextView clearHis;
    @BindView(R.id.user_layout)
    ConstraintLayout user_layout;
    @BindView(R.id.expert_nick_name)
    TextView expertNickName;
    @BindView(R.id.set_note_image)
    ImageView setNoteImage;

    /**
     * Null until the subscriber in loadData stores the server record; the profile and portrait
     * taps stop early while it is still null.
     */
    Friend friendUser;
    
    /**
     * Conversation target id from the "con_id" extra, used as the RongIM target and as the entry
     * kept in the stored pin and do-not-disturb lists.
     */
    String mTargetId;
    /**
     * The friend's user_uniq from the server record, passed as "con_id" to the remark and
     * complaint screens; set only in setData.
     */
    String mTargetTokenId;

    String name;
    String portraitUrl;
    /**
     * Conversation type from the "con_type" extra, passed unchanged to every RongIM call in
     * onViewClicked.
     */
    Conversation.ConversationType  conType;

    /**
     * Local mirror of the two switches; both stay false when the matching stored list is null,
     * empty or lacks mTargetId.
     */
    boolean isConTop;
    boolean isConDnd;
    /**
     * Both lists are replaced in onCreate by the stored objects, which may be null; the toggle
     * handlers create a new list in that case.
     */
    ArrayList<String> topConList = new ArrayList<>();
    ArrayList<String> dndConList = new ArrayList<>();
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat_detail);
        ButterKnife.bind(this);
        
        mTargetId = this.getIntent().getStringExtra("con_id");
        // Cached user info for the target, used for the first name and portrait before the server
        // record arrives.
        UserInfo user = MyApp.app.getUserInfo(mTargetId);
        conType = (Conversation.ConversationType)this.getIntent().getSerializableExtra("con_type");
        
        // Cast through the raw ArrayList so the stored object can be read as a list of id strings;
        // a stored object that is not an ArrayList throws ClassCastException here.
        topConList = (ArrayList<String>) (ArrayList) SpUtils.getObject("con_top_ids");
        // Example: stored ["a", "b"] with target "b" sets isConTop to true; with target "c" it
        // sets false.
        if (topConList != null  && topConList.size() > 0) {
            if (topConList.contains(mTargetId)) {
                isConTop =  true;
            }
            else {
                isConTop =  false;
            }
        }
        dndConList = (ArrayList<String>) (ArrayList) SpUtils.getObject("con_dnd_ids");
         if (dndConList != null  && dndConList.size() > 0) {
            if (dndConList.contains(mTargetId)) {
                isConDnd =  true;
            }
            else {
                isConDnd =  false;
            }
        }
        // The switches are set only after both flags are resolved, so they show the stored state
        // when the page opens.
        switchTop.setChecked(isConTop);
        switchDnd.setChecked(isConDnd);
        
        expertName.setText(user.getName());
        // Placeholder and error both use the default avatar, and DiskCacheStrategy.NONE keeps this
        // portrait out of Glide's disk cache.
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.avatar_default_128)
                .error(R.drawable.avatar_default_128)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        
        Glide.with(this)
                .load(user.getPortraitUri())
                .apply(myOptions)
                .into(expertPortrait);

        setPageTitleText("聊天详情");
        
    }

    @Override
    protected void initView() {
        
    }

    @Override
    protected void initListener() {
        
    }

    @Override
    protected void otherViewClick(View v) {
        
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    

    /**
     * Reloading on every resume means returning from the remark or complaint screens redraws the
     * header from a fresh record.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * 加载信息
     */
    void loadData() {
        ChatDetailActivity activity = this;
        // Sends the user's own user_uniq and id together with the target id; the response passes
        // through both RetrofitHandler transformers before the subscriber casts it to Friend.
        RetrofitHttp.getInstance()
                .getPerson(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getI_user_id(),mTargetId)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(o -> {
                    activity.friendUser = (Friend) o;
                    ConversationAdapterPresent.putFriend(activity.friendUser);
                    activity.setData();
                }, t -> System.out.println(t.toString()));

    }

    /**
     * Does nothing when no record has been loaded yet.
     */
    private void setData() {
        if(friendUser!=null){


            mTargetTokenId = friendUser.getUser_uniq();
            // The real name takes the main line when present and the nickname goes to the second
            // line; example: real name "Li", nickname "lee" shows "Li" above "lee", while an empty
            // real name shows "lee" as the main line and leaves the second line untouched.
            if(!TextUtils.isEmpty(friendUser.getReal_name())){
                expertName.setText(friendUser.getReal_name());
                expertNickName.setText(friendUser.getNickname());
            }else{
                expertName.setText(friendUser.getNickname());
            }

            if("2".equals(friendUser.getStatus())){
            }else if("5".equals(friendUser.getStatus())){
            }

            // The record's avatar path is appended to a fixed host prefix and loaded through
            // ImgUtils, replacing the portrait drawn in onCreate.
            ImgUtils.gildeOptions(getWeakContext(),"https://c.media-host.example"+friendUser.getAvatar(),expertPortrait);

        }
    }

    /**
     * All fifteen bound ids land here; expert_name, chat_to_top, chat_dnd and the three dividers
     * have no case and fall through with no effect.
     */
    @SuppressLint("NewApi")
    @OnClick({R.id.user_layout,R.id.expert_name, R.id.expert_portrait, R.id.add_to_group, R.id.divider0,R.id.search_history, R.id.divider1, R.id.chat_to_top,R.id.switch_top,R.id.chat_dnd, R.id.switch_dnd, R.id.divider2,R.id.set_note, R.id.complain, R.id.clear_his})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_layout:
                // friend details are not loaded yet
                if (friendUser == null) {
                    break;
                }
                // Type "2" opens ExpertDetailActivity with the friend's user_uniq; every other
                // type goes through UserDetailPresent.getPerson with code 6.
                if(friendUser.getType().equals("2")){
                    Intent it = new Intent(this, ExpertDetailActivity.class);
                    it.putExtra("con_id", friendUser.getUser_uniq());
                    startActivity(it);
                }else{
                    UserDetailPresent.getPerson(this.getWeakContext(),friendUser.getUser_uniq(),6);
                }
                break;
            case R.id.expert_portrait:
                if (friendUser == null) {
                    break;
                }
                // The popup shows the record's avatar path and is anchored below the tapped
                // portrait.
                ShowPortraitPop sp = new ShowPortraitPop(this,friendUser.getAvatar());
                sp.showAsDropDown(view);
                break;
            case R.id.set_note:
                Intent it = new Intent(this, SetRemarksActivity.class);
                it.putExtra("con_id", mTargetTokenId);
                startActivity(it);
                break;
            case R.id.add_to_group:
                ToastUtil.setToast("添加群聊");
                break;
            case R.id.complain:
                Intent itc = new Intent(this,SimpleInputActivity.class);
                itc.putExtra("activityType", SimpleInputActivity.SET_TOUSU);
                itc.putExtra("con_id",mTargetTokenId);
                startActivity(itc);
                break;
            case R.id.search_history:
                break;
            case R.id.switch_dnd:
                // The flag flips before the RongIM call, and the switch and stored list below are
                // updated straight away without waiting for the callback, which only shows a
                // toast.
                isConDnd = !isConDnd;
                if (isConDnd) {
                    RongIM.getInstance().setConversationNotificationStatus(conType, mTargetId,
                     Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                    new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            ToastUtil.setToast("设置消息免打扰成功");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {}
                    });

                }
                else {
                    RongIM.getInstance().setConversationNotificationStatus(conType, mTargetId,
                     Conversation.ConversationNotificationStatus.NOTIFY,
                    new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            ToastUtil.setToast("设置消息提醒成功");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {}
                    });

                }
                switchDnd.setChecked(isConDnd);
                // The list is null when nothing was stored under "con_dnd_ids".
                if (dndConList == null) {
                    dndConList = new ArrayList<>();
                }
                if (isConDnd) {
                    dndConList.add(mTargetId);
                }
                else {
                     // remove drops only the first matching entry.
                     dndConList.remove(mTargetId);
                }
                // The whole list is written back under the same key that onCreate reads.
                SpUtils.putObject("con_dnd_ids", dndConList);
                break;

            case R.id.switch_top:
                // The flipped flag goes straight into setConversationToTop, so one call serves
                // both pinning and unpinning.
                isConTop = !isConTop;
                {
                    RongIM.getInstance().setConversationToTop(conType, mTargetId, isConTop,
                     new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean i) {
                            ToastUtil.setToast("置顶成功");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
                }
                switchTop.setChecked(isConTop);
                // Same create, add or remove, then store sequence as the do-not-disturb branch,
                // under the key "con_top_ids".
                if (topConList == null) {
                    topConList = new ArrayList<>();
                }
                if (isConTop) {
                    topConList.add(mTargetId);
                }
                else {
                     topConList.remove(mTargetId);
                }
                SpUtils.putObject("con_top_ids", topConList);
                break;

            case R.id.clear_his:
                {
                    // Cancel only closes the dialog; confirm clears this conversation's messages
                    // through RongIM and closes the dialog after the success or failure toast.
                    CommonMiddleDialog dialog = new CommonMiddleDialog(getWeakContext()) {
                          @Override
                          public void onCheckClick() {
                              dismiss();
                          }

                          @Override
                          public void onOkClick() {
                              RongIM.getInstance().clearMessages(conType, mTargetId, new RongIMClient.ResultCallback<Boolean>() {
                                  @Override
                                  public void onSuccess(Boolean aBoolean) {
                                      ToastUtil.setToast("清除消息记录成功");
                                      dismiss();
                                  }

                                  @Override
                                  public void onError(RongIMClient.ErrorCode errorCode) {
                                      ToastUtil.setToast("清除消息记录失败");
                                      dismiss();
                                  }
                              });
                          }
                        };
                        dialog.setTextTitle("是否清除聊天记录");
                        dialog.show();
                }
                break;
        }
    }
    
    
}
