/*
 * Renders a shared contact card carrying a Friend as JSON: avatar, nickname and, for type "2", a
 * description, a title and a work unit. Tapping it loads that person's details through
 * UserDetailPresent.getPerson. newView inflates the card and caches its views in a tagged
 * ViewHolder. bindView and onItemClick each parse the JSON into Friend separately. Both rely on
 * the context saved in newView.
 */
package selrenix.cn.com.rongyun.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rongyun.message.CustomizeUserPersonalCardMessage;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.StringUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CustomizeUserPersonalCardMessage.class, showReadState = true)
public class CustiomizeUserPersonalCardMessageItemProvider extends IContainerItemProvider.MessageProvider<
        CustomizeUserPersonalCardMessage> {


    /**
     * Set in newView and used by bindView to load the avatar and by onItemClick to open the
     * person's details.
     */
    Context mContext;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_person_card, null);
        ViewHolder holder = new ViewHolder();
        holder.img_share_header = view.findViewById(R.id.img_share_header);
        holder.tv_01 = view.findViewById(R.id.tv_01);
        holder.tv_02 = view.findViewById(R.id.tv_02);
        holder.ll_content02 = view.findViewById(R.id.ll_content02);
        holder.tv_03 = view.findViewById(R.id.tv_03);
        holder.tv_04 = view.findViewById(R.id.tv_04);


        view.setTag(holder);
        return view;
    }


    @Override
    public void bindView(View v, int position, CustomizeUserPersonalCardMessage content, UIMessage message) {

        ViewHolder holder = (ViewHolder) v.getTag();
        Friend friendInfoBean = new Gson().fromJson(content.content, Friend.class);
        String type = friendInfoBean.getType();
        String avatar = friendInfoBean.getAvatar();
        // An avatar that already contains the host prefix is used as is. Anything else, including
        // an empty value, gets the prefix added in front. For example, "/a.png" becomes the prefix
        // followed by "/a.png".
        if (!StringUtils.isEmpty(avatar) && avatar.contains("https://media.example")) {
            ImgUtils.gildeOptions(
                    mContext,
                    avatar, holder.img_share_header);
        } else {
            ImgUtils.gildeOptions(mContext, "https://media.example" + avatar, holder.img_share_header);
        }
        String nickname = friendInfoBean.getNickname();
        // The nickname is shown for every type, without an emptiness check.
        holder.tv_01.setText(nickname);

        // Type "1" hides the description line and the title/unit row. Type "2" hides them before
        // filling; other types keep the visibility from an earlier bind.
        if ("1".equals(type)) {
            holder.tv_02.setVisibility(View.GONE);
            holder.ll_content02.setVisibility(View.GONE);
            holder.tv_03.setVisibility(View.GONE);
            holder.tv_04.setVisibility(View.GONE);
        } else if ("2".equals(type)) {
            holder.tv_02.setVisibility(View.GONE);
            holder.ll_content02.setVisibility(View.GONE);
            holder.tv_03.setVisibility(View.GONE);
            holder.tv_04.setVisibility(View.GONE);
            // Each optional field becomes visible only when it is non-empty. The row ll_content02
            // appears if either the title or the unit is present. For example, an empty title with
            // a non-empty unit shows the row with only tv_04 visible.
            String medical_title = friendInfoBean.getMedical_title();
            String major_desc = friendInfoBean.getMajor_desc();
            String work_unit = friendInfoBean.getWork_unit();
            if (!TextUtils.isEmpty(major_desc)) {
                holder.tv_02.setVisibility(View.VISIBLE);
                holder.tv_02.setText(major_desc);
            }
            // Both this block and the unit block may set ll_content02 to VISIBLE. The row is never
            // hidden again here, so either field alone is enough to show it.
            if (!TextUtils.isEmpty(medical_title)) {
                holder.ll_content02.setVisibility(View.VISIBLE);
                holder.tv_03.setVisibility(View.VISIBLE);
                holder.tv_03.setText(medical_title);
            }
            if (!TextUtils.isEmpty(work_unit)) {
                holder.ll_content02.setVisibility(View.VISIBLE);
                holder.tv_04.setVisibility(View.VISIBLE);
                holder.tv_04.setText(work_unit);
            }
        }
    }

    @Override
    public Spannable getContentSummary(CustomizeUserPersonalCardMessage data) {

        // The conversation list preview is this fixed text for every shared card.
        String summary = "好友名片";

        return new SpannableString(summary);
    }

    @Override
    public void onItemClick(View v, int position, CustomizeUserPersonalCardMessage content, UIMessage message) {

        Friend friendInfoBean = new Gson().fromJson(content.content, Friend.class);
        // The JSON is parsed again because nothing from bindView is kept. user_uniq and the code 7
        // are handed to UserDetailPresent.getPerson, which starts the details lookup.
        UserDetailPresent.getPerson(mContext, friendInfoBean.getUser_uniq(), 7);
    }

    @Override
    public void onItemLongClick(View view, int position, CustomizeUserPersonalCardMessage content, UIMessage message) {
        // A long press only writes a line to standard output.
        System.out.println("onItemLongClick");
    }


    /**
     * Caches the card's avatar, nickname, description, title and unit views and the row that holds
     * the last two.
     */
    class ViewHolder {
        ImageView img_share_header;
        TextView tv_01;
        TextView tv_02;
        LinearLayout ll_content02;
        TextView tv_03;
        TextView tv_04;

    }
}
