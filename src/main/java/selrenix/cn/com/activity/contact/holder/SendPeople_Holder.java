/*
 * Binds a contact in an alphabetically grouped list, showing a letter header only at the first
 * contact of each letter, and on confirmation pushes a send message for a private chat with that
 * contact. setDate receives a map carrying the row position, the contact and the full list.
 * onClick instead reads the contact from the item view's tag, so the adapter must supply both.
 */
package selrenix.cn.com.activity.contact.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.UserRelationBean;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;
import selrenix.cn.com.view.popwindow.SelectUserDiaLog;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SendPeople_Holder extends BaseHolder implements View.OnClickListener {
    @BindView(R.id.tv_catalog)
    TextView tvCatalog;
    @BindView(R.id.img_contact_photo)
    CircleImageView imgContactPhoto;
    @BindView(R.id.img_ex_type)
    CircleImageView imgExType;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    /**
     * Row index from the data map, used only to compare this contact's sort letter with the
     * previous one.
     */
    int position;
    Activity activity;
    public SendPeople_Holder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity=activity;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void setDate(Object data) {
        Map<String,Object> map = (Map<String, Object>) data;
        // The stored Integer is unboxed, so a map without a position entry fails here.
        position = (int) map.get("position");
        UserRelationBean userRelationBean = (UserRelationBean) map.get("bean");
        ArrayList<UserRelationBean> list = (ArrayList<UserRelationBean>) map.get("list");
        String imgUrl="https://c.health.example"+userRelationBean.getAvatar();

        ImgUtils.gildeOptions(activity,imgUrl,imgContactPhoto);
        //绘制字母 A
        if (position != 0) {
            //如果前一个 等于后一个,说明是同样的 就 隐藏
            if (userRelationBean.getSortLetters() != null
                    && userRelationBean.getSortLetters().equals(list.get(position - 1).getSortLetters())) {
                // The header is hidden only when this is not the first row and the sort letter
                // equals the previous row's. For letters A, A, B, rows 0 and 2 show their letters
                // and row 1 hides it; a null letter always shows.
                tvCatalog.setVisibility(View.GONE);
            } else {
                tvCatalog.setVisibility(View.VISIBLE);
            }
        } else {
            tvCatalog.setVisibility(View.VISIBLE);
        }
        //绘制字母
        tvCatalog.setText(userRelationBean.getSortLetters());
        //绘制类型
        imgExType.setVisibility(View.GONE);
        // The type badge is always hidden, and the job-name view is reused to show the nickname.
        tvJobName.setVisibility(View.VISIBLE);
        tvJobName.setText(userRelationBean.getNickname());

    }

    @Override
    public void onClick(View view) {
        UtilsLog.e("条目点击");
        final UserRelationBean userRelationBean = (UserRelationBean) itemView.getTag();
        // The dialog needs a Friend, so the tagged contact's name, avatar and both ids are copied
        // into one.
        Friend friend= new Friend();
        friend.setNickname(userRelationBean.getNickname());
        friend.setAvatar(userRelationBean.getAvatar());
        friend.setI_user_id(userRelationBean.getI_user_id());
        friend.setUser_uniq(userRelationBean.getUser_uniq());
        SelectUserDiaLog selectUserDiaLog=new SelectUserDiaLog(activity,friend) {
            @Override
            public void onCheckClick() {
                dismiss();
            }

            @Override
            public void onOkClick() {
                dismiss();

                //发送消息
                UtilsLog.e("发送");
                final String friend_id = friend.getUser_uniq();
                final String chat_im_id = friend.getI_user_id();


                MessageModel messageModel;
                Map<String, String> map = new HashMap<>();
                // The type written here is always PRIVATE, because each row is a single contact.
                SendPeople_Holder.this.activity.getIntent().putExtra("mConversationType",Conversation.ConversationType.PRIVATE);

                map.put("chat_im_id",chat_im_id);


                map.put("friend_id",friend_id);
                // Message code 126 carries the contact's chat id and unique id.
                messageModel = new MessageModel(126, map);
                PushUtils.PushMessage(messageModel);

            }
        };



        selectUserDiaLog.show();
    }
}
