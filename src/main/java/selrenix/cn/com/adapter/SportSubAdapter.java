/*
 * Lists sub-categories in a RecyclerView inside a SportExpPop popup and keeps one row selected.
 * setData swaps in a new list and resets the selection to the first row. Each tap reports the
 * row's position, name, sid and parent id to the popup through OnSubItemClickedListener. It then
 * moves the selection and rebinds every row, so the check icon and blue text follow the tap.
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
import selrenix.cn.com.view.popwindow.SportExpPop;

import java.util.ArrayList;

public class SportSubAdapter extends RecyclerView.Adapter<SportSubAdapter.Holder> {
    /**
     * Starts empty so getItemCount returns 0 until setData supplies a non-empty list.
     */
    ArrayList<PeopleClassBean.SubPeopleClassBean> nameList = new ArrayList<>();
    SportExpPop mContext;
    OnSubItemClickedListener itemClickedListener;

    /**
     * Index of the highlighted row; 0 after every successful setData, so the first item starts
     * selected.
     */
    int selectedPos;

    public SportSubAdapter(SportExpPop mContext) {
        this.mContext = mContext;
        // The popup must implement OnSubItemClickedListener; it is cast here, and the cast throws
        // if it doesn't.
        itemClickedListener= (OnSubItemClickedListener) mContext;
    }

    public void setData( ArrayList<PeopleClassBean.SubPeopleClassBean> nameList) {
        // A null or empty list only shows a toast and returns, so the previous list and selection
        // stay on screen.
        if(nameList==null||nameList.size()==0){
            ToastUtil.setToast("weizhifenlei");
            return;
        }
        selectedPos = 0;
        this.nameList = nameList;
        notifyDataSetChanged();
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Row layout is inflated with the application context and no parent view.
        return new Holder(LayoutInflater.from(MyApp.getAppContext()).inflate(R.layout.item_sub_filter_name, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PeopleClassBean.SubPeopleClassBean subPeopleClassBean = nameList.get(position);
        holder.tv_Name.setText(subPeopleClassBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first, then the selection moves and notifyDataSetChanged
                // rebinds all rows so the old highlight clears.
                itemClickedListener.onSubItenmClicked(position,subPeopleClassBean.getName(),subPeopleClassBean.getSid(),subPeopleClassBean.getParent_id());
                selectedPos = position;
                notifyDataSetChanged();
            }
        });

        // Selected state, icon visibility and text colour are set on every bind because recycled
        // holders keep whatever a previous row left on them.
        holder.itemView.setSelected(selectedPos == position);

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


    class Holder extends RecyclerView.ViewHolder {
        TextView tv_Name;
        ImageView iv_Select;

        public Holder(View view) {
            super(view);
            tv_Name = view.findViewById(R.id.item_name);
            iv_Select = view.findViewById(R.id.select);

        }
    }

    /**
     * Implemented by the SportExpPop passed to the constructor; called once per row tap with that
     * row's name, sid and parent id.
     */
    public  interface OnSubItemClickedListener{
        void onSubItenmClicked(int pos,String name,String id,String parent_id);
    }
}
