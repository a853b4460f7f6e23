/*
 * Fetches the current user's relation members of type "1", gives each one a sort letter taken from
 * the spelled form of its nickname, sorts the list by that letter and hands it to a
 * caller-supplied callback. The work runs as one chain: the request result goes through
 * filledData, then sortUserList, then SendPeopleAndGroupCall.successful; a request error goes to
 * onfail instead. Both helpers change the received list in place, so the callback gets the same
 * list object the request produced.
 */
package selrenix.cn.com.activity.contact.present;

import android.app.Activity;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.bean.UserRelationBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.view.sortlist.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SendPeopleAndGroupActivityPresent extends SelectSendPresent {


    /**
     * The activity is stored in the field inherited from SelectSendPresent; nothing else is set up
     * here.
     */
    public SendPeopleAndGroupActivityPresent(Activity activity) {
        this.activity = activity;
    }


    /**
     * 排序
     */
    private static void sortUserList(ArrayList<UserRelationBean> datas) {
        // Order rule: "@" sorts before every other letter, "#" after every other letter, and the
        // rest compare as strings. For example, letters B, #, A, @ end up as @, A, B, #.
        // Collections.sort is stable, so members sharing a letter keep their server order. Every
        // element needs a non-null sort letter, which filledData provides for non-empty lists.
        Collections.sort(datas, new Comparator<UserRelationBean>() {
            @Override
            public int compare(UserRelationBean o1, UserRelationBean o2) {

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

    /**
     * 拿到朋友列表
     */
    public static void getFriendsList(SendPeopleAndGroupCall call, CharacterParser chinaSpell) {
        String type = "1";
        // The relation type is sent as the string "1" together with the current user's unique id.
        RetrofitHttp.getInstance().getUserRelationMembers(MyApp.getMyInfo().getUser_uniq(), type)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(
                        getFriendsList -> {
                            // The response is cast to the list type. filledData fills in sort
                            // letters on that same list and returns it, and sortUserList then
                            // reorders it in place before it is delivered.
                            ArrayList<UserRelationBean> datas = filledData((ArrayList<UserRelationBean>) getFriendsList, chinaSpell);
                            sortUserList(datas);
                            call.successful(datas);
                        },
                        throwable -> {
                            // On failure the callback is told first, and the error is then only
                            // printed; no list is delivered.
                            call.onfail();
                            System.out.println(throwable.toString());
                        });
    }


    /**
     * 为列表填充首字母排序数据
     */
    private static ArrayList<UserRelationBean> filledData(ArrayList<UserRelationBean> dates, CharacterParser chinaSpell) {
        // A null or empty list is returned as it is, with no sort letters assigned.
        if (dates != null && dates.size() != 0) {
            for (int i = 0; i < dates.size(); i++) {
                String pinyin = dates.get(i).getNickname();
                String selling = chinaSpell.getSelling(pinyin);
                // An empty spelling falls back to "#". Otherwise the first character is
                // uppercased, so a nickname spelled "zhang" gets "Z".
                String sortString = selling.isEmpty() ? "#" : selling.substring(0, 1).toUpperCase();
                // Anything that is not a single A–Z letter, such as a digit "3", is grouped under
                // "#".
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
     * Result callback: successful receives the sorted list, and onfail is called when the request
     * errors.
     */
    public interface SendPeopleAndGroupCall {

        public void successful(ArrayList<UserRelationBean> datas);

        public void onfail();
    }
}
