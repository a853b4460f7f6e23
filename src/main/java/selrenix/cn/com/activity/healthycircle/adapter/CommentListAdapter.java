/*
 * Binds one comment or notice row per NewNoticeContentBean. Each row is either an empty
 * placeholder or a clickable entry showing an avatar, a display name, text, an optional image and
 * a relative time label. The circle type chosen at construction goes with each click into
 * CommentDetailActivity, together with the item id. Relative times come from setDate, which
 * compares the stored seconds value with the current clock and uses dateFormat to split both into
 * calendar fields.
 */
package selrenix.cn.com.activity.healthycircle.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.activity.CommentDetailActivity;
import selrenix.cn.com.activity.healthycircle.bean.NewNoticeContentBean;
import selrenix.cn.com.activity.healthycircle.util.DateUtil;
import selrenix.cn.com.util.ImgUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentListAdapter extends BaseRvAdapter<NewNoticeContentBean> {

    /**
     * Sent unchanged as the "circle_type" extra on every row click; the constructors without this
     * argument keep the default "4".
     */
    private String circle_type = "4";

    public CommentListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public CommentListAdapter(int layoutResId, List data, String circle_type) {
        super(layoutResId, data);
        this.circle_type = circle_type;
    }

    public CommentListAdapter(List<NewNoticeContentBean> data) {
        super(data);
    }

    /**
     * Views are looked up again on each bind, and both branches set the visibility of both
     * layouts, so a recycled row never keeps the other layout showing.
     */
    @Override
    public void onBindItemHolder(BaseViewHolder helper, final NewNoticeContentBean item) {
        RelativeLayout rl_no_comment_detail = (RelativeLayout) helper.getView(R.id.rl_no_comment_detail);
        RelativeLayout rl_comment_detail = (RelativeLayout) helper.getView(R.id.rl_comment_detail);
        ImageView img_new_notice_portrait = (ImageView) helper.getView(R.id.img_new_notice_portrait);
        TextView tv_new_notice_name = (TextView) helper.getView(R.id.tv_new_notice_name);
        TextView tv_new_notice_content = (TextView) helper.getView(R.id.tv_new_notice_content);
        ImageView img_new_notice_content = (ImageView) helper.getView(R.id.img_new_notice_content);
        TextView tv_new_notice_date = (TextView) helper.getView(R.id.tv_new_notice_date);

        // A bean flagged as having no data shows only the placeholder layout and gets no click
        // listener, avatar, name or date.
        if (item.isHas_no_data_flag() == true) {
            rl_no_comment_detail.setVisibility(View.VISIBLE);
            rl_comment_detail.setVisibility(View.GONE);
        } else {
            rl_no_comment_detail.setVisibility(View.GONE);
            rl_comment_detail.setVisibility(View.VISIBLE);

            // The listener captures the item from this bind, so a recycled row opens the detail
            // screen for the item it was last bound to.
            rl_comment_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = item.getId();
                    Intent intent = new Intent(mContext, CommentDetailActivity.class);
                    intent.putExtra("today_id", id);
                    intent.putExtra("circle_type", circle_type);
                    mContext.startActivity(intent);
                }
            });

            String avatar = item.getAvatar();
            // The avatar field is treated as a path and appended to a fixed host prefix before
            // Glide loads it through ImgUtils.
            ImgUtils.gildeOptions(mContext, "https://c.app-media.example" + avatar, img_new_notice_portrait);
            //这里是用户的名字
            if (!TextUtils.isEmpty(item.getReal_name())) {
                // Falls back from real name to nickname to user_uniq; user_uniq is set even when
                // it is empty.
                tv_new_notice_name.setText(item.getReal_name());
            } else if (!TextUtils.isEmpty(item.getNickname())) {
                tv_new_notice_name.setText(item.getNickname());
            } else {
                tv_new_notice_name.setText(item.getUser_uniq());
            }

            //这里是评论的内容
            if (!TextUtils.isEmpty(item.getContent())) {
                tv_new_notice_content.setVisibility(View.VISIBLE);
                tv_new_notice_content.setText(item.getContent());
            } else {
                tv_new_notice_content.setVisibility(View.GONE);
            }

            //这里是圈子的图片
            String praise = item.getPraise();
            // Only the exact string "0" hides the image; a null or any other praise value shows
            // it.
            if ("0".equals(praise)) {
                img_new_notice_content.setVisibility(View.GONE);
            } else {
                img_new_notice_content.setVisibility(View.VISIBLE);
            }

            //这里是时间
            String create_time = item.getCreate_time();

            // With an empty create_time the date view is not touched at all.
            if (!TextUtils.isEmpty(create_time)) {
                setDate(tv_new_notice_date, create_time);
            }
        }
    }

    /**
     * Labels create_time by the seconds elapsed until now. For example, 10:58:30 on the same day
     * against now 11:02:10 gives "3分钟前", and 28 December against 3 January gives "6天前". Any
     * exception is swallowed and the text is left unchanged.
     */
    private void setDate(TextView tv_new_notice_date, String create_time) {
        final long time = System.currentTimeMillis();
        // Seconds since the epoch: the unit dateFormat multiplies by 1000 and the unit create_time
        // is parsed in for the subtraction below.
        final long timestamp = time / 1000;
        try {
            ArrayList<Integer> tvals = new ArrayList<Integer>();
            if (create_time == null || TextUtils.isEmpty(create_time)) {
            } else {
                tvals = dateFormat(create_time);
            }
            // Both lists hold year, month, day, hour, minute and second at indexes 0 to 5, so
            // get(3) to get(5) read only the clock part.
            ArrayList<Integer> nows = dateFormat(String.valueOf(timestamp));
            int createdHour = tvals.get(3);
            int nowHour = nows.get(3);

            int createdMinute = tvals.get(4);
            int nowMinute = nows.get(4);

            int createdSecond = tvals.get(5);
            int nowSecond = nows.get(5);

            // The label comes from the elapsed seconds. Only a time ahead of now falls through to
            // the field differences below.
            String ago = DateUtil.ago(timestamp - Long.parseLong(create_time));
            if (ago != null) {
                tv_new_notice_date.setText(ago);
            } else if (nowHour - createdHour > 0) {
                tv_new_notice_date.setText((nowHour - createdHour) + "小时前");
            } else if (nowMinute - createdMinute > 0) {
                tv_new_notice_date.setText((nowMinute - createdMinute) + "分钟前");
            } else if (nowSecond - createdSecond > 0) {
                tv_new_notice_date.setText((nowSecond - createdSecond) + "秒前");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Parses t as epoch seconds, formats it in the device's default time zone as yyyy/MM/dd
     * HH:mm:ss, and splits that on "/", " " and ":" into six integers. A clock part of 08:05:09
     * gives 8, 5 and 9 as the last three entries. A non-numeric t throws NumberFormatException,
     * which setDate catches.
     */
    private ArrayList<Integer> dateFormat(String t) {
        final ArrayList<Integer> tvals = new ArrayList<Integer>();
        Long time_stamp = Long.parseLong(t);
        String mDateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(time_stamp * 1000));
        String[] split1 = mDateTime.split("/");
        tvals.add(Integer.parseInt(split1[0]));
        tvals.add(Integer.parseInt(split1[1]));
        String[] split2 = split1[2].split(" ");
        String day = split2[0];
        String clockTime = split2[1];
        tvals.add(Integer.parseInt(day));
        String[] split3 = clockTime.split(":");
        String h = split3[0];
        String m = split3[1];
        String s = split3[2];
        tvals.add(Integer.parseInt(h));
        tvals.add(Integer.parseInt(m));
        tvals.add(Integer.parseInt(s));
        return tvals;
    }
}
