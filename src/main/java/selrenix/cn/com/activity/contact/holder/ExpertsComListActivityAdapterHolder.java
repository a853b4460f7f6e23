package selrenix.cn.com.activity.contact.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.ExpertDetailBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;

/**
 * One comment in ExpertsComListActivity's list of all comments on an expert: the same row as the
 * detail page's ExpertDetailActivityHolder_5, bound to an ExpertDetailBean.Common, with the
 * "有用" toggle.
 */
public class ExpertsComListActivityAdapterHolder extends BaseHolder {
    private Activity activity;
    private ExpertDetailBean.Common common;

    protected TextView tv_time;
    protected ImageView img_user_portrait;
    protected TextView tv_comm_text;
    protected TextView tv_name;
    protected TextView tv_effect_level;
    protected TextView tv_alt_level;
    protected TextView tv_useful_count;
    protected TextView tv_set_use;

    public ExpertsComListActivityAdapterHolder(Activity activity, @NonNull View itemView) {
        super(itemView);
        this.activity = activity;
        tv_time = itemView.findViewById(R.id.tv_time);
        img_user_portrait = itemView.findViewById(R.id.img_user_portrait);
        tv_comm_text = itemView.findViewById(R.id.tv_comm_text);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_effect_level = itemView.findViewById(R.id.tv_effect_level);
        tv_alt_level = itemView.findViewById(R.id.tv_alt_level);
        tv_useful_count = itemView.findViewById(R.id.tv_useful_count);
        tv_set_use = itemView.findViewById(R.id.tv_set_use);
        tv_set_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUseful();
            }
        });
    }

    @Override
    public void setDate(Object object) {
        common = (ExpertDetailBean.Common) object;
        ImgUtils.gildeOptions(activity, "https://cdn.example" + common.getAvatar(), img_user_portrait);
        // An empty nickname shows "匿名"; otherwise only the first character is kept.
        if (TextUtils.isEmpty(common.getNickname())) {
            tv_name.setText("匿名");
        } else {
            tv_name.setText(common.getNickname().substring(0, 1) + "***");
        }
        tv_time.setText(common.getCreate_time());
        tv_effect_level.setText("暂无");
        tv_alt_level.setText(common.getGrade());
        tv_comm_text.setText(common.getContent());
        tv_useful_count.setText(common.getNumber());
        showUseful("1".equals(common.getStatus()));
    }

    private void showUseful(boolean marked) {
        if (marked) {
            tv_set_use.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
            tv_set_use.setBackground(activity.getResources().getDrawable(R.drawable.shape_chat_text_bg));
        } else {
            tv_set_use.setTextColor(activity.getResources().getColor(R.color.color_878787));
            tv_set_use.setBackground(activity.getResources().getDrawable(R.drawable.shape_chat_text_use_bg));
        }
    }

    /**
     * Sends the toggle; only after the server accepts it the mark flips and the count moves by one
     * (status "1" and +1, or no status and -1).
     */
    private void setUseful() {
        final ExpertDetailBean.Common item = common;
        if (item == null) {
            return;
        }
        UtilsLog.e("点击有用");
        RetrofitHttp.getInstance().setUseFul(MyApp.getMyInfo().getUser_uniq(), item.getId())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    int count = 0;
                    try {
                        count = Integer.parseInt(item.getNumber());
                    } catch (Exception e) {
                        UtilsLog.e("有用人数不是数字 = " + item.getNumber(), e);
                    }
                    if (!"1".equals(item.getStatus())) {
                        count += 1;
                        item.setStatus("1");
                    } else {
                        count = Math.max(0, count - 1);
                        item.setStatus(null);
                    }
                    item.setNumber("" + count);
                    // The holder may have been rebound to another comment meanwhile.
                    if (item == common) {
                        tv_useful_count.setText("" + count);
                        showUseful("1".equals(item.getStatus()));
                    }
                }, throwable -> ToastUtil.setToast(((Throwable) throwable).getMessage()));
    }
}
