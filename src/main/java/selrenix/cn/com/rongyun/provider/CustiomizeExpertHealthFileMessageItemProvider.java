/*
 * Shows CustomizeExpertHealthFileMessage with the health_relationship_item layout. When tapped, it
 * opens BrowseHealthFileActivity for the record named in the message. The message content is a
 * JSON string that onItemClick parses with Gson into UserMembersBean to get the record id. newView
 * stores the context and caches the view lookups in a ViewHolder kept on the view's tag.
 */
package selrenix.cn.com.rongyun.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.BrowseHealthFileActivity;
import selrenix.cn.com.bean.UserMembersBean;
import selrenix.cn.com.rongyun.message.CustomizeExpertHealthFileMessage;
import selrenix.cn.com.util.api.Intent_Config;
import selrenix.cn.com.view.customview.CircleImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent=CustomizeExpertHealthFileMessage.class,showReadState = true)
public class CustiomizeExpertHealthFileMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeExpertHealthFileMessage> {
    /**
     * Assigned in newView; onItemClick needs it to build and start the intent, so newView must run
     * first.
     */
    Context mContext;
    @Override
    public View newView(Context context, ViewGroup group) {
        this.mContext=context;
        // All the findViewById calls below target ids inside this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.health_relationship_item,null);
        ViewHolder holder=new ViewHolder();
        // This CircleImageView is the app's own view class, not the CircleImageViews used by the
        // ask-file provider.
        holder.circleImageView= (CircleImageView) view.findViewById(R.id.personal_images);
        holder.text_name= (TextView) view.findViewById(R.id.text_name);
        holder.text_age= (TextView) view.findViewById(R.id.text_age);
        holder.text_sex=(TextView) view.findViewById(R.id.text_sex);

        holder.height=(TextView)view.findViewById(R.id.height) ;
        holder.weight=(TextView)view.findViewById(R.id.weight);

        holder.rl_display=(LinearLayout)view.findViewById(R.id.rl_display);
        holder.rl_add=(RelativeLayout)view.findViewById(R.id.rl_add);

        holder.more=(ImageView)view.findViewById(R.id.more);
        holder.text_update=(TextView)view.findViewById(R.id.text_update);

        // Keeping the holder on the tag lets bindView reach the cached views directly.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, CustomizeExpertHealthFileMessage content, UIMessage message) {
        ViewHolder holder= (ViewHolder) view.getTag();
        if (message.getMessageDirection() == Message.MessageDirection.SEND){
        }
    }

    @Override
    public Spannable getContentSummary(CustomizeExpertHealthFileMessage data) {
        // Shares its summary text with the ask-file provider, so both message types read the same
        // in summaries.
        return new SpannableString("健康档案消息");
    }

    @Override
    public void onItemClick(View view, int i, CustomizeExpertHealthFileMessage customizeExpertHealthFileMessage, UIMessage message) {
        UserMembersBean usermember1;
        // Gson turns the JSON content into a UserMembersBean; only its record id is used
        // afterwards.
        usermember1 = new Gson().fromJson(customizeExpertHealthFileMessage.content, UserMembersBean.class);

        Intent intent=new Intent(mContext,BrowseHealthFileActivity.class);
        // The record id travels under Intent_Config.RECORDS_ID, and the conversation target id
        // under "con_id".
        intent.putExtra(Intent_Config.RECORDS_ID,usermember1.getRecordid());
        intent.putExtra("con_id",message.getTargetId());
        mContext.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int i, CustomizeExpertHealthFileMessage customizeExpertHealthFileMessage, UIMessage message) {
        // Long press only writes a line to standard output.
        System.out.println("onItemLongClick");
    }

    /**
     * Holds the eleven view references that newView looks up, so that rebinding avoids repeated
     * searches.
     */
    class ViewHolder{
        ImageView more;
        TextView text_name,text_age,text_sex,height,weight,text_update;
        CircleImageView circleImageView;
        LinearLayout rl_display;
        RelativeLayout rl_add;

    }
}
