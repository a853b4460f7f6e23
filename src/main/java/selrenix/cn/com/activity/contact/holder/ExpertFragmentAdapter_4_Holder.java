package selrenix.cn.com.activity.contact.holder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.ExpertsActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.util.UtilsLog;

/**
 * First header row of a normal user's contact list (UserFragmentpresent puts it at index 0):
 * shortcuts to find experts by kind, 西医 / 中医 / 营养 / 运动, each opening ExpertsActivity with
 * its "expert_type".
 */
public class ExpertFragmentAdapter_4_Holder extends RecyclerView.ViewHolder {
    private Context activity;

    public ExpertFragmentAdapter_4_Holder(Context activity, @NonNull View itemView) {
        super(itemView);
        this.activity = activity;
        bind(R.id.rl_western_medicine_expert, ExpertsActivity.EXPERTS_WEST_MED);
        bind(R.id.rl_chinese_medicine_expert, ExpertsActivity.EXPERTS_TRAD_CH_MED);
        bind(R.id.rl_nutritionist, ExpertsActivity.EXPERTS_DIETITIAN);
        bind(R.id.rl_sports_expert, ExpertsActivity.EXPERTS_SPORT);
    }

    private void bind(int id, final int expertType) {
        View v = itemView.findViewById(id);
        if (v == null) {
            return;
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsLog.e("专家类型 " + expertType);
                Intent intent = new Intent(activity, ExpertsActivity.class);
                intent.putExtra("expert_type", expertType);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * The row is fixed; the placeholder Friend carries nothing it shows.
     */
    public void setData(Friend friend) {
    }
}
