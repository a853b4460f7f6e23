/*
 * Backs an ExpandableListView of transaction records grouped by date. Each TransactionTimeBean is
 * a group, and the entries of its getList are the children, read as TransactionDetailsBean.
 * addAll, replaceAll and clear change the one internal list and call notifyDataSetChanged so the
 * view redraws, while getList hands out that same live list. Group rows show the date and a total
 * whose label depends on the user's type. Child rows show name, type, formatted pay time, a fixed
 * completed state and a signed amount coloured by order type.
 */
package selrenix.cn.com.activity.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.bean.TransactionDetailsBean;
import selrenix.cn.com.bean.TransactionTimeBean;
import selrenix.cn.com.util.AbDateUtil;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.view.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细adapter
 */
public class TransactionDetailsAdapter extends BaseExpandableListAdapter {

    List<TransactionTimeBean> transactionTimeBeans;
    Context mcontext;

    public TransactionDetailsAdapter(Context mcontext) {
        this.mcontext = mcontext;
        // The list starts empty, so the count methods work before any data arrives.
        this.transactionTimeBeans = new ArrayList<TransactionTimeBean>();

    }

    /**
     * 添加数据
     *
     */
    public void addAll(List<TransactionTimeBean>list) {
        // Appends after earlier groups; a null list throws, since ArrayList.addAll needs a
        // collection.
        transactionTimeBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 替换数据
     *
     */
    public void replaceAll(List<TransactionTimeBean>list) {
        // Clearing first means the adapter afterwards holds only the new groups.
        transactionTimeBeans.clear();
        transactionTimeBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     *
     */
    public List<TransactionTimeBean> getList() {
        // Returns the internal list itself, so changes made through it get no notify until one of
        // the mutators runs.
        return transactionTimeBeans;
    }
    /**
     * 清空数据
     */
    public void clear() {
        transactionTimeBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return transactionTimeBeans.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A group whose child list is null reports zero children.
        return transactionTimeBeans.get(i).getList()!=null? transactionTimeBeans.get(i).getList().size():0;
    }

    @Override
    public Object getGroup(int i) {
        return transactionTimeBeans.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return transactionTimeBeans.get(i).getList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, in line with hasStableIds returning false, so they shift when
        // the data shifts.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        ViewHoldeTitle viewHolde;
        if (view == null) {
            // The group view is inflated once and its views are cached in a holder kept in the
            // tag, so a recycled view skips the lookups.
            view = LayoutInflater.from(mcontext).inflate(R.layout.list_transaction_time_item, null);
            viewHolde = new ViewHoldeTitle();
            viewHolde.tv_transaction_time = (TextView) view.findViewById(R.id.tv_transaction_time);
            viewHolde.tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
            view.setTag(viewHolde);

        } else {
            viewHolde = (ViewHoldeTitle) view.getTag();
        }
        viewHolde.tv_transaction_time.setText(transactionTimeBeans.get(i).getDate());
        // User type "2" shows the group's income total and type "1" its spend total, each after a
        // yuan sign.
        if ("2".equals(MyApp.getMyInfo().getType())){
            viewHolde.tv_total_price.setText("收入："+"¥"+transactionTimeBeans.get(i).getIncome_money());
        }else if ("1".equals(MyApp.getMyInfo().getType())){
            viewHolde.tv_total_price.setText("花费："+"¥"+transactionTimeBeans.get(i).getSpend_money());
        }
        return view;
    }

    /**
     * 二级
     */
    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        // The cast assumes every child entry is a TransactionDetailsBean.
        TransactionDetailsBean item = (TransactionDetailsBean) transactionTimeBeans.get(i).getList().get(i1);
        ViewHolde holde;
        if (view == null) {
            view = LayoutInflater.from(mcontext).inflate(R.layout.list_detailed_item, null);
            holde = new ViewHolde();
            holde.type_name = (TextView) view.findViewById(R.id.type_name);
            holde.user_name = (TextView) view.findViewById(R.id.user_name);
            holde.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holde.tv_money_number = (TextView) view.findViewById(R.id.tv_money_number);
            holde.tv_state = (TextView) view.findViewById(R.id.tv_state);
            holde.user_image = (CircleImageView) view.findViewById(R.id.user_image);
            view.setTag(holde);
        } else {
            holde = (ViewHolde) view.getTag();
        }
        holde.user_name.setText(item.getNickname());
        holde.type_name.setText(item.getType_name());
        // pay_time holds seconds and is scaled to milliseconds before formatting; for example,
        // "86400" becomes 86400000 ms. A non-numeric value throws NumberFormatException.
        String times = AbDateUtil.getStringByFormat(Long.parseLong(item.getPay_time()) * 1000, "MM月dd日 HH:mm");
        holde.tv_time.setText(times);
        //状态
        holde.tv_state.setText("已完成");

        // Order type "1" shows a plus sign and one colour, and "2" shows a dash and another; in
        // both cases the avatar path is appended to a fixed host prefix before loading.
        if (item.getOrder_type().equals("1")) {
            ImgUtils.gildeOptions(mcontext, "https://c.healthapp.example" + item.getAvatar(), holde.user_image);
            holde.tv_money_number.setText("+" + item.getAmount());
            holde.tv_money_number.setTextColor(mcontext.getResources().getColor(R.color.color_42A3F7));

        } else if (item.getOrder_type().equals("2")) {
            ImgUtils.gildeOptions(mcontext, "https://c.healthapp.example" + item.getAvatar(), holde.user_image);
            holde.tv_money_number.setText("—" + item.getAmount());
            holde.tv_money_number.setTextColor(mcontext.getResources().getColor(R.color.color_f7c63e));

        }
        return view;
    }

    class ViewHolde {
        TextView type_name;
        TextView user_name;
        TextView tv_time;
        TextView tv_money_number;
        TextView tv_state;
        CircleImageView user_image;
    }


    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * 一组
     */
    class ViewHoldeTitle {
        TextView tv_transaction_time;
        TextView tv_total_price;
    }
}
