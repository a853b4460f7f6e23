/*
 * Shows one Baidu POI search result in a list row with the current search keyword highlighted, and
 * broadcasts a message when the row is clicked. holderData reads the keyword saved by setKey, so
 * setKey must run before holderData for the highlight to match the current query. Depending on
 * whether the result has an address, the row shows either a single name view or separate name and
 * address views. A click posts a type-1 MessageModel that carries the row view's tag through
 * PushUtils.
 */
package selrenix.cn.com.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.BaiduPoiSearchBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;

public class SearchKeyLocationAdapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.tv_addredd_name)
    protected TextView tv_addredd_name;
    @BindView(R.id.tv_address_detail)
    protected TextView tv_address_detail;
    @BindView(R.id.tv_mo_address)
    protected TextView tv_mo_address;
    @BindView(R.id.img_sure)
    protected ImageView img_sure;

    /**
     * Keyword that replaceKeyWord highlights in green. It stays null until setKey is called.
     */
    private String key;

    public SearchKeyLocationAdapterHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }


    /**
     * 绑定数据
     */
    public void holderData(BaiduPoiSearchBean bean) {
        // When the address is empty, only tv_mo_address stays visible and shows the name.
        // Otherwise the name and address each get their own view, and both views are highlighted.
        if (StringUtils.isEmpty(bean.getAddr())) {
            tv_addredd_name.setVisibility(View.GONE);
            tv_address_detail.setVisibility(View.GONE);
            tv_mo_address.setVisibility(View.VISIBLE);
            StringUtils.replaceKeyWord(tv_mo_address, bean.getName(), key, R.color.color_73BE36);
        } else {
            tv_addredd_name.setVisibility(View.VISIBLE);
            tv_address_detail.setVisibility(View.VISIBLE);
            tv_mo_address.setVisibility(View.GONE);
            StringUtils.replaceKeyWord(tv_addredd_name, bean.getName(), key, R.color.color_73BE36);
            StringUtils.replaceKeyWord(tv_address_detail, bean.getAddr(), key, R.color.color_73BE36);
        }
    }

    public void setKey(String key) {
        this.key = key;
    }


    @Override
    public void onClick(View v) {
        UtilsLog.e("rl_item_search_location");
        MessageModel messageModel = new MessageModel();
        messageModel.setType(1);
        // The payload is whatever the adapter set as the itemView's tag. If no tag was set, the
        // message carries null.
        messageModel.setObject(v.getTag());
        PushUtils.PushMessage(messageModel);
    }
}
