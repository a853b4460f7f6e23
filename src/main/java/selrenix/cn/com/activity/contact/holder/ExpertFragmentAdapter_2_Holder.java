/*
 * Renders the entry row above the contact list. Three tappable areas open the group, new-friend
 * and favourite-expert screens, and setData shows a new-friend count badge. The count comes from
 * the Friend's map under the key "count", and the badge stays hidden unless that value parses as a
 * positive integer. Each screen is started from the Context given at construction.
 */
package selrenix.cn.com.activity.contact.holder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.MyFavExpertsActivity;
import selrenix.cn.com.activity.contact.Activity.MyNewFriendsActivity;
import selrenix.cn.com.activity.group.activity.MyGroupActicity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;

import java.util.Map;

public class ExpertFragmentAdapter_2_Holder extends RecyclerView.ViewHolder {
    private View view;
    private Context activity;
    @BindView(R.id.tv_new_friend_number)
    protected TextView tv_new_friend_number;
    public ExpertFragmentAdapter_2_Holder(Context activity, @NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.view = itemView;
    }

    public void setData(Friend friend) {
        Map<String, String> map = friend.getMap();
        // Hidden first so that every path without a positive count, including a recycled row,
        // leaves the badge off. For example, "3" shows 3, while "0", "-1", "abc" or a missing key
        // keep it hidden.
        tv_new_friend_number.setVisibility(View.GONE);
        if (map !=null && !StringUtils.isEmpty(map.get("count"))) {
            try{
                // A non-numeric value throws NumberFormatException here. The catch swallows it, so
                // the badge stays hidden.
                int count = Integer.parseInt(map.get("count"));
                if (count > 0){
                    tv_new_friend_number.setVisibility(View.VISIBLE);
                    tv_new_friend_number.setText(""+count);
                }
            }catch (Exception e){}
        }
    }


    @OnClick(R.id.rl_my_group)
    protected void rl_my_group(View view) {
        UtilsLog.e("1");
        // Each click handler builds an explicit Intent from the stored Context, so that Context
        // must be able to start activities.
        activity.startActivity(new Intent(activity , MyGroupActicity.class));
    }

    @OnClick(R.id.rl_my_friend)
    protected void rl_my_friend(View view) {
        UtilsLog.e("1");
        activity.startActivity(new Intent(activity , MyNewFriendsActivity.class));
    }
    @OnClick(R.id.rl_fav_expert)
    protected void rl_fav_expert(View view) {
        UtilsLog.e("1");
        activity.startActivity(new Intent(activity, MyFavExpertsActivity.class));
    }
}
