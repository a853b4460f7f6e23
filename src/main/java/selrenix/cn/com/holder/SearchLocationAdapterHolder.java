/*
 * Shows one Baidu POI search result in a list row as plain, unhighlighted text and reports row
 * clicks. holderData shows either the single tv_mo_address view with the name, when the address is
 * empty, or separate name and address views. Clicks on the row post a type-2 MessageModel with the
 * row's tag through PushUtils. Taps on the img_sure icon go to the img_sure method instead, which
 * only logs.
 */
package selrenix.cn.com.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.bean.BaiduPoiSearchBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.UtilsLog;

public class SearchLocationAdapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    @BindView(R.id.tv_addredd_name)
    protected TextView tv_addredd_name;
    @BindView(R.id.tv_address_detail)
    protected TextView tv_address_detail;
    @BindView(R.id.tv_mo_address)
    protected TextView tv_mo_address;
    @BindView(R.id.img_sure)
    protected ImageView img_sure;

    public SearchLocationAdapterHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);

    }

    public void holderData(BaiduPoiSearchBean bean) {
        if (StringUtils.isEmpty(bean.getAddr())) {
            tv_addredd_name.setVisibility(View.GONE);
            tv_address_detail.setVisibility(View.GONE);
            tv_mo_address.setVisibility(View.VISIBLE);
            tv_mo_address.setText(bean.getName());
        } else {
            tv_addredd_name.setVisibility(View.VISIBLE);
            tv_address_detail.setVisibility(View.VISIBLE);
            tv_mo_address.setVisibility(View.GONE);
            tv_address_detail.setText(bean.getAddr());
            tv_addredd_name.setText(bean.getName());
        }
    }

    @OnClick(R.id.img_sure)
    protected void img_sure(View view) {
        UtilsLog.e("img_sure");
    }

    @Override
    public void onClick(View v) {
        MessageModel messageModel = new MessageModel();
        // The type 2 here, against the keyword holder's type 1, lets messages from the two lists
        // be told apart.
        messageModel.setType(2);
        messageModel.setObject(v.getTag());
        PushUtils.PushMessage(messageModel);
    }
}
