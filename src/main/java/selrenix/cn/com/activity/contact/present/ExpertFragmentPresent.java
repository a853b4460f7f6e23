/*
 * Loads the current user's friend list of a given type and turns it into the rows a contacts
 * screen shows. getFriendsList sends two independent requests: one caches the full chat list in
 * MyApp, and the other fetches the typed list. For the typed list, each friend gets an initial
 * letter from filledData, sortUserList orders them, and placeholder and header rows are added
 * before the result goes to ExpertFragmentPresentCall. The new-friend count shown in a header row
 * is kept in shared preferences; it is read here and written by freshNewfriendred.
 */
package selrenix.cn.com.activity.contact.present;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.contact.adapter.ExpertFragmentAdapter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.FriendListBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.BaseSharedPreferencesUtil;
import selrenix.cn.com.view.sortlist.CharacterParser;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class ExpertFragmentPresent {
    public static void getFriendsList(String type, final ExpertFragmentPresentCall listDataListenner, RecyclerView recyclerView, ExpertFragmentAdapter expertFragmentAdapter, Context context, CharacterParser mCharacterParser) {
        // This first request only refreshes the chat user list and does not affect the rows passed
        // to the callback.
        RetrofitHttp.getInstance().getFriendsList(MyApp.getMyInfo().getUser_uniq()).compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<FriendListBean>handleResponseT()).subscribe(new Consumer<FriendListBean>() {
            @Override
            public void accept(FriendListBean friendListBean) {
                MyApp.setChatUserList(friendListBean.getList());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                System.out.println(throwable.toString());
            }
        });
        RetrofitHttp.getInstance().getFriendsList(MyApp.getMyInfo().getUser_uniq(), type, null)
                .compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.<FriendListBean>handleResponseT())
                .subscribe(new Consumer<FriendListBean>() {
                    @Override
                    public void accept(FriendListBean uif) {
                        ArrayList<Friend> allfriendusers_response = uif.getList();
                        new ArrayList<Friend>().addAll(allfriendusers_response);
                        // The saved new-friend count, stored under the key user_uniq-type-count
                        // and defaulting to 0 when nothing was stored.
                        String count = BaseSharedPreferencesUtil.getString(MyApp.getMyInfo().getUser_uniq() + "-" + MyApp.getMyInfo().getType() + "-count", "0");
                        // filledData and sortUserList work in place, so temp and result_empty_type
                        // are the same list object that getList returned.
                        ArrayList<Friend> temp = filledData(allfriendusers_response, mCharacterParser);
                        sortUserList(temp);
                        ArrayList<Friend> result_empty_type = temp;
                        // An empty list gets one placeholder row whose empty_type depends on the
                        // type and the READ_CONTACTS permission: type 1 without permission gives
                        // 9, type 1 with permission gives 8, and any other type gives 7.
                        if (result_empty_type.size() == 0) {// 加载空提示
                            if ("1".equals(type)) {
                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                    // 权限声明，提示用户需要权限来添加联系人
                                    Friend f = new Friend();
                                    f.setEmpty_type(9);
                                    result_empty_type.add(f);

                                } else {
                                    Friend f = new Friend();
                                    f.setEmpty_type(8);
                                    result_empty_type.add(f);
                                }
                            } else {
                                Friend f = new Friend();
                                f.setEmpty_type(7);
                                result_empty_type.add(f);
                            }

                        } else {
                            // A non-empty type 1 list without the READ_CONTACTS permission gets a
                            // placeholder with empty_type 9 appended after the sorted friends.
                            if ("1".equals(type)) if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                // 权限声明，提示用户需要权限来添加联系人
                                Friend f = new Friend();
                                f.setEmpty_type(9);
                                result_empty_type.add(f);

                            }
                        }

                        // Three header rows are inserted at positions 0, 1 and 2 with empty_type
                        // 6, 5 and 3, and the type 5 row carries the count. For example, two
                        // friends of type 2 give the rows 6, 5, 3, friend, friend.
                        Friend f = new Friend();
                        f.setEmpty_type(6);
                        result_empty_type.add(0, f);

                        f = new Friend();
                        f.setEmpty_type(5);
                        f.getMap().put("count", count);
                        result_empty_type.add(1, f);

                        f = new Friend();
                        f.setEmpty_type(3);
                        result_empty_type.add(2, f);

                        listDataListenner.successful(result_empty_type);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        listDataListenner.onfail();
                        System.out.println(throwable.toString());
                    }
                });
    }

    /**
     * The display name is the real name, else the nickname, else the login name. The first
     * character of its spelling from CharacterParser, uppercased, becomes the sort letter if it is
     * A to Z, and # otherwise. For example, the spelling zhangsan gives Z and 123 gives #.
     */
    private static ArrayList<Friend> filledData(ArrayList<Friend> date, CharacterParser mCharacterParser) {
        // A null or empty list is returned as it is, without calling the parser.
        if (date == null) return date;
        if (date.size() == 0) return date;

        for (int i = 0; i < date.size(); i++) {
            String realname = date.get(i).getReal_name();
            if (TextUtils.isEmpty(realname)) {
                if (TextUtils.isEmpty(date.get(i).getNickname())) {
                    realname = date.get(i).getLogin_name();
                } else realname = date.get(i).getNickname();
            }
            // 汉字转换成拼音
            String pinyin = mCharacterParser.getSelling(realname);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                date.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                date.get(i).setSortLetters("#");
            }
        }
        return date;
    }

    private static void sortUserList(ArrayList<Friend> contactPeopleModels) {
        // Sort order: equal letters tie, @ goes before everything, # goes after everything, and
        // other letters sort alphabetically, so an A to Z list ends with the # group.
        Collections.sort(contactPeopleModels, new Comparator<Friend>() {
            public int compare(Friend o1, Friend o2) {
                if (o1.getSortLetters().equals(o2.getSortLetters())) {
                    return 0;
                } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
                    return -1;
                } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
                    return 1;
                } else {
                    return o1.getSortLetters().compareTo(o2.getSortLetters());
                }
            }
        });
    }

    public static interface ExpertFragmentPresentCall {
        void successful(ArrayList<Friend> result_empty_type);

        void onfail();
    }

    /**
     * Saves the count under the same preference key that getFriendsList reads, then writes it into
     * the map of the first row with empty_type 2 or 5, creating the map if it is absent. Later
     * rows are left untouched. The method is synchronized on the class, so concurrent calls run
     * one at a time.
     */
    public static synchronized void freshNewfriendred(ArrayList<Friend> datas, String count) {
        BaseSharedPreferencesUtil.putString(MyApp.getMyInfo().getUser_uniq() + "-" + MyApp.getMyInfo().getType() + "-count", count);
        for (Friend friend : datas) {
            if (friend.getEmpty_type() == 2 || friend.getEmpty_type() == 5) {
                Map map = null;
                if (friend.getMap() == null) {
                    map = new HashMap();
                } else map = friend.getMap();
                map.put("count", count);
                friend.setMap(map);
                break;
            }
        }
    }
}
