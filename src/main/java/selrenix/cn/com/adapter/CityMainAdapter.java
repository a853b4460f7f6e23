package selrenix.cn.com.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.bean.CityBean;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.popwindow.CityFilterPop;

import java.util.ArrayList;

/**
 * Province list (left column) of CityFilterPop, with the chosen row highlighted; a tap tells the
 * pop, which shows that province's cities in CitySubAdapter.
 */
public class CityMainAdapter extends RecyclerView.Adapter<CityMainAdapter.Holder> {
    ArrayList<CityBean> nameList = new ArrayList<>();
    CityFilterPop mContext;
    int selectedPos;
    OnMainItemClickedListener itemClickedListener;

    public interface OnMainItemClickedListener {
        void onMainItenmClicked(int position, String name, String id, String code);
    }

    public CityMainAdapter(CityFilterPop mContext) {
        this.mContext = mContext;
        itemClickedListener = mContext;
    }

    /**
     * A null or empty list keeps the current rows and only shows a toast. A new list highlights
     * its first row.
     */
    public void setData(ArrayList<CityBean> nameList) {
        if (nameList == null || nameList.size() == 0) {
            ToastUtil.setToast("暂无城市");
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
        CityBean bean = nameList.get(position);
        holder.tv_Name.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The province has no code of its own besides its id.
                itemClickedListener.onMainItenmClicked(position, bean.getName(), bean.getId(), bean.getId());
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
