/*
 * Shows an expert's services as a horizontal list and, below it, the selected service's name and
 * up to three description lines. setDate builds a fresh adapter, passing this holder as the
 * callback, and then selects the first service. itemClick marks exactly one service as checked,
 * refreshes the list, fills the detail area and pushes a message with the chosen service.
 * itemClick reads the bean from itemView's tag, not from setDate's argument, so the tag must hold
 * the same ExpertDetailBean before setDate runs.
 */
package selrenix.cn.com.activity.contact.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.adapter.ExpertDetailActivityServiceAdapter;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.ExpertDetailBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.ServerTypeInfoBean;
import selrenix.cn.com.util.PushUtils;

import java.util.List;

public class ExpertDetailActivityHolder_2 extends BaseHolder implements View.OnClickListener,ExpertDetailActivityServiceHolder.ExpertDetailActivityServiceHolderCall {
    private Activity activity;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.tv_services_type)
    protected TextView tv_services_type;

    @BindView(R.id.rl_services_content_1)
    protected RelativeLayout rl_services_content_1;
    @BindView(R.id.tv_services_content_1)
    protected TextView tv_services_content_1;

    @BindView(R.id.rl_services_content_2)
    protected RelativeLayout rl_services_content_2;
    @BindView(R.id.tv_services_content_2)
    protected TextView tv_services_content_2;

    @BindView(R.id.rl_services_content_3)
    protected RelativeLayout rl_services_content_3;
    @BindView(R.id.tv_services_content_3)
    protected TextView tv_services_content_3;

    /**
     * Set only in setDate, so itemClick requires setDate to have run first, or
     * notifyDataSetChanged throws NullPointerException.
     */
    ExpertDetailActivityServiceAdapter adapter;

    public ExpertDetailActivityHolder_2(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }


    @Override
    public void setDate(Object object) {
        ExpertDetailBean expertDetailBean = (ExpertDetailBean) object;

        // A new layout manager and adapter are created on every bind, replacing any from a
        // previous bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        List<ServerTypeInfoBean>service = expertDetailBean.getService();
        adapter = new ExpertDetailActivityServiceAdapter(service, activity,this);
        recyclerView.setAdapter(adapter);

        // Selects the first service immediately, so the detail area is never blank. An empty
        // service list throws IndexOutOfBoundsException, and a null list throws
        // NullPointerException.
        itemClick(service.get(0));

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void itemClick(ServerTypeInfoBean serverTypeInfoBean) {
        // The list comes from the tag, so the flags are cleared on whichever bean the tag holds.
        List<ServerTypeInfoBean> service = ((ExpertDetailBean) itemView.getTag()).getService();

        // Single selection: every service is set to "0", then only the chosen one to "1". This
        // yields exactly one checked item only if the chosen bean belongs to this list.
        for (ServerTypeInfoBean serverTypeInfoBean1 : service) {
            serverTypeInfoBean1.setIs_check_by_user("0");
        }
        serverTypeInfoBean.setIs_check_by_user("1");

        // Redraws every item so the previous selection loses its checked look.
        adapter.notifyDataSetChanged();
        /*设置标题*/
        tv_services_type.setText(serverTypeInfoBean.getName());

        /*内容*/
        rl_services_content_1.setVisibility(View.GONE);
        // All three description rows are hidden first, so a service with fewer lines does not keep
        // rows from the last selection.
        rl_services_content_2.setVisibility(View.GONE);
        rl_services_content_3.setVisibility(View.GONE);

        if (serverTypeInfoBean.getDescribe()!=null) {
            // Rows are filled by count. A list of size 2 shows rows 1 and 2 and keeps row 3
            // hidden, while items beyond the third are ignored. Each item is cast to CharSequence
            // and throws if it is another type.
            if (serverTypeInfoBean.getDescribe().size() >= 3) {
                tv_services_content_3.setText((CharSequence) serverTypeInfoBean.getDescribe().get(2));
                rl_services_content_3.setVisibility(View.VISIBLE);
            }

            if (serverTypeInfoBean.getDescribe().size() >= 2) {
                tv_services_content_2.setText((CharSequence) serverTypeInfoBean.getDescribe().get(1));
                rl_services_content_2.setVisibility(View.VISIBLE);
            }

            if (serverTypeInfoBean.getDescribe().size() >= 1) {
                tv_services_content_1.setText((CharSequence) serverTypeInfoBean.getDescribe().get(0));
                rl_services_content_1.setVisibility(View.VISIBLE);
            }
        }

        // Runs on every selection, including the automatic one in setDate, so receivers get the
        // first service on each bind.
        PushUtils.PushMessage(new MessageModel(106,serverTypeInfoBean));

    }
}
