package selrenix.cn.com.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.CommonBean;
import selrenix.cn.com.view.popwindow.CommonExprPop;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of CommonExprPop's list of common expressions (常用语). In edit mode each row shows "编辑",
 * which closes the pop and asks its host (CommonExprPop.OnCommonExprClickListener) to edit that
 * expression.
 */
public class CommonAdapter extends BaseAdapter {
    private final CommonExprPop pop;
    private List<CommonBean> commonExprList = new ArrayList<>();
    /** True while the rows show their edit button. */
    public boolean isEditable;

    public CommonAdapter(CommonExprPop pop) {
        this.pop = pop;
    }

    /**
     * A null list shows no rows.
     */
    public void setCommonExprList(List<CommonBean> list) {
        commonExprList = list == null ? new ArrayList<CommonBean>() : list;
        notifyDataSetChanged();
    }

    public void setEditVisiable() {
        isEditable = true;
        notifyDataSetChanged();
    }

    public void setEditInVisiable() {
        isEditable = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commonExprList.size();
    }

    @Override
    public Object getItem(int position) {
        return commonExprList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(pop.mContext).inflate(R.layout.item_common_expr, parent, false);
            holder = new ViewHolder();
            holder.tv_Name = convertView.findViewById(R.id.tv_common_expr_name);
            holder.tv_Edit = convertView.findViewById(R.id.tv_common_expr_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommonBean bean = commonExprList.get(position);
        holder.tv_Name.setText(bean.getName());
        holder.tv_Edit.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        // A focusable child would swallow the ListView's row clicks, so only the button is
        // clickable and only in edit mode.
        holder.tv_Edit.setFocusable(false);
        holder.tv_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonExprPop.OnCommonExprClickListener listener = pop.mOnCommonExprClickListener;
                pop.dismiss();
                if (listener != null) {
                    listener.onEditCommClicked(v, bean.getId(), bean.getName());
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tv_Name;
        TextView tv_Edit;
    }
}
