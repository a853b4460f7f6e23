/*
 * Loads the user's friends, either all relations or those checked against a group. Each friend
 * gets a sort letter from its nickname, and the sorted list goes back through PickCreateGroupCall.
 * A selection map is joined into a comma-separated string, which is used to add members to a group
 * or to create a group and open its chat. selectNum is static state, written by getSelectlist.
 */
package selrenix.cn.com.activity.group.present;

import com.google.gson.internal.LinkedTreeMap;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.activity.group.frament.PickCreateGroupFrament;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.bean.GroupBean;
import selrenix.cn.com.bean.UserRelationBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.sortlist.CharacterParser;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 创建新的群，选择好友
 */

public class PickCreateGroupFragmentPresent {


    /**
     * Static, so the last count from getSelectlist is shared by every caller until the next call.
     */
    public static int selectNum;

    // 根据拼音来排列ListView里面的数据类
    private static void sortUserList(ArrayList<UserRelationBean> userList) {
        // The list is sorted in place, which is the same list object that is handed to the
        // callback.
        Collections.sort(userList, new Comparator<UserRelationBean>() {
            @Override
            public int compare(UserRelationBean bean1, UserRelationBean bean2) {
                // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序

                if (bean1.getSortLetters().equals(bean2.getSortLetters())) {
                    return 0;
                } else if ((bean1.getSortLetters().equals("@")) || (bean2.getSortLetters().equals("#"))) {
                    return -1;
                } else if ((bean1.getSortLetters().equals("#")) || (bean2.getSortLetters().equals("@"))) {
                    return 1;
                } else {
                    return bean1.getSortLetters().compareTo(bean2.getSortLetters());
                }
            }
        });
    }

    public static void getFriendsList(PickCreateGroupCall call, CharacterParser characterParser) {
        RetrofitHttp.getInstance().getUserRelationMembers(MyApp.getMyInfo().getUser_uniq(), "1")
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {

                    // The response is cast to a list and filled in place, and then sorted.
                    ArrayList<UserRelationBean> filledData = filledData((ArrayList<UserRelationBean>) response, characterParser);
                    sortUserList(filledData);
                    call.successful(filledData);
                }, error -> {
                    call.onfail();
                    System.out.println(error.toString());
                });
    }


    public static void getMyFriendsCheckInGroup(PickCreateGroupCall call, CharacterParser characterParser, String groupId) {
        // This works like getFriendsList, with groupId also passed to the request.
        RetrofitHttp.getInstance().getMyFriendsCheckInGroup(MyApp.getMyInfo().getUser_uniq(), groupId)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    ArrayList<UserRelationBean> filledData = filledData((ArrayList<UserRelationBean>) response, characterParser);
                    sortUserList(filledData);
                    call.successful(filledData);
                }, error -> {
                    call.onfail();
                    System.out.println(error.toString());
                });
    }


    public static void Addmenber(BaseActivity con, LinkedTreeMap<String, UserRelationBean> names, String groupId) {
        con.showDialog();
        // The string starts with the user's own id and a comma, and each map key is then appended
        // with a leading comma; for example, own id 7 with keys "12" and "15" gives "7,,12,,15".
        String names_serach = MyApp.getMyInfo().getI_user_id() + ",";
        Iterator iter = names.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            names_serach = names_serach + "," + key;
        }
        con.showDialog();
        RetrofitHttp.getInstance().groupJoin(MyApp.getMyInfo().getUser_uniq(), groupId, names_serach, "1")
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    con.dismissDialog();
                    // Success finishes the activity, and no callback is made.
                    con.finish();
                }, error -> {
                    con.dismissDialog();
                    ToastUtil.setToast("添加失败");
                    System.out.println(error.toString());
                });
    }




    public static void createImmediately(PickCreateGroupFrament con, LinkedTreeMap<String, UserRelationBean> names) {
        con.showDialog();
        // The string is built the same way as in Addmenber, in the map's insertion order.
        String names_serach = MyApp.getMyInfo().getI_user_id() + ",";
        Iterator iter = names.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            names_serach = names_serach + "," + key;
        }
        RetrofitHttp.getInstance().groupCreateList(MyApp.getMyInfo().getUser_uniq(), names_serach)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    con.dismissDialog();
                    GroupBean groupBean = (GroupBean) response;
                    // The new group's id from the response opens a group chat with a fixed default
                    // title.
                    RongIM.getInstance().startGroupChat(con.getContext(), groupBean.getGroup_id(), "未命名群聊");
                }, error -> {
                    con.dismissDialog();
                    ToastUtil.setToast("创建失败");
                    System.out.println(error.toString());
                });
    }


    /**
     * 为ListView填充数据
     *
     * @param date
     * @return
     */
    private static ArrayList<UserRelationBean> filledData(ArrayList<UserRelationBean> date, CharacterParser characterParser) {
        // For null or empty input, the same value is returned unchanged.
        if (date != null && date.size() != 0) {
            for (int i = 0; i < date.size(); i++) {

                String pinyin = characterParser.getSelling(date.get(i).getNickname());
                // An empty result gives "#"; otherwise its first character is uppercased, so
                // "zhang" becomes "Z".
                String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    date.get(i).setSortLetters(sortString.toUpperCase());
                } else {
                    date.get(i).setSortLetters("#");
                }

            }
        }
        // The input list itself is returned, with each entry's sort letter now set.
        return date;

    }


    public static ArrayList<UserRelationBean> getSelectlist(LinkedTreeMap<String, UserRelationBean> names) {
        // selectNum is set to the map size before the entries are copied, and the copy follows the
        // map's iteration order.
        selectNum = names.size();
        ArrayList<UserRelationBean> list = new ArrayList<>();
        Set set = names.entrySet();
        for (Iterator iter = set.iterator(); iter.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iter.next();
            UserRelationBean val = (UserRelationBean) entry.getValue();
            list.add(val);
        }
        return list;
    }

    public interface PickCreateGroupCall {
        public void successful(ArrayList<UserRelationBean> filledData);

        public void onfail();
    }

}
