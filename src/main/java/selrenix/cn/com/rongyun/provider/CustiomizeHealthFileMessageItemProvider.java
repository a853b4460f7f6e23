/*
 * Renders a chat message that carries a health-file member record as JSON, shown as a card in the
 * conversation, and opens a health-file viewer when tapped. newView inflates the card and caches
 * its child views in a ViewHolder stored as the view's tag. bindView takes that holder back and
 * fills it from the JSON, which Gson parses into UserMembersBean. onItemClick parses the same JSON
 * again and sends the record and user ids on to BrowseHealthFileActivity. bindView and onItemClick
 * both use the context saved in newView, so newView must have run at least once first.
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

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.BrowseHealthFileActivity;
import selrenix.cn.com.bean.UserMembersBean;
import selrenix.cn.com.rongyun.message.CustomizeHealthFileMessage;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.api.Intent_Config;
import selrenix.cn.com.view.customview.CircleImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * The annotation ties this provider to CustomizeHealthFileMessage content and asks for read state
 * to be shown on these items.
 */
@ProviderTag(messageContent = CustomizeHealthFileMessage.class,showReadState=true)
public class CustiomizeHealthFileMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeHealthFileMessage> {


    /**
     * Overwritten on every newView call, so it holds whichever context inflated last. bindView
     * uses it to load images and onItemClick uses it to start an activity.
     */
    Context mContext;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext=context;
        // Inflating with a null parent means the root layout params from the XML are not resolved
        // against a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.health_relationship_item, null);
        ViewHolder holder=new ViewHolder();
        holder.circleImageView = ( CircleImageView)view.findViewById(R.id.personal_images);
        holder.text_name= (TextView) view.findViewById(R.id.text_name);
        holder.text_age= (TextView) view.findViewById(R.id.text_age);
        holder.text_sex=(TextView) view.findViewById(R.id.text_sex);
        holder.height= (TextView) view.findViewById(R.id.height);
        holder.weight=(TextView) view.findViewById(R.id.weight);

        holder.rl_display = view.findViewById(R.id.rl_display);
        holder.rl_add = view.findViewById(R.id.rl_add);

        holder.more= (ImageView) view.findViewById(R.id.more);
        holder.text_update= (TextView) view.findViewById(R.id.text_update);

        // bindView finds the cached children only through this tag, so every view passed to
        // bindView must have been created here.
        view.setTag(holder);
        return view;
    }


    /**
     * Parses the message JSON into UserMembersBean on every bind. A field that is empty is
     * cleared, so that TextView does not keep the text from the view's previous bind.
     */
    @Override
    public void bindView(View v, int position, CustomizeHealthFileMessage content, UIMessage message) {

        ViewHolder holder= (ViewHolder) v.getTag();
        System.out.println(content.content);
        // The JSON is parsed again on every bind, and nothing is cached between binds. A null
        // result, or a null id, makes the getId().equals check below throw.
        UserMembersBean userMembersBean = new Gson().fromJson(content.content, UserMembersBean.class);

        // The placeholder depends on the logged-in user's type, not on the member in the message.
        // Type "1" gets the normal icon and any other type gets the doctor icon. It is set before
        // the remote image is requested.
        if (MyApp.getMyInfo().getType().equals("1")) {//普通用户
            holder.circleImageView.setImageResource(R.drawable.icon_user_normal);
        } else {//专家
            holder.circleImageView.setImageResource(R.drawable.icon_user_doctor);
        }


        // An id of "tianjia" shows the add row instead of the member details. Both branches set
        // both visibilities so a recycled view never keeps the previous row's state.
        if (userMembersBean.getId().equals("tianjia")) {
            holder.rl_add.setVisibility(View.VISIBLE);
            holder.rl_display.setVisibility(View.GONE);
        }else{
            holder.rl_add.setVisibility(View.GONE);
            holder.rl_display.setVisibility(View.VISIBLE);
        }

        // headurl is treated as a path and joined to a fixed host prefix.
        String headUrl = "https://media.example" + userMembersBean.getHeadurl();

        ImgUtils.gildeOptions(mContext,headUrl,holder.circleImageView);

        if(!StringUtils.isEmpty(userMembersBean.getUsrname())){
            holder.text_name.setText(userMembersBean.getUsrname());
        } else {
            holder.text_name.setText("");
        }
        if(!StringUtils.isEmpty(userMembersBean.getAge())){
            holder.text_age.setText(userMembersBean.getAge());
        } else {
            holder.text_age.setText("");
        }
        // The unit suffix is added only when a value exists. For example, "170" shows "170cm", and
        // an empty height shows nothing rather than a bare "cm".
        if(!StringUtils.isEmpty(userMembersBean.getHeights())){
            String heights = userMembersBean.getHeights();
            holder.height.setText(heights+"cm");
        } else {
            holder.height.setText("");
        }
        if(!StringUtils.isEmpty(userMembersBean.getWeights())){
            String weights = userMembersBean.getWeights();
            holder.weight.setText(weights+"kg");
        } else {
            holder.weight.setText("");
        }
        // "2" shows 女 and "1" shows 男. Any other value leaves the field empty.
        holder.text_sex.setText("");
        if(!StringUtils.isEmpty(userMembersBean.getSex())){
       if (userMembersBean.getSex().equals("2")){
           holder.text_sex.setText("女");
       }else if (userMembersBean.getSex().equals("1")){
           holder.text_sex.setText("男");
       }

        }


        Message.MessageDirection messageDirection = message.getMessageDirection();
        if(messageDirection == Message.MessageDirection.SEND){

        }

    }

    @Override
    public Spannable getContentSummary(CustomizeHealthFileMessage data) {

        // The conversation list shows this fixed text for every message of this type, whatever its
        // content.
        String summary="健康档案消息";

        return new SpannableString(summary);
    }

    @Override
    public void onItemClick(View v, int position, CustomizeHealthFileMessage content, UIMessage message) {


        // The JSON is parsed again here because the bean from bindView is not kept. recordid goes
        // under Intent_Config.RECORDS_ID and user_uniq goes under "con_id".
        UserMembersBean userMembersBean = new Gson().fromJson(content.content, UserMembersBean.class);

        Intent intent = new Intent(mContext, BrowseHealthFileActivity.class);
        intent.putExtra(Intent_Config.RECORDS_ID, userMembersBean.getRecordid());
        intent.putExtra("con_id", userMembersBean.getUser_uniq());
        mContext.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position, CustomizeHealthFileMessage content, UIMessage message) {
        // A long press only writes a line to standard output.
        System.out.println("onItemLongClick");
    }


    /**
     * Holds the children found once in newView, so each bind avoids repeated findViewById lookups.
     */
    class ViewHolder {
        CircleImageView circleImageView;
        TextView text_name;
        TextView text_age;
        TextView text_sex;
        TextView height;
        TextView weight;
        ImageView more;
        TextView text_update;


        /**
         * rl_display is a LinearLayout and rl_add is a RelativeLayout. The views behind those ids
         * must match these types, or the assignments in newView throw ClassCastException.
         */
        LinearLayout rl_display;
        RelativeLayout rl_add;
    }
}
