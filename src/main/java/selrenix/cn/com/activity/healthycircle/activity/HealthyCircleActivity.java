/*
 * Shows a paged feed of health-circle posts for either the signed-in user or another user, with a
 * pull header that shows that user's avatar, background and name, a comment bar driven by the list
 * adapter, and a title bar that restyles as the list scrolls. my_initData reads the mode and the
 * viewed user from the intent extras before my_initView builds the list and its listeners. Loading
 * goes through requestData, which posts message -1 to mHandler after a one-second background
 * delay. The handler calls getCircleList, whose result either appends items and advances mPage or
 * sets mPage to 0, which ends load-more. A HealthySendSuccessEvent arriving through EventBus runs
 * refreshData, which clears the list and starts again at page 1.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.activity.healthycircle.adapter.BaseViewHolder;
import selrenix.cn.com.activity.healthycircle.adapter.CircleHealthyAdapter;
import selrenix.cn.com.activity.healthycircle.bean.HealthCircleListBean;
import selrenix.cn.com.activity.healthycircle.bean.HealthySendSuccessEvent;
import selrenix.cn.com.activity.healthycircle.bean.PraiseStatusBean;
import selrenix.cn.com.activity.healthycircle.util.CommonUtils;
import selrenix.cn.com.activity.healthycircle.view.HeaderPullRefreshRecyclerView;
import selrenix.cn.com.activity.healthycircle.view.MomentsRefreshHeader;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class HealthyCircleActivity extends BaseActivity {

    private static final int TOTAL_COUNTER = 4;
    @BindView(R.id.frg_circle)
    FrameLayout frg_circle;
    @BindView(R.id.ll_title_parent)
    LinearLayout ll_title_parent;
    private CircleHealthyAdapter mCircleHealthyAdapter;
    private ArrayList<HealthCircleListBean> mHealthCircleLists = new ArrayList<>();
    private HeaderPullRefreshRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Item count passed to refreshComplete when mHandler handles message -3.
     */
    private static final int REQUEST_COUNT = 3;
    private ImageView mImgBack;
    private ImageView mImgMakeContent;
    private TextView mTvTitle;
    private LinearLayout mEditTextBody;
    private EditText mEditText;
    private ImageView sendIv;
    /**
     * The view holder, post and comment below are captured when the adapter opens the comment bar;
     * the send button reads them, so they always refer to the last keyBoradVisiable call.
     */
    private BaseViewHolder holder_out = null;
    private HealthCircleListBean myItem = null;
    private HealthCircleListBean.CommentListBean myCommentListBean = null;
    /**
     * Running total of items appended through addItems; refreshData resets it to 0.
     */
    private int mCurrentCounter = 0;
    /**
     * Next page to request, starting at 1; set to 0 once a page comes back empty, null or failed,
     * and onLoadMore then shows the no-more footer instead of requesting.
     */
    private int mPage = 1;
    private int comment_type = 0;
    /**
     * Set to the live instance in onCreate and cleared in onDestroy.
     */
    public static HealthyCircleActivity getInstance;
    private PraiseStatusBean mPraiseStatusBean;

    /**
     * Receives the message that requestData sends from its background thread, so the feed request
     * and the list updates start from this handler rather than from that thread.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    // getCircleList's error branch appends its placeholder to this field, so
                    // resetting it here means a failed request adds only that one placeholder.
                    mHealthCircleLists = new ArrayList<>();
                    // Mode 1 requests another user's posts (type 2) for recieveUserId; any other
                    // mode requests the own feed (type 1) and resets recieveUserId to the
                    // signed-in user.
                    if (intoCircleType == 1) {
                        getCircleList(2, recieveUserId, mPage);
                    } else {
                        recieveUserId = MyApp.getMyInfo().getUser_uniq();
                        getCircleList(1, MyApp.getMyInfo().getUser_uniq(), mPage);
                    }
                    break;
                // Ends the pending refresh, redraws the list and installs a reload callback that
                // goes back through requestData.
                case -3:
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    notifyDataSetChanged();
                    mRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            requestData();
                        }
                    });
                    break;
            }
        }
    };
    private RecyclerView recyclerView;
    private LinearLayout relativeLayout;
    /**
     * Refresh header of mRecyclerView; it shows the viewed user's images and name and opens that
     * user's detail page when tapped.
     */
    private MomentsRefreshHeader momentsRefreshHeader;

    /**
     * Callback that sends a comment for a post id; it is installed by setSendCommentListener and
     * called by sendCommentsDatas.
     */
    public interface SendCommentListener {

        void sendComment(int circle_id, String commentStr);
    }

    private SendCommentListener sendCommentListener;
    //正在查看其朋友圈的用户
    public String recieveUserId = "";
    /**
     * Nickname of the Friend passed in the extras; when it is empty, the header shows
     * recieveUserId instead.
     */
    public String recieveNickName = "";
    /**
     * Avatar and background paths from the Friend; my_initView prefixes them with a fixed host,
     * and they stay empty when no Friend was passed.
     */
    private String headerUrl = "";
    private String headerbg_url = "";
    /**
     * Static; addOnSoftKeyBoardVisibleListener returns without registering anything when this is
     * above 0.
     */
    public static int keyboardHeight;
    /**
     * 1 means another user's circle is shown; any other value, including the default 0 when the
     * extra is absent, means the own circle.
     */
    public int intoCircleType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_circle);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frg_circle.getLayoutParams();
        // A negative top margin equal to the status bar height pulls the frame up under the status
        // bar that applyKitKatTranslucency makes translucent.
        params.setMargins(0, -StatusBarUtil.getStatusBarHeight(this), 0, 0);
        // Subscribes to HealthySendSuccessEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getInstance = this;
    }


    @Override
    protected void initView() {
        hideTitle();
        my_initData();
        my_initView();
        my_initEvent();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    private void my_initEvent() {
        addOnSoftKeyBoardVisibleListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("yingzi", "HealthyCircleActivity onNewIntent is called");
    }

    private void my_initData() {
        Intent intent = getIntent();
        // The signed-in user is the default; a Friend in the extras replaces it.
        recieveUserId = MyApp.getMyInfo().getUser_uniq();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            intoCircleType = bundle.getInt("into_circle_type", 0);
            Friend mFriend = (Friend) bundle.getSerializable("user_detail");
            if (mFriend != null) {
                recieveUserId = mFriend.getUser_uniq();
                recieveNickName = mFriend.getNickname();
                headerUrl = mFriend.getAvatar();
                headerbg_url = mFriend.getPicture();
            }

        }
    }

    /**
     * Sends both the signed-in user id and the viewed user id; getType() must be a decimal integer
     * string, or parseInt throws before the request is made.
     */
    private void getCircleList(int obj_type, String user_uniq, int page) {
        Log.e("ws", "my user id is " + MyApp.getMyInfo().getUser_uniq());
        //obj_type 1查看自己 2查看他人
        RetrofitHttp.getInstance().getHealthCircleList(obj_type, MyApp.getMyInfo().getUser_uniq(), user_uniq, page, Integer.parseInt(MyApp.getMyInfo().getType())).compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer).subscribe(o -> {
            // A null result only stops paging; refreshComplete is not called on this path.
            if (o != null) {
                mHealthCircleLists = (ArrayList<HealthCircleListBean>) o;
                // Non-empty page: append it, finish the refresh with its size and move to the next
                // page, e.g. page 1 returning 10 posts adds 10 rows and sets mPage to 2.
                if (mHealthCircleLists != null && mHealthCircleLists.size() > 0) {
                    Log.e("ws", "mHealthCircleLists.size--->" + mHealthCircleLists.size());
                    addItems(mHealthCircleLists);
                    mRecyclerView.refreshComplete(mHealthCircleLists.size());
                    mPage++;
                } else {
                    // An empty first page adds one bean flagged with setNull(true) so the list
                    // holds a placeholder row; an empty later page adds nothing, and paging stops
                    // either way.
                    if (mPage == 1) {
                        HealthCircleListBean mHealthCircleListBean = new HealthCircleListBean();
                        mHealthCircleListBean.setNull(true);
                        mHealthCircleLists.add(mHealthCircleListBean);
                        addItems(mHealthCircleLists);
                    }
                    mRecyclerView.refreshComplete(mHealthCircleLists.size());
                    mPage = 0;
                    mRecyclerView.setNoMore(true);
                }
            } else mPage = 0;

        }, throwable -> {
            // On failure paging stops and the flagged placeholder is appended, then the refresh is
            // finished with the list's size.
            mPage = 0;
            HealthCircleListBean mHealthCircleListBean = new HealthCircleListBean();
            mHealthCircleListBean.setNull(true);
            mHealthCircleLists.add(mHealthCircleListBean);
            addItems(mHealthCircleLists);
            mRecyclerView.refreshComplete(mHealthCircleLists.size());

            System.out.println(throwable.toString());
        });

    }

    private void my_initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mImgBack = findViewById(R.id.img_back);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImgMakeContent = findViewById(R.id.img_make_content);
        // Opens ClockDialogActivity with type 4 and an empty text list.
        mImgClockFloat = findViewById(R.id.img_clock_float);
        mImgClockFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthyCircleActivity.this, ClockDialogActivity.class);
                ArrayList<String> list = new ArrayList();
                intent.putExtra("text", list);
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });
        mImgMakeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布朋友圈
                Intent intent = new Intent(HealthyCircleActivity.this, ClockDialogActivity.class);
                ArrayList<String> list = new ArrayList();
                list.add("发表文字");
                list.add("拍摄");
                list.add("");
                list.add("从手机相册选择");
                intent.putExtra("text", list);
                intent.putExtra("type", 1);
                intent.putExtra("postion", -1);
                startActivity(intent);
            }
        });


        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Pulling by hand is disabled; the header set below still shows the viewed user's images
        // and name.
        mRecyclerView.setPullRefreshEnabled(false);
        momentsRefreshHeader = new MomentsRefreshHeader(this);
        mRecyclerView.setRefreshHeader(momentsRefreshHeader);
        // Both URLs are the fixed host plus the Friend's paths.
        momentsRefreshHeader.setHeaderBgImgReds("https://c.circleapp.example" + headerbg_url);
        momentsRefreshHeader.setHeaderImgReds("https://c.circleapp.example" + headerUrl);
        momentsRefreshHeader.setHeaderClickListener(new MomentsRefreshHeader.HeaderClickListener() {
            @Override
            public void clickHeader() {
                //跳转他人详情
                skipOtherDetail(recieveUserId);
            }
        });

        if (TextUtils.isEmpty(recieveNickName)) {
            momentsRefreshHeader.setUserName(recieveUserId);
        } else {
            momentsRefreshHeader.setUserName(recieveNickName);
        }
        // When viewing someone else's circle, the post and clock buttons are hidden, and
        // isScanOther tells the adapter this.
        if (intoCircleType == 1) {
            mImgMakeContent.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            mImgClockFloat.setVisibility(View.GONE);
            isScanOther = true;
        } else {
            mImgMakeContent.setVisibility(View.VISIBLE);
            isScanOther = false;
        }
        // The adapter is given mHealthCircleLists as its starting list.
        mCircleHealthyAdapter = new CircleHealthyAdapter(R.layout.item_circle_healthy, mHealthCircleLists, isScanOther, "4");


        mEditTextBody = findViewById(R.id.layout_edit);
        // 评论条
        mEditText = (EditText) findViewById(R.id.circleEt);
        // Called by the adapter when a comment or reply is started: it stores the target, shows
        // the comment bar, focuses the field and opens the keyboard. A commentType other than 0 or
        // 1 leaves the previous hint but is still stored.
        mCircleHealthyAdapter.setKeyBoradListenner(new CircleHealthyAdapter.KeyBoradListenner() {
            @Override
            public void keyBoradVisiable(BaseViewHolder holder, HealthCircleListBean myItem, HealthCircleListBean.CommentListBean commentListBean, int commentType) {

                holder_out = holder;
                HealthyCircleActivity.this.myItem = myItem;
                myCommentListBean = commentListBean;
                mEditTextBody.setVisibility(View.VISIBLE);
                mEditText.requestFocus();
                //设置评论文本状态 （comment_type 0：发表评论 1：回复评论）
                CommonUtils.showSoftInput(HealthyCircleActivity.this, mEditText);
                if (commentType == 0) {
                    mEditText.setHint("评论:");
                } else if (commentType == 1) {
                    mEditText.setHint("回复:");
                }
                comment_type = commentType;
            }
        });
        sendIv = (ImageView) findViewById(R.id.sendIv); // 发送
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a toast and leaves the comment bar open.
                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    Toast.makeText(HealthyCircleActivity.this, "评论内容为空", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    //发表评论 （comment_type 0：发表评论 1：回复评论）
                    if (comment_type == 0) {
                        mCircleHealthyAdapter.comment(holder_out, myItem, mEditText.getText().toString(), "4");
                    } else if (comment_type == 1) {
                        mCircleHealthyAdapter.replyComment(holder_out, myItem, myCommentListBean, mEditText.getText().toString());
                    }

                    CommonUtils.hideSoftInput(HealthyCircleActivity.this, mEditText);
                    mEditTextBody.setVisibility(View.GONE);


                }
            }
        });


        // The list holds this wrapper, so list-wide redraws go through mLRecyclerViewAdapter
        // rather than the inner adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCircleHealthyAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);



        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        // Load-more requests only while mPage is above 0; once paging has stopped, it just shows
        // the no-more footer.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mPage > 0) {
                    requestData();
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        mRecyclerView.setLScrollListener(new HeaderPullRefreshRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                Log.e("ws", "mRecyclerView onScrollUp is called");
            }

            @Override
            public void onScrollDown() {
                Log.e("ws", "mRecyclerView onScrollDown is called");
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                Log.e("ws", "mRecyclerView onScrolled is called,distanceX " + distanceX + ",distanceY " + distanceY + ",recieveUserId " + recieveUserId);
                // At the top, the title bar is transparent (colour 0) with white text and icons
                // over the header image; once scrolled, it turns opaque white with dark icons, and
                // the clock button appears only on the own circle.
                if (mRecyclerView.isOnTop()) {
                    ll_title_parent.setBackgroundColor(0);
                    mTvTitle.setVisibility(View.VISIBLE);
                    mImgBack.setImageResource(R.drawable.tittlebar_back_white);
                    mImgMakeContent.setImageResource(R.drawable.circleofhealth_tittlebar_post_float);
                    if (intoCircleType == 1) {
                        mImgMakeContent.setVisibility(View.GONE);
                    } else {
                        mImgMakeContent.setVisibility(View.VISIBLE);
                    }
                    mImgClockFloat.setVisibility(View.GONE);
                    mTvTitle.setTextColor(Color.WHITE);

                } else {
                    mTvTitle.setTextColor(Color.BLACK);
                    ll_title_parent.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mImgBack.setImageResource(R.drawable.tittlebar_back);
                    mImgMakeContent.setImageResource(R.drawable.circleofhealth_tittlebar_post);
                    if (intoCircleType == 1) {
                        mTvTitle.setVisibility(View.VISIBLE);
                        mImgMakeContent.setVisibility(View.GONE);
                        mImgClockFloat.setVisibility(View.GONE);
                    } else {
                        mTvTitle.setVisibility(View.VISIBLE);
                        mImgMakeContent.setVisibility(View.VISIBLE);
                        mImgClockFloat.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onScrollStateChanged(int state) {
                Log.e("ws", "mRecyclerView onScrollStateChanged is called,state " + state);
            }
        });
        // Footer texts for loading, end of list and network error, in that order.
        mRecyclerView.setFooterViewHint("拼命加载中","我是有底线的","网络不给力啊，点击再试一次吧");

        // Called last, after the adapter, listeners and header are in place, so the refresh can
        // start loading into a ready list.
        mRecyclerView.refresh();

    }




    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Returns without changes once onDestroy has cleared the adapter, so a response that arrives
     * late does nothing.
     */
    private void addItems(ArrayList<HealthCircleListBean> list) {
        if (mCircleHealthyAdapter == null) {
            return;
        }
        mCircleHealthyAdapter.addAll(list);
        mCurrentCounter += list.size();
    }

    /**
     * Each call starts its own thread, waits one second, then hands off to mHandler; the request
     * itself is made in message -1.
     */
    private void requestData() {
        Log.d("ws", "requestData");


        new Thread() {

            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(-1);

            }
        }.start();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键先收起评论条
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back closes an open comment bar and consumes the key; a second Back then reaches the
            // default handling.
            if (mEditTextBody != null && mEditTextBody.getVisibility() == View.VISIBLE) {
                mEditTextBody.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * setSendCommentListener must have been called first.
     */
    private void sendCommentsDatas(int position, String comments) {
        sendCommentListener.sendComment(position, comments);
    }


    /**
     * Delivered on the main thread, where refreshData can change the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthySendSuccessEvent(HealthySendSuccessEvent healthySendSuccessEvent) {
        if (healthySendSuccessEvent != null) {
            refreshData();
        }
    }

    /**
     * Does nothing until both adapters exist; otherwise it clears the rows, resets the page to 1
     * and the counter to 0, redraws, then requests the first page.
     */
    private void refreshData() {
        if (mCircleHealthyAdapter != null && mLRecyclerViewAdapter != null) {
            mCircleHealthyAdapter.clear();
            mPage = 1;
            mLRecyclerViewAdapter.notifyDataSetChanged();
            mCurrentCounter = 0;
            requestData();
        }
    }

    private ImageView mImgClockFloat;
    private boolean isScanOther = false;

    private void skipOtherDetail(String friendId) {
        // Opens the detail page of the given user through UserDetailPresent with code 3.
        UserDetailPresent.getPerson(this, friendId, 3);

    }

    public void setSendCommentListener(SendCommentListener sendCommentListener) {
        this.sendCommentListener = sendCommentListener;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void applyKitKatTranslucency() {
        // Only on KitKat and later; the negative margin set in onCreate goes with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the adapter from EventBus and drops it, so addItems and refreshData become
        // no-ops for any later callback.
        if (mCircleHealthyAdapter != null) {
            mCircleHealthyAdapter.unreigterEventBus();
            mCircleHealthyAdapter = null;
        }
        EventBus.getDefault().unregister(this);
        // Clears the static reference so it does not keep this activity alive.
        if (getInstance != null)
            getInstance = null;
    }

    // 键盘visible
    private ArrayList<KeyBoradActivity.OnSoftKeyboardStateChangedListener> mKeyboardStateListeners = new ArrayList<KeyBoradActivity.OnSoftKeyboardStateChangedListener>();
    // 记录键盘的弹出状态
    private boolean mIsSoftKeyboardShowing = false;

    /**
     * Watches decor view layouts to detect the soft keyboard and keeps the comment bar in step
     * with it; it skips registration when keyboardHeight is above 0.
     */
    public void addOnSoftKeyBoardVisibleListener() {
        if (keyboardHeight > 0) {
            return;
        }

        final View decorView = this.getWindow().getDecorView();
        onGlobalLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //获取当前界面可视部分
                        decorView.getWindowVisibleDisplayFrame(r);
                        //获取可视部分的高度
                        int screenHeight = r.bottom - r.top;
                        //获取屏幕的高度
                        int screenHeightReal = decorView.getHeight();
                        //计算差值
                        int diff = screenHeightReal - screenHeight;
                        //差值大于屏幕高度的1/3时，说明键盘弹出
                        boolean visible = diff > screenHeightReal / 3;

                        // Acts only when the state changes. Example: decor 1920 px tall, visible
                        // frame 1100 px, so diff is 820, which is above 1920 / 3 = 640, and the
                        // keyboard counts as shown.
                        if ((mIsSoftKeyboardShowing && !visible) || (!mIsSoftKeyboardShowing && visible)) {
                            mIsSoftKeyboardShowing = visible;
                            UtilsLog.e("mIsSoftKeyboardShowing is " + mIsSoftKeyboardShowing);
                            if (mIsSoftKeyboardShowing) {
                                // The comment bar follows the keyboard, so it appears whenever the
                                // keyboard opens and hides whenever it closes.
                                mEditTextBody.setVisibility(View.VISIBLE);
                            } else {
                                mEditTextBody.setVisibility(View.GONE);
                            }
                        }
                    }
                };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

}
