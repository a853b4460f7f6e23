/*
 * Binds a list of HealthListBean plans to ListView rows and reuses each row's views through a
 * Viewhodel stored as the row's tag. The constructor fixes status, plantype, id, type and
 * mTargetId for every row. status chooses which author and right-side widgets a row shows, but
 * only when type is -1. updateData replaces or extends the held list and then redraws. A tap on
 * any row starts HealthPlanDetailsActivity for a result, passing the row's plan id, the fixed
 * values and the conversation extras read from the host activity's own intent.
 */
package selrenix.cn.com.activity.healthplan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthplan.activity.HealthPlanDetailsActivity;
import selrenix.cn.com.bean.HealthListBean;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.CircleImageView;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class HealthplanAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Chooses the row branch in getView: 0 shows the author block, 1 shows day progress, 2 shows a
     * finished label and 3 shows the give icon. Any other value changes none of these views.
     */
    int status;
    int plantype;
    List<HealthListBean> healthList;
    /**
     * Forwarded unchanged to the details screen; the fragments pass a label id or an empty string.
     */
    String id;
    /**
     * getView touches the status-dependent views only when this equals -1; otherwise they stay as
     * the inflated or recycled row left them.
     */
    int type;
    String mTargetId;

    public HealthplanAdapter(Activity activity, List<HealthListBean> healthList, int status, int plantype, String id, int type, String mTargetId) {
        this.activity = activity;
        this.healthList = healthList;
        this.id = id;
        this.status = status;
        this.plantype = plantype;
        this.type = type;
        this.mTargetId = mTargetId;
    }

    /**
     * With flag true the held list is cleared before the new items are appended, which replaces
     * the rows for a page 1 load; with flag false the items are appended for a later page. The
     * held list is the object given to the constructor, so it is changed in place.
     */
    public void updateData(List<HealthListBean> healthList, boolean flag) {
        if (flag)
            this.healthList.clear();
        this.healthList.addAll(healthList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView draws nothing instead of failing.
        return healthList != null ? healthList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return healthList != null ? healthList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular plan, across
        // updateData calls.
        return healthList != null ? position : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewhodel hodel;
        // A new row is inflated and its views looked up once, then kept as the tag so that
        // recycled rows skip the findViewById calls.
        if (convertView == null) {
            hodel = new Viewhodel();
            convertView = LayoutInflater.from(activity).inflate(R.layout.activity_healthy_list_item, null);
            hodel.healthy_list_name = convertView.findViewById(R.id.healthy_list_name);
            hodel.healthy_list_time = convertView.findViewById(R.id.healthy_list_time);
            hodel.plan_type_image = convertView.findViewById(R.id.plan_type_image);
            hodel.ll_paln_item = convertView.findViewById(R.id.ll_paln_item);
            hodel.text_left = convertView.findViewById(R.id.text_left);
            hodel.text_days = convertView.findViewById(R.id.text_days);
            hodel.text_right = convertView.findViewById(R.id.text_right);
            hodel.ll_right = convertView.findViewById(R.id.ll_right);
            hodel.right_image_give = convertView.findViewById(R.id.right_image_give);
            hodel.rl_expert_information = convertView.findViewById(R.id.rl_expert_information);
            hodel.expert_image = convertView.findViewById(R.id.expert_image);
            hodel.expert_type = convertView.findViewById(R.id.expert_type);
            hodel.expert_name = convertView.findViewById(R.id.expert_name);
            hodel.expert_hospital_title = convertView.findViewById(R.id.expert_hospital_title);
            convertView.setTag(hodel);
        } else {
            hodel = (Viewhodel) convertView.getTag();
        }
        // Title, cycle time and type icon are set on every bind because a recycled row still shows
        // the previous row's values.
        hodel.healthy_list_name.setText(healthList.get(position).getTitle());
        hodel.healthy_list_time.setText(healthList.get(position).getCycle_time());
        //set类型
        ImgUtils.setHealthType(activity, hodel.plan_type_image, healthList.get(position).getType());
        if (type == -1) {
            switch (status) {
                case 0:
                    // Rows with no author hide the author block, and so do rows whose author has
                    // the logged-in user's user_uniq. Only plans written by someone else show the
                    // avatar, nickname and title.
                    if (healthList.get(position).getAuthor() != null) {
                        if (MyApp.getMyInfo().getUser_uniq().equals(healthList.get(position).getAuthor().getUser_uniq())) {
                            hodel.rl_expert_information.setVisibility(View.GONE);
                        } else {
                            hodel.rl_expert_information.setVisibility(View.VISIBLE);
                            ImgUtils.gildeOptions(activity, "https://c.example" + healthList.get(position).getAuthor().getAvatar(), hodel.expert_image);
                            hodel.expert_name.setText(healthList.get(position).getAuthor().getNickname());
                            // Title and expert icon are cleared first so that a recycled row from
                            // an expert author does not carry them onto a non-expert author's row.
                            hodel.expert_hospital_title.setText("");
                            hodel.expert_type.setImageDrawable(null);
                            // Author type "2" adds the work unit and medical title joined by two
                            // spaces, so unit A and title B show as "A  B". It also sets the
                            // expert icon when a medical type is present.
                            if (healthList.get(position).getAuthor().getType().equals("2")) {
                                hodel.expert_hospital_title.setText(healthList.get(position).getAuthor().getWork_unit() + "" + "  " + healthList.get(position).getAuthor().getMedical_title());
                                if (!TextUtils.isEmpty(healthList.get(position).getAuthor().getMedical_type()))
                                    ImgUtils.setEcpertType(activity, hodel.expert_type, healthList.get(position).getAuthor().getMedical_type());
                            }
                        }
                    } else {
                        hodel.rl_expert_information.setVisibility(View.GONE);
                    }
                    // In status 0 both the right-hand progress block and the give icon are hidden.
                    hodel.ll_right.setVisibility(View.GONE);
                    hodel.right_image_give.setVisibility(View.GONE);
                    break;
                case 1:
                    hodel.ll_right.setVisibility(View.VISIBLE);
                    hodel.right_image_give.setVisibility(View.GONE);
                    // A non-empty days value is shown between the prefix and suffix texts, so days
                    // "5" reads 第5天. An empty or null value shows only the not-started text and
                    // blanks the other two fields.
                    if (!TextUtils.isEmpty(healthList.get(position).getDays())) {
                        hodel.text_left.setText("第");
                        hodel.text_days.setText(healthList.get(position).getDays());
                        hodel.text_right.setText("天");
                    } else {
                        hodel.text_left.setText("未开始");
                        hodel.text_days.setText("");
                        hodel.text_right.setText("");
                    }
                    break;
                case 2:
                    hodel.ll_right.setVisibility(View.VISIBLE);
                    hodel.right_image_give.setVisibility(View.GONE);
                    hodel.text_left.setText("已完成");
                    break;
                // In status 3 the give icon replaces the progress block.
                case 3:
                    hodel.ll_right.setVisibility(View.GONE);
                    hodel.right_image_give.setVisibility(View.VISIBLE);

                    break;
            }
        }
        // The listener is set again on every bind so that the captured position matches the row
        // currently shown, not the one the recycled view first held.
        hodel.ll_paln_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsLog.e("点击条目");
                // The conversation type and target id are read from the host activity's intent at
                // click time. If startIntent already put an "mTargetId" extra, the putExtra below
                // overwrites it.
                Conversation.ConversationType mConversationType = (Conversation.ConversationType) activity.getIntent().getSerializableExtra("mConversationType");
                Intent intent = HealthPlanDetailsActivity.startIntent(healthList.get(position).getId(), plantype, status, id, mTargetId, type);
                intent.putExtra("mConversationType", mConversationType);
                intent.putExtra("mTargetId", activity.getIntent().getStringExtra("mTargetId"));
                // The request is made on the activity, so the result arrives at that activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 1458);
            }
        });
        return convertView;
    }

    /**
     * Holds the looked-up views of one row; it is kept as the row view's tag.
     */
    class Viewhodel{
        TextView healthy_list_name;
        TextView healthy_list_time;
        ImageView plan_type_image;
        LinearLayout ll_paln_item;
        TextView text_left;
        TextView text_days;
        TextView text_right;
        LinearLayout ll_right;
        ImageView right_image;
        ImageView right_image_give;
        RelativeLayout rl_expert_information;
        CircleImageView expert_image;
        ImageView expert_type;
        TextView expert_name;
        TextView expert_hospital_title;
    }
}
