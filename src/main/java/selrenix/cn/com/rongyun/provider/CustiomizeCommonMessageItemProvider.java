/*
 * Renders CustomizeCommonMessage as a rating card. bindView picks the card's texts and visibility
 * from the current user's type code: "2" sees a fixed feedback line with the price text, arrow and
 * divider hidden, while other users see a request to rate the service. For users not of type "2",
 * a tap on the card layout looks up the conversation partner through
 * ConversationAdapterPresent.getFriend. It then opens RateExpForOnlyUserIdActivity with the
 * friend's user_uniq, assess_type "1", and the order id when one is present. The item-level click
 * does nothing, and a long click only prints.
 */
package selrenix.cn.com.rongyun.provider;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.activity.order.activity.RateExpForOnlyUserIdActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rongyun.message.CustomizeCommonMessage;
import selrenix.cn.com.util.StringUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent= CustomizeCommonMessage.class,showReadState = true)
public class CustiomizeCommonMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeCommonMessage> {
    /**
     * Set by newView, and read by the listener that bindView installs to build and start the
     * rating intent.
     */
    Context mContext;
    @Override
    public View newView(Context context, ViewGroup group) {
        this.mContext=context;
        // title_request is held as tv_Request and title_price as tv_Common, so edits to the layout
        // ids must follow this mapping.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_message,null);
        ViewHolder holder=new ViewHolder();
        holder.layout= (ConstraintLayout) view.findViewById(R.id.pingjia_layout);
        holder.tv_Request= (TextView) view.findViewById(R.id.title_request);
        holder.tv_Common= (TextView) view.findViewById(R.id.title_price);
        holder.iv_Arrow= (ImageView) view.findViewById(R.id.arrow);
        holder.divier1=view.findViewById(R.id.divier1);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, final CustomizeCommonMessage content, final UIMessage message) {
        ViewHolder holder= (ViewHolder) view.getTag();
        // A new listener is set on every bind and replaces the previous one, so the captured
        // content and message always belong to the item currently shown.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type check runs when the card is tapped, not when it is bound, so it follows
                // the user info current at that moment.
                if (!MyApp.getMyInfo().getType().equals("2")){
                    Friend friend= ConversationAdapterPresent.getFriend(message.getMessage().getTargetId());
                    // If no friend matches the target id, the tap is dropped silently and no
                    // activity starts.
                    if (friend==null){
                        return;
                    }
                    Intent intent=new Intent(mContext,RateExpForOnlyUserIdActivity.class);
                    intent.putExtra("user_id",friend.getUser_uniq());
                    // Cards from this provider always send assess_type "1".
                    intent.putExtra("assess_type","1");

                    String order_id=content.getOrder_id();
                    // order_id is added only when non-empty; otherwise the activity receives no
                    // such extra at all.
                    if (!StringUtils.isEmpty(order_id))
                        intent.putExtra("order_id",order_id);
                    mContext.startActivity(intent);
                }
            }
        });
        //被评价方显示
        if (MyApp.getMyInfo().getType().equals("2")){
            // For type "2", three views are hidden and the request text is replaced, turning the
            // card into a non-interactive notice.
            holder.tv_Common.setVisibility(View.GONE);
            holder.tv_Request.setText("您的支持与反馈是我们前进的动力");
            holder.iv_Arrow.setVisibility(View.GONE);
            holder.divier1.setVisibility(View.GONE);
        }else {
            // Other users see the price text and the prompt to rate this service.
            holder.tv_Common.setVisibility(View.VISIBLE);
            holder.tv_Request.setText("请求您给本次服务评价");
        }
    }

    @Override
    public Spannable getContentSummary(CustomizeCommonMessage data) {
        return new SpannableString("评价消息");
    }

    /**
     * Taps are handled by the layout listener from bindView, not here.
     */
    @Override
    public void onItemClick(View view, int i, CustomizeCommonMessage customizeCommomMessage, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int i, CustomizeCommonMessage customizeCommomMessage, UIMessage message) {
        System.out.println("onItemLongClick");
    }

    /**
     * Caches the five views looked up in newView, stored on the row's tag.
     */
    class ViewHolder{
        ConstraintLayout layout;
        View divier1;
        TextView tv_Request;
        TextView tv_Common;
        ImageView iv_Arrow;
    }

}
