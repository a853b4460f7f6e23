/*
 * Binds one RecyclerView row that can show up to three health plans in fixed slots. setData hides
 * all three slots, then shows and fills one slot per plan in the group; entries past the third are
 * not shown. Each slot's click handler passes its 1-based slot number to punch_the_clock. That
 * method reads the plan group back from the row's tag, set by the adapter, and opens
 * ClockTodayActivity for that plan.
 */
package selrenix.cn.com.activity.more.holder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.activity.ClockTodayActivity;
import selrenix.cn.com.bean.HealthPlanBean;
import selrenix.cn.com.util.DateUtil;
import selrenix.cn.com.util.UtilsLog;

import java.util.ArrayList;
import java.util.Date;

public class HomeCenterMoreViewAdapterHolder extends RecyclerView.ViewHolder {

    /**
     * Used for loading drawables and starting ClockTodayActivity.
     */
    private Context activity;
    private View view;

    public HomeCenterMoreViewAdapterHolder(Context activity, @NonNull View itemView) {
        super(itemView);
        // Fills the @BindView fields and attaches the @OnClick handlers; those fields are null
        // until this call returns.
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.view = itemView;
    }

    @BindView(R.id.img_da_ka)
    protected ImageView img_da_ka;                      //左下打卡图标

    @BindView(R.id.tv_plane_title)
    protected TextView tv_plane_title;                  //右下打卡标题

    @BindView(R.id.tv_plane_time)
    protected TextView tv_plane_time;                   //右下打卡时间

    @BindView(R.id.rl_more_punch_clock)
    protected RelativeLayout rl_more_punch_clock;               //右下打卡

    @BindView(R.id.img_da_ka_2)
    protected ImageView img_da_ka_2;                      //左下打卡图标

    @BindView(R.id.tv_plane_title_2)
    protected TextView tv_plane_title_2;                  //右下打卡标题

    @BindView(R.id.tv_plane_time_2)
    protected TextView tv_plane_time_2;                   //右下打卡时间

    @BindView(R.id.rl_more_punch_clock_2)
    protected RelativeLayout rl_more_punch_clock_2;

    @BindView(R.id.img_da_ka_3)
    protected ImageView img_da_ka_3;                      //左下打卡图标

    @BindView(R.id.tv_plane_title_3)
    protected TextView tv_plane_title_3;                  //右下打卡标题

    @BindView(R.id.tv_plane_time_3)
    protected TextView tv_plane_time_3;                   //右下打卡时间

    @BindView(R.id.rl_more_punch_clock_3)
    protected RelativeLayout rl_more_punch_clock_3;

    public void setData(ArrayList<HealthPlanBean> obj) {
        // Hiding every slot first matters because holders are recycled. Without it, a row that
        // once showed three plans and is rebound with one would keep slots 2 and 3 visible with
        // old content.
        rl_more_punch_clock.setVisibility(View.GONE);
        rl_more_punch_clock_2.setVisibility(View.GONE);
        rl_more_punch_clock_3.setVisibility(View.GONE);

        // A group of 2 shows slots 1 and 2 and leaves slot 3 hidden. A group of 5 shows only its
        // first three plans, and an empty group leaves the whole row blank.
        if(obj.size() >= 1){
            rl_more_punch_clock.setVisibility(View.VISIBLE);
            setObjData(obj.get(0),img_da_ka,tv_plane_title,tv_plane_time);
        }

        if(obj.size() >= 2){
            rl_more_punch_clock_2.setVisibility(View.VISIBLE);
            setObjData(obj.get(1),img_da_ka_2,tv_plane_title_2,tv_plane_time_2);
        }

        if(obj.size() >= 3){
            rl_more_punch_clock_3.setVisibility(View.VISIBLE);
            setObjData(obj.get(2),img_da_ka_3,tv_plane_title_3,tv_plane_time_3);
        }
    }

    private void setObjData(HealthPlanBean obj, ImageView imageView, TextView tv_title, TextView tv_time) {
        // Maps the plan type code to an icon. Any code other than "1" to "6" leaves the ImageView
        // with whatever drawable it already had. getType must not be null, because a switch on a
        // null String throws NullPointerException.
        switch (obj.getType()) {
            case "1":
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.healthplan_icon_dietplan));
                break;
            case "2":
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.healthplan_icon_medicineplan));
                break;
            case "3":
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.healthplan_icon_sportsplan));
                break;
            case "6":
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.healthplan_icon_sleepplan));
                break;
            case "4":
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.healthplan_icon_recuperationplan));
                break;
            case "5":
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.healthplan_icon_tonicplan));
                break;
        }
        tv_title.setText(obj.getTitle());

        // Start and end arrive as yyyy-MM-dd strings and are shown as month and day with the 月 and
        // 日 markers, joined by a hyphen, so the year is dropped.
        Date start_date = DateUtil.string2Date(obj.getStart_time(), "yyyy-MM-dd");
        Date end_date = DateUtil.string2Date(obj.getEnd_time(), "yyyy-MM-dd");
        tv_time.setText(DateUtil.date2String(start_date, "MM月dd日") + "-" + DateUtil.date2String(end_date, "MM月dd日"));
    }

    @OnClick(R.id.ll_plane_da_ka)
    protected void ll_plane_da_ka(View view) {
        UtilsLog.e("点击打卡 1 ");
        punch_the_clock(1);
    }

    @OnClick(R.id.ll_plane_da_ka_2)
    protected void ll_plane_da_ka_2(View view) {
        UtilsLog.e("点击打卡 2 ");
        punch_the_clock(2);
    }

    @OnClick(R.id.ll_plane_da_ka_3)
    protected void ll_plane_da_ka_3(View view) {
        UtilsLog.e("点击打卡 3 ");
        punch_the_clock(3);
    }

    /** 打卡 */
    private void punch_the_clock(int i) {
        // The tag holds the group the adapter stored in onBindViewHolder. Slot i is 1-based, so
        // plan i-1 is opened. The size check ignores a slot with no plan: with a group of 2,
        // tapping slot 3 fails 3 <= 2 and does nothing.
        ArrayList<HealthPlanBean> list = (ArrayList<HealthPlanBean>) itemView.getTag();
        if(i <= list.size()){
            HealthPlanBean obj = list.get(i-1);
            Intent intent = new Intent(activity, ClockTodayActivity.class);
            // Both the whole plan and its id are sent, under separate keys.
            intent.putExtra("plan_detail", obj);
            intent.putExtra("plan_id", obj.getId());
            activity.startActivity(intent);
        }
    }

}
