/*
 * Loads a person by id and opens one of several profile screens, chosen by whether the person is
 * the current user and by the relation status the server returns. The context and the loaded
 * Friend are kept in static fields, set on each call and read by the private launcher methods. The
 * launchers therefore always act on the most recent call, and a newer call overwrites what an
 * earlier one stored. A request failure is only printed, and no screen opens.
 */
package selrenix.cn.com.activity.contact.present;

import android.content.Context;
import android.content.Intent;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.activity.contact.Activity.ExpertSeeNotFriendUserActivity;
import selrenix.cn.com.activity.contact.Activity.UserDetailActivity;
import selrenix.cn.com.activity.contact.Activity.UserDetailForContactUnFriendActivity;
import selrenix.cn.com.activity.contact.Activity.UserDetailForNotFriendActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.StringUtils;

public class UserDetailPresent {
    /**
     * Shared by every call; each getPerson call overwrites mcontext at once, and overwrites friend
     * when its response arrives.
     */
    static Context mcontext;
    static Friend friend;

    /**
     * type is passed on to the non-friend screens, and a value of 6 forces the expert non-friend
     * screen.
     */
    public static void getPerson(Context context, String userId, final int type) {
        mcontext = context;
        RetrofitHttp.getInstance()
                .getPerson(MyApp.getMyInfo().getUser_uniq(), MyApp.getMyInfo().getI_user_id(), userId)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(
                        getPerson -> {
                            friend = (Friend) getPerson;
                            //是否自己
                            ConversationAdapterPresent.putFriend(friend);
                            // Self case: a current user of type "2" opens the detail screen with
                            // expert_type 5, any other type with expert_type 6. Routing then stops
                            // here.
                            if (friend.getUser_uniq().equals(MyApp.getMyInfo().getUser_uniq())) {
                                if (MyApp.getMyInfo().getType().equals("2")) {
                                    //专家自己
                                    Intent intent_exp = new Intent(mcontext, UserDetailActivity.class);
                                    intent_exp.putExtra("expert_type", 5);
                                    mcontext.startActivity(intent_exp);
                                } else {
                                    //个人用户自己
                                    Intent intent_exp = new Intent(mcontext, UserDetailActivity.class);
                                    intent_exp.putExtra("expert_type", 6);
                                    mcontext.startActivity(intent_exp);
                                }
                                return;
                            }

                            // Status routing: 0 opens the contact non-friend screen when the
                            // friend's type is "0", and NotFriend otherwise. 1, 3, 4, 6 and 7 call
                            // NotFriend, and 2 and 5 call YestFriend. An empty status also calls
                            // NotFriend.
                            if (!StringUtils.isEmpty(friend.getStatus())) {
                                switch (Integer.valueOf(friend.getStatus())) {
                                    case 0:
                                        if ("0".equals(friend.getType())) {
                                            contactfriend();
                                        } else {
                                            NotFriend(type);
                                        }
                                        break;
                                    case 1:
                                        NotFriend(type);
                                        break;
                                    case 2:
                                        YestFriend();
                                        break;
                                    default:
                                        // Statuses 3–7 are handled in this nested switch. A number
                                        // outside 0–7 matches no case, so no screen opens.
                                        switch (Integer.valueOf(friend.getStatus())) {
                                            case 3:
                                                NotFriend(type);
                                                break;
                                            case 4:
                                                NotFriend(type);
                                                break;
                                            case 5:
                                                YestFriend();
                                                break;
                                            case 6: {
                                                NotFriend(type);
                                                break;
                                            }
                                            case 7:
                                                NotFriend(type);
                                                break;
                                        }
                                        break;
                                }
                            } else {
                                NotFriend(type);
                            }
                        }, throwable -> {
                            System.out.println(throwable.toString());
                        });
    }

    /**
     * The screen is chosen in order: type 6 first, then a friend whose service status is "1" and
     * whose own type is "1". Both of these open the expert non-friend screen; everyone else opens
     * the personal non-friend screen. Every branch passes the unique id as "con_id" along with
     * type.
     */
    private static void NotFriend(int type) {
        if (type == 6) {
            //专家非好友页面
            Intent intent = new Intent(mcontext, ExpertSeeNotFriendUserActivity.class);
            intent.putExtra("con_id", friend.getUser_uniq());
            intent.putExtra("type", type);
            mcontext.startActivity(intent);
        } else if ("1".equals(friend.getMyService().getService_status()) && "1".equals(friend.getType())) {
            //专家非好友页面
            Intent intent = new Intent(mcontext, ExpertSeeNotFriendUserActivity.class);
            intent.putExtra("con_id", friend.getUser_uniq());
            intent.putExtra("type", type);
            mcontext.startActivity(intent);
        } else {//个人用户非好友页面
            // Personal non-friend page, reached when neither expert condition holds.
            Intent intent = new Intent(mcontext, UserDetailForNotFriendActivity.class);
            intent.putExtra("con_id", friend.getUser_uniq());
            intent.putExtra("type", type);
            mcontext.startActivity(intent);
        }

    }

    /**
     * Overload with no action.
     */
    public static void getGroup() {

    }

    /**
     * Only records the context; both branches of the empty-id check do nothing.
     */
    public static void getGroup(Context context, String userId) {
        mcontext = context;

        if (StringUtils.isEmpty(userId)) {

        } else {
        }

    }

    /**
     * Friend case: opens the shared detail screen with expert_type 1 and the friend's unique id.
     */
    private static void YestFriend() {
        Intent intent = new Intent();
        intent.setClass(mcontext, UserDetailActivity.class);
        intent.putExtra("con_id", friend.getUser_uniq());
        intent.putExtra("expert_type", 1);
        mcontext.startActivity(intent);
    }

    /**
     * 通讯录非好友
     */
    private static void contactfriend() {
        // The login name is passed as the contact's phone, alongside the nickname and the unique
        // id.
        Intent intent = new Intent(mcontext, UserDetailForContactUnFriendActivity.class);
        intent.putExtra("con_name", friend.getNickname());
        intent.putExtra("con_phone", friend.getLogin_name());
        intent.putExtra("con_id", friend.getUser_uniq());
        mcontext.startActivity(intent);
    }
}
