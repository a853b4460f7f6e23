/*
 * Lists friend-search results, each row showing a nickname and a button that accepts the request.
 * getView binds a row through a cached ViewHolder, and a click passes that row's bean to
 * addFriend. addFriend sends the friend id with the stored access token through RetrofitHttp and
 * prints the outcome.
 */
package selrenix.cn.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.IMFriendSeachBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;

import java.util.List;

public class IMFriendListAdapter extends BaseAdapter {
    private Context mContext;
    private List<IMFriendSeachBean.ListBean> data;

    public IMFriendListAdapter(List<IMFriendSeachBean.ListBean> data, Context context) {
        this.data = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        // data must not be null, because size is called on it without a check.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_add, null);
            vh.bt_Add = convertView.findViewById(R.id.btn_add);
            vh.iv_Portrait = convertView.findViewById(R.id.iv_img);
            vh.tv_Name = convertView.findViewById(R.id.tv_name);
            vh.tv_Added = convertView.findViewById(R.id.tv_add);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The button label is set on every bind. Only it and the name are filled, so the portrait
        // and tv_Added keep whatever the layout gives them.
        vh.bt_Add.setText("同意");
        vh.tv_Name.setText(data.get(position).getNick_name());
        // A new listener replaces the old one on each bind, so a recycled row acts on its current
        // position. The bean is read from data at click time.
        vh.bt_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend(data.get(position));
            }
        });
        return convertView;
    }

    void addFriend(IMFriendSeachBean.ListBean bean) {
        // The token falls back to an empty string when none is saved. Both the success value and
        // the error are only printed to standard output; nothing is shown to the user and the list
        // is not changed.
        RetrofitHttp.getInstance().addIMFriendOk(bean.getFriend_id(), SpUtils.getString("access_token", ""))
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handlerResponseStr())
                .subscribe(
                        o -> {
                            System.out.println(o.toString());
                        },
                        o -> {
                            System.out.println(o.toString());
                        }
                );
    }

    class ViewHolder {
        Button bt_Add;
        ImageView iv_Portrait;
        TextView tv_Name;
        TextView tv_Added;
    }
}
