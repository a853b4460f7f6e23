/*
 * Searches the server for users matching a name from the starting intent and lists them, sorted by
 * the first letter of their name's pinyin. Tapping a row sends a friend request. initData reads
 * the name, and initView builds the adapter over an empty list. Each onResume repeats the search
 * and replaces sourceUserList. That field is shared by the search callback, the item click handler
 * and the add-friend callbacks, which all index it by the clicked position.
 */
package selrenix.cn.com.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.adapter.SortAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.sortlist.CharacterParser;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SearchUserResultActivity extends BaseActivity {

    TextView tv_empty;
    String mTargetName;
    ArrayList<Friend> sourceUserList = new ArrayList<>();
    private ArrayList<String> sideBarLetters;
    private SortAdapter sortAdapter;
    private ListView sortListView;
    private CharacterParser characterParser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user_result);
        setPageTitleText("\u6dfb\u52a0\u597d\u53cb");
    }

    @Override
    protected void initData() {
        mTargetName = getIntent().getStringExtra("con_name");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Searching on every resume, not once, means that coming back to this screen refetches the
        // list. That drops any registration flags addFriends set locally.
        getSearchFriendsList(mTargetName);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        sortListView = (ListView) findViewById(R.id.user_list);
        tv_empty = findViewById(R.id.empty_text);
        sortAdapter = new SortAdapter(this);
        sortAdapter.setShowType(2);
        // The adapter starts on the empty list so the ListView has an adapter before the first
        // search returns.
        sortAdapter.updateListView(sourceUserList);
        sortListView.setAdapter(sortAdapter);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    private void getSearchFriendsList(String friendName){
        RetrofitHttp.getInstance().getSearchFriendsList(friendName, MyApp.getMyInfo().getUser_uniq()).compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<ArrayList<Friend>>handleResponseT())
                .subscribe(new Consumer<ArrayList<Friend>>() {
                    @Override
                    public void accept(ArrayList<Friend> friendList) throws Exception {
                        System.out.println(friendList.toString());
                        // A result of exactly two entries is cut to one. If the first entry has
                        // type "1", it is dropped and the second is kept; otherwise the second is
                        // dropped. For example, [A(type 1), B] becomes [B], and [A(type 0), B]
                        // becomes [A].
                        if(friendList != null && friendList.size() == 2) {
                            Friend friend = friendList.get(0);
                            if("1".equals(friend.getType())) {
                                friendList.remove(friend);
                            } else {
                                friendList.remove(1);
                            }
                        }
                        sourceUserList = friendList;
                        // filledData assigns the sort letters that sortUserList compares, so these
                        // two calls must stay in this order.
                        sourceUserList = filledData(sourceUserList);
                        // 根据a-z进行排序
                        sortUserList();
                        sortAdapter.setShowType(2);
                        sortAdapter.updateListView(sourceUserList);
                        // The listener is reset after each search and reads sourceUserList only at
                        // click time. Its positions therefore match the sorted list just given to
                        // the adapter.
                        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                addFriends(MyApp.getMyInfo().getNickname(), sourceUserList.get(position).getLogin_name(),
                                        sourceUserList.get(position).getIntro(), MyApp.getMyInfo().getUser_uniq(), sourceUserList.get(position).getUser_uniq(), position);
                            }
                        });
                        if(sourceUserList == null || sourceUserList.size() == 0) {
                            tv_empty.setVisibility(View.VISIBLE);
                            sortListView.setVisibility(View.GONE);
                        } else {
                            tv_empty.setVisibility(View.GONE);
                            sortListView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        System.out.println(throwable.toString());
                    }
                });
    }

    /**
     * Sends a friend request with a fixed last argument of "2". On success it marks the row at
     * position as registered "3" and refreshes the list. Errors are matched by the throwable's
     * text. One containing "400" is shown as a toast and still marks the row. One containing "501"
     * shows a fixed toast and leaves the row as it was. Any other error is only printed. position
     * must still point at the same Friend when the reply arrives, which a search started by
     * onResume in between can change.
     */
    final void addFriends(String my_user_name, String friend_user_name, String friend_introduction, String do_login_name, String friend_login_name, int position) {
        RetrofitHttp.getInstance().addFriends(my_user_name, friend_user_name, friend_introduction, do_login_name, friend_login_name, "2")
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<ArrayList<Object>>handleResponseT())
                .subscribe(new Consumer<ArrayList<Object>>() {
                    @Override
                    public void accept(ArrayList<Object> objectList) throws Exception {
                        System.out.println(objectList.toString());
                        sourceUserList.get(position).setRegistered("3");
                        sortAdapter.updateListView(sourceUserList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable.toString().contains("400")) {
                            ToastUtil.setToast(throwable.toString());
                            sourceUserList.get(position).setRegistered("3");
                            sortAdapter.updateListView(sourceUserList);
                        } else if(throwable.toString().contains("501")) {
                            ToastUtil.setToast("\u4f60\u4eec\u5df2\u7ecf\u662f\u597d\u53cb");
                        }
                        System.out.println(throwable.toString());
                    }
                });
    }

    /**
     * Puts "@" first, "#" last, and compares all other letters as strings. For example, sort
     * letters B, #, A come out as A, B, #. Equal letters compare as 0, and Collections.sort is
     * stable, so such rows keep their server order.
     */
    private void sortUserList() {
        Collections.sort(sourceUserList, new Comparator<Friend>() {
            @Override
            public int compare(Friend entity, Friend t1) {
                //这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
                if (entity.getSortLetters().equals(t1.getSortLetters())) {
                    return 0;
                } else if (entity.getSortLetters().equals("@") || t1.getSortLetters().equals("#")) {
                    return -1;
                } else if (entity.getSortLetters().equals("#") || t1.getSortLetters().equals("@")) {
                    return 1;
                } else {
                    return entity.getSortLetters().compareTo(t1.getSortLetters());
                }

            }
        });
    }

    /**
     * Takes the pinyin of the login name, or of the contact when the login name is empty, and
     * upper-cases its first character. A–Z becomes the sort letter; anything else, or no name at
     * all, becomes "#". For example, "zhang" gives "Z" and "3abc" gives "#". sideBarLetters
     * records the raw first character before this check. Null or empty input is returned as is.
     */
    private ArrayList<Friend> filledData(ArrayList<Friend> date) {
        if(date == null || date.size() == 0) {
            return date;
        }
        sideBarLetters = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            String name = "";
            //汉字转换成拼音
            if(!TextUtils.isEmpty(date.get(i).getLogin_name())) {
                name = characterParser.getSelling(date.get(i).getLogin_name());
            } else if(!TextUtils.isEmpty(date.get(i).getContact())) {
                name = characterParser.getSelling(date.get(i).getContact());
            }
            String sortString = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
            sideBarLetters.add(sortString);
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                date.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                date.get(i).setSortLetters("#");
            }
        }
        System.out.println(getSideBarLetters());
        return date;
    }

    private ArrayList<String> getSideBarLetters() {
        // Sorts sideBarLetters in place in plain string order, keeps duplicates, and returns the
        // same list. Here it is only printed.
        Collections.sort(sideBarLetters, new Comparator<String>() {
            @Override
            public int compare(String arg0, String arg1) {
                return arg0.compareTo(arg1);
            }
        });
        return sideBarLetters;
    }
}
