/*
 * Shows category names in a RecyclerView inside a SportExpPop popup and tracks one selected row.
 * setData replaces the list. On a tap, the row reports its position, name, sid and parent id back
 * to the popup, records itself as selected and redraws all rows so the highlight moves. The popup
 * also serves as the click listener, so it must implement OnMainItemClickedListener.
 */
package selrenix.cn.com.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.bean.PeopleClassBean;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.popwindow.SportExpPop;

import java.util.ArrayList;

public class SportMainAdapter extends RecyclerView.Adapter<SportMainAdapter.Holder> {
    ArrayList<PeopleClassBean> nameList = new ArrayList<>();
    SportExpPop mContext;
    /**
     * Defaults to 0, so the first row is highlighted before any tap.
     */
    int selectedPos;
    OnMainItemClickedListener itemClickedListener;

    public interface OnMainItemClickedListener {
        void onMainItenmClicked(int position, String name, String sid, String pid);
    }

    public SportMainAdapter(SportExpPop mContext) {
        this.mContext = mContext;
        // This cast throws ClassCastException if the popup does not implement the listener.
        itemClickedListener = (OnMainItemClickedListener) mContext;
    }

    public void setData(ArrayList<PeopleClassBean> nameList) {
        // Null or empty input only shows a toast and keeps the previous list.
        if (nameList == null || nameList.size() == 0) {
            ToastUtil.setToast("weizhifenlei");
            return;
        }
        this.nameList = nameList;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the application context and no parent, so the item layout's root
        // parameters are not applied.
        return new Holder(LayoutInflater.from(MyApp.getAppContext()).inflate(R.layout.item_filter_name, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PeopleClassBean bean = nameList.get(position);
        holder.tv_Name.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. notifyDataSetChanged rebinds every row,
                // so each listener gets a fresh position.
                itemClickedListener.onMainItenmClicked(position, bean.getName(), bean.getSid(), bean.getParent_id());
                selectedPos = position;
                notifyDataSetChanged();
            }
        });
        // The selected row gets both the view's selected state and the highlight text colour;
        // every other row is reset to the normal colour.
        holder.itemView.setSelected(selectedPos == position);
        if (selectedPos == position) {
            holder.tv_Name.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.color_42A3F7));
        } else {
            holder.tv_Name.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.color_4A4A4A));
        }
    }

    @Override
    public int getItemCount() {
        return nameList.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView tv_Name;

        public Holder(View view) {
            super(view);
            tv_Name = view.findViewById(R.id.item_name);
        }
    }
}
