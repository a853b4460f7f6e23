/*
 * Shows one service option in an expert's detail list and reports taps back to whoever created the
 * holder. setDate takes a ServerTypeInfoBean, picks the card background from its type code and its
 * checked flag, and fills in the name and fee. A tap reads the bean back from the item view's tag
 * and passes it to the ExpertDetailActivityServiceHolderCall given at construction. This class
 * never sets that tag, so it must be set to the bound bean before any tap arrives.
 */
package selrenix.cn.com.activity.contact.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.bean.ServerTypeInfoBean;

public class ExpertDetailActivityServiceHolder extends BaseHolder implements View.OnClickListener {
    /**
     * 保存外层activity
     */
    private Activity activity;
    /**
     * Receives each tapped bean. onClick calls it directly, so it has to be non-null.
     */
    ExpertDetailActivityServiceHolderCall call;
    @BindView(R.id.cl_servier_item)
    protected ConstraintLayout cl_servier_item;
    @BindView(R.id.tv_service_name)
    protected TextView tv_service_name;
    @BindView(R.id.tv_service_price)
    protected TextView tv_service_price;

    public ExpertDetailActivityServiceHolder(@NonNull View itemView, Activity activity, ExpertDetailActivityServiceHolderCall call) {
        super(itemView);
        this.activity = activity;
        this.call = call;
        // The Unbinder returned here is not kept, so these view bindings last as long as the
        // holder.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Casts whatever the tag holds. A null tag is passed on as a null bean, and a tag of
        // another type throws ClassCastException.
        ServerTypeInfoBean serverTypeInfoBeans = (ServerTypeInfoBean) itemView.getTag();
        call.itemClick(serverTypeInfoBeans);
    }

    @Override
    public void setDate(Object obj) {
        ServerTypeInfoBean bean = (ServerTypeInfoBean) obj;
        // Type codes "1", "2" and "3" choose yellow, green and pink cards, and is_check_by_user
        // equal to "1" picks the checked variant; for example, type "2" with check "1" gives the
        // green checked drawable. Any other type keeps whatever background the recycled view
        // already had. A null type throws here, because switching on a null String does.
        switch (bean.getType()) {
            case "1":
                if ("1".equals(bean.getIs_check_by_user())){
                    cl_servier_item.setBackgroundResource(R.drawable.detailspage_doctor_yellow_checked);
                }else {
                    cl_servier_item.setBackgroundResource(R.drawable.detailspage_doctor_yellow);
                }
                break;
            case "2":
                if ("1".equals(bean.getIs_check_by_user())){
                    cl_servier_item.setBackgroundResource(R.drawable.detailspage_doctor_green_checked);}
                else {
                    cl_servier_item.setBackgroundResource(R.drawable.detailspage_doctor_green);
                }
                break;

            case "3":
                if ("1".equals(bean.getIs_check_by_user())){
                    cl_servier_item.setBackgroundResource(R.drawable.detailspage_doctor_pink_checked);
                }else {
                    cl_servier_item.setBackgroundResource(R.drawable.detailspage_doctor_pin);
                }
                break;
            default:
                break;
        }
        // Name and fee are set for every type, unknown ones included.
        tv_service_name.setText(bean.getName());
        tv_service_price.setText(bean.getFee());
    }

    public interface ExpertDetailActivityServiceHolderCall {
        void itemClick(ServerTypeInfoBean bean);
    }
}
