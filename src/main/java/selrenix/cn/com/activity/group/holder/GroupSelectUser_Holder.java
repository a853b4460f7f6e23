/*
 * Shows one selected user's avatar in a list cell. setDate casts the item to UserRelationBean,
 * puts a fixed host prefix in front of its avatar value and loads the result into the bound
 * circular image through ImgUtils.
 */
package selrenix.cn.com.activity.group.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.UserRelationBean;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.view.customview.CircleImageView;

public class GroupSelectUser_Holder extends BaseHolder implements  View.OnClickListener {

    Activity activity;
    @Override
    public void onClick(View view) {

    }

    public GroupSelectUser_Holder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity=activity;
        // Binding must run before setDate, because userImage stays null until ButterKnife fills
        // it.
        ButterKnife.bind(this,itemView);
    }

    @BindView(R.id.user_image)
    CircleImageView userImage;

    @Override
    public void setDate(Object date) {
        // If the adapter passes an item that is not a UserRelationBean, this cast throws
        // ClassCastException.
        UserRelationBean userRelationBean= (UserRelationBean) date;
        String avatarUrl= "https://c.health-app.example"+userRelationBean.getAvatar();
        ImgUtils.gildeOptions(activity,avatarUrl,userImage);
    }
}
