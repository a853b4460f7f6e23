package selrenix.cn.com.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;
import selrenix.cn.com.activity.contact.Activity.AddFriendsActivity;
import selrenix.cn.com.activity.contact.Activity.UserDetailActivity;
import selrenix.cn.com.adapter.SortAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.CommonDataListBean;
import selrenix.cn.com.bean.DataListBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;
import selrenix.cn.com.view.customview.ClearEditText;
import selrenix.cn.com.view.sortlist.CharacterParser;
import selrenix.cn.com.view.sortlist.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One screen for several list modes, picked by the "searchType" extra. The mode decides the title,
 * the list header, the search box behaviour and which request fills the list.
 */
public class SearchUserActivity extends BaseActivity implements View.OnClickListener{

    // 搜索顾问
    public static final int SEARCH_EXPERT = 3;
    // 搜索好友
    public static final int SEARCH_FRIENDS = 2;

    //搜索我的好友列表
    public static final int SEARCH_USER_INFRIEND=4;

    //我的联系人
    public static final int MY_CONTACTS=1;
    //我的好友
    public static final int MY_FRIENDS = 0;



    RelativeLayout rl_Dietitian, rl_ChExpert, rl_WestExpert, rl_SelfDianose, rl_GroupChat;
    TextView tv_search;
    ImageView iv_AddContact, iv_StartGroupChat;
    TextView tv_Dietitian, tv_ChExpert, tv_WestExpert, tv_SelfDianose, tv_GroupChat, tv_SearchBtn;
    ClearEditText cet_SearchFriend;
    String searchTxt;
    private ListView sortListView;
    private SideBar sideBar;
    private SortAdapter sortAdapter;
    private TextView popLetter;
    private CharacterParser characterParser;
    private ArrayList<String> sideBarLetters;
    View nodata;

    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * This is the full list that the contact filter reads. Each search response replaces it, while
     * getDataList appends to it.
     */
    ArrayList<Friend> sourceUserList = new ArrayList<>();

    // 0：我的好友列表 ； 1：手机联系人 ； 2：搜索好友 ； 3：搜索顾问 ； 4：搜索我的好友
    int showType = 1;

    /**
     * Read once when the activity is built. If it is null, both search methods show a toast and
     * return without sending a request.
     */
    Friend friend = (Friend) SpUtils.getObject("friendbean");

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, the mode falls back to 0 (MY_FRIENDS), not to the field's
            // initial 1. The initial 1 only holds when there is no intent.
            showType = intent.getIntExtra("searchType", MY_FRIENDS);
        }
        setContentView(R.layout.activity_search_user);
        if (showType == SEARCH_EXPERT) {
            setPageTitleText(R.string.add_expert);
        } else if (showType == SEARCH_FRIENDS) {
            setPageTitleText(R.string.add_friend);
        }else if(showType==SEARCH_USER_INFRIEND){
            setPageTitleText(R.string.search_my_friend);
        }else if(showType==MY_CONTACTS){
            setPageTitleText("手机联系人");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1000 matches the request code passed to requestPermissions in initView.
        if (requestCode == 1000) {
            //权限申请返回
            if (grantResults.length <= 0 || grantResults[0] != 0 || grantResults[1] != 0) {
                // The check reads two results, for READ_CONTACTS and WRITE_CONTACTS. A value of 0
                // is PERMISSION_GRANTED, so a refusal of either one hides the letter bar.
                sideBar.setVisibility(View.GONE);
                ToastUtil.setToast("权限被禁止，无法读取通讯录");
            }
        }
    }

    @Override
    protected void initView() {

        characterParser = CharacterParser.getInstance();

        sortListView = findViewById(R.id.user_list);
        sideBar = findViewById(R.id.sidrbar);
        popLetter = findViewById(R.id.dialog);
        tv_search = findViewById(R.id.to_add_friend);

        nodata = findViewById(R.id.nodata);
        nodata.setVisibility(View.GONE);

        iv_AddContact = findViewById(R.id.contact_add);
        iv_StartGroupChat = findViewById(R.id.group_chat);
        cet_SearchFriend = findViewById(R.id.edit_name);
        cet_SearchFriend.setVisibility(View.VISIBLE);
        tv_search.setVisibility(View.GONE);

        // 根据类型配置列表头部、搜索框和右上角按钮
        if (showType == 0) {
            // The header is inflated without a parent and added before setAdapter further down. As
            // a header it takes list position 0, so item positions in this mode are shifted by
            // one.
            final View view = LayoutInflater.from(this).inflate(R.layout.header_contract, null);
            rl_Dietitian = view.findViewById(R.id.rl_dietitian);
            rl_ChExpert = view.findViewById(R.id.rl_expert_chinese);
            rl_WestExpert = view.findViewById(R.id.rl_western);
            rl_SelfDianose = view.findViewById(R.id.rl_self);
            rl_GroupChat = view.findViewById(R.id.rl_group);

            rl_Dietitian.setOnClickListener(this);
            rl_ChExpert.setOnClickListener(this);
            rl_WestExpert.setOnClickListener(this);
            rl_SelfDianose.setOnClickListener(this);
            rl_GroupChat.setOnClickListener(this);

            sortListView.addHeaderView(view);

        }else if(showType==MY_CONTACTS){
            //我的联系人页面
            findViewById(R.id.relativeLayout).setVisibility(View.VISIBLE);
            cet_SearchFriend.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start,
                                          int before, int count) {
                    searchTxt = charSequence.toString();
                    if (TextUtils.isEmpty(searchTxt)) {
                        // With empty text the full list comes back. sortAdapter is created later
                        // in initView, which is fine because the watcher only fires on user input.
                        sortAdapter.updateListView(sourceUserList);
                    } else {
                        ArrayList<Friend> mFilterList = new ArrayList<>();
                        for (int i = 0; i < sourceUserList.size(); i++) {
                            // This is a case-sensitive substring match on login name, nickname,
                            // real name, note, contact and phone, in that order. The else-if chain
                            // adds each friend at most once, even when several fields match.
                            if (!TextUtils.isEmpty(sourceUserList.get(i).getLogin_name())
                                    && sourceUserList.get(i).getLogin_name().contains(searchTxt)) {
                                mFilterList.add(sourceUserList.get(i));
                            } else if (!TextUtils.isEmpty(sourceUserList.get(i).getNickname())
                                    && sourceUserList.get(i).getNickname().contains(searchTxt)) {
                                mFilterList.add(sourceUserList.get(i));
                            } else if (!TextUtils.isEmpty(sourceUserList.get(i).getReal_name())
                                    && sourceUserList.get(i).getReal_name().contains(searchTxt)) {
                                mFilterList.add(sourceUserList.get(i));
                            } else if (!TextUtils.isEmpty(sourceUserList.get(i).getNote())
                                    && sourceUserList.get(i).getNote().contains(searchTxt)) {
                                mFilterList.add(sourceUserList.get(i));
                            }
                            else if (!TextUtils.isEmpty(sourceUserList.get(i).getContact())
                                    && sourceUserList.get(i).getContact().contains(searchTxt)) {
                                mFilterList.add(sourceUserList.get(i));
                            }
                            else if (!TextUtils.isEmpty(sourceUserList.get(i).getIphone())
                                    && sourceUserList.get(i).getIphone().contains(searchTxt)) {
                                mFilterList.add(sourceUserList.get(i));
                            }
                        }
                        sortAdapter.updateListView(mFilterList);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // The list loads at once only if READ_CONTACTS is already granted. Otherwise three
            // permissions are requested and the answer comes back under code 1000.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) {
                sendContacts();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS},
                        1000);
            }

        } else if (showType == SEARCH_FRIENDS) {
            // 隐藏 联系人 按钮
            iv_AddContact.setVisibility(View.GONE);
            iv_StartGroupChat.setVisibility(View.GONE);

            tv_SearchBtn = findViewById(R.id.search_button);
            tv_SearchBtn.setOnClickListener(this);
            tv_SearchBtn.setVisibility(View.VISIBLE);
            cet_SearchFriend.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    searchTxt = s.toString();
                    // The label only echoes the text. The request goes out when the button is
                    // clicked.
                    tv_SearchBtn.setText("搜索 ： " + searchTxt);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else if (showType == SEARCH_EXPERT) {

            final View view = LayoutInflater.from(this).inflate(R.layout.header_contract, null);
            rl_Dietitian = view.findViewById(R.id.rl_dietitian);
            rl_ChExpert = view.findViewById(R.id.rl_expert_chinese);
            rl_WestExpert = view.findViewById(R.id.rl_western);
            rl_SelfDianose = view.findViewById(R.id.rl_self);
            rl_GroupChat = view.findViewById(R.id.rl_group);

            // In expert mode the group chat row is hidden, but it still gets a listener below.
            rl_GroupChat.setVisibility(View.GONE);

            rl_Dietitian.setOnClickListener(this);
            rl_ChExpert.setOnClickListener(this);
            rl_WestExpert.setOnClickListener(this);
            rl_SelfDianose.setOnClickListener(this);
            rl_GroupChat.setOnClickListener(this);

            sortListView.addHeaderView(view);

            // 隐藏 联系人 按钮
            iv_AddContact.setVisibility(View.GONE);
            iv_StartGroupChat.setVisibility(View.GONE);
        }else if(showType==SEARCH_USER_INFRIEND){
            // 隐藏 联系人 按钮
            iv_AddContact.setVisibility(View.GONE);
            iv_StartGroupChat.setVisibility(View.GONE);
            tv_SearchBtn = findViewById(R.id.search_button);
            tv_SearchBtn.setOnClickListener(this);
            // The button is hidden in this mode. Every finished edit in afterTextChanged sends a
            // new search request.
            tv_SearchBtn.setVisibility(View.GONE);
            cet_SearchFriend.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    searchTxt = cet_SearchFriend.getText().toString();
                    setSearchUserInfriend(searchTxt);
                    tv_SearchBtn.setText("搜索 ： " + searchTxt);
                }
            });

        }

        // The adapter is set after any header view has been added, which keeps header and list
        // order as set up above.
        sortAdapter = new SortAdapter(SearchUserActivity.this);
        sortAdapter.setShowType(showType);
        sortAdapter.updateListView(sourceUserList);
        sortListView.setAdapter(sortAdapter);


        sideBar.setTextView(popLetter);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sideBar.setVisibility(View.VISIBLE);

        mSwipeRefreshLayout = findViewById(R.id.refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without search text there is nothing to query. The spinner is stopped here so it
                // does not keep spinning.
                if (TextUtils.isEmpty(searchTxt)) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                if (MyApp.getMyInfo() != null) {
                    // Refresh always runs the friend search, whatever the mode.
                    getSearchFriendsList(searchTxt);
                }else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void otherViewClick(View v) {

        Intent intent = new Intent();

        switch (v.getId()) {

            case R.id.rl_dietitian:
                intent.setClass(SearchUserActivity.this, AddFriendsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_expert_chinese:
                intent.setClass(SearchUserActivity.this, ExpertsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_group:
                intent.setClass(SearchUserActivity.this, ConversationActivity.class);
                startActivity(intent);
                break;
            case R.id.search_button:
                if(showType==SEARCH_USER_INFRIEND){
                    setSearchUserInfriend(searchTxt);
                }else{
                    if (!TextUtils.isEmpty(searchTxt)) {
                        // Only the length is checked, not whether the characters are digits. For
                        // example, 7 characters are rejected and any 11 characters pass.
                        if (searchTxt.length() != 11) {
                            ToastUtil.setToast("请输入11位手机号码");
                            return;
                        }
                        intent.setClass(SearchUserActivity.this, SearchUserResultActivity.class);
                        intent.putExtra("con_name", searchTxt);
                        startActivity(intent);
                    } else {
                        ToastUtil.setToast("请输入手机号码");
                    }
                }


        }

    }

    private void setSearchUserInfriend(String con_name){
        if(friend==null){
            ToastUtil.setToast("本人userid为空");
            return;
        }
        // The keyword is sent together with the current user's user_uniq taken from MyApp.
        RetrofitHttp.getInstance().searchMyFriend(MyApp.getMyInfo().getUser_uniq(),con_name)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(responseModel -> {
                        System.out.println(responseModel.toString());
                        // The response replaces the whole list, which is then lettered and sorted
                        // before it is shown.
                        sourceUserList =  (ArrayList<Friend>) responseModel;
                        sourceUserList = filledData(sourceUserList);
                        sortUserList();
                        sortAdapter.setShowType(showType);
                        sortAdapter.updateListView(sourceUserList);
                        // sideBarLetters was set by filledData. For an empty result, filledData
                        // returns early and the letters from the previous load stay in place.
                        sideBar.setExistLetters(sideBarLetters);
                sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(SearchUserActivity.this, UserDetailActivity.class);
                        if (showType == SEARCH_USER_INFRIEND) {
                            // In this mode there is no header view, so the click position indexes
                            // sourceUserList directly.
                            intent.putExtra("con_id", sourceUserList.get(position).getUser_uniq());
                            intent.putExtra("expert_type", 1);
                            startActivity(intent);
                        } else {
                            intent.putExtra("con_id", friend.getUser_uniq());
                            intent.putExtra("expert_type", 1);
                            startActivity(intent);
                        }
                    }
                });
                        },responseThrowalbe -> {
                        // Any error, including a network failure, is shown as an empty result.
                        ToastUtil.setToast("搜索结果为空");
                        System.out.println(responseThrowalbe.toString());
                });

    }

    /**
     * @param con_name 搜索条件
     */
    private void getSearchFriendsList(String con_name) {
        if (friend == null) {
            ToastUtil.setToast("本人userid为空");
            return;
        }
        RetrofitHttp.getInstance().getSearchFriendsList(con_name, friend.getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(responseModel -> {
                    System.out.println((Object) responseModel.toString());
                    // The spinner is stopped on both success and failure.
                    mSwipeRefreshLayout.setRefreshing(false);
                    sourceUserList = (ArrayList<Friend>) responseModel;
                    sourceUserList = filledData(sourceUserList);
                    sortUserList();
                    sortAdapter.setShowType(showType);
                    sortAdapter.updateListView(sourceUserList);
                    sideBar.setExistLetters(sideBarLetters);
                    sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            UtilsLog.e("item 点击事件");
                        }
                    });
                }, throwable -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    ToastUtil.setToast("搜索结果为空");
                    System.out.println((Object) throwable.toString());
                });
    }

    private void sortUserList() {
        // 根据a-z进行排序源数据
        Collections.sort(sourceUserList, new Comparator<Friend>() {

            @Override
            public int compare(Friend o1, Friend o2) {
                // getSortLetters is only filled in by filledData, so this sort must run after it.
                if (o1.getSortLetters().equals(o2.getSortLetters())) {
                    return 0;
                } else if (o1.getSortLetters().equals("@")
                        || o2.getSortLetters().equals("#")) {
                    return -1;
                } else if (o1.getSortLetters().equals("#")
                        || o2.getSortLetters().equals("@")) {
                    return 1;
                } else {
                    return o1.getSortLetters().compareTo(o2.getSortLetters());
                }
            }
        });

    }

    /**
     * 为列表数据填充首字母
     */
    private ArrayList<Friend> filledData(ArrayList<Friend> date) {
        // Null or empty input comes back unchanged, and sideBarLetters is not rebuilt.
        if (date == null || date.size() == 0) {
            return date;
        }
        String pinyin;
        sideBarLetters = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            Friend sortModel = date.get(i);
            // 汉字转换成拼音
            if (TextUtils.isEmpty(sortModel.getNickname())) {
                if (TextUtils.isEmpty(sortModel.getLogin_name())) {
                    if (TextUtils.isEmpty(sortModel.getContact())) {
                        pinyin = "";
                    } else {
                        pinyin = characterParser.getSelling(sortModel.getContact());
                    }
                } else {
                    pinyin = characterParser.getSelling(sortModel.getLogin_name());
                }
            } else {
                pinyin = characterParser.getSelling(sortModel.getNickname());
            }
            // Only the first character of the pinyin is kept, in upper case. For example, "zhang"
            // gives "Z", and "" stays "".
            String sortString = pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // One entry is added per item, duplicates included. Three names starting with Z
                // add "Z" three times.
                sideBarLetters.add(sortString);
                date.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                sideBarLetters.add("#");
                date.get(i).setSortLetters("#");
            }
        }
        // getSideBarLetters sorts sideBarLetters in place. This call is what leaves the letters
        // sorted before setExistLetters uses them.
        System.out.println(getSideBarLetters());
        return date;
    }

    private ArrayList<String> getSideBarLetters() {
        Collections.sort(sideBarLetters, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                // This is natural String order, so "#" (0x23) comes before "A" here, while in the
                // user list "#" comes last.
                return s1.compareTo(s2);
            }
        });
        return sideBarLetters;
    }

    /**
     * This builds a new adapter instead of updating the existing one, and it does not update the
     * letter bar.
     */
    private void getContacts() {
        RetrofitHttp.getInstance().getMyContactList(friend.getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(responseModel -> {
                    System.out.println(responseModel);
                    UtilsLog.e(GsonUtils.getInstance().toJson(responseModel));
                    sourceUserList = (ArrayList<Friend>) responseModel;
                    sourceUserList = filledData(sourceUserList);
                    sortUserList();
                    sortAdapter = new SortAdapter(SearchUserActivity.this);
                    sortAdapter.setShowType(showType);
                    sortAdapter.updateListView(sourceUserList);
                    UtilsLog.e(GsonUtils.getInstance().toJson(sourceUserList));
                    sortListView.setAdapter(sortAdapter);
                }, throwable -> {
                    System.out.println(throwable);
                });
    }

    /**
     * Uploads the phone's contacts (name and number from Android's contacts provider, as a JSON list of
     * {"contact","iphone"}) through sendContacts, then loads the list the server builds from them.
     */
    private void sendContacts() {
        ArrayList<Map<String, String>> mobileList = new ArrayList<>();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, String> contact = new HashMap<>();
                contact.put("contact", cursor.getString(0));
                contact.put("iphone", cursor.getString(1));
                mobileList.add(contact);
            }
            cursor.close();
        }
        RetrofitHttp.getInstance().sendContacts(friend.getUser_uniq(), GsonUtils.getInstance().toJson(mobileList))
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> getDataList(), throwable -> getDataList());
    }

    /**
     * 通讯录获取好友列表，
     * 优先获取系统用户，然后获取非系统用户
     */
    private void getDataList() {
        // This appends to sourceUserList rather than replacing it, so a second call repeats every
        // entry. Collections.sort is stable, so within one letter the registered users from data1
        // stay ahead of those from data2.
        RetrofitHttp.getInstance().indexList(friend.getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(responseModel -> {
                    System.out.println(responseModel);
                    UtilsLog.e(GsonUtils.getInstance().toJson(responseModel));
                    DataListBean elem = (DataListBean) responseModel;
                    if (elem.getData1() != null && elem.getData1().size() > 0) {//系统用户
                        for (int i = 0; i < elem.getData1().size(); i++) {
                            Friend user = new Friend();
                            user.setUser_uniq(elem.getData1().get(i).getUser_uniq());
                            user.setId(elem.getData1().get(i).getId());
                            user.setLogin_name(elem.getData1().get(i).getIphone());
                            user.setAvatar(elem.getData1().get(i).getAvatar());
                            user.setNickname(elem.getData1().get(i).getNickname());
                            user.setRegistered(elem.getData1().get(i).getRegistered());
                            user.setContact(elem.getData1().get(i).getContact());
                            sourceUserList.add(user);
                        }
                    }
                    if (elem.getData2() != null && elem.getData2().size() > 0) {//非系统用户
                        for (int l = 0; l < elem.getData2().size(); l++) {
                            // Users from data2 get no user_uniq. Registered is set to "0", and the
                            // contact name is used as the nickname.
                            Friend user = new Friend();
                            user.setId(elem.getData2().get(l).getId());
                            user.setLogin_name(elem.getData2().get(l).getIphone());
                            user.setAvatar(elem.getData2().get(l).getAvatar());
                            user.setNickname(elem.getData2().get(l).getContact());
                            user.setRegistered("0");
                            user.setContact(elem.getData2().get(l).getContact());
                            sourceUserList.add(user);
                        }
                    }
                    sourceUserList = filledData(sourceUserList);
                    sortUserList();
                    // This adapter replaces the one created in initView, so showType is set on it
                    // again.
                    sortAdapter = new SortAdapter(SearchUserActivity.this);
                    sortAdapter.setShowType(showType);
                    sideBar.setExistLetters(sideBarLetters);//右侧字母列表更新
                    sortAdapter.updateListView(sourceUserList);
                    UtilsLog.e(GsonUtils.getInstance().toJson(sourceUserList));
                    sortListView.setAdapter(sortAdapter);
                }, throwable -> {
                    System.out.println(throwable);
                });
    }

    /**
     * 收到状态变更的消息
     *
     * @param mMessageModel
     */
    @Override
    public void PushMessage(MessageModel mMessageModel) {
        super.PushMessage(mMessageModel);
        // For type 4, the message object must be a Friend with a non-null user_uniq. Only the
        // first row with the same user_uniq is marked with status "3", in both the adapter list
        // and the message object.
        if (mMessageModel.getType() == 4) {
            ArrayList<Friend> list = sortAdapter.getList();
            if (list != null && list.size() > 0) {
                // This loop variable hides the friend field inside the loop.
                for (Friend friend : list) {
                    Friend tmp = (Friend) mMessageModel.getObject();
                    if (tmp.getUser_uniq().equals(friend.getUser_uniq())) {
                        friend.setStatus("3");
                        tmp.setStatus("3");
                        UtilsLog.e(GsonUtils.getInstance().toJson(friend));
                        sortAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

}
