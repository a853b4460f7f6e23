/*
 * ListView adapter that shows one row per UserInServiceBean, with the user's name and a fixed
 * service notice. Each row is inflated once, and its child views are cached in a Viewhodel stored
 * as the row's tag. Recycled rows therefore skip findViewById. updateData appends to the list
 * given at construction and refreshes the list.
 */
package selrenix.cn.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.UserInServiceBean;

import java.util.List;

public class UserInServiceAdapter extends BaseAdapter {
    /**
     * Same list object the caller passed in; it is never copied, so additions here show up in the
     * caller's list too.
     */
    List<UserInServiceBean> healthList;
    Context mcotext;

    public UserInServiceAdapter(Context mcotext, List<UserInServiceBean> healthList) {
        this.mcotext = mcotext;
        this.healthList = healthList;
    }

    /**
     * Appends rather than replaces: calling it twice with the same two beans leaves four rows.
     */
    public void updateData(List<UserInServiceBean> list){
       healthList.addAll(list);
       notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getItemId follow the same rule, and a row's id
        // is simply its position.
        return healthList != null ? healthList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return healthList != null ? healthList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return healthList != null ? i : 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewhodel viewhodel = null;
        // A null convertView means a new row, so inflate it and cache its child views in the tag;
        // otherwise reuse the holder cached earlier.
        if (view == null) {
            viewhodel = new Viewhodel();
            view = LayoutInflater.from(mcotext).inflate(R.layout.item_user_in_service, null);
            viewhodel.tv_Username = (TextView) view.findViewById(R.id.name);
            viewhodel.tv_Service_text = (TextView) view.findViewById(R.id.service_text);
            viewhodel.iv_UserPortrait = (ImageView) view.findViewById(R.id.user_portrait);
            viewhodel.iv_CardType = (ImageView) view.findViewById(R.id.card_icon);
            view.setTag(viewhodel);
        } else {
            viewhodel = (Viewhodel) view.getTag();
        }

        viewhodel.tv_Username.setText(healthList.get(i).getName());
         // Every row gets this same literal text; nothing from the bean feeds it.
         viewhodel.tv_Service_text.setText("3小时或者19次对话后服务结束");
        return view;
    }

    /**
     * Caches the four child views of one row so getView looks them up only when the row is first
     * inflated.
     */
    class Viewhodel {
        TextView  tv_Username, tv_Service_text;
        ImageView iv_UserPortrait,iv_CardType;
    }
}
