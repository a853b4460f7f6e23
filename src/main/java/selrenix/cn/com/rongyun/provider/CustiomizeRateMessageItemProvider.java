/*
 * Shows a rating message as a single text bubble and opens RateExpActivity when it is tapped.
 * bindView does not read the message content. It only picks the bubble background from the message
 * direction. onItemClick finds the conversation partner with ConversationAdapterPresent.getFriend
 * by the message's target id. It then parses getIdContent into ExpertInfoBean and starts the
 * rating screen. onItemClick uses the context saved in newView.
 */
package selrenix.cn.com.rongyun.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.acitivity.RateExpActivity;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.bean.ExpertInfoBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rongyun.message.CustomizeRateMessage;
import selrenix.cn.com.util.GsonUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

// 评价消息的自定义样式
@ProviderTag(messageContent = CustomizeRateMessage.class, showReadState = true)
public class CustiomizeRateMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeRateMessage> {

    /**
     * Set in newView and used only by onItemClick to start the rating activity.
     */
    Context mContext;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_rate_message, null);
        ViewHolder holder = new ViewHolder();
        holder.tv_RateText = (TextView) view.findViewById(R.id.rate_text);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, CustomizeRateMessage content, UIMessage message) {

        ViewHolder holder = (ViewHolder) v.getTag();

        Message.MessageDirection messageDirection = message.getMessageDirection();
        // The background is chosen by direction, with one drawable for SEND and another for
        // RECEIVE. Any other direction sets nothing, so a recycled view keeps the background from
        // its earlier bind.
        if (messageDirection == Message.MessageDirection.SEND) {
            holder.tv_RateText.setBackgroundResource(R.drawable.chat_custommessage_in_1line);
        } else if (messageDirection == Message.MessageDirection.RECEIVE) {
            holder.tv_RateText.setBackgroundResource(R.drawable.chat_custommessage_out_1line);
        }

    }

    @Override
    public Spannable getContentSummary(CustomizeRateMessage data) {

        // The conversation list preview is this fixed text for every rating message.
        String summary = "查看评价消息";

        return new SpannableString(summary);
    }

    @Override
    public void onItemClick(View view, int position, CustomizeRateMessage content, UIMessage message) {

        // If no friend matches the target id, the tap is ignored.
        Friend friend = ConversationAdapterPresent.getFriend(message.getMessage().getTargetId());
        if (friend == null) {
            return;
        }
        // Any exception from parsing the payload or starting the activity is caught and printed. A
        // bad payload therefore leaves the tap with no visible effect.
        try {
            ExpertInfoBean doctorInfoBean = GsonUtils.getInstance().fromJson(content.getIdContent(), ExpertInfoBean.class);
            Intent intent = new Intent(mContext, RateExpActivity.class);
            // user_id comes from the friend record and assess_type is always "1". The parsed bean
            // is passed whole, so ExpertInfoBean must be Serializable or Parcelable for this
            // putExtra call to compile.
            intent.putExtra("user_id", friend.getUser_uniq());
            intent.putExtra("assess_type", "1");
            intent.putExtra("expertInfoBean", doctorInfoBean);
            mContext.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(View view, int position, CustomizeRateMessage content, UIMessage message) {
        // A long press only writes a line to standard output.
        System.out.println("onItemLongClick");
    }


    /**
     * Holds the one bubble TextView that bindView restyles.
     */
    class ViewHolder {
        TextView tv_RateText;
    }
}
