package selrenix.cn.com.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of MyAddressActivity's address list: consignee, phone and the full address. "编辑" (or a
 * tap on the row) hands the address to the host's onUpdateAddress.updateaddress.
 */
public class AddressListAdapter extends BaseAdapter {

    public interface onUpdateAddress {
        void updateaddress(AddressBean addressBean, int position);
    }

    private final Context context;
    private final List<AddressBean> list;
    private final onUpdateAddress listener;

    /**
     * The list is kept by reference; a null list shows no rows.
     */
    public AddressListAdapter(Context context, List<AddressBean> list, onUpdateAddress listener) {
        this.context = context;
        this.list = list == null ? new ArrayList<AddressBean>() : list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false);
            holder = new ViewHolder();
            holder.tv_Consignee = convertView.findViewById(R.id.tv_address_consignee);
            holder.tv_Tell = convertView.findViewById(R.id.tv_address_tell);
            holder.tv_Detail = convertView.findViewById(R.id.tv_address_detail);
            holder.tv_Edit = convertView.findViewById(R.id.tv_address_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddressBean bean = list.get(position);
        holder.tv_Consignee.setText(bean.getConsignee());
        holder.tv_Tell.setText(bean.getTell());
        holder.tv_Detail.setText(join(bean.getProvince(), bean.getCity(), bean.getCounty(), bean.getAddress()));
        View.OnClickListener edit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.updateaddress(bean, position);
                }
            }
        };
        holder.tv_Edit.setOnClickListener(edit);
        convertView.setOnClickListener(edit);
        return convertView;
    }

    /** Province, city, county and street, skipping empty parts. */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (!TextUtils.isEmpty(p)) {
                sb.append(p);
            }
        }
        return sb.toString();
    }

    static class ViewHolder {
        TextView tv_Consignee;
        TextView tv_Tell;
        TextView tv_Detail;
        TextView tv_Edit;
    }
}
