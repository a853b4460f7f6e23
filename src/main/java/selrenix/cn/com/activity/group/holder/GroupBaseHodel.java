/*
 * Base RecyclerView holder for group rows whose binding needs the whole list and the position. A
 * row can then compare itself with its neighbour, as AddGroupMenber_Holder does for section
 * headers.
 */
package selrenix.cn.com.activity.group.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import selrenix.cn.com.bean.UserRelationBean;

import java.util.List;

public abstract class GroupBaseHodel  extends RecyclerView.ViewHolder{
    public GroupBaseHodel(@NonNull View itemView) {
        super(itemView);
    }
    public abstract void setDate(Object object, List<UserRelationBean>list, int position);
}
