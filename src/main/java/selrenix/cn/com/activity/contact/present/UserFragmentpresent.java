/*
 * Loads friend data for the contacts list with two independent requests that run at the same time,
 * with no set order between them. The first stores the full chat user list in MyApp and reaches
 * the callback on neither success nor failure. The second builds the displayed list: it assigns
 * sort letters, sorts, adds a placeholder row when the list is empty or contacts permission is
 * missing, and puts three fixed header rows in front. The result reaches
 * ExpertFragmentPresentCall.successful, or onfail on error. Row kinds are marked by empty_type on
 * Friend objects created locally.
 */
package selrenix.cn.com.activity.contact.present;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.Gson;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.contact.adapter.ExpertFragmentAdapter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.FriendListBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.BaseSharedPreferencesUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.sortlist.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UserFragmentpresent {
    /**
     * 拿到朋友列表
     */
    public static void getFriendsList(int inset_add_head, ExpertFragmentPresentCall call, RecyclerView recyclerView, ExpertFragmentAdapter adapter, Context context, CharacterParser chinaSpell) {

        // Logs the list as JSON and stores it in MyApp. Errors are only printed.
        RetrofitHttp.getInstance()
                .getFriendsList(MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(
                        getFriendsList -> {
                            FriendListBean chatUserList = (FriendListBean) getFriendsList;
                            UtilsLog.e(new Gson().toJson(chatUserList.getList()));
                            MyApp.setChatUserList(chatUserList.getList());
                        },
                        throwable -> {
                            System.out.println(throwable.toString());
                        });

        RetrofitHttp.getInstance()
                .getFriendsList(MyApp.getMyInfo().getUser_uniq(), inset_add_head + "", null)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(
                        getFriendsList -> {
                            FriendListBean datas1 = (FriendListBean) getFriendsList;
                            ArrayList<Friend> datas = new ArrayList<>();
                            datas.addAll(datas1.getList());
                            // The new-friend count comes from preferences under
                            // "<user_uniq>-<type>-count", defaulting to "0". For example, user
                            // "u1" of type "2" reads "u1-2-count".
                            String new_friend_count = BaseSharedPreferencesUtil.getString(MyApp.getMyInfo().getUser_uniq() + "-" + MyApp.getMyInfo().getType() + "-count", "0");
                            // list_value is the same list object that datas1.getList() returned,
                            // now carrying sort letters.
                            ArrayList<Friend> list_value = filledData(datas1.getList(), chinaSpell);
                            // 根据a-z进行排序
                            sortUserList(list_value);
                            // Empty result: with inset_add_head 1, a missing READ_CONTACTS
                            // permission adds placeholder 9 and a granted one adds placeholder 8.
                            // Any other inset_add_head adds placeholder 7.
                            if (list_value.size() == 0) {
                                if (1 == inset_add_head) {
                                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                        Friend empty = new Friend();
                                        empty.setEmpty_type(9);
                                        list_value.clear();
                                        list_value.add(empty);
                                    } else {     //数据为空
                                        Friend empty = new Friend();
                                        empty.setEmpty_type(8);
                                        list_value.add(empty);
                                    }
                                } else {//数据为空
                                    Friend empty = new Friend();
                                    empty.setEmpty_type(7);
                                    list_value.add(empty);
                                }
                            } else {
                                //有数据
                                if (1 == inset_add_head) {
                                    // With friends present, inset_add_head 1 and no contacts
                                    // permission, the whole list is replaced by placeholder 9, so
                                    // no friends are shown until permission is granted.
                                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                        Friend empty = new Friend();
                                        empty.setEmpty_type(9);//没有读通讯录权限
                                        list_value.clear();
                                        list_value.add(empty);
                                    }
                                }
                            }
                            // Header rows are added after sorting so they stay at positions 0, 1
                            // and 2, with types 4, 2 and 3. For example, an empty result with
                            // inset_add_head 0 yields empty_type rows [4, 2, 3, 7].
                            Friend friend = new Friend();
                            friend.setEmpty_type(4);
                            list_value.add(0, friend);

                            friend = new Friend();
                            friend.setEmpty_type(2);
                            // The type-2 header carries the new-friend count string in its map
                            // under "count".
                            friend.getMap().put("count", new_friend_count);
                            list_value.add(1, friend);

                            friend = new Friend();
                            friend.setEmpty_type(3);
                            list_value.add(2, friend);

                            call.successful(list_value);
                        },
                        throwable -> {
                            // On failure only onfail is called, with no list.
                            call.onfail();
                            System.out.println(throwable.toString());
                        });

    }

    /**
     * 排序
     */
    private static void sortUserList(ArrayList<Friend> datas) {
        // The same order as the other contacts sort, written as separate checks: "@" first, "#"
        // last, and otherwise string order, so Z, #, @, M becomes @, M, Z, #. Header and
        // placeholder rows are added afterwards, so they are never compared.
        Collections.sort(datas, new Comparator<Friend>() {
            @Override
            public int compare(Friend o1, Friend o2) {

                if (o1.getSortLetters().equals(o2.getSortLetters())) {
                    return 0;
                } else if (o1.getSortLetters().equals("@")) {
                    return -1;
                } else if (o2.getSortLetters().equals("#")) {
                    return -1;
                } else if (o1.getSortLetters().equals("#")) {
                    return 1;
                } else if (o2.getSortLetters().equals("@")) {
                    return 1;
                } else {
                    return o1.getSortLetters().compareTo(o2.getSortLetters());
                }
            }
        });
    }


    /**
     * 为列表填充首字母排序数据
     */
    private static ArrayList<Friend> filledData(ArrayList<Friend> dates, CharacterParser chinaSpell) {
        if (dates != null && dates.size() != 0) {
            for (int i = 0; i < dates.size(); i++) {
                // Name priority: real name, then nickname, then login name.
                String item_name = TextUtils.isEmpty(dates.get(i).getReal_name()) ? (TextUtils.isEmpty(dates.get(i).getNickname()) ? dates.get(i).getLogin_name() : dates.get(i).getNickname()) : dates.get(i).getReal_name();
                String pinyin = item_name;
                // Takes the first character of the spelled name and uppercases it. A result
                // outside A–Z is stored as "#".
                String sortString = chinaSpell.getSelling(pinyin).substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    dates.get(i).setSortLetters(sortString.toUpperCase());
                } else {
                    dates.get(i).setSortLetters("#");
                }
            }
        }
        return dates;
    }


    /**
     * Callback for the built list: successful receives the rows with headers, and onfail is called
     * when the second request errors.
     */
    public interface ExpertFragmentPresentCall {

        public void successful(ArrayList<Friend> datas);

        public void onfail();
    }
}
