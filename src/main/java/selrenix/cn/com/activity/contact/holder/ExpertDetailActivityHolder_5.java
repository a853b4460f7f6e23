/*
 * Shows one user comment on an expert: avatar, masked name, time, grade, content, useful count,
 * and a "useful" toggle styled by status. Tapping the toggle sends setUseFul for the comment's id.
 * On success, the status flips locally and the count moves by one. setDate reads the Common from
 * its argument, while the tap handler reads it from itemView's tag, so both must be the same bean
 * for the local change to match what is shown. A failed request is ignored and the view stays as
 * it was.
 */
package selrenix.cn.com.activity.contact.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.ExpertDetailBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

public class ExpertDetailActivityHolder_5 extends BaseHolder implements View.OnClickListener {
    private Activity activity;

    @BindView(R.id.tv_time)
    protected TextView tv_time;
    @BindView(R.id.img_user_portrait)
    protected CircleImageView img_user_portrait;
    @BindView(R.id.tv_comm_text)
    protected TextView tv_comm_text;
    @BindView(R.id.tv_name)
    protected TextView tv_name;
    @BindView(R.id.tv_effect_level)
    protected TextView tv_effect_level;
    @BindView(R.id.tv_alt_level)
    protected TextView tv_alt_level;
    @BindView(R.id.tv_useful_count)
    protected TextView tv_useful_count;
    @BindView(R.id.tv_set_use)
    protected TextView tv_set_use;


    public ExpertDetailActivityHolder_5(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void setDate(Object object) {
        ExpertDetailBean expertDetailBean = (ExpertDetailBean) object;
        // A bean without a Common throws NullPointerException on the first getter below.
        ExpertDetailBean.Common common = expertDetailBean.getCommon();
        /*头像*/
        ImgUtils.gildeOptions(activity, "https://cdn.example" + common.getAvatar(), img_user_portrait);
        /*名称*/
        if (TextUtils.isEmpty(common.getNickname())) {
            // TextUtils.isEmpty covers both null and "", so either shows "匿名".
            tv_name.setText("匿名");
        } else {
            // Keeps only the first character and masks the rest. For example, "Zhang" shows as
            // "Z***" regardless of length.
            tv_name.setText(common.getNickname().substring(0, 1) + "***");
        }

        /*时间*/
        tv_time.setText(common.getCreate_time());
        /*计划效果*/
        tv_effect_level.setText("暂无");
        /*计划高度*/
        tv_alt_level.setText(common.getGrade());
        /*评论内容*/
        tv_comm_text.setText(common.getContent());
        /*点赞内容*/
        tv_useful_count.setText(common.getNumber());
        // Only status "1" gets the highlighted style. Null or any other value gets the grey style,
        // matching how the tap handler clears the status to null.
        if ("1".equals(common.getStatus())) {
            tv_set_use.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
            tv_set_use.setBackground(activity.getResources().getDrawable(R.drawable.shape_chat_text_bg));
        } else {
            tv_set_use.setTextColor(activity.getResources().getColor(R.color.color_878787));
            tv_set_use.setBackground(activity.getResources().getDrawable(R.drawable.shape_chat_text_use_bg));
        }

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.tv_set_use)
    void tv_set_use(View view) {

        UtilsLog.e("点击点赞");
        ExpertDetailBean expertDetailBean1 = (ExpertDetailBean) itemView.getTag();
        ExpertDetailBean.Common common = expertDetailBean1.getCommon();

        // The request identifies the current user through MyApp.getMyInfo(), which must be
        // non-null here.
        RetrofitHttp.getInstance().setUseFul(MyApp.getMyInfo().getUser_uniq(), common.getId())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(responseBaseModel -> {
                    // If the stored count is not a number, data stays 0 and the result becomes 1
                    // or -1 after the toggle.
                    int data = 0;
                    try {
                        data = Integer.parseInt(common.getNumber());
                    } catch (Exception e) {
                        UtilsLog.e("点赞人数服务端 数据给的 有问题 = " + common.getNumber(), e);
                    }
                    // The toggle is decided from the local status, not from the response. With
                    // count "12" and status not "1", data becomes 13 and the status becomes "1".
                    if (!"1".equals(common.getStatus())) {
                        data += 1;
                        common.setNumber("" + data);
                        common.setStatus("1");

                        tv_set_use.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                        tv_set_use.setBackground(activity.getResources().getDrawable(R.drawable.shape_chat_text_bg));
                    } else {
                        // Un-marking with count "12" gives 11. The status is set to null rather
                        // than "0", which setDate also treats as unmarked.
                        data -= 1;
                        common.setNumber("" + data);
                        common.setStatus(null);
                        tv_set_use.setTextColor(activity.getResources().getColor(R.color.color_878787));
                        tv_set_use.setBackground(activity.getResources().getDrawable(R.drawable.shape_chat_text_use_bg));
                    }

                    // Updates the count view directly. The Common was also changed in place, so a
                    // later rebind from the same bean shows the same number.
                    tv_useful_count.setText("" + data);

                }, throwable -> {
                    /*ERROR*/
                });

    }

}
