/*
 * Shows one user's circle feed in a pull-refresh list whose header carries that user's name,
 * avatar and background image, and fetches posts page by page from the server. initEvent builds
 * the header, adapter and listeners, then calls refresh(); refreshData resets the page counter and
 * requestData chooses the query, and getCircleList adds each returned page to the adapter and
 * advances mPage or sets it to 0 to stop paging. Comments go out through KeyBoradActivity over
 * EventBus and come back as SendCommentEvent. Server pushes can swap the avatar or start a
 * background upload, whose result is stored with updateHeaderBg. The bus registration made in init
 * is released in onDestroyView.
 */
package selrenix.cn.com.activity.healthycircle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.activity.healthycircle.activity.KeyBoradActivity;
import selrenix.cn.com.activity.healthycircle.adapter.BaseViewHolder;
import selrenix.cn.com.activity.healthycircle.adapter.CircleHealthyAdapter;
import selrenix.cn.com.activity.healthycircle.bean.HealthCircleListBean;
import selrenix.cn.com.activity.healthycircle.bean.HealthySendSuccessEvent;
import selrenix.cn.com.activity.healthycircle.bean.SendCommentEvent;
import selrenix.cn.com.activity.healthycircle.bean.ShowEditBodyEvent;
import selrenix.cn.com.activity.healthycircle.view.HeaderPullRefreshRecyclerView;
import selrenix.cn.com.activity.healthycircle.view.MomentsRefreshHeader;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.fragment.BaseFragment;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFriendCircleFragment extends BaseFragment {

    private HeaderPullRefreshRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private CircleHealthyAdapter mCircleHealthyAdapter;
    /**
     * Next page to request: refreshData sets it back to 1, each non-empty page adds one, and an
     * empty page or a failure sets it to 0, which onLoadMore reads as "no more".
     */
    private int mPage = 1;
    /**
     * Holds only the latest page, because requestData and each successful response replace it; the
     * failure handler adds its placeholder item to whatever list is here at that moment.
     */
    private ArrayList<HealthCircleListBean> mHealthCircleLists = new ArrayList<>();
    /**
     * Every post loaded since the last first-page response, in order; getCommentDetail searches it
     * by post id to find which entry to replace.
     */
    private ArrayList<HealthCircleListBean> mAllHealthCircleLists = new ArrayList<>();
    private MomentsRefreshHeader momentsRefreshHeader;
    private String recieveUserId;
    private String recieveNickName;
    private String headerUrl;
    private String headeBgUrl;

    @Override
    protected void init() {
        setLayoutId(R.layout.fragment_circle_doctor);
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // Reads the arguments without a null check, so the fragment expects to be created with a
        // Bundle holding these keys.
        recieveUserId = arguments.getString("user_id");
        recieveNickName = arguments.getString("nick_name");
        headerUrl = arguments.getString("header_url");
        headeBgUrl = arguments.getString("headerbg_url");
    }


    @Override
    protected void initView() {
        mRecyclerView = (HeaderPullRefreshRecyclerView) findView(R.id.recyclerView);
        momentsRefreshHeader = new MomentsRefreshHeader(mContext);
    }

    @Override
    protected void initEvent() {
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setRefreshHeader(momentsRefreshHeader);
        // An empty or missing nickname falls back to showing the raw user id as the header name.
        if (TextUtils.isEmpty(recieveNickName)) {
            momentsRefreshHeader.setUserName(recieveUserId);
        } else {
            momentsRefreshHeader.setUserName(recieveNickName);
        }
        momentsRefreshHeader.setHeaderBgImgReds("https://c.circle.example" + headeBgUrl);
        momentsRefreshHeader.setHeaderImgReds("https://c.circle.example" + headerUrl);
        momentsRefreshHeader.setHeaderClickListener(new MomentsRefreshHeader.HeaderClickListener() {
            @Override
            public void clickHeader() {
                skipOtherDetail(recieveUserId);
            }
        });
        // Only the signed-in user's own circle gets a background click handler, so other users'
        // backgrounds cannot be tapped to change them.
        if (recieveUserId.equals(MyApp.getMyInfo().getUser_uniq())) {
            momentsRefreshHeader.setBackGroundClickListener(new MomentsRefreshHeader.BackGroundClickListener() {
                @Override
                public void backgroundclick() {
                    clickSkipUpdateBgImg();
                }
            });
        }
        momentsRefreshHeader.setNewNoticeClickListener(new MomentsRefreshHeader.NewNoticeClickListener() {
            @Override
            public void clickNewNotice() {
            }
        });
        mCircleHealthyAdapter = new CircleHealthyAdapter(R.layout.item_circle_healthy, mHealthCircleLists, true, "4");
        mCircleHealthyAdapter.setKeyBoradListenner(new CircleHealthyAdapter.KeyBoradListenner() {
            @Override
            public void keyBoradVisiable(BaseViewHolder holder, HealthCircleListBean healthCircleListBean, HealthCircleListBean.CommentListBean commentListBean, int type) {
                Intent intent = new Intent(mContext, KeyBoradActivity.class);
                mContext.startActivity(intent);
                // The event is posted sticky so that KeyBoradActivity, started just above, still
                // receives it when it subscribes after this post; the tag string is how
                // onSendCommentEvent later recognises replies meant for this fragment.
                EventBus.getDefault().postSticky(new ShowEditBodyEvent(holder, healthCircleListBean, commentListBean, type, "new_friend_circle_fragment"));
            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCircleHealthyAdapter);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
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
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A page counter of 0 means an earlier response was empty or failed, so the footer
                // is switched to its no-more state instead of making another request.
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

            }

            @Override
            public void onScrolled(int dx, int down) {
                sendIsOnTop();
            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollStateChanged(int newState) {

            }
        });
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Called last, after the refresh and load-more listeners are attached.
        mRecyclerView.refresh();
    }

    private void addItems(ArrayList<HealthCircleListBean> mHealthCircleLists) {
        if (mCircleHealthyAdapter != null) {
            // Appends rather than replaces, so pages build up in the adapter until refreshData
            // clears it.
            mCircleHealthyAdapter.addAll(mHealthCircleLists);
        }
    }


    private void requestData() {
        // A fresh list per request, so a late response or placeholder from an earlier call is not
        // mixed into this one.
        mHealthCircleLists = new ArrayList<>();
        // Viewing someone else's circle filters by their id; viewing your own (or having no id)
        // sends an empty circle user id.
        if (!StringUtils.isEmpty(recieveUserId) && !recieveUserId.equals(MyApp.getMyInfo().getUser_uniq())) {
            getCircleList(3, recieveUserId, mPage);
        } else {
            getCircleList(3, "", mPage);
        }
    }

    private void refreshData() {
        // Does nothing once onDestroyView has set the adapter to null, so events arriving after
        // that cannot touch a dead list.
        if (mCircleHealthyAdapter != null && mLRecyclerViewAdapter != null) {
            mCircleHealthyAdapter.clear();
            mPage = 1;
            mLRecyclerViewAdapter.notifyDataSetChanged();
            requestData();
        }
    }

    public void showNewNoticeButton() {
    }

    private void clickSkipUpdateBgImg() {
    }

    private void skipOtherDetail(String userId) {
        UserDetailPresent.getPerson(mContext, userId, 3);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-reports the top state whenever the fragment becomes visible or hidden, not only while
        // scrolling.
        sendIsOnTop();
    }

    private void sendIsOnTop() {
        // The listener is optional; with none set, scroll and visibility changes are simply not
        // reported.
        if (mRecyclerView != null && topScrollListener != null) {
            topScrollListener.isTop(mRecyclerView.isOnTop());
        }
    }

    public TopScrollListener topScrollListener;

    public void setTopScrollListener(TopScrollListener topScrollListener) {
        this.topScrollListener = topScrollListener;
    }

    public interface TopScrollListener {
        void isTop(boolean istop);
    }

    /**
     * 获取朋友圈数据
     */
    private void getCircleList(int type, String circleUserId, int page) {
        // recieveUserId is always sent, and the circle id passed in is either the same id or
        // empty. The account type string from MyApp is parsed as an int, so a non-numeric value
        // throws here.
        RetrofitHttp.getInstance().getHealthCircleList(type, recieveUserId, circleUserId, page, Integer.parseInt(MyApp.getMyInfo().getType()))
                .compose(RetrofitHandler.<ArrayList<HealthCircleListBean>>handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    if (o != null) {
                        mHealthCircleLists = (ArrayList<HealthCircleListBean>) o;
                        // Arriving data for page 1 (a first load or a refresh) clears the
                        // accumulated list so stale posts are not searched later.
                        if (mAllHealthCircleLists != null && mAllHealthCircleLists.size() > 0 && mPage == 1) {
                            mAllHealthCircleLists.clear();
                        }
                        if (mHealthCircleLists != null && mHealthCircleLists.size() > 0) {
                            mAllHealthCircleLists.addAll(mHealthCircleLists);
                            addItems(mHealthCircleLists);
                            mRecyclerView.refreshComplete(mHealthCircleLists.size());
                            // Example: page 1 returns 10 posts, so mPage becomes 2; if page 2 then
                            // comes back empty, mPage becomes 0 and loading stops.
                            mPage++;
                        } else {
                            if (mPage == 1) {
                                // An empty first page gets one item flagged with setNull(true), so
                                // the adapter receives a single entry instead of none.
                                HealthCircleListBean healthCircleListBean = new HealthCircleListBean();
                                healthCircleListBean.setNull(true);
                                mHealthCircleLists.add(healthCircleListBean);
                                addItems(mHealthCircleLists);
                            }
                            mRecyclerView.refreshComplete(mHealthCircleLists.size());
                            mPage = 0;
                            mRecyclerView.setNoMore(true);
                        }
                    } else {
                        // A null body stops paging but neither adds items nor calls
                        // refreshComplete.
                        mPage = 0;
                    }
                }, o -> {
                    // Any error stops paging and appends a flagged item even when earlier pages
                    // are already shown.
                    mPage = 0;
                    HealthCircleListBean healthCircleListBean = new HealthCircleListBean();
                    healthCircleListBean.setNull(true);
                    mHealthCircleLists.add(healthCircleListBean);
                    addItems(mHealthCircleLists);
                    mRecyclerView.refreshComplete(mHealthCircleLists.size());
                    System.out.println(o.toString());
                });
    }

    private void getCommentDetail(String circleIds) {
        RetrofitHttp.getInstance().commentDetail(MyApp.getMyInfo().getUser_uniq(), circleIds)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<HealthCircleListBean>handleResponseT())
                .subscribe(o -> {
                    // Swaps the fresh copy of one post into the accumulated list and rebinds its
                    // praise and comment views through the holder the adapter keeps under that
                    // post id; it stops at the first match.
                    HealthCircleListBean healthCircleListBean = (HealthCircleListBean) o;
                    if (mAllHealthCircleLists != null && mAllHealthCircleLists.size() > 0) {
                        for (int i = 0; i < mAllHealthCircleLists.size(); i++) {
                            if (circleIds.equals(mAllHealthCircleLists.get(i).getId())) {
                                mAllHealthCircleLists.set(i, healthCircleListBean);
                                BaseViewHolder remove = mCircleHealthyAdapter.mMap.get(circleIds);
                                if (remove != null) {
                                    mCircleHealthyAdapter.setPraiseAndCommentAdapter(remove, healthCircleListBean.getPraiseList(), healthCircleListBean.getCommentList(), healthCircleListBean);
                                }
                                return;
                            }
                        }
                    }
                }, o -> ToastUtil.setToast(o.toString()));
    }

    private void uploadPictures(String headerbgPath) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<String> pictures = new ArrayList<>();
        pictures.add(headerbgPath);
        for (int i = 0; i < pictures.size(); i++) {
            File file = new File(pictures.get(i));
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
            // Each part is named "file=" plus its index, so the single background image goes out
            // as "file=0".
            builder.addFormDataPart("file=" + i, file.getName(), imageBody);
        }
        MultipartBody requestBody = builder.build();
        RetrofitHttp.getInstance().dealPictures(requestBody)
                .compose(RetrofitHandler.<ArrayList<String>>handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    List<String> imgUrls = (List<String>) o;
                    if (imgUrls != null && imgUrls.size() > 0) {
                        // Only the first URL returned is used as the new background.
                        updateHeaderBg(imgUrls.get(0));
                    }
                }, o -> {
                    Toast.makeText(MyApp.getAppContext(), "图片上传失败！", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * 更新头像背景图
     */
    private void updateHeaderBg(String url) {
        RetrofitHttp.getInstance().setCircleBgImg(MyApp.getMyInfo().getUser_uniq(), url)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<String>handleResponseT())
                .subscribe(o -> {
                    // The result counts only when the server body is exactly "success"; any other
                    // value leaves the header and the stored profile unchanged.
                    if ("success".equals(o)) {
                        if (momentsRefreshHeader != null) {
                            momentsRefreshHeader.setHeaderBgImgReds("https://c.circle.example" + url);
                        }
                        // The cached Friend object under "friendbean" gets the new picture URL and
                        // is written back after MyApp.removerUser() runs, so the stored copy
                        // matches the header.
                        Friend object = (Friend) SpUtils.getObject("friendbean");
                        if (object!=null){
                            object.setPicture(url);
                            MyApp.removerUser();
                            SpUtils.putObject("friendbean",object);
                        }
                    }
                }, o -> {
                    ToastUtil.setToast(o.toString());
                });

    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthySendSuccessEvent(HealthySendSuccessEvent event) {
        if (event != null) {
            // A newly published post reloads the feed from page 1.
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendCommentEvent(SendCommentEvent event) {
        if (event != null) {
            int comment_type = event.getComment_type();
            String comment_content = event.getComment_content();
            HealthCircleListBean.CommentListBean commentListBean = event.getCommentListBean();
            HealthCircleListBean healthCircleListBean = event.getHealthCircleListBean();
            BaseViewHolder holder = event.getHolder();
            // Other screens share this event type, so only events addressed with this fragment's
            // tag are handled here.
            if ("new_friend_circle_fragment".equals(event.getTo())) {
                // comment_type 0 posts a new top-level comment on the post; any other value
                // replies to the given comment.
                if (comment_type == 0) {
                    mCircleHealthyAdapter.comment(holder, healthCircleListBean, comment_content, "4");
                } else {
                    mCircleHealthyAdapter.replyComment(holder, healthCircleListBean, commentListBean, comment_content);
                }
            }
        }
    }

    @Override
    public void PushMessage(MessageModel message) {
        super.PushMessage(message);
        // Types 11 and 9 are ignored here, leaving them to the base class. Type 13 swaps the
        // avatar and type 14 starts a background upload.
        if (message.getType() != 11 && message.getType() != 9) {
            if (message.getType() == 13) {
                // Concatenating with an empty string turns a missing key into the text "null"
                // instead of throwing.
                String header_url = ((Map) message.getObject()).get("header_url") + "";
                if (momentsRefreshHeader != null) {
                    momentsRefreshHeader.setHeaderImgReds("https://c.circle.example" + header_url);
                }
            } else if (message.getType() == 14) {
                // The value under "head_bg_url" is treated as a local file path: it is uploaded
                // first, and the returned URL is then saved through updateHeaderBg.
                uploadPictures(((Map) message.getObject()).get("head_bg_url") + "");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCircleHealthyAdapter != null) {
            // The adapter's own bus subscription is released and the field cleared, so addItems
            // and refreshData skip it from now on.
            mCircleHealthyAdapter.unreigterEventBus();
            mCircleHealthyAdapter=null;
        }
        // Balances the register call in init.
        EventBus.getDefault().unregister(this);
    }
}
