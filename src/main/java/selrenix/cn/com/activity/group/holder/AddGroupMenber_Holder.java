/*
 * Renders one contact row in a member-picking list and toggles that contact's selection on tap.
 * setDate fills the row from a UserRelationBean and records the adapter position. onClick reads
 * the bean back from the item view's tag and uses the recorded position to update the static
 * PickCreateGroupAdapter.friends list. A tap acts only when the bean's in_group is 0: it flips the
 * checkbox, mirrors the flag into friends, and pushes a MessageModel carrying the bean through
 * PushUtils. The tag must hold the bean before a click arrives, or the cast in onClick fails.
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

public class AddGroupMenber_Holder extends GroupBaseHodel implements View.OnClickListener {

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
    private Activity activity;
    /**
     * Adapter position recorded by setDate. onClick indexes PickCreateGroupAdapter.friends with
     * it, so that list must be in the same order as the list passed to setDate.
     */
    int position = 0;

    public AddGroupMenber_Holder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        itemView.setOnClickListener(this);
        // Fills the @BindView fields through ButterKnife, which uses
        // AddGroupMenber_Holder_ViewBinding for this class. Any listed id missing from itemView
        // makes this constructor throw.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {
        // Rows whose bean has in_group other than 0 ignore taps entirely. The current selection is
        // read from the checkbox widget, not from the bean.
        if (((UserRelationBean) itemView.getTag()).getIn_group() == 0) {
            if (checkbox_item.isChecked()) {
                checkbox_item.setChecked(false);
                pushdelect();
                PickCreateGroupAdapter.friends.get(position).setIs_select(false);
            } else {
                // Selection can grow only while the presenter's static selectNum is below 40. At
                // 40 or more the box stays unchecked and a toast is shown instead. This holder
                // never changes selectNum itself.
                if (PickCreateGroupFragmentPresent.selectNum < 40) {
                    checkbox_item.setChecked(true);
                    pushadd();
                    PickCreateGroupAdapter.friends.get(position).setIs_select(true);
                }else {
                    ToastUtil.setToast("最大不能超过12人");
                }
            }
        }
    }


    /**
     * Reads the bean from the item view tag and publishes it in a MessageModel of type 208 through
     * PushUtils.
     */
    private void pushadd() {
        UserRelationBean object = (UserRelationBean) itemView.getTag();
        MessageModel messageModel = new MessageModel();
        messageModel.setType(208);
        messageModel.setObject(object);
        PushUtils.PushMessage(messageModel);
    }

    /**
     * Same as pushadd, but the MessageModel has type 209.
     */
    private void pushdelect() {
        UserRelationBean object = (UserRelationBean) itemView.getTag();
        MessageModel messageModel = new MessageModel();
        messageModel.setType(209);
        messageModel.setObject(object);
        PushUtils.PushMessage(messageModel);
    }

    @Override
    public void setDate(Object object, List<UserRelationBean> list, int pos) {
        UserRelationBean bean = (UserRelationBean) object;
        this.position = pos;
        ImgUtils.gildeOptions(activity, "https://img.example" + bean.getAvatar(), img_contact_photo);
        // The catalog header shows for the first row and wherever the sort letter differs from the
        // previous row's. For example, letters A, A, B show it at positions 0 and 2 and hide it at
        // 1. A null sort letter always shows it.
        if (position != 0) {
            if (bean.getSortLetters() != null && bean.getSortLetters().equals(list.get(position - 1).getSortLetters())) {
                tv_catalog.setVisibility(View.GONE);

            } else {
                tv_catalog.setVisibility(View.VISIBLE);
            }
        } else {
            tv_catalog.setVisibility(View.VISIBLE);
        }

        tv_catalog.setText(bean.getSortLetters());
        // Type "1" or "2" shows the platform badge. Any other value, including null, hides it, so
        // a recycled row does not keep a stale badge.
        if ("1".equals(bean.getType()) || "2".equals(bean.getType())) {
            img_platform_user.setVisibility(View.VISIBLE);
        } else {
            img_platform_user.setVisibility(View.GONE);
        }
        // Only in_group 0 rows get the selectable background and a checked state copied from
        // is_select. Other rows get the unchecked drawable, and the checkbox state is not reset
        // for them.
        if (bean.getIn_group() == 0) {
            checkbox_item.setBackground(activity.getResources().getDrawable(R.drawable.checkbox_select_currency));
            if (bean.isIs_select()) {
                checkbox_item.setChecked(true);
            } else {
                checkbox_item.setChecked(false);
            }
        } else {
            checkbox_item.setBackground(activity.getResources().getDrawable(R.drawable.checkbox_uncheck));
        }

        // The title line is always hidden and the nickname is shown in the name line.
        tv_job_name.setVisibility(View.VISIBLE);
        tv_job_title.setVisibility(View.GONE);
        tv_job_name.setText(bean.getNickname());
    }
}
