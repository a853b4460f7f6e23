/*
 * Renders CustomizeAskFileMessage items in the chat list from the health_askfile_item layout and
 * summarizes them with fixed text. Tapping opens SendRecordsActivity for the conversation's
 * target, unless the current user's type code is "2". newView stores the context that onItemClick
 * later uses to start the activity, so newView must have run on this provider before any click.
 * The ProviderTag binds the provider to the message class and turns on read-state display.
 */
package selrenix.cn.com.rongyun.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.SendRecordsActivity;
import selrenix.cn.com.rongyun.message.CustomizeAskFileMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.CircleImageViews;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent=CustomizeAskFileMessage.class,showReadState = true)
public class CustiomizeAskFileMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeAskFileMessage> {
    /**
     * Set in newView and reused by onItemClick; it holds whichever context inflated the most
     * recent view.
     */
    Context mContext;
    @Override
    public View newView(Context context, ViewGroup group) {
        this.mContext=context;
        // Inflated with a null parent, so the view is attached to the list later by the container.
        View view = LayoutInflater.from(context).inflate(R.layout.health_askfile_item,null);
        ViewHolder holder=new ViewHolder();
        holder.circleImageView=(CircleImageViews)view.findViewById(R.id.plan_img);
        // The holder rides on the view's tag so that bindView can fetch it without repeating
        // findViewById.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, CustomizeAskFileMessage customizeAskFileMessage, UIMessage message) {
        ViewHolder holder= (ViewHolder) view.getTag();
        // Writes the raw content string to standard output; no holder view is filled.
        System.out.println(customizeAskFileMessage.content);
    }

    @Override
    public Spannable getContentSummary(CustomizeAskFileMessage data) {
        // Every message of this type gets the same summary, regardless of its data.
        return new SpannableString("健康档案消息");
    }

    @Override
    public void onItemClick(View view, int i, CustomizeAskFileMessage customizeAskFileMessage, UIMessage message) {
        // Users with type code "2" get no action. For everyone else, the intent is built from 2, 0
        // and the conversation's target id.
        if (!MyApp.getMyInfo().getType().equals("2")){
            mContext.startActivity(SendRecordsActivity.startIntent(2,0,message.getMessage().getTargetId()));
        }
    }

    @Override
    public void onItemLongClick(View view, int i, CustomizeAskFileMessage customizeAskFileMessage, UIMessage message) {
        System.out.println("onItemLongClick");
    }

    /**
     * newView assigns only circleImageView; every other field stays null.
     */
    class ViewHolder{
        ImageView more;
        TextView text_name,text_age,text_sex,height,weight,text_update;
        CircleImageViews circleImageView;
        LinearLayout rl_display;
        RelativeLayout rl_add;

    }
}
