/*
 * Fills one row of a comment-notice list and wires its two tap actions. The adapter hands setDate
 * a Map holding the notice bean under "bean" and its list index under "position". The delete
 * button sends a removal request with the signed-in user's id and the notice's id and message
 * type, and on success tells CommentMessageListActivity to drop that index. Tapping the detail
 * area opens CommentDetailActivity. The time label comes from the private setDate overload, which
 * turns second-based timestamps into calendar fields through dateFormat.
 */
package selrenix.cn.com.activity.healthycircle.holder;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.activity.CommentDetailActivity;
import selrenix.cn.com.activity.healthycircle.activity.CommentMessageListActivity;
import selrenix.cn.com.activity.healthycircle.bean.NewNoticeContentBean;
import selrenix.cn.com.activity.healthycircle.util.DateUtil;
import selrenix.cn.com.activity.healthycircle.view.RoundImageView;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BaseHolder;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ImgUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class CommentMessageList_Hodel extends BaseHolder implements View.OnClickListener {

    @BindView(R.id.img_new_notice_portrait)
    RoundImageView img_new_notice_portrait;                  //头像
    @BindView(R.id.tv_new_notice_name)
    TextView tv_new_notice_name;                             //姓名
    @BindView(R.id.tv_new_notice_content)
    TextView tv_new_notice_content;                          //内容
    @BindView(R.id.img_new_notice_content)
    ImageView img_new_notice_content;                        //内容图片
    @BindView(R.id.fl_new_notice_content)
    FrameLayout fl_new_notice_nontent;
    @BindView(R.id.tv_new_notice_date)
    TextView tv_new_noticeDate;                             //时间
    @BindView(R.id.rl_new_notice_info)
    RelativeLayout rl_new_noticeInfo;
    @BindView(R.id.rl_comment_detail)
    RelativeLayout rl_comment_detail;                   //跳转评论详情页
    @BindView(R.id.item_container_smlayout)
    SwipeMenuLayout item_container_smlayout;
    @BindView(R.id.item_del_btn)
    LinearLayout item_del_btn;
    /**
     * Used as the Glide context and to start the detail screen.
     */
    BaseActivity baseActivity;
    public CommentMessageList_Hodel(@NonNull View itemView, BaseActivity baseActivity) {
        super(itemView);
        this.baseActivity = baseActivity;
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void setDate(Object date) {
        // The "position" entry must be an Integer, because the (int) cast unboxes it and a missing
        // key throws.
        Map models = (Map) date;
        NewNoticeContentBean   newNoticeContentBean= (NewNoticeContentBean) models.get("bean");
        int position= (int) models.get("position");
        // The avatar value is appended to a fixed base address, so it is expected to be a relative
        // path.
        ImgUtils.gildeOptions(baseActivity,"https://media.example"+newNoticeContentBean.getAvatar(),img_new_notice_portrait);
        // The name falls back in order: real name, then nickname, then user_uniq. For example, an
        // empty real name with nickname "Li" shows "Li".
        if(!TextUtils.isEmpty(newNoticeContentBean.getReal_name())){
            tv_new_notice_name.setText(newNoticeContentBean.getReal_name());
        }else if(!TextUtils.isEmpty(newNoticeContentBean.getNickname())){
            tv_new_notice_name.setText(newNoticeContentBean.getNickname());
        }else {
            tv_new_notice_name.setText(newNoticeContentBean.getUser_uniq());
        }
        // GONE rather than INVISIBLE, so an empty comment takes no space in the row.
        if(!TextUtils.isEmpty(newNoticeContentBean.getContent())){
            tv_new_notice_content.setVisibility(View.VISIBLE);
            tv_new_notice_content.setText(newNoticeContentBean.getContent());
        }else {
            tv_new_notice_content.setVisibility(View.GONE);
        }
        // Only an exactly empty praise string hides the image. A null value fails equals, so the
        // image stays visible.
        if("".equals(newNoticeContentBean.getPraise())){
            img_new_notice_content.setVisibility(View.GONE);
        }else {
            img_new_notice_content.setVisibility(View.VISIBLE);
        }
        // When create_time is empty the label is not touched at all.
        if(!TextUtils.isEmpty(newNoticeContentBean.getCreate_time())){
            setDate(tv_new_noticeDate,newNoticeContentBean.getCreate_time());
        }
        item_del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the bean and position from this bind. Success shows "删除成功"
                // and removes the row at the captured index. Any error toasts the throwable's
                // message.
                RetrofitHttp.getInstance().msgListEdit( MyApp.getMyInfo().getUser_uniq(),newNoticeContentBean.getId(),newNoticeContentBean.getMsg_type())
                        .compose(RetrofitHandler.handleResponseT())
                        .compose(RetrofitHandler.ioTransformer)
                        .subscribe(s -> {
                            ToastUtil.setToast("删除成功");
                            CommentMessageListActivity.delectitem(position);
                        }, e -> {
                            ToastUtil.setToast(e.getMessage());
                        });
            }
        });
        rl_comment_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the notice id as "today_id" and its circle type as "circle_type" to the
                // detail screen.
                Intent intent=new Intent(baseActivity, CommentDetailActivity.class);
                intent.putExtra("today_id",newNoticeContentBean.getId());
                intent.putExtra("circle_type",newNoticeContentBean.getCircle_type());
                baseActivity.startActivity(intent);
            }
        });
    }
    /**
     * Sets a relative label from the elapsed seconds (DateUtil.ago). Only a time ahead of now falls
     * through to the calendar fields. Example: posted
     * 10:58:30, now 11:02:10 the same day gives "3分钟前". If nothing applies, the view keeps its
     * text. Any exception is swallowed and also leaves the text unchanged.
     */
    private void setDate(TextView view, String time) {
        //获取当前时间戳
        long timeStamp = System.currentTimeMillis() / 1000;
        // Both timestamps are in seconds: the server value is parsed as seconds, and the current
        // time is millis divided by 1000.
        try {
            //时
            int hourSer = 0;
            //分
            int minSer = 0;
            //秒
            int secSer = 0;
            //时
            int hourCur = 0;
            //分
            int minCur = 0;
            //秒
            int secCur = 0;
            //时间差
            String diffStr;
            //时间戳转换为年月日时分秒列表
            ArrayList<Integer> tmListSer = new ArrayList<>();
            // If time is empty, tmListSer stays empty and get(3) below throws
            // IndexOutOfBoundsException. The catch swallows it, so the label is unchanged.
            if (time != null && !TextUtils.isEmpty(time)) {
                tmListSer = dateFormat(time);
            }
            //时间戳转换为年月日时分秒列表
            ArrayList<Integer> tmListCur = dateFormat(timeStamp + "");
            // Indexes 3, 4 and 5 are the hour, minute and second that dateFormat appends.
            hourSer = tmListSer.get(3);
            hourCur = tmListCur.get(3);
            minSer = tmListSer.get(4);
            minCur = tmListCur.get(4);
            secSer = tmListSer.get(5);
            secCur = tmListCur.get(5);
            // A non-null result from DateUtil.ago wins. Only a null result reaches the
            // field-by-field comparison.
            String ago = DateUtil.ago(timeStamp - Long.parseLong(time));
            if (ago != null) {
                view.setText(ago);
            } else {
                //如果不是同一小时
                if ((hourCur - hourSer) > 0) {
                    diffStr = (hourCur - hourSer) + "小时前";
                    view.setText(diffStr);
                } else {
                    //如果不是同一分钟
                    if ((minCur - minSer) > 0) {
                        diffStr = (minCur - minSer) + "分钟前";
                        view.setText(diffStr);
                    } else {
                        //秒数差
                        if ((secCur - secSer) > 0) {
                            diffStr = (secCur - secSer) + "秒前";
                            view.setText(diffStr);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 字符串转化数组
     */
    private ArrayList<Integer> dateFormat(String time) {
        ArrayList<Integer> tmList = new ArrayList<>();
        //时间戳转时间格式：2017/07/04 12:00:00
        String format = "yyyy/MM/dd HH:mm:ss";
        // time must be a decimal count of seconds. A non-numeric string throws
        // NumberFormatException, which the caller's catch absorbs.
        Long timeLong = Long.parseLong(time);
        // SimpleDateFormat uses the device's default time zone, so the hour fields are local time.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Multiplies by 1000 because Date takes milliseconds.
        String data = sdf.format(new Date(timeLong * 1000));
        //字符串转为数组：2017/07/04 12:00:00-->["2017","07","04 12:00:00"]
        String[] tm = data.split("/");
        //["2017","07","04 12:00:00"]--> 2017 07 04
        int year = Integer.parseInt(tm[0]);
        int month = Integer.parseInt(tm[1]);
        String yt = tm[2];
        //字符串转数组：["04","12:00:00"]
        String[] dh = yt.split(" ");
        int day = Integer.parseInt(dh[0]);
        yt = dh[1];
        //字符串转为数组：["12","00","00"]
        tm = yt.split(":");
        int hour = Integer.parseInt(tm[0]);
        int min = Integer.parseInt(tm[1]);
        int sec = Integer.parseInt(tm[2]);
        //添加数组值
        tmList.add(year);
        tmList.add(month);
        tmList.add(day);
        tmList.add(hour);
        tmList.add(min);
        tmList.add(sec);
        return tmList;
    }
}
