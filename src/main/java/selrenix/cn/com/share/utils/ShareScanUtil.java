/*
 * Turns a scanned share code into a launch of UserDetailActivity. skipUserDetail looks up the
 * person asynchronously through RetrofitHttp. On success it hands the resulting Friend to
 * skipUserDetailActivity, which picks expert_type and the identifying extras from the friend's
 * type and status and then starts the activity. Lookup errors are only logged.
 */
package selrenix.cn.com.share.utils;

import android.content.Context;
import android.content.Intent;

import selrenix.cn.com.activity.contact.Activity.UserDetailActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.UtilsLog;

/**
 * 扫描二维码的库如果回调回来是自己人的分享的二维码 跳转指定的界面
 *
 *
 */

public class ShareScanUtil {

    /**
     * 扫描二维码后查询对应的人并跳转详情
     *
     * @param activity
     * @param userID
     * @param pearsonId
     */
    public static void skipUserDetail(Context activity, String userID, String pearsonId) {
        // getPerson receives the user id, an empty middle argument and the person id; the two
        // compose steps apply RetrofitHandler's ioTransformer and unwrap the response into a
        // Friend before subscribe.
        RetrofitHttp.getInstance()
                .getPerson(userID, "", pearsonId)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<Friend>handleResponseT())
                .subscribe(friend -> {
                    skipUserDetailActivity(activity, friend);
                }, throwable -> {
                    // A failed lookup is only logged, so the scan leads to no navigation and shows
                    // the user nothing.
                    UtilsLog.e("", throwable);
                });
    }

    /**
     * 跳转详情页面
     *
     * @param friend
     */
    public static void skipUserDetailActivity(Context activity, Friend friend) {

        Intent userDetailIntent = new Intent(activity, UserDetailActivity.class);
        // The type is compared with "0".equals, so a null type falls through every branch; inside
        // the branches getStatus() is dereferenced, so status must be non-null for types "0" to
        // "2". Example: type "1" with status "5" gives con_id plus expert_type 1.
        if ("0".equals(friend.getType())) {

            if (friend.getStatus().equals("0") || friend.getStatus().equals("")) {
                // For type "0" with status "0" or empty, the activity gets the nickname and login
                // name instead of con_id; any other status for type "0" adds no extras.
                userDetailIntent.putExtra("expert_type", 4);
                userDetailIntent.putExtra("con_name", friend.getNickname());
                userDetailIntent.putExtra("con_phone", friend.getLogin_name());

            } else if (friend.getStatus().equals("2") || friend.getStatus().equals("5")) {
                userDetailIntent.putExtra("expert_type", 1);
                userDetailIntent.putExtra("con_id", friend.getUser_uniq());
            }


        } else if ("1".equals(friend.getType())) {
            // For type "1", every status except "2" and "5" ends with con_id and expert_type 0.
            if (friend.getStatus().equals("0")) {

                userDetailIntent.putExtra("con_id", friend.getUser_uniq());
                userDetailIntent.putExtra("expert_type", 0);

            } else if (friend.getStatus().equals("2") || friend.getStatus().equals("5")) {
                userDetailIntent.putExtra("con_id", friend.getUser_uniq());
                userDetailIntent.putExtra("expert_type", 1);

            } else {
                userDetailIntent.putExtra("con_id", friend.getUser_uniq());
                userDetailIntent.putExtra("expert_type", 0);
            }

        } else if ("2".equals(friend.getType())) {
            if (friend.getStatus().equals("0")) {
                userDetailIntent.setClass(activity, UserDetailActivity.class);
                userDetailIntent.putExtra("con_id", friend.getUser_uniq());
                userDetailIntent.putExtra("expert_type", 3);

            } else if (friend.getStatus().equals("2") || friend.getStatus().equals("5")) {
                userDetailIntent.putExtra("con_id", friend.getUser_uniq());
                userDetailIntent.putExtra("expert_type", 1);
            } else {
                userDetailIntent.setClass(activity, UserDetailActivity.class);
                userDetailIntent.putExtra("con_id", friend.getUser_uniq());
                userDetailIntent.putExtra("expert_type", 3);
            }
        }

        // Started even when no branch matched, for example a null type or one outside "0" to "2";
        // in that case the activity receives no extras.
        activity.startActivity(userDetailIntent);
    }

}
