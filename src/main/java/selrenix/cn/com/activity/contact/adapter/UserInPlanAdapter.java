/*
 * Lists patients in execution plans as cards. Each card shows the avatar, name, plan title and
 * plan type icon, a source label, progress counts and dates. A type passed to the constructor
 * decides how rows are drawn: type 3 shows the progress fields grey with a fixed label, and any
 * other type shows blue counts. Tapping a card builds a Friend from the row's bean and opens
 * HealthPlanDetailsActivity for that plan.
 */
package selrenix.cn.com.activity.contact.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthplan.activity.HealthPlanDetailsActivity;
import selrenix.cn.com.bean.ExecutionPlanPatientBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.view.customview.CircleImageView;

import java.util.ArrayList;

public class UserInPlanAdapter extends RecyclerView.Adapter<UserInPlanAdapter.Holder> {

    /**
     * Starts as an empty list, so getItemCount is 0 until setData is called.
     */
    ArrayList<ExecutionPlanPatientBean> planBeans = new ArrayList<>();
    Context mActivity;
    int type = 0;

    public UserInPlanAdapter(Context mActivity,  int type) {
        this.type = type;
        this.mActivity = mActivity;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setData(ArrayList<ExecutionPlanPatientBean> planBeans) {
        this.planBeans = planBeans;
        notifyDataSetChanged();
    }

    @Override
    public UserInPlanAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(MyApp.getAppContext()).inflate(R.layout.implementation_plan_patients_item, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ExecutionPlanPatientBean planBean = planBeans.get(position);
        // The bean's avatar is a path appended to a fixed base URL.
        ImgUtils.gildeOptions(mActivity, "https://c.example" + planBean.getAvatar(), holder.users_iamge);
        holder.tv_user_name.setText(planBean.getNickname());

        holder.tv_plan_name.setText(planBean.getTitle());
        // plan_type arrives as a string; Integer.valueOf throws NumberFormatException if it is not
        // numeric.
        ImgUtils.setHealthType(mActivity, holder.im_plan_type, Integer.valueOf(planBean.getPlan_type()));

        // copy_share is parsed the same way. A value other than 1, 2 or 3 sets no text, so a
        // recycled holder keeps the label from its previous row.
        switch (Integer.valueOf(planBean.getCopy_share())) {
            case 1:
                // Example: copy_share "1" shows "购买获得" when type is 3 and "首次执行" otherwise.
                if (type == 3) {
                    holder.tv_source.setText("购买获得");
                } else {
                    holder.tv_source.setText("首次执行");
                }
                break;
            case 2:
                holder.tv_source.setText("再次执行");
                break;
            case 3:
                holder.tv_source.setText("其他方式");
                break;
            default:
                break;
        }
        // Both branches set text and colour, so a recycled holder never keeps the other mode's
        // styling.
        if (type == 3) {
            holder.tv_frequency.setTextColor(mActivity.getResources().getColor(R.color.color_c7c7cc));
            holder.tv_days.setTextColor(mActivity.getResources().getColor(R.color.color_c7c7cc));
            holder.tv_frequency.setText("未开始");
            holder.tv_days.setText("未开始");
            holder.tv_dates.setText(planBean.getTimes());
        } else {
            holder.tv_frequency.setTextColor(mActivity.getResources().getColor(R.color.color_42A3F7));
            holder.tv_days.setTextColor(mActivity.getResources().getColor(R.color.color_42A3F7));

            // Shows done over total; click_number "2" and number "7" give "2/7".
            holder.tv_frequency.setText(planBean.getClick_number() + "/" + planBean.getNumber());
            holder.tv_days.setText(planBean.getDays());
            holder.tv_dates.setText(planBean.getTimes());
        }
        holder.card_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Friend is built when the card is tapped, from the bean captured for this
                // position.
                Friend friend = new Friend();
                friend.setUser_uniq(planBean.getUser_uniq());
                friend.setReal_name(planBean.getReal_name());
                friend.setNickname(planBean.getNickname());
                friend.setType(planBean.getType());
                friend.setAvatar(planBean.getAvatar());
                mActivity.startActivity(HealthPlanDetailsActivity.startIntent(planBean.getId(), 2, 2, friend));
            }
        });
    }

    @Override
    public int getItemCount() {
        return planBeans.size();
    }


    /**
     * Looks up every child view once, when the holder is created, so binding only sets values.
     */
    class Holder extends RecyclerView.ViewHolder {

        CardView card_item;
        CircleImageView users_iamge;
        TextView tv_user_name;
        TextView tv_plan_name;
        ImageView im_plan_type;
        TextView tv_source;
        TextView tv_frequency;
        TextView tv_days;
        TextView tv_dates;
        public Holder(View itemView) {
            super(itemView);

            card_item = itemView.findViewById(R.id.card_item);
            users_iamge = itemView.findViewById(R.id.users_iamge);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_plan_name = itemView.findViewById(R.id.tv_plan_name);
            im_plan_type = itemView.findViewById(R.id.im_plan_type);

            tv_source = itemView.findViewById(R.id.tv_source);
            tv_frequency = itemView.findViewById(R.id.tv_frequency);
            tv_days = itemView.findViewById(R.id.tv_days);
            tv_dates = itemView.findViewById(R.id.tv_dates);
        }

    }

}
