package selrenix.cn.com.activity.contact.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseHolder;

/**
 * Services row for an expert who offers no service yet (ExpertDetailActivityPresent gives the
 * second row type 3 when the service list is empty): only the "暂无服务" notice, no service list.
 */
public class ExpertDetailActivityHolder_3 extends BaseHolder {
    private Activity activity;
    private TextView tv_services_type;
    private View recyclerView;

    public ExpertDetailActivityHolder_3(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        tv_services_type = itemView.findViewById(R.id.tv_services_type);
        recyclerView = itemView.findViewById(R.id.recyclerView);
    }

    @Override
    public void setDate(Object object) {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (tv_services_type != null) {
            tv_services_type.setText("暂无服务");
        }
    }
}
