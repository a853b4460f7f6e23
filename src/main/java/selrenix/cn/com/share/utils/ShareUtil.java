/*
 * Connects the share dialog to in-app and external sharing of plans and personal cards.
 * showShareDialog builds the dialog and stores the calling Activity in the static activity field.
 * It maps each button either to an in-app flow (contact picker, push message, circle activity) or
 * to setOutShareInfo, which dispatches on share type to sharePlan or shareExpertCardNeedInfo.
 * Those two write the link, title, text and image into the mutable static fields. They then either
 * call shareWeb, which hands a UMWeb to the Umeng ShareAction, or copy the link to the clipboard.
 * Everything from setOutShareInfo down relies on activity having been set by an earlier
 * showShareDialog call.
 */
package selrenix.cn.com.share.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.SelectPeopleActivityPresent;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.PlanSearchBean;
import selrenix.cn.com.share.activity.ShareToCircleActivity;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;

/**
 * 分享(包含友盟使用)
 *
 *
 */

public class ShareUtil {

    /**
     * The IMAGEURL, TITLE, TEXT and URL strings here are overwritten by each card or plan share,
     * so they hold the values from the last share, not fixed defaults.
     */
    public static String IMAGEURL_LINK_SHARE_DEFAULT = "";

    public static String TITLE_LINK_SHARE_DEFAULT = "友盟微社区";
    public static String TEXT_LINK_SHARE_DEFAULT = "友盟微社区sdk，多终端一社区，为您的app添加社区就是这么简单";

    public static String URL_LINK_SHARE_DEFAULT = "";

    public static String MUSICURL_LINK_SHARE_DEFAULT = "http://music.huoxing.com/upload/20130330/1364651263157_1085.mp3";
    public static String VIDEOURL_LINK_SHARE_DEFAULT = "http://video.sina.com.cn/p/sports/cba/v/2013-10-22/144463050817.html";

    public static final String H5_NOTIFY_PARAMS_SOURCETYPE_PLAN = "1";//方案

    public static final String H5_NOTIFY_PARAMS_SOURCETYPE_USERCARD = "2";//个人名片

    /**
     * share_type values for showShareDialog and setOutShareInfo; setOutShareInfo acts only on
     * TYPE_SHARE_PLAN and the two PERSONALCARD values, and any other value does nothing.
     */
    public static final int TYPE_SHARE_PLAN = 1;//分享方案

    public static final int TYPE_SHARE_PERSONALCARD_USER = 2;//分享个人名片(分享用户)

    public static final int TYPE_SHARE_PERSONALCARD_EXPERT = 3;//分享个人名片(分享达人)

    public static final int TYPE_SHARE_LINK = 4;//分享链接地址

    /**
     * Passed to SelectPeopleActivityPresent.startIntent for both personal-card types when the card
     * is shared inside the app.
     */
    public static final int TYPE_SHARE_PERSONALCARD_USER_DIALOG = 100;

    public static final int TYPE_SHARE_PERSONALCARD_EXPERT_DIALOG = 101;

    public static final int SHARE_FROM_USER = 20;

    public static final int SHARE_FROM_EXPERT = 21;

    /**
     * Base for the links built in sharePlan with the /index path and in shareExpertCardNeedInfo
     * with the /detail path.
     */
    public static final String SHARE_H5_BASE_URL = "https://c.share-host.example/mobile.php/share/share";

    public static final String TYPE_EXPERT_WEATERN_DOCTOR = "1";//西医
    public static final String TYPE_EXPERT_EAST_DOCTOR = "2";//中医
    public static final String TYPE_EXPERT_NUTRITION = "3";//营养
    public static final String TYPE_EXPERT_SPORT = "4";//运动

    public static final String H5_NOTIFY_PARAMS_SCHEME = "yangwuxianapp";

    /**
     * Set by showShareDialog and read by sharePlan and shareExpertCardNeedInfo for shareWeb and
     * the clipboard; it keeps the last Activity that opened the dialog.
     */
    public static Activity activity;

    public static Dialog showShareDialog(final Activity context, String info, final int share_type, final Object data) {
        activity = context;
        ShareDialogUtil shareDialogUtil = new ShareDialogUtil();
        // buildDialog sizes the window to wrap its content; the width is overridden below once the
        // dialog is showing.
        final Dialog dialog = shareDialogUtil.buildDialog(context, R.layout.dialog_share);
        dialog.show();
        // The circle entry is shown only when info is "2" and share_type is
        // TYPE_SHARE_PERSONALCARD_USER or TYPE_SHARE_PERSONALCARD_EXPERT; for example, info "2"
        // with TYPE_SHARE_PLAN (1) hides it.
        TextView tv_yangwuxian_circle = (TextView) dialog.findViewById(R.id.tv_share_yangwuxian_circle);
        //若为达人且分享个人名片，则显示羊务先朋友圈
        if ("2".equals(info) && (TYPE_SHARE_PERSONALCARD_USER == share_type || TYPE_SHARE_PERSONALCARD_EXPERT == share_type)) {
            tv_yangwuxian_circle.setVisibility(View.VISIBLE);
        } else {
            tv_yangwuxian_circle.setVisibility(View.GONE);
        }
        WindowManager windowManager = dialog.getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width becomes 80% of the default display width, e.g. a 1080 px display gives (int)
        // 864.0 = 864 px; the height stays at the WRAP_CONTENT that buildDialog set.
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);

        // Attached after buildDialog and show(), which works because ShareDialogUtil's handlers
        // read the listener at click time; every callback ends by dismissing the dialog.
        shareDialogUtil.setOnShareClickListener(new ShareDialogUtil.ShareClickListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void shareYangWuXian() {
                // The cast of data depends on share_type: PlanSearchBean for TYPE_SHARE_PLAN,
                // Friend for the card types, so a mismatched pair throws ClassCastException; other
                // types do nothing but still dismiss.
                switch (share_type) {
                    //分享方案
                    case TYPE_SHARE_PLAN:
                        PlanSearchBean planSearchBean = (PlanSearchBean) data;
                        // An empty plan status opens the contact picker for the plan; otherwise
                        // the plan is sent through PushUtils as a MessageModel built with 17.
                        if (StringUtils.isEmpty(planSearchBean.getStatus())) {
                            //选择联系人
                            context.startActivity(SelectPeopleActivityPresent.startIntent(planSearchBean.getPlanid(), planSearchBean.getStarttime(), planSearchBean.getPlantype()));
                        } else {
                            PushUtils.PushMessage(new MessageModel(17, planSearchBean));
                        }
                        break;
                    //分享个人名片
                    case TYPE_SHARE_PERSONALCARD_USER:
                    // Both card types open the contact picker with
                    // TYPE_SHARE_PERSONALCARD_USER_DIALOG as the mode.
                    case TYPE_SHARE_PERSONALCARD_EXPERT:
                        Friend shareFriend = (Friend) data;
                        //选择联系人
                        context.startActivity(SelectPeopleActivityPresent.startIntent(shareFriend, TYPE_SHARE_PERSONALCARD_USER_DIALOG));
                        break;
                }
                dialog.dismiss();
            }

            @Override
            public void shareYangWuXianCircle() {
                //分享到羊务先朋友圈
                Friend shareCircleFriend = (Friend) data;
                // data is cast to Friend without checking share_type; the button is visible only
                // for the card types, and those pass a Friend.
                Intent intentCircle = new Intent(context, ShareToCircleActivity.class);
                intentCircle.putExtra("share_personal_card", shareCircleFriend);
                intentCircle.putExtra("share_type", share_type);
                context.startActivity(intentCircle);
                dialog.dismiss();
            }


            @Override
            public void shareWeChat() {
                // External platforms go through setOutShareInfo with isCopyLink false; the
                // copy-link button passes a null platform with isCopyLink true.
                setOutShareInfo(share_type, data, SHARE_MEDIA.WEIXIN, false);
                dialog.dismiss();
            }

            @Override
            public void shareWeChatCircle() {
                setOutShareInfo(share_type, data, SHARE_MEDIA.WEIXIN_CIRCLE, false);
                dialog.dismiss();
            }

            @Override
            public void shareWeiBo() {
                setOutShareInfo(share_type, data, SHARE_MEDIA.SINA, false);
                dialog.dismiss();
            }

            @Override
            public void shareQQZone() {
                setOutShareInfo(share_type, data, SHARE_MEDIA.QZONE, false);
                dialog.dismiss();
            }

            @Override
            public void shareQQ() {
                setOutShareInfo(share_type, data, SHARE_MEDIA.QQ, false);
                dialog.dismiss();
            }

            @Override
            public void shareCopyLink() {
                setOutShareInfo(share_type, data, null, true);
                dialog.dismiss();
            }
        });

        return dialog;
    }


    /**
     * 分享网页
     *
     * @param activity    上下文对象
     * @param url         分享链接地址
     * @param title       分享标题
     * @param description 分享详情
     */
    public static void shareWeb(final Activity activity,
                                String url,
                                String title,
                                String description,
                                String thumbUrl,
                                int thumbIconRes,
                                SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(description);//描述
        // A non-empty thumbUrl becomes the thumbnail; otherwise the drawable thumbIconRes is used.
        if (TextUtils.isEmpty(thumbUrl)) {
            UMImage umImage = new UMImage(activity, thumbIconRes);
            web.setThumb(umImage);
        } else {
            UMImage umImage = new UMImage(activity, thumbUrl);
            web.setThumb(umImage);
        }
        // Builds and starts the share in one chain; outcomes arrive through the UMShareListener,
        // whose result, error and cancel handlers post toasts with runOnUiThread so they show on
        // the UI thread whichever thread calls them.
        new ShareAction(activity).setPlatform(share_media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    /**
                     * 分享开始的回调
                     *
                     * @param platform 平台类型
                     */
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                        Log.d("zed", "shareutil onstart is called!");
                    }

                    /**
                     * 分享成功的回调
                     *
                     * @param platform 平台类型
                     */
                    @Override
                    public void onResult(final SHARE_MEDIA platform) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A WEIXIN_FAVORITE result gets the 收藏成功 message; every other
                                // platform reports 分享成功 after its enum name.
                                if (platform.name().equals("WEIXIN_FAVORITE")) {
                                    Toast.makeText(activity, platform + " 收藏成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity, platform + " 分享成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    /**
                     * 分享失败的回调
                     *
                     * @param platform 平台类型
                     * @param t        错误原因
                     */
                    @Override
                    public void onError(final SHARE_MEDIA platform, Throwable t) {
                        // The throwable may be null, so its message is logged only when present;
                        // the failure toast is shown either way.
                        if (t != null) {
                            Log.d("throw", "throw:" + t.getMessage());
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, platform + " 分享失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    /**
                     * 分享取消的回调
                     *
                     * @param platform 平台类型
                     */
                    @Override
                    public void onCancel(final SHARE_MEDIA platform) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, platform + " 分享取消", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                })
                .share();
    }

    /**
     * 设置剪切板内复制内容
     *
     * @param context 内容context
     * @param text    复制内容
     */
    public static void setSysClipboardText(Context context, String text) {
        // Replaces whatever text is on the clipboard, then always shows the success toast.
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(text);
        ToastUtil.setToast("复制链接成功!");
    }

    /**
     * 分享到外部
     *
     * @param shareType  类型
     * @param data       数据
     * @param share_meda
     */
    public static void setOutShareInfo(int shareType, Object data, SHARE_MEDIA share_meda, boolean isCopyLink) {
        // TYPE_SHARE_PLAN casts data to PlanSearchBean and relies on sharePlan's own null check,
        // while the card types cast to Friend and skip a null friend. share_meda is null for
        // copy-link, and the copy paths never pass it to shareWeb.
        switch (shareType) {
            case TYPE_SHARE_PLAN:
                PlanSearchBean planSearchBean = (PlanSearchBean) data;
                sharePlan(planSearchBean, share_meda, isCopyLink);
                break;
            case TYPE_SHARE_PERSONALCARD_EXPERT:
            case TYPE_SHARE_PERSONALCARD_USER:
                Friend friend = (Friend) data;
                if (friend != null) {
                    shareExpertCardNeedInfo(friend, share_meda, isCopyLink);
                }
                break;
        }
    }

    /**
     * 分享方案
     *
     * @param planSearchBean 分享需要数据
     * @param share_meda     分享渠道
     */
    public static void sharePlan(PlanSearchBean planSearchBean, SHARE_MEDIA share_meda, boolean isCopy) {
        if (planSearchBean != null) {
            // getType must be a numeric string because Integer.valueOf throws
            // NumberFormatException otherwise; a number outside 1 to 6 leaves iconRes at 0.
            int iconRes = 0;
            // 1饮食，2药物，3运动，4康复，5滋补，6睡眠
            switch (Integer.valueOf(planSearchBean.getType())) {
                case 1:
                    //饮食方案
                    iconRes = R.drawable.healthplan_icon_dietplan;
                    break;
                case 2:
                    //药物方案
                    iconRes = R.drawable.healthplan_icon_medicineplan;
                    break;
                case 3:
                    //运动方案
                    iconRes = R.drawable.healthplan_icon_sportsplan;
                    break;
                case 4:
                    //康复方案
                    iconRes = R.drawable.healthplan_icon_recuperationplan;
                    break;
                case 5:
                    //滋补方案
                    iconRes = R.drawable.healthplan_icon_tonicplan;
                    break;
                case 6:
                    //睡眠方案
                    iconRes = R.drawable.healthplan_icon_sleepplan;
                    break;
            }
            //设置分享链接
            URL_LINK_SHARE_DEFAULT = SHARE_H5_BASE_URL + "/index?userID=" + MyApp.getMyInfo().getUser_uniq() + "&planID=" + planSearchBean.getPlanid() + "&planType=" + planSearchBean.getPlantype();
            // Example: current user u1 and plan p2 with plantype 3 give SHARE_H5_BASE_URL +
            // "/index?userID=u1&planID=p2&planType=3", stored in URL_LINK_SHARE_DEFAULT.
            if (!isCopy) {
                // The empty thumbUrl makes shareWeb use the plan-type drawable as the thumbnail;
                // the description text is fixed.
                shareWeb(activity, URL_LINK_SHARE_DEFAULT, planSearchBean.getTitle(), "这个计划还不错，也推荐给你", "", iconRes, share_meda);
            } else {
                setSysClipboardText(activity, URL_LINK_SHARE_DEFAULT);
            }
        }
    }

    /**
     * 分享达人名片需要信息
     *
     * @param friend
     * @param share_meda
     */
    public static void shareExpertCardNeedInfo(Friend friend, SHARE_MEDIA share_meda, boolean isCopy) {
        String type = friend.getType();
        int iconRes;

        // With an avatar path, the thumbnail is the host prefix plus that path, and iconRes only
        // fills the variable because shareWeb ignores it when thumbUrl is non-empty. Without one,
        // type "1" gets the normal-user icon and every other type, null included, gets the doctor
        // icon.
        if (!StringUtils.isEmpty(friend.getAvatar())) {
            IMAGEURL_LINK_SHARE_DEFAULT = "https://c.share-host.example" + friend.getAvatar();
            iconRes = R.drawable.icon_user_normal;
        } else {
            //没有头像时使用本地图标
            IMAGEURL_LINK_SHARE_DEFAULT = "";
            if (!"1".equals(type)) {
                //达人头像
                iconRes = R.drawable.icon_user_doctor;
            } else {
                //用户头像
                iconRes = R.drawable.icon_user_normal;
            }
        }
        //名字
        TITLE_LINK_SHARE_DEFAULT = friend.getNickname();
        //职称
        String medicalInfo = friend.getMedical_title();
        //擅长
        String skillInfo = friend.getMajor_desc();
        //工作单位
        String workUnit = friend.getWork_unit();
        //添加描述
        String expertCardDes = "";

        // Each description piece is appended only when non-empty; e.g. skill "diet", title "chief"
        // and unit "H" give "擅长领域：diet\nchief H". With none of them present the description stays
        // empty.
        if (!TextUtils.isEmpty(skillInfo)) {
            expertCardDes = expertCardDes + "擅长领域：" + skillInfo + "\n";
        }

        if (!TextUtils.isEmpty(medicalInfo)) {
            expertCardDes = expertCardDes + medicalInfo + " ";
        }

        if (!TextUtils.isEmpty(workUnit)) {
            expertCardDes += workUnit;
        }

        TEXT_LINK_SHARE_DEFAULT = expertCardDes;

        // WeChat Moments puts the name and the description in the title, joined by four spaces;
        // e.g. name "A" and text "X" give "A    X".
        if (share_meda == SHARE_MEDIA.WEIXIN_CIRCLE) {
            TITLE_LINK_SHARE_DEFAULT = TITLE_LINK_SHARE_DEFAULT + "    " + TEXT_LINK_SHARE_DEFAULT;
        }

        //设置分享链接
        URL_LINK_SHARE_DEFAULT = SHARE_H5_BASE_URL + "/detail?userID=" + MyApp.getMyInfo().getUser_uniq() + "&expertID=" + friend.getUser_uniq() + "&userType=2";
        // The link always carries userType=2 whatever the friend's type, and like the plan link it
        // uses the current user's id as userID.
        if (!isCopy) {
            shareWeb(activity, URL_LINK_SHARE_DEFAULT, TITLE_LINK_SHARE_DEFAULT, TEXT_LINK_SHARE_DEFAULT, IMAGEURL_LINK_SHARE_DEFAULT, iconRes, share_meda);
        } else {
            // Copying puts only the link on the clipboard; the title, description and image built
            // above are not used on this path.
            setSysClipboardText(activity, URL_LINK_SHARE_DEFAULT);
        }
    }


}
