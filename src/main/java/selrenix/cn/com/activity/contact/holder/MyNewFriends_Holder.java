/*
 * Binds one row of a mixed list of friend requests and group join requests or invitations, and
 * lets the user act on that row. setDate reads a map holding the bean, its position and the
 * backing list, then branches on friend_type. FriendsHandle and GroupHandle turn a numeric status
 * string into an avatar, two texts, and either the two action buttons or a single status label.
 * The Accept and Reject listeners call the server, and on success they write into the list entry
 * the status that a later rebind would draw. position and list are shared by onClick and every
 * request method, and both change whenever the holder is rebound.
 */
package selrenix.cn.com.activity.contact.holder;

import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.activity.group.activity.GroupApplicationActivity;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.NewFriendBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.PushOberver;
import selrenix.cn.com.util.PushObserverListener;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

import java.util.ArrayList;
import java.util.Map;

/**
 * List row for friend requests and for group join requests or invitations. Each instance joins
 * PushOberver while its row is in a window. Its Accept and Reject buttons call the server and
 * then repaint the row in place.
 */
public class MyNewFriends_Holder extends BaseHolder implements View.OnClickListener, PushObserverListener {


    @BindView(R.id.conversationlist_item_detail_index)
    CircleImageView conversationlistItemDetailIndex;
    @BindView(R.id.job_name)
    TextView jobName;
    @BindView(R.id.job_title)
    TextView jobTitle;
    @BindView(R.id.job_type)
    TextView jobType;
    /**
     * tongguo is the accept button, jujue the reject button and tianjia the status label; each
     * state drawn below shows either both buttons or the label alone.
     */
    @BindView(R.id.tongguo)
    TextView tongguo;
    @BindView(R.id.jujue)
    TextView jujue;
    @BindView(R.id.tianjia)
    TextView tianjia;
    @BindView(R.id.rl_friend_auth)
    LinearLayout rlFriendAuth;
    @BindView(R.id.ll_holder_content)
    LinearLayout llHolderContent;
    @BindView(R.id.lv_item_layout)
    LinearLayout lvItemLayout;

    BaseActivity activity;
    /**
     * Set on each setDate; onClick and the request methods index list with it, so it always means
     * the entry most recently bound, not the one a pending request started from.
     */
    int position ;
    ArrayList<NewFriendBean> list ;
    public MyNewFriends_Holder(@NonNull View itemView, BaseActivity activity) {
        super(itemView);
        this.activity = activity;
        // Must run before any annotated field is touched; until then the view fields are null.
        ButterKnife.bind(this, itemView);
        // A tap anywhere on the row goes to onClick, separate from the listeners set on the two
        // buttons.
        itemView.setOnClickListener(this);
        // Registers this holder for push callbacks, which arrive in PushMessage, while its row is
        // in a window: a closed screen or a row scrolled away lets go of it.
        PushOberver.add(this);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                PushOberver.add(MyNewFriends_Holder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                PushOberver.remove(MyNewFriends_Holder.this);
            }
        });
    }


    @Override
    public void setDate(Object object) {
        // The map must carry "bean", "position" and "list"; position is unboxed by the cast, so a
        // missing key throws NullPointerException here.
        Map<String,Object> o = (Map<String,Object>)object;
        NewFriendBean bean = (NewFriendBean)o.get("bean");
        position = (int)o.get("position");
        list = (ArrayList<NewFriendBean>)o.get("list");
        if (bean != null)
        {
            // Only friend_type "1" is drawn as a friend row; any other value, null included, is
            // drawn from group_status.
            if ("1".equals(bean.getFriend_type()))
            {
                FriendsHandle(bean.getStatus());
            }
            else
            {
                GroupHandle(bean.getGroup_status());
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The branch is chosen from the view tag, not from the map's bean; a type other than "1"
        // or "2" makes the tap do nothing.
        NewFriendBean bean = (NewFriendBean)itemView.getTag();
        if (bean != null)
        {
            if ("1".equals(bean.getFriend_type()))
            {
                // An empty source becomes 3; any other value must parse as an integer, or
                // Integer.valueOf throws.
                UserDetailPresent.getPerson(activity,bean.getUser_uniq(), StringUtils.isEmpty(bean.getSource()) ? 3 : Integer.valueOf(bean.getSource()));
            }
            else if ( "2".equals(bean.getFriend_type()))
            {
                // Passes the entry at the current position, and the result returns to the activity
                // under request code 1234.
                activity.startActivityForResult(GroupApplicationActivity.startIntent(list.get(position)),1234);
            }
        }
    }

    /**
     * group_status groups into four sets: 1–3 the user's own join request, 4–6 an invitation to
     * the user, 7–9 a join request the user reviews, and 10–12 the user's invitation of someone
     * else. Only 4 and 7 show buttons. A null or non-numeric type throws NumberFormatException,
     * and numbers outside 1–12 draw nothing.
     */
    private void GroupHandle(String type)
    {
        // The tag must hold a NewFriendBean; with a null tag the first getter below throws.
        NewFriendBean bean = (NewFriendBean)itemView.getTag();
        switch (Integer.valueOf(type))
        {

            case 1:
                //1申请加入群聊（等待验证）
                ImgUtils.gildeOptionsGroupIcon(activity,"https://c.healthapp.example" + bean.getGroup_pic(), conversationlistItemDetailIndex);
                WaitingValidationState();
                jobName.setText("你申请加入" + bean.getGroup_name());
                jobTitle.setText("");
                break;
            case 2:
                //2申请加入群聊（拒绝）
                ImgUtils.gildeOptionsGroupIcon(activity,"https://c.healthapp.example" + bean.getGroup_pic(), conversationlistItemDetailIndex);
                jobName.setText("你申请加入" + bean.getGroup_name());
                jobTitle.setText("");
                RejectState();
                break;
            case 3:
                //3申请加入群聊 群管同意 已加入
                ImgUtils.gildeOptionsGroupIcon(activity,"https://c.healthapp.example" + bean.getGroup_pic(), conversationlistItemDetailIndex);
                jobName.setText("你申请加入" + bean.getGroup_name());
                jobTitle.setText("");
                AcceptanceState("已加入");
                break;
            case 4:
                //群邀请
                ImgUtils.gildeOptions(activity,"https://c.healthapp.example" + bean.getInvitate_avatar(), conversationlistItemDetailIndex);
                jobName.setText("群邀请");
                // The names are wrapped in font tags so Html.fromHtml renders them in #73BE36
                // inside the sentence.
                String content = "<font color='#73BE36'>" + bean.getInvitate_nickname() +
                        "</font>邀请您加入<font color='#73BE36'>" + bean.getGroup_name() + "</font>";
                jobTitle.setText(Html.fromHtml(content));
                tianjia.setVisibility(View.GONE);
                tongguo.setVisibility(View.VISIBLE);
                jujue.setVisibility(View.VISIBLE);
                tongguo.setTextColor(activity.getResources().getColor(android.R.color.white));
                tongguo.setText("同意");
                jujue.setTextColor(activity.getResources().getColor(R.color.color_4A4A4A));

                // These listeners are set again each time case 4 is drawn, so they use the bean
                // captured by the latest bind that showed the buttons.
                tongguo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On success group_status becomes 6, the accepted-invitation case below.
                        userAccessGroup(bean.getGroup_id(), bean.getUser_uniq());
                    }
                });
                jujue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // On success group_status becomes 5, the rejected-invitation case below.
                        userRefuseGroup(bean.getGroup_id(), bean.getUser_uniq());
                    }
                });
                break;
            case 5:
                //已拒绝群邀请
                ImgUtils.gildeOptions(activity,"https://c.healthapp.example" + bean.getInvitate_avatar(), conversationlistItemDetailIndex);
                jobName.setText("群邀请");
                RejectState();
                String content2 = "<font color='#73BE36'>" + bean.getInvitate_nickname() +
                        "</font>邀请您加入<font color='#73BE36'>" + bean.getGroup_name() + "</font>";
                jobTitle.setText(Html.fromHtml(content2));
                break;
            case 6:
                //已接受群邀请
                ImgUtils.gildeOptions(activity,"https://c.healthapp.example" + bean.getInvitate_avatar(), conversationlistItemDetailIndex);
                jobName.setText("群邀请");
                AcceptanceState("已同意");
                String content3 = "<font color='#73BE36'>" + bean.getInvitate_nickname() +
                        "</font>邀请您加入<font color='#73BE36'>" + bean.getGroup_name() + "</font>";
                jobTitle.setText(Html.fromHtml(content3));
                break;
            case 7:
                //群管
                //群等待批准。但是等待动作为群管做的
                ImgUtils.gildeOptions(activity,"https://c.healthapp.example" + bean.getAvatar(), conversationlistItemDetailIndex);
                tianjia.setVisibility(View.GONE);
                tongguo.setVisibility(View.VISIBLE);
                jujue.setVisibility(View.VISIBLE);
                tongguo.setTextColor(activity.getResources().getColor(android.R.color.white));
                tongguo.setText("同意");
                jujue.setTextColor(activity.getResources().getColor(R.color.color_4A4A4A));
                jobName.setText("加群申请");
                String content7 = "<font color='#73BE36'>" + bean.getNickname() +
                        "</font>申请加入<font color='#73BE36'>" + bean.getGroup_name() + "</font>";
                jobTitle.setText(Html.fromHtml(content7));


                tongguo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On success group_status becomes 8; rejecting stores 9. Either way a
                        // rebind lands on the matching case below.
                        managerAccessGroup(bean.getGroup_id(),bean.getUser_uniq());
                    }
                });
                jujue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        managerRefuseGroup(bean.getGroup_id(),bean.getUser_uniq());
                    }
                });

                break;
            case 8:
                //群管
                //群管已同意
                ImgUtils.gildeOptions(activity,"https://c.healthapp.example" + bean.getAvatar(), conversationlistItemDetailIndex);
                jobName.setText("加群申请");
                AcceptanceState("已同意");
                String content8 = "<font color='#73BE36'>" + bean.getNickname() +
                        "</font>申请加入<font color='#73BE36'>" + bean.getGroup_name() + "</font>";
                jobTitle.setText(Html.fromHtml(content8));
                break;
            case 9:
                //群管
                //群管已拒绝
                ImgUtils.gildeOptions(activity,"https://c.healthapp.example" + bean.getAvatar(), conversationlistItemDetailIndex);
                jobName.setText("加群申请");
                RejectState();
                String content9 = "<font color='#73BE36'>" + bean.getNickname() +
                        "</font>申请加入<font color='#73BE36'>" + bean.getGroup_name() + "</font>";
                jobTitle.setText(Html.fromHtml(content9));
                break;

            case 10:
                //邀请他人进群  等待确认
                ImgUtils.gildeOptionsGroupIcon(activity,"https://c.healthapp.example" + bean.getGroup_pic(), conversationlistItemDetailIndex);
                WaitingValidationState();
                // Here the nickname is the invited person, while the group picture stands for the
                // group.
                jobName.setText("你邀请" + bean.getNickname() + "加入" + bean.getGroup_name());
                jobTitle.setText("");
                break;
            case 11:
                //邀请他人进群  已加入
                ImgUtils.gildeOptionsGroupIcon(activity,"https://c.healthapp.example" + bean.getGroup_pic(), conversationlistItemDetailIndex);
                AcceptanceState("已加入");
                jobName.setText("你邀请" + bean.getNickname() + "加入" + bean.getGroup_name());
                jobTitle.setText("");
                break;
            case 12:
                //邀请他人进群  拒绝加入
                ImgUtils.gildeOptionsGroupIcon(activity,"https://c.healthapp.example" + bean.getGroup_pic(), conversationlistItemDetailIndex);
                jobName.setText("你邀请" + bean.getNickname() + "加入" + bean.getGroup_name());
                jobTitle.setText("");
                RejectState();
                break;
            default:
                break;
        }

    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        // Logs each push with the row's position.
        UtilsLog.e("messageModel" +  messageModel.getType() + "position" + position);
        if (messageModel.getType() != 206 && messageModel.getType() != 205 && messageModel.getType() != 204)
        {
            messageModel.getType();
        }
    }

    /**
     * 好友，和个人的处理方式都相同
     * 群管理，和群用户的处理方式都相同。
     */

    void RejectState()
    {
        // Clearing the background leaves tianjia as plain text in color_878787. AcceptanceState
        // and AddState draw the same look with their own label.
        tianjia.setText("已拒绝");
        tongguo.setVisibility(View.GONE);
        jujue.setVisibility(View.GONE);
        tianjia.setBackground(null);
        tianjia.setTextColor(activity.getResources().getColor(R.color.color_878787));
        tianjia.setVisibility(View.VISIBLE);
    }

    /**
     * Takes its label from the caller: "已接受" for friends, and "已同意" or "已加入" for group rows.
     */
    void AcceptanceState(String status)
    {
        tongguo.setVisibility(View.GONE);
        jujue.setVisibility(View.GONE);
        tianjia.setVisibility(View.VISIBLE);
        tianjia.setText(status);
        tianjia.setBackground(null);
        tianjia.setTextColor(activity.getResources().getColor(R.color.color_878787));
    }
    void AddState(String state)
    {
        tianjia.setText(state);
        tongguo.setVisibility(View.GONE);
        jujue.setVisibility(View.GONE);
        tianjia.setBackground(null);
        tianjia.setTextColor(activity.getResources().getColor(R.color.color_878787));
        tianjia.setVisibility(View.VISIBLE);
    }
    /**
     * Only this state uses color_f7c63e instead of the grey color_878787.
     */
    void WaitingValidationState()
    {
        tianjia.setVisibility(View.VISIBLE);
        tongguo.setVisibility(View.GONE);
        jujue.setVisibility(View.GONE);
        tianjia.setText("等待验证");
        tianjia.setBackground(null);
        tianjia.setTextColor(activity.getResources().getColor(R.color.color_f7c63e));
    }

    /**
     * type is the bean's friend status: 0 waiting on the other side, 1 a request to this user with
     * both buttons, 2 accepted, 3 and 6 rejected, 5 added. Other numbers leave the buttons as they
     * were; null or non-numeric throws NumberFormatException.
     */
    private void FriendsHandle(String type)
    {
        NewFriendBean bean = (NewFriendBean)itemView.getTag();
        jobName.setText(bean.getNickname());
        ImgUtils.gildeOptions(activity,"https://c.healthapp.example" + bean.getAvatar(), conversationlistItemDetailIndex);
        // Status 0 means this user sent the request, so the subtitle says so instead of showing
        // the sender's note. For any other status an empty note falls back to a fixed request
        // text.
        if ("0".equals(bean.getStatus()))
        {
            jobTitle.setText("已发送好友邀请");
        }
        else
        {
            if (StringUtils.isEmpty(bean.getNote()))
            {
                jobTitle.setText("请求加为好友");
            }
            else {
                jobTitle.setText(bean.getNote());
            }

        }
        switch (Integer.valueOf(type))
        {
            case 0:
                WaitingValidationState();
                break;
            case 1:
                tianjia.setVisibility(View.GONE);
                tongguo.setVisibility(View.VISIBLE);
                jujue.setVisibility(View.VISIBLE);
                tongguo.setTextColor(activity.getResources().getColor(android.R.color.white));
                jujue.setTextColor(activity.getResources().getColor(R.color.color_4A4A4A));
                // Accept sends "2" and reject sends "3", the same numbers that case 2 and case 3
                // draw, so the stored status matches the repaint.
                tongguo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current user from MyApp goes first and the requester second,
                        // together with the bean's ufid.
                        checkFriend(MyApp.getMyInfo().getUser_uniq(), bean.getUser_uniq(), bean.getUfid(), "2");
                    }
                });
                jujue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkFriend(MyApp.getMyInfo().getUser_uniq(), bean.getUser_uniq(), bean.getUfid(), "3");
                    }
                });
                break;
            case 2:
                AcceptanceState("已接受");
                break;
            case 3:
                //拒绝接收好友请求
                RejectState();
                break;
            case 5:
                //已添加好友
                AddState("已添加");
                break;
            case 6:
                //对方拒绝加好友
                RejectState();
            default:
                break;
        }
    }


    /**
     * Sends the friend decision. On success the bean in list takes the new status, so rebinding
     * from list draws the decision, and the row is repainted only if this holder still shows it.
     */
    void checkFriend(String user_uniq,String authed_uniq,String ufid,String type)
    {
        // Fetched before the request so the success callback can compare it with whatever the list
        // holds at position by then.
        NewFriendBean friendBean = list.get(position);
        RetrofitHttp.getInstance().friendVade(user_uniq, authed_uniq, ufid, type)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {

                    friendBean.setStatus(type);
                    // For example, a request is sent for entry 3 and the holder is rebound to
                    // entry 7 in the meantime. position is now 7, list.get(7) is a different
                    // object, so only entry 3's status changes and the row on screen is left
                    // alone.
                    if (list.get(position) != friendBean)
                    {
                        return;
                    }
                    if (type.equals("3"))
                    {
                        RejectState();
                    }
                    else if (type.equals("2"))
                    {
                        AcceptanceState("已接受");
                    }

                }, o -> {
                    // A null message skips the toast, but the error is still printed.
                    Throwable e = (Throwable) o;
                    if (e.getMessage() != null) {
                        ToastUtil.setToast(e.getMessage());
                    }
                    System.out.println(o.toString());
                });
    }

    /**
     * The invitee accepts with action "1". The entry is taken from position when the request is
     * sent, and the row is repainted only if this holder still shows that entry.
     */
    void userAccessGroup(String group_id,String pass_over) {
        NewFriendBean groupBean = list.get(position);
        RetrofitHttp.getInstance().userDealGroupAccess(group_id, "1", pass_over, "1")
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    ToastUtil.setToast("成功加入");
                    // 6 is GroupHandle's accepted-invitation case, so a later rebind shows the
                    // same "已同意" label drawn here.
                    groupBean.setGroup_status("6");
                    if (list.get(position) == groupBean) {
                        AcceptanceState("已同意");
                    }

                }, o -> {
                    Throwable e = (Throwable) o;
                    if (e.getMessage() != null) {
                        ToastUtil.setToast(e.getMessage());
                    }
                    System.out.println(o.toString());
                });
    }

    /**
     * The invitee rejects with action "2". Success stores group_status 5, GroupHandle's
     * rejected-invitation case, with the same check that the row still shows the entry.
     */
    void userRefuseGroup(String group_id,String pass_over) {
        NewFriendBean groupBean = list.get(position);
        RetrofitHttp.getInstance().userDealGroupAccess(group_id, "2", pass_over, "1")
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    ToastUtil.setToast("拒绝加入");
                    groupBean.setGroup_status("5");
                    if (list.get(position) == groupBean) {
                        RejectState();
                    }
                }, o -> {
                    Throwable e = (Throwable) o;
                    if (e.getMessage() != null) {
                        ToastUtil.setToast(e.getMessage());
                    }
                    System.out.println(o.toString());
                });
    }

    /**
     * A manager approves a join request with action "3". Success stores 8, which GroupHandle draws
     * as "已同意".
     */
    void managerAccessGroup(String group_id,String pass_over) {
        NewFriendBean groupBean = list.get(position);
        RetrofitHttp.getInstance().userDealGroupAccess(group_id, "3",  pass_over, "1")
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    ToastUtil.setToast("成功加入");
                    groupBean.setGroup_status("8");
                    if (list.get(position) == groupBean) {
                        AcceptanceState("已同意");
                    }
                }, o -> {
                    Throwable e = (Throwable) o;
                    if (e.getMessage() != null) {
                        ToastUtil.setToast(e.getMessage());
                    }
                    System.out.println(o.toString());
                });
    }

    /**
     * A manager rejects with action "4". Unlike the other three calls, it passes the current
     * user's user_uniq as the last argument instead of "1". Success stores 9, GroupHandle's
     * manager-rejected case.
     */
    void managerRefuseGroup(String group_id,String pass_over) {
        NewFriendBean groupBean = list.get(position);
        RetrofitHttp.getInstance().userDealGroupAccess(group_id, "4", pass_over,MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    ToastUtil.setToast("拒绝加入");
                    groupBean.setGroup_status("9");
                    if (list.get(position) == groupBean) {
                        RejectState();
                    }
                }, o -> {
                    Throwable e = (Throwable) o;
                    if (e.getMessage() != null) {
                        ToastUtil.setToast(e.getMessage());
                    }
                    System.out.println(o.toString());
                });
    }

}
