/*
 * Renders one row of the group list and opens that group's chat when the row is tapped. setDate
 * stores the MyGroupBean in a field and fills in the icon, the name with its member count, and the
 * do-not-disturb marker. onClick later reads that same stored bean to start the RongIM group chat,
 * so setDate has to run before a click.
 */
package selrenix.cn.com.activity.group.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.MyGroupBean;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.view.customview.CircleImageView;

import io.rong.imkit.RongIM;

public class MyGroupAdapter_Holdel extends BaseHolder implements  View.OnClickListener {
    Activity activity;
    public MyGroupAdapter_Holdel(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity=activity;
        ButterKnife.bind(this,itemView);
        // The whole row is the click target, not a single child view.
        itemView.setOnClickListener(this::onClick);
    }

    @BindView(R.id.group_image)
    CircleImageView groupImage;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.is_not_disturb)
    ImageView isNotDisturb;
    /**
     * Shared between setDate and onClick, and replaced each time the holder is reused for another
     * item.
     */
    MyGroupBean myGroupBean;

    @Override
    public void setDate(Object date) {
         myGroupBean= (MyGroupBean) date;
         if (myGroupBean!=null){
             ImgUtils.gildeOptionsGroupIcon(activity, "https://c.health-app.example" + myGroupBean.getGroup_pic(), groupImage);
             // For example, a group named Team with 12 members shows as Team(12).
             tvGroupName.setText(myGroupBean.getGroup_name() + "(" + myGroupBean.getGroup_users_many() + ")");
             // Only the exact value "1" (do not disturb) shows the marker. An empty, null or other
             // value hides it, which also resets a recycled row.
             if (!StringUtils.isEmpty(myGroupBean.getIs_ignore_group_msg())){
                 if ("1".equals(myGroupBean.getIs_ignore_group_msg())){
                     //免打扰
                     isNotDisturb.setVisibility(View.VISIBLE);
                 }else{
                     isNotDisturb.setVisibility(View.GONE);
                 }
             }else{
                 isNotDisturb.setVisibility(View.GONE);
             }
         }
    }

    @Override
    public void onClick(View view) {
        RongIM.getInstance().startGroupChat(activity, myGroupBean.getGroup_id(), myGroupBean.getGroup_name());
    }
}
