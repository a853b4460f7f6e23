/*
 * Renders one contact row in an alphabetically grouped list and opens that contact's detail when
 * the row is tapped. setData loads the avatar with Glide, choosing the placeholder and corner
 * badge from the friend's type and medical type. It shows the letter header only where the sort
 * letter differs from the previous row's, and picks the display name from the real name, nickname
 * or login name. The Friend is stored as the row container's tag so the click handler can read it
 * back. Callers pass the whole list and the row position because the header decision looks at the
 * previous entry.
 */
package selrenix.cn.com.activity.contact.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.view.customview.CircleImageView;

import java.util.List;

public class ExpertFragmentAdapter_1_Holder extends RecyclerView.ViewHolder {
    private View view;
    @BindView(R.id.img_contact_photo)
    protected CircleImageView img_contact_photo;
    @BindView(R.id.tv_catalog)
    protected TextView tv_catalog;
    @BindView(R.id.tv_job_name)
    protected TextView tv_job_name;
    @BindView(R.id.tv_job_title)
    protected TextView tv_job_title;
    @BindView(R.id.tv_job_type)
    protected TextView tv_job_type;
    @BindView(R.id.img_platform_user)
    protected ImageView img_platform_user;
    /**
     * Used for Glide requests, for drawable lookups, and for the detail request made on click.
     */
    private Context activity;

    @BindView(R.id.ll_coontact_contain)
    protected LinearLayout ll_coontact_contain;


    /**
     * The views are bound first, so every annotated field is set before setData can run.
     */
    public ExpertFragmentAdapter_1_Holder(Context activity, @NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.view = itemView;

    }

    /**
     * position must be a valid index into list, since rows after the first read list.get(position
     * - 1).
     */
    public void setData(Friend friend , List<Friend> list , int position){
        // Set before any branching, for every type, so ll_coontact_contain can always recover the
        // bound Friend.
        ll_coontact_contain.setTag(friend);
        // Type "1" uses the normal user placeholder and no badge. Type "2" uses the doctor
        // placeholder plus a badge chosen by medical type. Any other type uses the default avatar.
        if ("1".equals(friend.getType())){
            // The avatar is neither read from nor written to Glide's disk cache. The same drawable
            // serves as placeholder and error image, so a failed load looks the same as a pending
            // one.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.icon_user_normal)
                    .error(R.drawable.icon_user_normal)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            //使用glide加载图片
            Glide.with(activity)
                    .load("https://avatar.example" + friend.getAvatar())
                    .apply(options)
                    .into(img_contact_photo);
            // Clearing the badge matters because rows are recycled, and a previous doctor row may
            // have left its badge on this view.
            img_contact_photo.setRightCornerImage(null);
        }else if ("2".equals(friend.getType())){
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.icon_user_doctor)
                    .error(R.drawable.icon_user_doctor)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            //使用glide加载图片
            Glide.with(activity)
                    .load("https://avatar.example" + friend.getAvatar())
                    .apply(options)
                    .into(img_contact_photo);
            // Medical types "1" to "4" map to the Western medicine, Chinese medicine, nutrition
            // and sport badges. Any other value sets no badge in this call.
            if ("1".equals(friend.getMedical_type())){
                img_contact_photo.setRightCornerImage(ContextCompat.getDrawable(activity, R.drawable.avatar_cornermark_westernmedicineexpert));
            }else if ("2".equals(friend.getMedical_type())){
                img_contact_photo.setRightCornerImage(ContextCompat.getDrawable(activity, R.drawable.avatar_cornermark_chinesemedicineexpert));
            }else if ("3".equals(friend.getMedical_type())){
                img_contact_photo.setRightCornerImage(ContextCompat.getDrawable(activity, R.drawable.avatar_cornermark_nutritionexpert));
            }else if ("4".equals(friend.getMedical_type())){
                img_contact_photo.setRightCornerImage(ContextCompat.getDrawable(activity, R.drawable.avatar_cornermark_sportexpert));
            }
        }else {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.avatar_default_128)
                    .error(R.drawable.avatar_default_128)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            //使用glide加载图片
            Glide.with(activity)
                    .load("https://avatar.example" + friend.getAvatar())
                    .apply(options)
                    .into(img_contact_photo);
            img_contact_photo.setRightCornerImage(null);
        }




        //此处需要做判断，判断是否需要展示标题
        if (position == 0){
            //第一个item，显示标题
            tv_catalog.setVisibility(View.VISIBLE);
        }else {
            //不是第一个，需要判断该item和上一个item的首字母是否相同
            //如果相同则不显示，不相同，则显示
            if (friend.getSortLetters()!=null && friend.getSortLetters().equals(list.get(position-1).getSortLetters()) ){
                // Hides the header when the letter repeats the previous row's: "B" after "B" hides
                // it, while "C" after "B" shows it. A null letter always shows the header.
                tv_catalog.setVisibility(View.GONE);

            }else {
                tv_catalog.setVisibility(View.VISIBLE);
            }

        }
        // The text is set even when the header is hidden, so it reads correctly whenever a later
        // bind makes it visible.
        tv_catalog.setText(friend.getSortLetters());
        // The platform marker appears only for types "1" and "2".
        if ("1".equals(friend.getType())||"2".equals(friend.getType())){
            img_platform_user.setVisibility(View.VISIBLE);
        }else {
            img_platform_user.setVisibility(View.GONE);
        }
        // Visibilities are set on every bind because a recycled row keeps whatever state its last
        // bind left.
        tv_job_name.setVisibility(View.VISIBLE);
        tv_job_title.setVisibility(View.GONE);


        // The name falls back from real name to nickname to login name. When all three are empty,
        // the login name is still the value that gets set.
        if (!TextUtils.isEmpty(friend.getReal_name())){
            tv_job_name.setText(friend.getReal_name());
        }else if(!TextUtils.isEmpty(friend.getNickname())){
            tv_job_name.setText(friend.getNickname());
        }else if(!TextUtils.isEmpty(friend.getLogin_name())){
            tv_job_name.setText(friend.getLogin_name());
        }else {
            tv_job_name.setText(friend.getLogin_name());
        }
    }

    @OnClick(R.id.ll_coontact_contain)
    protected void ll_coontact_contain(View view){
        // Reads back the Friend that setData put on this view and hands its user_uniq to
        // UserDetailPresent.getPerson, along with the fixed argument 3 and the stored Context.
        Friend friend = (Friend) view.getTag();
        UserDetailPresent.getPerson(activity , friend.getUser_uniq(),3);
    }





}
