/*
 * Builds the signed-in user's personal page and sends its entries to other screens. Each resume
 * reloads the cached Friend stored under "friendbean" and fills in the name, account and avatar.
 * The friend's type picks the layout. Type "2" gets the expert layout with a specialty label,
 * assets, profile completion and service settings. Any other non-empty type gets the ordinary-user
 * layout with orders. Click handlers open activities or show a placeholder toast, and several of
 * them read the friend loaded on resume. Pushed messages of types 115 and 210 show and hide the
 * red marker.
 */
package selrenix.cn.com.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.HealthRecordActivity;
import selrenix.cn.com.activity.PersonalInformationActivtiy;
import selrenix.cn.com.activity.healthplan.activity.HealthExpertPlanActivity;
import selrenix.cn.com.activity.healthplan.activity.HealthPlanActivity;
import selrenix.cn.com.activity.healthycircle.activity.HealthyCircleNewActivity;
import selrenix.cn.com.activity.mine.activity.ContactServerActivity;
import selrenix.cn.com.activity.mine.activity.InputExpInfoActivity;
import selrenix.cn.com.activity.mine.activity.MyAssetsActivity;
import selrenix.cn.com.activity.mine.activity.ServiceSettingActivity;
import selrenix.cn.com.activity.mine.activity.SetActivity;
import selrenix.cn.com.activity.order.activity.OrderManagerActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

public class PresonalCenterFragment extends BaseFragment {
    /**
     * Created in onCreateView and released in onDestroyView, so the bound fields live exactly as
     * long as the view.
     */
    Unbinder unbinder;
    /*健康管理账户信息*/
    @BindView(R.id.tv_personal_name)
    protected TextView tv_personal_name;
    @BindView(R.id.tv_personal_phone)
    protected TextView tv_personal_phone;
    @BindView(R.id.img_personal_avatar)
    protected CircleImageView img_personal_avatar;
    @BindView(R.id.ll_my_asset)
    protected LinearLayout ll_my_asset;
    @BindView(R.id.ll_expert_perfect)
    protected LinearLayout ll_expert_perfect;
    @BindView(R.id.ll_service_setting)
    protected LinearLayout ll_service_setting;
    @BindView(R.id.ll_my_order)
    protected LinearLayout ll_my_order;
    @BindView(R.id.user_type)
    TextView userType;
    @BindView(R.id.rl_frag_title_pp)
    RelativeLayout rl_frag_title_pp;
    @BindView(R.id.red)
    protected ImageView red;
    /**
     * Reloaded on every resume. rl_my_health_planse and skipToCircle read it, and it stays null if
     * no cached friend was found.
     */
    Friend friend;

    @Override
    protected void init() {
        setLayoutId(R.layout.hst_personal_canter);
    }

    @Override
    protected void initView() {
        rl_frag_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        // Asks for CALL_PHONE with request code 1000 when it has not been granted yet.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1000);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read each time the page returns, so changes made on other screens show up. With no
        // cached friend, every view keeps its previous content.
        friend = (Friend) SpUtils.getObject("friendbean");
        if (friend == null) {
            return;
        }
        // An empty nickname or login name leaves the existing text in place rather than clearing
        // it.
        if (!StringUtils.isEmpty(friend.getNickname())) {
            tv_personal_name.setText(friend.getNickname());
        }
        if (!StringUtils.isEmpty(friend.getLogin_name())) {
            tv_personal_phone.setText("账号:" + friend.getLogin_name());
        }
        // The avatar is loaded from the friend's stored path joined to a fixed base address.
        ImgUtils.gildeOptions(getWeakActivity(), "https://media.example" + friend.getAvatar(), img_personal_avatar);
        // With an empty type neither branch runs, so the label and section visibility stay as the
        // layout or an earlier resume left them.
        if (!StringUtils.isEmpty(friend.getType())) {
            if ("2".equals(friend.getType())) {
                // Integer.valueOf throws NumberFormatException for a null or non-numeric
                // medical_type. A number outside 1 to 4 leaves the label unchanged, though the
                // expert sections are still shown.
                switch (Integer.valueOf(friend.getMedical_type())) {
                    case 1:
                        userType.setText("西医专家");
                        break;
                    case 2:
                        userType.setText("中医专家");
                        break;
                    case 3:
                        userType.setText("营养专家");
                        break;
                    case 4:
                        userType.setText("运动专家");
                        break;
                }
                // Experts see profile completion, service settings and assets; the order entry is
                // hidden.
                ll_expert_perfect.setVisibility(View.VISIBLE);
                ll_service_setting.setVisibility(View.VISIBLE);
                ll_my_asset.setVisibility(View.VISIBLE);
                ll_my_order.setVisibility(View.GONE);
            } else {
                // Any other non-empty type, for example "1", gets the ordinary label. Assets,
                // profile completion and service settings are hidden and orders are shown.
                userType.setText("普通用户");
                ll_my_asset.setVisibility(View.GONE);
                ll_expert_perfect.setVisibility(View.GONE);
                ll_service_setting.setVisibility(View.GONE);
                ll_my_order.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick(R.id.rl_person_info)
    protected void rl_person_info(View v) {
        UtilsLog.e("个人信息");
        Intent intent = new Intent();
        intent.setClass(getWeakActivity(), PersonalInformationActivtiy.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_my_health_archives)
    protected void rl_my_health_archives(View v) {
        UtilsLog.e("健康档案");
        startActivity(new Intent(getWeakActivity(), HealthRecordActivity.class));
    }

    @OnClick(R.id.rl_my_health_planse)
    protected void rl_my_health_planse(View v) {
        UtilsLog.e("健康计划");
        // Type 1 opens HealthPlanActivity. An empty type or any other number, including 2, opens
        // HealthExpertPlanActivity. friend is the one loaded in onResume.
        if (!StringUtils.isEmpty(friend.getType()) && Integer.valueOf(friend.getType()) == 1) {
            startActivity(new Intent(getWeakActivity(), HealthPlanActivity.class));
        } else {
            startActivity(new Intent(getWeakActivity(), HealthExpertPlanActivity.class));
        }
    }

    @OnClick(R.id.ll_my_health_circle)
    protected void ll_my_health_circle(View v) {
        UtilsLog.e("我的健康圈");
        skipToCircle();
    }

    @OnClick(R.id.ll_my_order)
    protected void ll_my_order(View v) {
        UtilsLog.e("我的订单");
        startActivity(new Intent(getWeakActivity(), OrderManagerActivity.class));
    }

    @OnClick(R.id.ll_my_colloction)
    protected void ll_my_colloction(View v) {
        UtilsLog.e("我的收藏");
        // No screen is opened; the entry only shows an under-construction toast.
        ToastUtil.setToast("该功能还在建设中，敬请期待。");
    }

    @OnClick(R.id.ll_my_asset)
    protected void ll_my_asset(View v) {
        UtilsLog.e("我的资产");
        startActivity(new Intent(getWeakActivity(), MyAssetsActivity.class));
    }

    @OnClick(R.id.ll_my_tast)
    protected void ll_my_tast(View v) {
        UtilsLog.e("任务中心");
        ToastUtil.setToast("该功能还在建设中，敬请期待。");
    }

    @OnClick(R.id.ll_my_setting)
    protected void ll_my_setting(View v) {
        UtilsLog.e("设置");
        startActivity(new Intent(getWeakActivity(), SetActivity.class));
    }

    @OnClick(R.id.ll_customer_service)
    protected void ll_customer_service(View v) {
        UtilsLog.e("打电话");
        getActivity().startActivity(new Intent(getActivity(), ContactServerActivity.class));
    }

    @OnClick(R.id.ll_service_setting)
    protected void ll_service_setting(View v) {
        UtilsLog.e("服务设置");
        // The user_id extra comes from MyApp.getMyInfo's user_uniq, not from the friend field.
        getActivity().startActivity(new Intent(getActivity(), ServiceSettingActivity.class).putExtra("user_id", MyApp.getMyInfo().getUser_uniq()));
    }

    @OnClick(R.id.ll_expert_perfect)
    protected void ll_expert_perfect(View v) {
        UtilsLog.e("专家资料完善");
        startActivity(new Intent(getWeakActivity(), InputExpInfoActivity.class));
        // The marker is hidden as soon as the profile-completion screen is opened; a type 115 push
        // can show it again.
        red.setVisibility(View.GONE);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view from super.onCreateView is bound here, which sets the @BindView fields and
        // click handlers on this fragment.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is torn down clears the fields and listeners, so no stale view
        // references remain.
        unbinder.unbind();
    }

    public void skipToCircle() {
        Intent intentCircle = new Intent(mContext, HealthyCircleNewActivity.class);
        Bundle b = new Bundle();
        // The friend from the last resume travels as the user_detail extra and is null if none was
        // cached.
        b.putInt("into_circle_type", 1);
        b.putSerializable("user_detail", friend);
        intentCircle.putExtras(b);
        startActivity(intentCircle);
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Type 115 shows the red marker and 210 hides it. Every other type only goes through the
        // base handling.
        if (messageModel.getType() == 115) {
            red.setVisibility(View.VISIBLE);
        } else if (messageModel.getType() == 210) {
            red.setVisibility(View.GONE);
        }
    }
}
