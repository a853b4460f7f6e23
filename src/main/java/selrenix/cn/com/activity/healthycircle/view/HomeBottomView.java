/*
 * Drives a bottom tab bar of four tabs plus a middle button. The constructor binds the views with
 * ButterKnife, picks the middle button's icon and label from the user type, and highlights tab 0.
 * Tab clicks and type-109 pushes both run setPosition to recolour the tabs and then report the
 * index through HomeBottomViewCall.choose. The middle button reports 100 or 200 by user type.
 * Other methods show or hide two numeric badges, the push-message counter and the review-status
 * view, using only the bound views and the activity's resources.
 */
package selrenix.cn.com.activity.healthycircle.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.UtilsLog;

/**
 * 处理主页底部View
 */
public class HomeBottomView
{
    @BindView(R.id.img_bottom_1)
    protected ImageView img_bottom_1;
    @BindView(R.id.tv_bottom_1)
    protected TextView tv_bottom_1;
    @BindView(R.id.img_bottom_2)
    protected ImageView img_bottom_2;
    @BindView(R.id.tv_bottom_2)
    protected TextView tv_bottom_2;
    @BindView(R.id.img_bottom_3)
    protected ImageView img_bottom_3;
    @BindView(R.id.tv_bottom_3)
    protected TextView tv_bottom_3;
    @BindView(R.id.img_bottom_4)
    protected ImageView img_bottom_4;
    @BindView(R.id.tv_bottom_4)
    protected TextView tv_bottom_4;
    @BindView(R.id.tv_bottom_5)
    protected TextView tv_bottom_5;
    @BindView(R.id.tv_bottom_6)
    protected TextView tv_bottom_6;
    @BindView(R.id.img_bottom_zhong)
    protected ImageView img_bottom_zhong;
    @BindView(R.id.tv_bottom_zhong)
    protected TextView tv_bottom_zhong;
    @BindView(R.id.rl_home_bottom_zhong)
    protected RelativeLayout rl_home_bottom_zhong;
    @BindView(R.id.rl_home_bottom_empty)
    protected RelativeLayout rl_home_bottom_empty;

    @BindView(R.id.my_count)
    protected TextView tv_ReviewStatus;//我的审核情况
    @BindView(R.id.tv_msg_count)
    protected TextView tv_msg_count;

    private Activity activity;
    private View view;

    /**
     * Receives each selection code: 0 to 3 from the tabs, 100 or 200 from the middle button, or
     * whatever Integer a type-109 push carries.
     */
    private HomeBottomViewCall homeBottomViewCall;

    public HomeBottomView(Activity activity, View view, HomeBottomViewCall homeBottomViewCall)
    {
        // Binding runs first so every @BindView field is set before initUserType and setPosition
        // use it; activity must also be assigned before initUserType, which loads drawables
        // through it.
        ButterKnife.bind(this, view);
        this.activity = activity;
        this.view = view;
        this.homeBottomViewCall = homeBottomViewCall;
        initUserType();
        setPosition(0);
    }

    //初始化用户类型
    public void initUserType()
    {
        // Only a type of exactly "1" gets the check-in icon and label; any other value, null
        // included, takes the else branch because equals is called on the literal.
        if ("1".equals(MyApp.getMyInfo().getType()))
        {
            img_bottom_zhong.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.tabbar_morebg));//设置内容
            tv_bottom_zhong.setText("打卡");//设置文字
        } else
        {
            img_bottom_zhong.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.expertclient_tabbar_morebg));//设置内容
            tv_bottom_zhong.setText("创建计划");//设置文字
        }
    }

    @OnClick(R.id.rl_home_bottom_1)
    protected void rl_home_bottom_1(View view)
    {
        UtilsLog.e("1");
        // Each tab handler highlights its tab before reporting the same index, so the callback
        // sees the bar already updated.
        setPosition(0);
        homeBottomViewCall.choose(0);
    }

    @OnClick(R.id.rl_home_bottom_2)
    protected void rl_home_bottom_2(View view)
    {
        UtilsLog.e("2");
        setPosition(1);
        homeBottomViewCall.choose(1);
    }

    @OnClick(R.id.rl_home_bottom_3)
    protected void rl_home_bottom_3(View view)
    {
        UtilsLog.e("3");
        setPosition(2);
        homeBottomViewCall.choose(2);
    }

    @OnClick(R.id.rl_home_bottom_4)
    protected void rl_home_bottom_4(View view)
    {
        UtilsLog.e("4");
        setPosition(3);
        homeBottomViewCall.choose(3);
    }

    @OnClick(R.id.rl_home_bottom_zhong)
    protected void rl_home_bottom_zhong(View view)
    {
        UtilsLog.e("rl_home_bottom_zhong ");
        // The middle button never changes the tab highlight; it reports 100 for type "1" and 200
        // for every other type, the same split initUserType uses.
        if ("1".equals(MyApp.getMyInfo().getType()))
            homeBottomViewCall.choose(100);
        else
            homeBottomViewCall.choose(200);
    }

    public void setPosition(int position)
    {
        // All four tabs are reset to the normal icon and grey text before one is highlighted, so
        // at most one stays green; a position outside 0 to 3, such as 100, leaves every tab
        // normal.
        setImg_tv(img_bottom_1, tv_bottom_1, R.drawable.tabbar_icon_consultation_normal, R.color.color_4A4A4A);
        setImg_tv(img_bottom_2, tv_bottom_2, R.drawable.tabbar_icon_contact_normal, R.color.color_4A4A4A);
        setImg_tv(img_bottom_3, tv_bottom_3, R.drawable.tabbar_icon_health_normal, R.color.color_4A4A4A);
        setImg_tv(img_bottom_4, tv_bottom_4, R.drawable.tabbar_icon_personalpage_normal, R.color.color_4A4A4A);
        switch (position)
        {
            case 0:
                setImg_tv(img_bottom_1, tv_bottom_1, R.drawable.tabbar_icon_consultation_highlighted, R.color.color_73BE36);
                break;
            case 1:
                setImg_tv(img_bottom_2, tv_bottom_2, R.drawable.tabbar_icon_contact_highlighted, R.color.color_73BE36);
                break;
            case 2:
                setImg_tv(img_bottom_3, tv_bottom_3, R.drawable.tabbar_icon_health_highlighted, R.color.color_73BE36);
                break;
            case 3:
                setImg_tv(img_bottom_4, tv_bottom_4, R.drawable.tabbar_icon_personalpage_highlighted, R.color.color_73BE36);
                break;
        }
    }

    private void setImg_tv(ImageView img, TextView textView, int src, int color)
    {
        // color is a colour resource ID resolved through the activity's resources, not a packed
        // ARGB value.
        img.setImageResource(src);
        textView.setTextColor(activity.getResources().getColor(color));
    }

    /**
     * @param i 0 - > tv_bottom_6
     *          1 - > tv_bottom_5
     */
    public void showHomeBottomRedTip(int i, String msg)
    {
        // msg must be a decimal integer or parseInt throws NumberFormatException; the number only
        // selects the label, e.g. "100" shows "99…" while "99" shows "99" unchanged.
        int numb = Integer.parseInt(msg);
        // Any i other than 0, not only 1, targets tv_bottom_5.
        if (i == 0)
        {
            tv_bottom_6.setVisibility(View.VISIBLE);
            if (numb >= 100)
            {
                tv_bottom_6.setText("99…");
            } else
            {
                tv_bottom_6.setText(msg);
            }
        } else
        {
            tv_bottom_5.setVisibility(View.VISIBLE);
            if (numb >= 100)
            {
                tv_bottom_5.setText("99…");
            } else
            {
                tv_bottom_5.setText(msg);
            }
        }
    }

    /**
     * 显示我的审核情况,只允许( type )为（2）时显示
     */
    public void showMyReviewStatus()
    {
        // Visible only for type "2"; every other type hides it.
        if (MyApp.getMyInfo().getType().equals("2"))
        {
            tv_ReviewStatus.setVisibility(View.VISIBLE);
        } else
        {
            tv_ReviewStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏我的审核情况
     */
    public void hideMyReviewStatus()
    {
        tv_ReviewStatus.setVisibility(View.GONE);
    }

    public void hideHomeBottomRedTip(int i)
    {
        // Same mapping as showHomeBottomRedTip: 0 hides tv_bottom_6, any other value hides
        // tv_bottom_5.
        if (i == 0) tv_bottom_6.setVisibility(View.GONE);
        else
            tv_bottom_5.setVisibility(View.GONE);
    }

    /**
     * 处理推送消息数量显示
     */
    public void onCountChanged(int count)
    {
        // Zero or negative counts hide the badge; 1 to 99 show the number, and anything higher,
        // e.g. 150, shows "..." instead.
        if (count > 0)
        {
            if (count > 99)
            {
                tv_msg_count.setText("...");
            } else
            {
                tv_msg_count.setText(count + "");
            }
            tv_msg_count.setVisibility(View.VISIBLE);
        } else
        {
            tv_msg_count.setVisibility(View.GONE);
        }
    }

    public void PushMessage(MessageModel messageModel)
    {
        // Types 107 and 109 both carry an Integer in getObject(): an unread count or a tab index;
        // any other type is ignored, and a non-Integer object fails the cast.
        if (messageModel.getType() == 107)
        {
            onCountChanged((Integer) messageModel.getObject());
        } else if (messageModel.getType() == 109)
        {
            // A 109 push acts exactly like a tab click, highlighting first and then reporting the
            // index.
            setPosition((Integer) messageModel.getObject());
            homeBottomViewCall.choose((Integer) messageModel.getObject());
        }
    }

    public interface HomeBottomViewCall
    {
        void choose(int precent);
    }
}
