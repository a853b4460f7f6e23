/*
 * Feeds a RecyclerView of sub-categories for a DietitianPop, which is both the owner and the
 * receiver of row clicks. setData swaps in a non-empty list and resets the highlight to the first
 * row. A tap reports the row's position, name, sid and parent_id to the pop, then moves
 * selectedPos to that row and redraws every row so that only one stays highlighted.
 */
package selrenix.cn.com.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.bean.PeopleClassBean;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.popwindow.DietitianPop;

import java.util.ArrayList;

public class DietitianSubAdapter extends RecyclerView.Adapter<DietitianSubAdapter.Holder>{
    ArrayList<PeopleClassBean.SubPeopleClassBean> nameList = new ArrayList<>();
    DietitianPop mContext;
    OnSubItemClickedListener itemClickedListener;
    /**
     * Index of the highlighted row; it starts at 0 and each accepted setData call resets it to 0.
     */
    int selectedPos;

    public DietitianSubAdapter(DietitianPop context) {
        mContext = context;
        // The pop must implement OnSubItemClickedListener, since every row click is sent to it
        // through this field.
        itemClickedListener = mContext;
    }

    public void setData(ArrayList<PeopleClassBean.SubPeopleClassBean> list) {
        // A null or empty list leaves the current rows and selection as they were and only shows a
        // toast.
        if (list != null && list.size() != 0) {
            selectedPos = 0;
            nameList = list;
            notifyDataSetChanged();
        } else {
            ToastUtil.setToast("weizhifenlei");
        }

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(
                LayoutInflater.from(MyApp.getAppContext()).inflate(R.layout.item_sub_filter_name, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PeopleClassBean.SubPeopleClassBean subPeopleClassBean = nameList.get(position);
        holder.tv_Name.setText(subPeopleClassBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, and the listener is told before the
                // highlight moves.
                itemClickedListener.onSubItenmClicked(position,
                        subPeopleClassBean.getName(),
                        subPeopleClassBean.getSid(),
                        subPeopleClassBean.getParent_id());
                selectedPos = position;
                // The full refresh is what clears the highlight on the old row, because no single
                // row is redrawn.
                notifyDataSetChanged();
            }
        });

        // Selected state, tick icon and text color all follow selectedPos in both branches, so a
        // recycled holder never keeps another row's look.
        holder.itemView.setSelected(this.selectedPos == position);
        if (selectedPos == position) {
            holder.iv_Select.setVisibility(View.VISIBLE);
            holder.tv_Name.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.color_42A3F7));
        } else {
            holder.iv_Select.setVisibility(View.GONE);
            holder.tv_Name.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.color_4A4A4A));

        }
    }

    @Override
    public int getItemCount() {
        return nameList.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        TextView tv_Name;
        ImageView iv_Select;
        public Holder(View itemView) {
            super(itemView);
            tv_Name = itemView.findViewById(R.id.item_name);
            iv_Select = itemView.findViewById(R.id.select);
        }
    }

    public interface OnSubItemClickedListener{
        void onSubItenmClicked(int position, String subName, String subId, String filterId);
    }

}
