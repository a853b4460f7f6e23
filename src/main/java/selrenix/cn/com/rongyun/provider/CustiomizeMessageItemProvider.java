/*
 * Renders CustomizeMessage as a text row and does nothing on click or long press. newView inflates
 * item_custom_msg and caches one EditText and two TextViews in a tagged ViewHolder. bindView puts
 * the message's content string into one TextView. It writes a fixed literal into the EditText and
 * copies the EditText's text into the other TextView.
 */
package selrenix.cn.com.rongyun.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.rongyun.message.CustomizeMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = CustomizeMessage.class)
public class CustiomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeMessage> {


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Unlike the other providers in this package, this one saves no context, because none of
        // its methods needs one after inflation.
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_msg, null);
        ViewHolder holder=new ViewHolder();
        holder.tv_Msg_Input= (TextView) view.findViewById(R.id.msg_edit_input);
        holder.tv_Msg= (TextView) view.findViewById(R.id.msg_text);
        holder.ed_Input= (EditText) view.findViewById(R.id.msg_input);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, CustomizeMessage content, UIMessage message) {

        ViewHolder holder= (ViewHolder) v.getTag();

        Message.MessageDirection messageDirection = message.getMessageDirection();
        if(messageDirection == Message.MessageDirection.SEND){


        }
        // This must run before the copy below. It overwrites anything left in the reused EditText,
        // so tv_Msg_Input always shows this literal rather than text from an earlier bind.
        holder.ed_Input.setText("qingshuru");

        // The raw content string is shown as is, with no parsing.
        holder.tv_Msg.setText(content.content);
        holder.tv_Msg_Input.setText(holder.ed_Input.getText().toString());

    }

    @Override
    public Spannable getContentSummary(CustomizeMessage data) {

        // The conversation list preview is this fixed text for every CustomizeMessage.
        String summary="这是一条自定义消息CustomizeMessage";

        return new SpannableString(summary);
    }

    /**
     * Taps on this item do nothing.
     */
    @Override
    public void onItemClick(View view, int position, CustomizeMessage content, UIMessage message) {
    }

    @Override
    public void onItemLongClick(View view, int position, CustomizeMessage content, UIMessage message) {
    }


    /**
     * Caches the three views found in newView so each bind avoids repeated findViewById lookups.
     */
    class ViewHolder {
        TextView tv_Msg;
        TextView tv_Msg_Input;
        EditText ed_Input;
    }
}
