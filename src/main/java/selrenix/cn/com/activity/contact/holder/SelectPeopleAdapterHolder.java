/*
 * Binds a conversation entry into a pickable row for either a group or a private chat, and on
 * confirmation pushes a send message for that conversation. setDate ignores its argument and reads
 * the ConversationShowBean from the item view's tag, so the adapter must set the tag first. The
 * group or friend record is loaded through ConversationAdapterPresent, and its picture and name
 * are written back into the bean. onClick then reads those values from the same tagged bean to
 * fill the confirmation dialog.
 */
package selrenix.cn.com.activity.contact.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.ConversationShowBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UserUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;
import selrenix.cn.com.view.popwindow.SelectUserDiaLog;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class SelectPeopleAdapterHolder extends BaseHolder implements View.OnClickListener {
    @BindView(R.id.img_user_portrait)
    CircleImageView img_user_portrait;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.cl_item_layout)
    ConstraintLayout cl_item_layout;

    Activity activity;

    public SelectPeopleAdapterHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;

        itemView.setOnClickListener(this);

    }

    @Override
    public void setDate(Object data) {
        //获取item数据
        ConversationShowBean bean = (ConversationShowBean) itemView.getTag();
        Conversation.ConversationType type = bean.getConversationType();
        // Only GROUP and PRIVATE are handled; any other type leaves the row showing whatever an
        // earlier bind drew.
        if (type.equals(Conversation.ConversationType.GROUP)) {

            setGroupData(bean);
        } else if (type.equals(Conversation.ConversationType.PRIVATE)) {
            setPrivateData(bean);
        }
    }

    /**
     * 设置群聊的数据
     */
    private void setGroupData(ConversationShowBean bean) {
        //去数据库获取
        GroupInfo info = ConversationAdapterPresent.getGroupInfo(bean.getChat_im_id());


        // Rows are recycled, so the layout is made visible again before the lookup; without this,
        // a row hidden once for a missing group would stay hidden after being reused.
        cl_item_layout.setVisibility(View.VISIBLE);
        // 如果数据库中没有该群聊,则不显示此item
        if (info == null) {
            //不显示该item
            cl_item_layout.setVisibility(View.GONE);
            // Returning here skips the image and name, so the hidden layout keeps the views from
            // an earlier bind.
            return;
        } else {
            //得到群聊名称
            bean.setPhoto_uri(info.getGroup_pic());
            bean.setName(info.getGroup_name());

        }


        //获取头像
        String url = bean.getPhoto_uri();
        if (StringUtils.isEmpty(url)) {
            // An empty picture path falls back to the default group icon; otherwise the path is
            // appended to the fixed host prefix and loaded into the portrait.
            img_user_portrait.setImageResource(R.drawable.groupchat_icon_default);
        } else {
            //使用glide 加载图片
            url = "https://c.health.example" + url;
            ImgUtils.gildeOptions(activity, url, img_user_portrait);
        }
        //绘制名称
        String name = bean.getName();
        if (StringUtils.isEmpty(name)) {
            tv_name.setText("");
        } else {
            //获取群聊成员数量
            int total = UserUtils.getGroupMemberTotal(info);
            // The member count comes from the GroupInfo, not the bean; for example, a group named
            // Team with 5 members shows as Team(5). An empty name shows nothing, count included.
            tv_name.setText(name + "(" + total + ")");
        }


    }

    /**
     * 设置私聊的数据
     */
    private void setPrivateData(ConversationShowBean bean) {
        //去数据库获取
        Friend friend = ConversationAdapterPresent.getFriend(bean.getChat_im_id());


        cl_item_layout.setVisibility(View.VISIBLE);
        // 如果数据库中没有该好友,则不显示此item
        if (friend == null) {
            //不显示该item
            cl_item_layout.setVisibility(View.GONE);
            return;
        } else {
            //得到好友信息
            bean.setPhoto_uri(friend.getPicture());
            bean.setName(friend.get_nike_name());
            // Only the private branch stores a user id in the bean; the group branch does not,
            // which affects the friend_id sent on tap.
            bean.setUser_id(friend.getUser_uniq());
        }


        //获取头像
        String url = bean.getPhoto_uri();
        if (StringUtils.isEmpty(url)) {
            // Private rows with no picture also use the group default icon.
            img_user_portrait.setImageResource(R.drawable.groupchat_icon_default);
        } else {
            //使用glide 加载图片
            url = "https://c.health.example" + url;
            ImgUtils.gildeOptions(activity, url, img_user_portrait);
        }
        //绘制名称
        String name = bean.getName();
        if (StringUtils.isEmpty(name)) {
            tv_name.setText("");
        } else {
            tv_name.setText(name);
        }

    }

    @Override
    public void onClick(View v) {
        UtilsLog.e("条目点击");
        //获取item数据
        final ConversationShowBean bean = (ConversationShowBean) itemView.getTag();

        // The dialog takes a Friend, so the bean's chat id, name, photo and user id are copied
        // into a new one.
        Friend userRelationBean = new Friend();

        userRelationBean.setNickname(bean.getName());
        userRelationBean.setAvatar(bean.getPhoto_uri());
        userRelationBean.setI_user_id(bean.getChat_im_id());
        userRelationBean.setUser_uniq(bean.getUser_id());

        SelectUserDiaLog selectUserDiaLog = new SelectUserDiaLog(activity, userRelationBean) {
            @Override
            public void onCheckClick() {
                dismiss();
            }

            @Override
            public void onOkClick() {
                dismiss();

                //发送消息
                UtilsLog.e("发送");
                final String friend_id = userRelationBean.getUser_uniq();
                final String chat_im_id = userRelationBean.getI_user_id();

                MessageModel messageModel;
                Map<String, String> map = new HashMap<>();
                // The conversation type is written into the hosting activity's intent extras under
                // mConversationType before the push, so anything that later reads those extras can
                // tell group from private.
                SelectPeopleAdapterHolder.this.activity.getIntent().putExtra("mConversationType", bean.getConversationType());

                map.put("chat_im_id", chat_im_id);


                map.put("friend_id", friend_id);
                // Message code 124 carries chat_im_id and friend_id; for a group row friend_id is
                // whatever user id the bean already held, since setGroupData never sets one.
                messageModel = new MessageModel(124, map);
                PushUtils.PushMessage(messageModel);


            }
        };


        selectUserDiaLog.show();


    }
}
