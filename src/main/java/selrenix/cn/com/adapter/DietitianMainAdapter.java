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
import selrenix.cn.com.view.popwindow.DietitianPop;

import java.util.ArrayList;

/**
 * First-level category list (left column) of DietitianPop, with the chosen row highlighted; a tap
 * tells the pop, which fills the second-level DietitianSubAdapter.
 */
public class DietitianMainAdapter extends RecyclerView.Adapter<DietitianMainAdapter.Holder> {
    ArrayList<PeopleClassBean> nameList = new ArrayList<>();
    DietitianPop mContext;
    /**
     * Starts at 0, so the first row is highlighted until a click.
     */
    int selectedPos;
    OnMainItemClickedListener itemClickedListener;

    public interface OnMainItemClickedListener {
        void onMainItenmClicked(int position, String name, String sid, String pid);
    }

    public DietitianMainAdapter(DietitianPop mContext) {
        this.mContext = mContext;
        itemClickedListener = mContext;
    }

    /**
     * A null or empty list keeps the current rows and only shows a toast. A new list highlights
     * its first row.
     */
    public void setData(ArrayList<PeopleClassBean> nameList) {
        if (nameList == null || nameList.size() == 0) {
            ToastUtil.setToast("暂无分类");
            return;
        }
        selectedPos = 0;
        this.nameList = nameList;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(MyApp.getAppContext()).inflate(R.layout.item_filter_name, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PeopleClassBean bean = nameList.get(position);
        holder.tv_Name.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickedListener.onMainItenmClicked(position, bean.getName(), bean.getSid(), bean.getParent_id());
                selectedPos = position;
                notifyDataSetChanged();
            }
        });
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
