/*
 * Shows a chat message that carries a health plan as JSON, as a row with a type icon, a title and
 * a time range, and opens the plan details on tap. newView inflates the row and caches its views
 * in a tagged ViewHolder. bindView parses the JSON into HealthListBean on every bind. onItemClick
 * parses the JSON again and picks the details intent arguments from the message direction. Both
 * use the context saved in newView.
 */
package selrenix.cn.com.rongyun.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthplan.activity.HealthPlanDetailsActivity;
import selrenix.cn.com.bean.HealthListBean;
import selrenix.cn.com.rongyun.message.CustomizeHealPlanMessage;
import selrenix.cn.com.util.ImgUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = CustomizeHealPlanMessage.class,showReadState=true)
public class CustiomizeHealthPlanMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeHealPlanMessage> {


    /**
     * Set in newView and reused by bindView for the type icon and by onItemClick to start the
     * details screen.
     */
    Context mContext;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext=context;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_healthy_list_item, null);
        ViewHolder holder=new ViewHolder();
        holder.healthy_list_name= view.findViewById(R.id.healthy_list_name);
        holder.healthy_list_time= view.findViewById(R.id.healthy_list_time);
        holder.plan_type_image= view.findViewById(R.id.plan_type_image);

        view.setTag(holder);
        return view;
    }


    @Override
    public void bindView(View v, int position, CustomizeHealPlanMessage content, UIMessage message) {

        ViewHolder holder= (ViewHolder) v.getTag();
        HealthListBean healthListBean = new Gson().fromJson(content.content, HealthListBean.class);
        // The type string must be numeric, because null or non-numeric text makes Integer.valueOf
        // throw. For example, "2" becomes 2, which ImgUtils.setHealthType uses to set the icon.
        int type = Integer.valueOf(healthListBean.getType());
        ImgUtils.setHealthType(mContext,holder.plan_type_image, type);

        holder.healthy_list_name.setText(healthListBean.getTitle());
        // The start and end values are joined with a hyphen. For example, "08:00" and "09:00" show
        // as "08:00-09:00".
        holder.healthy_list_time.setText(healthListBean.getStart_time()+"-"+healthListBean.getEnd_time());

    }

    @Override
    public Spannable getContentSummary(CustomizeHealPlanMessage data) {

        // The list preview is this fixed text, whatever the plan.
        String summary="健康计划消息";

        return new SpannableString(summary);
    }

    @Override
    public void onItemClick(View v, int position, CustomizeHealPlanMessage content, UIMessage message) {


        HealthListBean healthListBean = new Gson().fromJson(content.content, HealthListBean.class);

        // Sent messages open the details with arguments 3, 2, 0 and received ones with 3, 3, 1.
        // Any other direction makes the tap open nothing.
        if(Message.MessageDirection.SEND==message.getMessageDirection()) {

            mContext.startActivity(HealthPlanDetailsActivity.startIntent(healthListBean.getId(), 3, 2, 0));

        }else if(Message.MessageDirection.RECEIVE==message.getMessageDirection()){
            mContext.startActivity(HealthPlanDetailsActivity.startIntent(healthListBean.getId(), 3, 3, 1));

        }
    }

    @Override
    public void onItemLongClick(View view, int position, CustomizeHealPlanMessage content, UIMessage message) {
        // A long press only writes a line to standard output.
        System.out.println("onItemLongClick");
    }


    /**
     * Caches the three row views so bindView does not look them up again.
     */
    class ViewHolder {
        TextView healthy_list_name;
        TextView healthy_list_time;
        ImageView plan_type_image;
    }
}
