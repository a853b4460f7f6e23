/*
 * ListView adapter showing the names of TypeBean items. setCommonExprList swaps in a new list and
 * asks the list to redraw. getView fills each recycled row through a cached ViewHolder with
 * getName.
 */
package selrenix.cn.com.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.SelfDignoseActivity;
import selrenix.cn.com.bean.TypeBean;

import java.util.ArrayList;

public class SelfDiagnoseAdapter extends BaseAdapter {
    SelfDignoseActivity mActivity;
    ArrayList<TypeBean> commonExprList = new ArrayList<>();

    public SelfDiagnoseAdapter(SelfDignoseActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void setCommonExprList(ArrayList<TypeBean> commonExprList) {
        // A null argument is ignored, so the previous list and its rows stay. The caller's list is
        // stored by reference, so later changes the caller makes to it appear only after another
        // notify.
        if (commonExprList != null) {
            this.commonExprList = commonExprList;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return commonExprList.size();
    }

    @Override
    public Object getItem(int i) {
        return commonExprList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TypeBean typeBean = commonExprList.get(i);
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            // Inflates with the parent's context rather than the stored activity, and the holder
            // tag lets later binds reuse the TextView.
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_self_diagnose, null);
            mHolder.tv_Name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tv_Name.setText(typeBean.getName());
        return convertView;
    }

    class ViewHolder {
        TextView tv_Name;
    }
}
