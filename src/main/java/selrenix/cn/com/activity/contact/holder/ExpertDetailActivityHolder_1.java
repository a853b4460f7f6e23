/*
 * Fills the header row of an expert's detail screen from an ExpertDetailBean. It shows an avatar
 * loaded from a CDN path, a corner badge chosen by medical type, the name, and optional work-unit
 * and title lines. It also shows a certification icon picked by review status, three count texts,
 * and a specialty line. All of the work is in setDate; the row's own click handler is empty. Each
 * text line and the certification icon are reset on every call, so a rebind does not keep the
 * previous expert's values.
 */
package selrenix.cn.com.activity.contact.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.ExpertDetailBean;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.view.customview.CircleImageView;

public class ExpertDetailActivityHolder_1 extends BaseHolder implements View.OnClickListener {
    private Activity activity;

    @BindView(R.id.img_protrait)
    protected CircleImageView img_protrait;
    @BindView(R.id.img_doctor_type)
    protected CircleImageView img_doctor_type;
    @BindView(R.id.tv_name)
    protected TextView tv_name;
    @BindView(R.id.tv_text_hos)
    protected TextView tv_text_hos;
    @BindView(R.id.tv_work_zhi_wei)
    protected TextView tv_work_zhi_wei;
    @BindView(R.id.img_authentication_state)
    protected ImageView img_authentication_state;
    @BindView(R.id.tv_count)
    protected TextView tv_count;
    @BindView(R.id.tv_effert)
    protected TextView tv_effert;
    @BindView(R.id.tv_altitude)
    protected TextView tv_altitude;

    @BindView(R.id.tv_expert_intro)
    protected TextView tv_expert_intro;


    public ExpertDetailActivityHolder_1(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        // Binding before the listener is set is harmless here, since onClick does not touch any
        // bound view.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);

    }


    @Override
    public void setDate(Object object) {
        // The cast assumes the adapter passes an ExpertDetailBean; any other type throws
        // ClassCastException.
        ExpertDetailBean expertDetailBean = (ExpertDetailBean) object;

        /*图像*/
        ImgUtils.gildeOptions(activity, "https://cdn.example" + expertDetailBean.getAvatar(), img_protrait);

        /*西医专家 1中医专家 2营养专家 3体育专家 4*/
        if (expertDetailBean.getMedical_type().equals("1")) {
            // Medical types "1" to "4" each pick one badge. Any other value leaves the badge
            // showing whatever it held before, and a null type throws NullPointerException from
            // equals.
            img_doctor_type.setImageDrawable(activity.getResources().getDrawable(R.drawable.avatar_cornermark_westernmedicineexpert));
        } else if (expertDetailBean.getMedical_type().equals("2")) {
            img_doctor_type.setImageDrawable(activity.getResources().getDrawable(R.drawable.avatar_cornermark_chinesemedicineexpert));
        } else if (expertDetailBean.getMedical_type().equals("3")) {
            img_doctor_type.setImageDrawable(activity.getResources().getDrawable(R.drawable.avatar_cornermark_nutritionexpert));

        } else if (expertDetailBean.getMedical_type().equals("4")) {
            img_doctor_type.setImageDrawable(activity.getResources().getDrawable(R.drawable.avatar_cornermark_sportexpert));

        }
        /*名字*/
        String nickname = expertDetailBean.getNickname();
        tv_name.setText(nickname);
        /*医院*/
        tv_text_hos.setText("");
        // An empty or missing work unit hides the line entirely instead of leaving a blank gap.
        // The empty text set just above is overwritten only when there is a value.
        if (!StringUtils.isEmpty(expertDetailBean.getWork_unit())) {
            tv_text_hos.setText(expertDetailBean.getWork_unit());
            tv_text_hos.setVisibility(View.VISIBLE);
        } else {
            tv_text_hos.setVisibility(View.GONE);
        }
        /*职位*/
        tv_work_zhi_wei.setText("");
        // Same rule as the work unit: an empty or missing title is hidden.
        if (!StringUtils.isEmpty(expertDetailBean.getMedical_title())) {
            tv_work_zhi_wei.setText(expertDetailBean.getMedical_title());
            tv_work_zhi_wei.setVisibility(View.VISIBLE);
        } else {
            tv_work_zhi_wei.setVisibility(View.GONE);
        }

        /*认证状态*/
        img_authentication_state.setVisibility(View.VISIBLE);
        /*审核状态 0未认证 1审核中 */
        String review_status = expertDetailBean.getReview_status();
        // The string status is mapped to an int first. Any value outside "0" to "3" becomes -1,
        // which the second switch treats like a certified state.
        int data = 0;
        // A switch on a null String throws NullPointerException, so the bean must always carry a
        // review status.
        switch (review_status) {
            case "0":
                data = 0;
                break;
            case "1":
                data = 1;
                break;
            case "2":
                data = 2;
                break;
            case "3":
                data = 3;
                break;
            default:
                data = -1;
                break;
        }
        // Only 0 (not certified) and 1 (in certification) show an icon. For example, "2" maps to 2
        // and hides the icon. Because visibility is forced back to VISIBLE just before, a hidden
        // icon reappears on the next bind if the status changes.
        switch (data) {
            case 0:
                img_authentication_state.setImageDrawable(activity.getResources().getDrawable(R.drawable.contacts_notcertified));
                break;
            case 1:
                img_authentication_state.setImageDrawable(activity.getResources().getDrawable(R.drawable.contacts_incertification));
                break;
            case 2:
                img_authentication_state.setVisibility(View.GONE);
                break;

            case 3:
                img_authentication_state.setVisibility(View.GONE);
                break;
            default:
                img_authentication_state.setVisibility(View.GONE);

                break;
        }

        tv_count.setText(expertDetailBean.getNumber());
        tv_effert.setText(expertDetailBean.getEfnum());
        tv_altitude.setText(expertDetailBean.getAnum());

        // The specialty text stays empty when there is no description. Otherwise it is prefixed,
        // so "骨科" shows as "主治：骨科".
        String mianj = "";
        if (!StringUtils.isEmpty(expertDetailBean.getMajor_desc())) {
            mianj = "主治：" + expertDetailBean.getMajor_desc();
        }
        tv_expert_intro.setText(mianj);


    }

    @Override
    public void onClick(View v) {

    }
}
