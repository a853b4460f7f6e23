/*
 * Builds the like line shown in a PraiseListView: a like icon, two spaces, then the likers' names
 * separated by commas. Each name can be clicked to open that user's details. Despite its
 * adapter-style methods it is not a platform adapter: nothing is redrawn until
 * notifyDataSetChanged is called, and that call needs bindListView to have run first. setDatas
 * stores the list by reference.
 */
package selrenix.cn.com.activity.healthycircle.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.activity.healthycircle.bean.HealthCircleListBean;
import selrenix.cn.com.activity.healthycircle.listener.SpannableClickable;
import selrenix.cn.com.activity.healthycircle.util.CircleMovementMethod;
import selrenix.cn.com.activity.healthycircle.view.CenterAlignImageSpan;
import selrenix.cn.com.activity.healthycircle.view.PraiseListView;

import java.util.List;

public class PraiseAdapter {

    private List<HealthCircleListBean.PraiseListBean> datas;
    private PraiseListView mListView;


    public List<HealthCircleListBean.PraiseListBean> getDatas() {
        return datas;
    }

    public void setDatas(List<HealthCircleListBean.PraiseListBean> datas) {
        this.datas = datas;
    }

    /**
     * Rejects null, so the refresh and the name click handler, which both read mListView, have a
     * view to use.
     */
    @NonNull
    public void bindListView(PraiseListView listview) {
        if(listview==null) {
            throw new IllegalArgumentException("FavortListView is null ....");
        }
        mListView = listview;
    }

    public int getCount() {
        // Returns 0 for both a null list and an empty one.
        return datas!=null&&datas.size()>0 ?datas.size():0;
    }

    public Object getItem(int position) {
        // Returns null for a position past the end instead of throwing; a negative position still
        // reaches get and throws.
        return datas!=null && datas.size()>position? datas.get(position) :null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Rebuilds the whole text on each call instead of changing it in place; a null or empty list
     * sets empty text.
     */
    public void notifyDataSetChanged(){
        if(mListView==null) {
            throw new NullPointerException("listview is null, please bindListView first...");
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if(datas!=null && datas.size()>0) {
            stringBuilder.append(setImageSpan());
            stringBuilder.append("  ");
            for(int i=0;i<datas.size();i++) {
                HealthCircleListBean.PraiseListBean thumbbean = datas.get(i);
                if(thumbbean != null) {
                        // Shows the real name, else the nickname, else user_uniq.
                        String str=TextUtils.isEmpty(thumbbean.getRealName())?
                                (TextUtils.isEmpty(thumbbean.getNickname())? thumbbean.getUser_uniq():thumbbean.getNickname())
                                :thumbbean.getRealName();
                        // The span keeps the index i rather than the bean, so a click reads
                        // whatever is at that index in datas when the click happens.
                        stringBuilder.append(setClickableSpan(str,i));
                        // A separator follows every index except the last, so likers A, B and C
                        // give the icon, two spaces, then "A, B, C".
                        if(i!=datas.size()-1) {
                            stringBuilder.append(", ");
                        }
                }
            }
        }
        mListView.setText(stringBuilder);
        // Set again after the text on every refresh; the name_selector_color resource is handed to
        // CircleMovementMethod.
        mListView.setMovementMethod(new CircleMovementMethod(R.color.name_selector_color));
    }

    @NonNull
    private SpannableString setClickableSpan(String str, final int position) {
        SpannableString spannableString = new SpannableString(str);
        // One click span covers the whole name, from 0 to its length, and opens the user detail
        // for that liker's user_uniq.
        spannableString.setSpan(new SpannableClickable() {
            @Override
            public void onClick(View widget) {
                if (datas != null && datas.size() > 0) {
                    HealthCircleListBean.PraiseListBean thumbbean = datas.get(position);
                    String user_uniq = thumbbean.getUser_uniq();
                    String username = thumbbean.getNickname();
                    skipOtherDetail(user_uniq);

                }
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    private SpannableString setImageSpan(){
        // The icon span covers only the first of these two spaces; the second stays as plain space
        // before the "  " appended after it.
        SpannableString one_spanableString = new SpannableString("  ");
        Drawable drawable = ContextCompat.getDrawable(MyApp.getAppContext(), R.drawable.circleofhealth_itemcard_likeicon);
        // Sets bounds at the drawable's minimum size, because a drawable with empty bounds draws
        // nothing inside the span.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        CenterAlignImageSpan drawable_notice = new CenterAlignImageSpan(drawable);
        one_spanableString.setSpan(drawable_notice, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return one_spanableString;
    }

    private void skipOtherDetail(String name) {
        // Uses the bound list view's context, so this only works after bindListView.
        UserDetailPresent.getPerson(mListView.getContext(),name,3);
    }


}
