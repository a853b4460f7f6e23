/*
 * Drives a three-tab contact filter strip: it relabels the tabs for the current user kind,
 * highlights the chosen tab and broadcasts the choice. Each click handler stores the tab number in
 * type, restyles the tabs through setContect, then sends the number with push. getData replays the
 * stored number the same way, so calling setType and then getData reselects a tab from code. The
 * constructor must bind the views before it touches any label.
 */
package selrenix.cn.com.activity.contact.view;

import android.content.Context;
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

public class FriendFlowView {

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
    private View view;
    private Context activity;
    /**
     * Selected tab: 1, 2 or 3. Only the click handlers and setType change it; setContect does not
     * store its argument.
     */
    private int type = 1;

    /**
     * Binding comes first because the labels below are set on the bound views. When the user type
     * is "1", all three tabs get new labels; otherwise the first row is hidden and the second tab
     * keeps its layout text.
     */
    public FriendFlowView(Context activity, View view) {
        ButterKnife.bind(this, view);
        this.activity = activity;
        this.view = view;
        if("1".equals(MyApp.getMyInfo().getType())){
            tv_all_contact.setText("我的专家");
            tv_piing_tai_contact.setText("好友");
            tv_tel_phone_contact.setText("手机联系人");
        }else {
            tv_all_contact.setText("好友");
            rl_all_contact.setVisibility(View.GONE);
            tv_tel_phone_contact.setText("手机联系人");
        }
    }

    /**
     * Resets every tab to grey with its indicator hidden, then darkens the chosen tab. For type 2
     * the indicator is shown only for user type "1". Any value outside 1 to 3 leaves all tabs
     * grey.
     */
    public void setContect(int type) {
        setTv_view(tv_all_contact, R.color.color_c7c7c7, view_all_contact, View.GONE);
        setTv_view(tv_piing_tai_contact, R.color.color_c7c7c7, view_piing_tai_contact, View.GONE);
        setTv_view(tv_tel_phone_contact, R.color.color_c7c7c7, view_tel_phone_contact, View.GONE);
        switch (type) {
            case 1:
                setTv_view(tv_all_contact, R.color.color_4A4A4A, view_all_contact, View.VISIBLE);
                break;
            case 2:
                if("1".equals(MyApp.getMyInfo().getType())) {
                    setTv_view(tv_piing_tai_contact, R.color.color_4A4A4A, view_piing_tai_contact, View.VISIBLE);
                }else {
                    setTv_view(tv_piing_tai_contact, R.color.color_4A4A4A, view_piing_tai_contact, View.GONE);
                }
                break;
            case 3:
                setTv_view(tv_tel_phone_contact, R.color.color_4A4A4A, view_tel_phone_contact, View.VISIBLE);

                break;
        }
    }

    /**
     * Wraps the tab number in a MessageModel whose type is fixed at 3 and sends it through
     * PushUtils.
     */
    private void push(int type) {
        MessageModel model = new MessageModel();
        model.setType(3);
        model.setObject(type);
        PushUtils.PushMessage(model);
    }

    public void getData() {
        setContect(type);
        push(type);
    }

    @OnClick(R.id.rl_all_contact)
    protected void rl_all_contact(View view) {
        UtilsLog.e("全部联系人");
        type = 1;
        setContect(type);
        push(type);

    }

    @OnClick(R.id.rl_piing_tai_contact)
    protected void rl_piing_tai_contact(View view) {
        UtilsLog.e("派台联系人");
        type = 2;
        setContect(type);
        push(type);


    }

    @OnClick(R.id.rl_tel_phone_contact)
    protected void rl_tel_phone_contact(View view) {
        UtilsLog.e("手机联系人");
        type = 3;
        setContect(type);
        push(type);

    }

    private void setTv_view(TextView tv, int color, View view, int visible) {
        tv.setTextColor(activity.getResources().getColor(color));
        view.setVisibility(visible);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
