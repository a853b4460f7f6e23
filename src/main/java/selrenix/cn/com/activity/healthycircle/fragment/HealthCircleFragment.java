/*
 * Shows the user's own health circle feed as a paged pull-to-refresh list, under a header that
 * carries the user's name, avatar, background and a new-notice badge. A refresh clears the adapter
 * and resets mPage to 1. Each load then appends the returned page and advances mPage, until an
 * empty or failed response sets it to 0, which load-more reads as the end. Replies are typed in a
 * separate activity reached through a sticky event, and the SendCommentEvent that comes back is
 * routed to the adapter. Push messages update the badge, avatar and background and reload single
 * posts.
 */
package selrenix.cn.com.activity.healthycircle.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.present.UserDetailPresent;
import selrenix.cn.com.activity.healthycircle.activity.ClockDialogActivity;
import selrenix.cn.com.activity.healthycircle.activity.CommentListActivity;
import selrenix.cn.com.activity.healthycircle.activity.KeyBoradActivity;
import selrenix.cn.com.activity.healthycircle.activity.PhotoSelectActivity;
import selrenix.cn.com.activity.healthycircle.adapter.BaseViewHolder;
import selrenix.cn.com.activity.healthycircle.adapter.CircleHealthyAdapter;
import selrenix.cn.com.activity.healthycircle.bean.CircleScollEvent;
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
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;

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

public class HealthCircleFragment extends BaseFragment {

    CircleHealthyAdapter mCircleHealthyAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    HeaderPullRefreshRecyclerView mRecyclerView;
    /**
     * Holds only the most recent page response; requestData replaces it with an empty list before
     * each request, so the placeholder added on failure is its sole entry.
     */
    private ArrayList<HealthCircleListBean> mHealthCircleLists = new ArrayList<>();
    /**
     * Accumulates every page received, across refreshes too, since refreshData does not clear it;
     * getCommentDetail searches it by post id.
     */
    private ArrayList<HealthCircleListBean> mAllHealthCircleLists = new ArrayList<>();
    /**
     * Next page to request, starting at 1; 0 marks that no more pages exist and makes load-more
     * stop instead of requesting.
     */
    private int mPage = 1;
    LinearLayout mEditTextBody;
    public String recieveUserId = "";
    MomentsRefreshHeader momentsRefreshHeader;
    private String headerUrl = "";
    private String headerBgUrl = "";
    /**
     * Passed to the adapter and never changed in this class, so the adapter always receives false.
     */
    private boolean isScanOther = false;
    public int intoCircleType;
    private String push_health_num = "0";
    private String type = "";
    /**
     * Unread notice count kept as a string; showNewNoticeButton parses it with Integer.valueOf, so
     * it must hold an integer.
     */
    private String healthy_num = "0";

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroyView; the @Subscribe methods below receive
        // events only while registered.
        EventBus.getDefault().register(this);
        setLayoutId(R.layout.fragment_circle_doctor);
        recieveUserId = MyApp.getMyInfo().getUser_uniq();
        // Avatar and background paths from the profile are relative and get the same host prefix
        // used for every image URL in this class.
        headerUrl = "https://c.circle-app.example" + MyApp.getMyInfo().getAvatar();
        headerBgUrl = "https://c.circle-app.example" + MyApp.getMyInfo().getPicture();
    }

    @Override
    protected void initView() {
        mRecyclerView = (HeaderPullRefreshRecyclerView) findView(R.id.recyclerView);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        momentsRefreshHeader = new MomentsRefreshHeader(mContext);
        mRecyclerView.setRefreshHeader(momentsRefreshHeader);

        // An empty nickname falls back to the user id as the displayed name.
        if (TextUtils.isEmpty(MyApp.getMyInfo().getNickname())) {
            momentsRefreshHeader.setUserName(MyApp.getMyInfo().getUser_uniq());
        } else {
            momentsRefreshHeader.setUserName(MyApp.getMyInfo().getNickname());
        }
        momentsRefreshHeader.setHeaderBgImgReds(headerBgUrl);
        momentsRefreshHeader.setHeaderImgReds(headerUrl);

        momentsRefreshHeader.setHeaderClickListener(new MomentsRefreshHeader.HeaderClickListener() {
            @Override
            public void clickHeader() {
                skipOtherDetail(MyApp.getMyInfo().getUser_uniq());
            }
        });
        momentsRefreshHeader.setBackGroundClickListener(new MomentsRefreshHeader.BackGroundClickListener() {
            @Override
            public void backgroundclick() {
                clickSkipUpdateBgImg();
            }
        });

        momentsRefreshHeader.setNewNoticeClickListener(new MomentsRefreshHeader.NewNoticeClickListener() {
            @Override
            public void clickNewNotice() {
                // Opens the comment list with push_type "3", the same code passed to the adapter
                // constructor and to comment() below.
                Intent intent = new Intent(HealthCircleFragment.this.mContext, CommentListActivity.class);
                intent.putExtra("push_type", "3");
                startActivity(intent);
            }
        });

        mCircleHealthyAdapter = new CircleHealthyAdapter(R.layout.item_circle_healthy, mHealthCircleLists,isScanOther,"3");
        mCircleHealthyAdapter.setKeyBoradListenner(new CircleHealthyAdapter.KeyBoradListenner() {
            @Override
            public void keyBoradVisiable(BaseViewHolder baseViewHolder, HealthCircleListBean healthCircleListBean,HealthCircleListBean.CommentListBean commentListBeans, int type) {
                Intent intent = new Intent(mContext, KeyBoradActivity.class);
                mContext.startActivity(intent);
                // Posted as a sticky event, so a subscriber that registers after the activity
                // starts still receives it; the "healthy_circle_fragment" tag is what
                // onSendCommentEvent later checks before accepting the reply.
                EventBus.getDefault().postSticky(new ShowEditBodyEvent(baseViewHolder,healthCircleListBean,commentListBeans,type,"healthy_circle_fragment"));
            }

        });
        // The item adapter is wrapped so the list can add its refresh header and load-more footer
        // around the rows.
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
                // mPage is 0 after an empty page, a null response or a failure, so further
                // scrolling only shows the no-more footer until a refresh resets it to 1.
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
                Log.e("ws","mRecyclerView onScrollUp is called");
            }

            @Override
            public void onScrollDown() {
                Log.e("ws","mRecyclerView onScrollDown is called");
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                Log.e("ws","mRecyclerView onScrolled is called,distanceX "+distanceX+",distanceY "+distanceY+",recieveUserId "+recieveUserId);
                // Every scroll step broadcasts whether the list is at its top; setUserVisibleHint
                // sends the same event when the fragment's visibility changes.
                EventBus.getDefault().post(new CircleScollEvent(mRecyclerView.isOnTop()));
            }

            @Override
            public void onScrollStateChanged(int i) {
                Log.e("ws","mRecyclerView onScrollStateChanged is called,state "+i);
            }
        });

        // The three hints are shown while loading, at the end of the data, and after a network
        // failure with tap-to-retry.
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // Called last, after the adapter, listeners and footer are set, so the first refresh finds
        // them in place.
        mRecyclerView.refresh();

    }

    @Override
    protected void initEvent() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthySendSuccessEvent(HealthySendSuccessEvent healthySendSuccessEvent) {
        if (healthySendSuccessEvent != null) {
            // Any successful post triggers a full reload from page 1.
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendCommentEvent(SendCommentEvent sendCommentEvent) {
        UtilsLog.e("HealthyCircleFragment sendCommentEvent is called");
        if (sendCommentEvent != null) {
            int comment_type = sendCommentEvent.getComment_type();
            String comment_content = sendCommentEvent.getComment_content();
            HealthCircleListBean.CommentListBean commentListBean = sendCommentEvent.getCommentListBean();
            HealthCircleListBean healthCircleListBean = sendCommentEvent.getHealthCircleListBean();
            BaseViewHolder holder = sendCommentEvent.getHolder();
            // Only events tagged for this fragment are handled, matching the tag set in the
            // keyboard callback; comment_type 0 adds a top-level comment, and any other value
            // replies to the given comment.
            if ("healthy_circle_fragment".equals(sendCommentEvent.getTo())){
                if (comment_type == 0) {
                    mCircleHealthyAdapter.comment(holder, healthCircleListBean, comment_content, "3");
                } else {
                    mCircleHealthyAdapter.replyComment(holder, healthCircleListBean, commentListBean, comment_content);
                }
            }

        }
    }

    private void requestData() {
        // A fresh list keeps this request's result or placeholder from mixing with the previous
        // page.
        mHealthCircleLists = new ArrayList<>();
        getCircleList(1, "", mPage);
    }

    private void getCircleList(int filter, String city, int page_num) {
        Log.e("ws","my user id is "+MyApp.getMyInfo().getUser_uniq());
        // Filter 1 and an empty city are fixed here; the user's type string goes through
        // Integer.parseInt, which throws NumberFormatException before any request if it is not
        // numeric.
        RetrofitHttp.getInstance()
                .getHealthCircleList(filter, MyApp.getMyInfo().getUser_uniq(), city, page_num, Integer.parseInt(MyApp.getMyInfo().getType()))
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<ArrayList<HealthCircleListBean>>handleResponseT())
                .subscribe(
                        (ArrayList<HealthCircleListBean> response) -> {
                            if (response != null) {
                                mHealthCircleLists = response;
                                // Appended to the running list even when the page is empty.
                                mAllHealthCircleLists.addAll(mHealthCircleLists);
                                if (mHealthCircleLists != null && mHealthCircleLists.size() > 0) {
                                    Log.e("ws", "mHealthCircleLists.size--->" + mHealthCircleLists.size());
                                    addItems(mHealthCircleLists);
                                    // refreshComplete gets the number of items just added, then
                                    // mPage advances; for example, a page of 10 loaded as page 1
                                    // leaves mPage at 2 for the next load-more.
                                    mRecyclerView.refreshComplete(mHealthCircleLists.size());
                                    mPage++;
                                } else {
                                    // An empty first page shows a single placeholder item
                                    if (mPage == 1) {
                                        HealthCircleListBean healthCircleListBean = new HealthCircleListBean();
                                        healthCircleListBean.setNull(true);
                                        mHealthCircleLists.add(healthCircleListBean);
                                        addItems(mHealthCircleLists);
                                    }
                                    mRecyclerView.refreshComplete(mHealthCircleLists.size());
                                    // mPage 0 means there are no more pages to load
                                    mPage = 0;
                                    mRecyclerView.setNoMore(true);
                                }
                            }else {
                                // A null body ends paging without adding a placeholder.
                                mPage = 0;
                            }
                        },
                        (Throwable error) -> {
                            // Failure ends paging and shows one placeholder item; refreshComplete
                            // receives 1 because requestData had emptied mHealthCircleLists.
                            mPage = 0;
                            HealthCircleListBean healthCircleListBean = new HealthCircleListBean();
                            healthCircleListBean.setNull(true);
                            mHealthCircleLists.add(healthCircleListBean);
                            addItems(mHealthCircleLists);
                            mRecyclerView.refreshComplete(mHealthCircleLists.size());
                            System.out.println(error.toString());
                        }
                );
    }

    private void addItems(ArrayList<HealthCircleListBean> mAddList) {
        // The adapter is set to null in onDestroyView, so a response arriving after the view is
        // gone adds nothing.
        if (mCircleHealthyAdapter != null) {
            mCircleHealthyAdapter.addAll(mAddList);
        }
    }

    private void refreshData() {
        if (mCircleHealthyAdapter != null && mLRecyclerViewAdapter != null) {
            // Clearing and resetting mPage before requestData makes the response land as page 1,
            // so an empty result shows the placeholder rather than only the no-more footer.
            mCircleHealthyAdapter.clear();
            mPage = 1;
            mLRecyclerViewAdapter.notifyDataSetChanged();
            requestData();
        }
    }

    private void uploadPictures(String file) {
        // One form part is added per path, named "file=" plus its index and sent as image/png; the
        // list holds just the given path, so the part is "file=0".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<String> imgUrlList2 = new ArrayList<>();
        imgUrlList2.add(file);
        for (int i = 0; i < imgUrlList2.size(); i++) {
            File fileInfo = new File(imgUrlList2.get(i));
            RequestBody fileBody = RequestBody
                    .create(MediaType.parse("image/png"),
                            fileInfo);
            builder.addFormDataPart("file=" + i, fileInfo.getName(), fileBody);
        }
        MultipartBody requestBody = builder.build();
        RetrofitHttp.getInstance().dealPictures(requestBody)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<ArrayList<String>>handleResponseT())
                .subscribe((ArrayList<String> gets) -> {
                            if (gets != null && gets.size() > 0) {
                                // Only the first returned URL is used, as the new background path.
                                updateHeaderBg(gets.get(0));
                            }
                        },
                        (Throwable error) -> {
                            Toast.makeText(MyApp.getAppContext(), "图片上传失败！", Toast.LENGTH_SHORT).show();
                        }
                );
    }

    private void updateHeaderBg(String head_bg_url) {
        RetrofitHttp.getInstance().setCircleBgImg(MyApp.getMyInfo().getUser_uniq(), head_bg_url)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<String>handleResponseT())
                .subscribe((String type) -> {
                    // Only the literal reply "success" updates the header and the stored profile;
                    // any other reply changes nothing.
                    if ("success".equals(type)){
                        if (momentsRefreshHeader != null) {
                            momentsRefreshHeader.setHeaderBgImgReds("https://c.circle-app.example" + head_bg_url);
                        }
                        // The stored "friendbean" profile gets the new picture path and is written
                        // back, so later reads of that object see the new background.
                        Friend friend = (Friend) SpUtils.getObject("friendbean");
                        if (friend != null) {
                            friend.setPicture(head_bg_url);
                            MyApp.removerUser();
                            SpUtils.putObject("friendbean", friend);
                        }
                    }

                }, (Throwable error) -> {
                    ToastUtil.setToast(error.toString());
                });
    }


    public void showNewNoticeButton(String url){
        // A count above 0 shows the badge with the count and the given avatar URL, and 0 hides it;
        // for example, healthy_num "2" shows "2", and a type 6 push sets it to "0" and hides it.
        if (Integer.valueOf(healthy_num) > 0){
            momentsRefreshHeader.setNewNoticeVisible(true);
            momentsRefreshHeader.setmTvRecieveNotice(healthy_num);
            momentsRefreshHeader.setmImgRecieveHeader(url);
        }else {
            momentsRefreshHeader.setNewNoticeVisible(false);
        }

    }

    private void skipOtherDetail(String uid) {
        // Opens the profile for uid; the header click passes the current user's own id.
        UserDetailPresent.getPerson(HealthCircleFragment.this.mContext, uid, 3);
    }

    private void clickSkipUpdateBgImg(){
        // The dialog gets three entries (take photo, an empty middle entry, choose from album) and
        // is limited to one image; position -1 and activity_type 102 are passed through as given.
        Intent intent = new Intent(mContext, ClockDialogActivity.class);
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add("拍摄");
        stringList.add("");
        stringList.add("从手机相册选择");
        intent.putExtra("text", stringList);
        intent.putExtra("type", 1);
        intent.putExtra("postion", -1);
        intent.putExtra("activity_type", 102);
        intent.putExtra("select_pic", true);
        intent.putExtra("select_type", "select_add");
        intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 1);
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility changes re-broadcast the at-top state; before initView has run, mRecyclerView
        // is null and nothing is posted.
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("yingzi","HealthCircleFragment setUserVisibleHint isVisibleToUser is "+isVisibleToUser);
        if (mRecyclerView != null) {
            EventBus.getDefault().post(new CircleScollEvent(mRecyclerView.isOnTop()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("yingzi","HealthCircleFragment onDestroyView is called");
        if (mEditTextBody != null && mEditTextBody.getVisibility() == View.VISIBLE) {
            mEditTextBody.setVisibility(View.GONE);
        }
        if (mCircleHealthyAdapter != null){
            // The adapter has its own EventBus registration, which is released here before the
            // reference is dropped.
            mCircleHealthyAdapter.unreigterEventBus();
            mCircleHealthyAdapter = null;
        }
        // removeAllStickyEvents clears sticky events of every type on the default bus, including
        // any ShowEditBodyEvent posted from the keyboard callback.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void PushMessage(MessageModel model) {
        super.PushMessage(model);
        // Type 11: the map's key "3" gives the badge count, which defaults to "0" when absent.
        if (model.getType() == 11) {
            Map stringMap = (Map) model.getObject();
            healthy_num = stringMap.get("3") == null ? "0" : stringMap.get("3") + "";
            showNewNoticeButton("");
        } else if (model.getType() == 9) {
            Map stringMap = (Map) model.getObject();
            type = stringMap.get("type") + "";
            String health_id = stringMap.get("today_id") + "";
            String avatar = stringMap.get("avatar") + "";
            final String url = "https://c.circle-app.example" + avatar;
            if ("3".equals(type)) {
                getCommentDetail(health_id);
                healthy_num = stringMap.get("num") + "";
                if (momentsRefreshHeader != null) {
                    showNewNoticeButton(url);
                }

            }else if ("6".equals(type)){
                healthy_num = "0";
                showNewNoticeButton(url);
            }
        } else if (model.getType() == 13) {
            Map stringMap = (Map) model.getObject();
            String header_url = stringMap.get("header_url") + "";
            if (momentsRefreshHeader != null) {
                momentsRefreshHeader.setHeaderImgReds("https://c.circle-app.example" + header_url);
            }
        }else if (model.getType() == 14) {
            Map stringMap = (Map) model.getObject();
            String head_bg_url = stringMap.get("head_bg_url") + "";
            uploadPictures(head_bg_url);
        }
    }

    private void getCommentDetail(String comment_id) {
        RetrofitHttp.getInstance()
                .commentDetail(MyApp.getMyInfo().getUser_uniq(), comment_id)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.<HealthCircleListBean>handleResponseT())
                .subscribe((HealthCircleListBean response) -> {
                    // While mPage is 1, for example after refreshData and before its response
                    // arrives, the accumulated list is cleared, so the search below finds nothing
                    // and no row is updated.
                    if (mAllHealthCircleLists != null && mAllHealthCircleLists.size() > 0) {
                        if (mPage == 1) {
                            mAllHealthCircleLists.clear();
                        }
                    }
                    if (mAllHealthCircleLists != null && mAllHealthCircleLists.size() > 0) {
                        for (int i = 0; i < mAllHealthCircleLists.size(); i++) {
                            // The first post whose id equals the pushed id is replaced by the
                            // fetched copy. Its row, looked up in the adapter's mMap by the same
                            // id, then has its likes and comments redrawn; if no holder is stored
                            // for that id, only the list entry changes.
                            if (comment_id.equals(mAllHealthCircleLists.get(i).getId())){
                                mAllHealthCircleLists.set(i,response);
                                BaseViewHolder holder = mCircleHealthyAdapter != null ? mCircleHealthyAdapter.mMap.get(comment_id) : null;
                                if (holder != null){
                                    mCircleHealthyAdapter.setPraiseAndCommentAdapter(holder, response.getPraiseList(), response.getCommentList(),response);
                                }
                                break;
                            }
                        }
                    }
                }, (Throwable error) -> {
                    ToastUtil.setToast(error.toString());
                });
    }
}
