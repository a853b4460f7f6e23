package selrenix.cn.com.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.bean.CityBean;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.popwindow.CityFilterPop;

import java.util.ArrayList;

/**
 * City list (right column) of CityFilterPop. A tap passes the city's name and id to the pop, which
 * hands them to the screen as the city filter.
 */
public class CitySubAdapter extends RecyclerView.Adapter<CitySubAdapter.Holder> {
    ArrayList<CityBean> nameList = new ArrayList<>();
    CityFilterPop mContext;
    OnSubItemClickedListener itemClickedListener;

    int selectedPos;

    public interface OnSubItemClickedListener {
        void onSubItenmClicked(int position, String name, String id, String code);
    }

    public CitySubAdapter(CityFilterPop mContext) {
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
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(MyApp.getAppContext()).inflate(R.layout.item_sub_filter_name, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CityBean city = nameList.get(position);
        holder.tv_Name.setText(city.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickedListener.onSubItenmClicked(position, city.getName(), city.getId(), city.getId());
                selectedPos = position;
                notifyDataSetChanged();
            }
        });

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
}
