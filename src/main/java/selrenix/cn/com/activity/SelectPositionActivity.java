/*
 * Lets the user pick a recipient from their recent chats. On creation it asks the RongIM client
 * for the local conversation list and joins the conversations' target ids into one comma-separated
 * string. It sends that string to the backend and shows the returned user records through the
 * inner UserAdapter. A search button replaces the rows with server matches for the typed name, and
 * a toggle flips isShowPos along with its checkbox icon. Tapping a row opens a SelectUserDiaLog
 * for that Friend, whose OK action closes the activity. The title back actions finish the activity
 * while showType is 0; at 1 they reset it to 0 and show the toggle again.
 */
package selrenix.cn.com.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.FriendListBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.ClearEditText;
import selrenix.cn.com.view.popwindow.OnItemClickListener;
import selrenix.cn.com.view.popwindow.SelectUserDiaLog;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.CircleImageViews;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class SelectPositionActivity extends BaseActivity implements OnItemClickListener {

    ClearEditText et_InputSearch;
    TextView tv_Search, tv_SelectPeople;
    UserAdapter mUserAdapter;
    RecyclerView rv_ContactListView;
    /**
     * Rows currently on screen; onItemClick indexes it by adapter position, which only lines up
     * because every updateList call here is passed this same list.
     */
    ArrayList<Friend> sourceList;
    SelectUserDiaLog mSelectUserDiaLog;
    FriendListBean friendListBean;
    /**
     * Flipped by the toggle; in the code shown it only decides which checkbox icon is drawn.
     */
    boolean isShowPos;
    ArrayList<String> conIds = new ArrayList<>();
    int showType = 0;
    /**
     * Comma-joined conversation ids, kept so onTitleLeftImgClick can request the recent list
     * again.
     */
    String ims = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_people);
        setPageTitleText("选择发送对象");
        // The result arrives asynchronously, so the list stays empty until onSuccess runs and its
        // request returns.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null && !conversations.isEmpty()) {
                    for (Conversation conversation : conversations) {
                        conIds.add(conversation.getTargetId());
                        System.out.println("Conversation Ids : " + conversation.getTargetId());
                    }
                    // join the target ids into a comma-separated list
                    for (int i = 0; i < conIds.size(); i++) {
                        // Each id gets a trailing comma, e.g. ids a and b build "a,b,".
                        ims += conIds.get(i) + ",";
                    }
                    // Drops the final comma, so "a,b," becomes "a,b"; the list is non-empty in
                    // this branch, so ims always ends with a comma here.
                    ims = ims.substring(0, ims.length() - 1);
                    getRecentList(ims);
                } else {
                    // With no conversations, no request is made and the list stays empty.
                    ToastUtil.setToast("最近无会话");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtil.setToast("获取会话列表失败");
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initView() {
        tv_SelectPeople = (TextView) findViewById(R.id.select_contact);
        tv_SelectPeople.setText("不显示位置");
        rv_ContactListView = (RecyclerView) findViewById(R.id.list);
        et_InputSearch = (ClearEditText) findViewById(R.id.edit_name);
        tv_Search = (TextView) findViewById(R.id.searh_btn);
        // Both clicks go to otherViewClick, which dispatches on the view id.
        tv_Search.setOnClickListener(this::otherViewClick);
        tv_SelectPeople.setOnClickListener(this::otherViewClick);
        // Starts with the unchecked icon to match isShowPos defaulting to false.
        tv_SelectPeople.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.checkmark_checkbox_unheck_android), null);
        mUserAdapter = new UserAdapter();
        rv_ContactListView.setLayoutManager(new LinearLayoutManager(getWeakContext(), LinearLayoutManager.VERTICAL, false));
        rv_ContactListView.setAdapter(mUserAdapter);
        mUserAdapter.setOnItemClickLitener(this);
        // Returning false leaves the keyboard action to default handling, so searching happens
        // only through the button.
        et_InputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.searh_btn:
                searchUser();
                break;
            case R.id.select_contact:
                isShowPos = isShowPos ? false : true;
                if (isShowPos) {
                    tv_SelectPeople.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.checkmark_checkbox_checked_android), null);
                } else {
                    tv_SelectPeople.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.checkmark_checkbox_unheck_android), null);
                }
                break;
        }
    }

    @Override
    protected void onTitleLeftTvClick() {
        // Leaving showType 1 only resets the state and shows the toggle; unlike
        // onTitleLeftImgClick, it does not reload the list.
        if (showType == 1) {
            showType = 0;
            tv_SelectPeople.setVisibility(View.VISIBLE);
        } else if (showType == 0) {
            finish();
        }
    }

    @Override
    protected void onTitleLeftImgClick() {
        if (showType == 1) {
            showType = 0;
            tv_SelectPeople.setVisibility(View.VISIBLE);
            // Restores the recent-chat rows from the saved id string.
            getRecentList(ims);
        } else if (showType == 0) {
            finish();
        }
    }

    /**
     * Loads the current user's full friend list with type "4" and shows it, with a toast when the
     * result is empty.
     */
    void getListUser() {
        RetrofitHttp.getInstance().getFriendsList(MyApp.getMyInfo().getUser_uniq(), "4")
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(response -> {
                    friendListBean = (FriendListBean) response;
                    sourceList = friendListBean.getList();
                    if (sourceList == null || sourceList.size() == 0) {
                        ToastUtil.setToast("用户列表为空");
                    }
                    mUserAdapter.updateList(sourceList);
                    System.out.println(friendListBean.getNum());
                }, error -> {
                    ToastUtil.setToast(error.toString());
                });

    }

    void searchUser() {
        // Blank or whitespace-only input stops before any request, although the request itself
        // sends the untrimmed text.
        if (TextUtils.isEmpty(et_InputSearch.getText().toString().trim())) {
            ToastUtil.setToast("请输入搜索名称");
            return;
        }
        RetrofitHttp.getInstance().getFriendsList(MyApp.getMyInfo().getUser_uniq(), "4", et_InputSearch.getText().toString())
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(response -> {
                    friendListBean = (FriendListBean) response;
                    ArrayList<Friend> found = friendListBean.getList();
                    // An empty result keeps the previous rows and only shows a toast.
                    if (found != null && found.size() != 0) {
                        sourceList = found;
                        mUserAdapter.updateList(sourceList);
                    } else {
                        ToastUtil.setToast("未搜索到用户");
                    }

                }, error -> {
                    ToastUtil.setToast(error.toString());
                });
    }

    /**
     * Asks the backend for user records matching the comma-separated ids; the response is cast to
     * a Friend list and replaces the shown rows.
     */
    void getRecentList(String ids) {
        RetrofitHttp.getInstance().getRecentConList(MyApp.getMyInfo().getUser_uniq(), ids)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(response -> {
                    sourceList = (ArrayList<Friend>) response;
                    mUserAdapter.updateList(sourceList);
                    System.out.println(sourceList.size());
                }, error -> {
                    ToastUtil.setToast(error.toString());
                });

    }

    @Override
    public void onItemClick(View itemView, int position) {
        // A new dialog is built on each tap, wrapping the Friend at the tapped position.
        mSelectUserDiaLog = new SelectUserDiaLog(getWeakContext(), sourceList.get(position)) {

            @Override
            public void onCheckClick() {
                dismiss();
            }

            @Override
            public void onOkClick() {
                // Dismisses the dialog before finishing so it is not left attached to a closing
                // activity.
                dismiss();
                SelectPositionActivity.this.finish();
            }
        };
        mSelectUserDiaLog.show();

    }

    /**
     * Starts with an empty list so getItemCount is 0 until data arrives.
     */
    class UserAdapter extends RecyclerView.Adapter<Holder> {

        ArrayList<Friend> list;
        OnItemClickListener onItemClickLitener;

        public UserAdapter() {
            list = new ArrayList<>();
        }

        public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
            this.onItemClickLitener = onItemClickLitener;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated with no parent, so the row layout's own layout parameters are not applied
            // against the RecyclerView.
            View mView = LayoutInflater.from(getWeakContext()).inflate(R.layout.item_simple_user, null);
            return new Holder(mView);
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, final int position) {
            // The avatar path from the Friend is appended to a fixed base address before Glide
            // loads it into the round portrait.
            Glide.with(getWeakContext()).load("https://images.example" + list.get(position).getAvatar()).into(holder.civ_Portrait);
            holder.tv_Username.setText(list.get(position).getLogin_name());
            holder.tv_Nickname.setText(list.get(position).getNickname());
            // The click listener is attached only if one was set by bind time; initView sets it
            // before any data loads.
            if (onItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured at bind time.
                        onItemClickLitener.onItemClick(holder.itemView, position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void updateList(ArrayList<Friend> list) {
            // Keeps the passed list itself rather than a copy and redraws every row.
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the portrait and the two text views of one row so binding does not repeat the
     * lookups.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView tv_Username, tv_Nickname;
        CircleImageViews civ_Portrait;

        public Holder(View view) {
            super(view);
            civ_Portrait = (CircleImageViews) view.findViewById(R.id.user_portrait);
            tv_Username = (TextView) view.findViewById(R.id.job_name);
            tv_Nickname = (TextView) view.findViewById(R.id.job_nick);
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
