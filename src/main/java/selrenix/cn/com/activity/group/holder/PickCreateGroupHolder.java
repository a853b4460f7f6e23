/*
 * Renders one contact in the list for picking new group members and toggles that contact's
 * selection on tap. setDate stores the bean and its list position, then draws the avatar, the
 * section letter, the platform marker, the nickname and the checkbox state. onClick flips the
 * checkbox and writes the new state back into the shared PickCreateGroupAdapter.friends list at
 * the stored position. It then posts a MessageModel carrying the contact through PushUtils. A new
 * selection is refused once PickCreateGroupFragmentPresent.selectNum reaches 40.
 */
package selrenix.cn.com.activity.group.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.adapter.PickCreateGroupAdapter;
import selrenix.cn.com.activity.group.present.PickCreateGroupFragmentPresent;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.UserRelationBean;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.CircleImageView;

import java.util.List;

public class PickCreateGroupHolder extends GroupBaseHodel implements  View.OnClickListener{

    private Activity activity;

    public PickCreateGroupHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity=activity;
        // Tapping anywhere on the row toggles selection, not only the checkbox.
        itemView.setOnClickListener(this);
        ButterKnife.bind(this,itemView);
    }

    /**
     * Index of this row in the adapter's list. setDate sets it, and onClick uses it to update the
     * matching friends entry.
     */
    int position=0;
    @Override
    public void onClick(View view) {
        if (checkbox_item.isChecked()){
            checkbox_item.setChecked(false);
            pushdelect();
            PickCreateGroupAdapter.friends.get(position).setIs_select(false);
        }else {
            // selectNum is read here but not changed. Unselecting is always allowed. With
            // selectNum at 39 one more pick is accepted; at 40 the toast is shown instead.
            if (PickCreateGroupFragmentPresent.selectNum<40){
                checkbox_item.setChecked(true);
                pushadd();
                PickCreateGroupAdapter.friends.get(position).setIs_select(true);
            }else {
                ToastUtil.setToast("最大不能超过40人");
            }
        }
    }

    /**
     * Called on select. Its counterpart pushdelect is called on unselect, and both carry the same
     * friend object so that a receiver can match them.
     */
    private void pushadd() {
        MessageModel messageModel=new MessageModel();
        messageModel.setType(202);
        messageModel.setObject(friend);
        PushUtils.PushMessage(messageModel);
    }
    private void pushdelect() {
        MessageModel messageModel=new MessageModel();
        messageModel.setType(201);
        messageModel.setObject(friend);
        PushUtils.PushMessage(messageModel);
    }
    @BindView(R.id.img_contact_photo)
    protected CircleImageView img_contact_photo;
    @BindView(R.id.tv_catalog)
    protected TextView tv_catalog;
    @BindView(R.id.tv_job_name)
    protected TextView tv_job_name;
    @BindView(R.id.tv_job_title)
    protected TextView tv_job_title;
    @BindView(R.id.tv_job_type)
    protected TextView tv_job_type;
    @BindView(R.id.img_platform_user)
    protected ImageView img_platform_user;
    @BindView(R.id.checkbox_item)
    protected CheckBox checkbox_item;
    @BindView(R.id.ll_coontact_contain)
    protected LinearLayout ll_coontact_contain;
    UserRelationBean friend;
    @Override
    public void setDate(Object date, List<UserRelationBean> currentList, int position) {
        friend= (UserRelationBean)date;
        this.position=position;
        ImgUtils.gildeOptions(activity, "https://c.health-app.example"+friend.getAvatar(),img_contact_photo);
        // The section letter shows only on the first row or where it differs from the row above.
        // For example, rows sorted A, A, B show it at positions 0 and 2. A null letter always
        // shows it.
        if (this.position != 0) {
            if(friend.getSortLetters() != null && friend.getSortLetters().equals(currentList.get(this.position - 1).getSortLetters())) {
                tv_catalog.setVisibility(View.GONE);
            } else {
                tv_catalog.setVisibility(View.VISIBLE);
            }
        } else {
            tv_catalog.setVisibility(View.VISIBLE);
        }
        tv_catalog.setText(friend.getSortLetters());

        if ("1".equals(friend.getType())||"2".equals(friend.getType())){
            img_platform_user.setVisibility(View.VISIBLE);
        }else {
            img_platform_user.setVisibility(View.GONE);
        }
        // Set from the bean on every bind so that a recycled row does not keep another contact's
        // check state.
        if (friend.isIs_select()){
            checkbox_item.setChecked(true);
        }else {
            checkbox_item.setChecked(false);
        }
        tv_job_name.setVisibility(View.VISIBLE);
        tv_job_title.setVisibility(View.GONE);
        tv_job_name.setText(friend.getNickname());
    }
}
