/*
 * Renders a three-tab switcher for the contact list and announces each tab change. The constructor
 * adapts the tab labels to the user type from MyApp.getMyInfo(), hiding the first tab when that
 * type is not "1". setContect greys all three labels, hides their underline views, then highlights
 * the chosen tab. Each tap calls setContect and then pushes a MessageModel of type 3 carrying the
 * tab number through PushUtils. setData redraws the selection without pushing.
 */
package selrenix.cn.com.activity.contact.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.UtilsLog;

public class ExpertFragmentAdapter_3_Holder extends RecyclerView.ViewHolder {
    private Context activity;
    protected View view;

    @BindView(R.id.rl_all_contact)
    RelativeLayout rl_all_contact;
    @BindView(R.id.rl_piing_tai_contact)
    RelativeLayout rl_piing_tai_contact;

    @BindView(R.id.tv_all_contact)
    protected TextView tv_all_contact;
    @BindView(R.id.view_all_contact)
    protected View view_all_contact;
    @BindView(R.id.tv_piing_tai_contact)
    protected TextView tv_piing_tai_contact;
    @BindView(R.id.view_piing_tai_contact)
    protected View view_piing_tai_contact;
    @BindView(R.id.tv_tel_phone_contact)
    protected TextView tv_tel_phone_contact;
    @BindView(R.id.view_tel_phone_contact)
    protected View view_tel_phone_contact;

    public ExpertFragmentAdapter_3_Holder(Context activity, @NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.view = itemView;
        // The user info is read once, when the holder is created, so a later change of type is not
        // reflected until a new holder is made.
        if (!"1".equals(MyApp.getMyInfo().getType())) {
            // For users whose type is not "1", the first tab is gone, leaving only tabs 2 and 3
            // reachable by tap.
            rl_all_contact.setVisibility(View.GONE);
            tv_piing_tai_contact.setText("好友");
            tv_tel_phone_contact.setText("手机联系人");
        }else {
            // Type "1" users keep all three tabs and get their own first-tab label.
            tv_all_contact.setText("我的专家");
            tv_piing_tai_contact.setText("好友");
            tv_tel_phone_contact.setText("手机联系人");
        }
    }

    /**
     * Only redraws the tab state. Unlike a tap, it sends no push, so rebinding the row announces
     * nothing.
     */
    public void setData(int tab) {
        setContect(tab);
    }




    /**
     * All three tabs are reset before one is highlighted, so states 1 to 3 leave exactly one
     * underline showing; setContect(2), for example, leaves only the second label dark with its
     * underline visible. Any other state leaves all three labels grey with no underline.
     */
    public void setContect(int state) {
        tv_all_contact.setTextColor(activity.getResources().getColor(R.color.color_c7c7c7));
        view_all_contact.setVisibility(View.GONE);
        tv_piing_tai_contact.setTextColor(activity.getResources().getColor(R.color.color_c7c7c7));
        view_piing_tai_contact.setVisibility(View.GONE);
        tv_tel_phone_contact.setTextColor(activity.getResources().getColor(R.color.color_c7c7c7));
        view_tel_phone_contact.setVisibility(View.GONE);
        switch (state){
            case 1:
                tv_all_contact.setTextColor(activity.getResources().getColor(R.color.color_4A4A4A));
                view_all_contact.setVisibility(View.VISIBLE);
                break;

            case 2:
                tv_piing_tai_contact.setTextColor(activity.getResources().getColor(R.color.color_4A4A4A));
                view_piing_tai_contact.setVisibility(View.VISIBLE);
                break;

            case 3:
                tv_tel_phone_contact.setTextColor(activity.getResources().getColor(R.color.color_4A4A4A));
                view_tel_phone_contact.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Applies a colour resource to one tab label and a visibility to its underline in a single
     * call.
     */
    private void setTv_view(TextView tv, int TextColor, View v, int VISIBLE) {
        tv.setTextColor(activity.getResources().getColor(TextColor));
        v.setVisibility(VISIBLE);
    }

    /**
     * Packs the tab number as the message object, under message type 3, and hands it to
     * PushUtils.PushMessage.
     */
    private void push(int object) {
        MessageModel mm = new MessageModel();
        mm.setType(3);
        mm.setObject(object);
        PushUtils.PushMessage(mm);
    }

    /**
     * Each tap handler updates the highlight locally first and then pushes the same tab number, so
     * the tab bar and the pushed message carry the same selection.
     */
    @OnClick(R.id.rl_all_contact)
    protected void rl_all_contact(View view){
        UtilsLog.e("全部联系人");
        setContect(1);
        push(1);
    }
    @OnClick(R.id.rl_piing_tai_contact)
    protected void rl_piing_tai_contact(View view) {
        UtilsLog.e("派台联系人");
        setContect(2);
        push(2);
    }

    @OnClick(R.id.rl_tel_phone_contact)
    protected void rl_tel_phone_contact(View view) {
        UtilsLog.e("手机联系人");
        setContect(3);
        push(3);
    }


}
