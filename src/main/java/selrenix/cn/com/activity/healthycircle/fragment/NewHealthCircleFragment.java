/*
 * Shows one user's health circle feed as a paged list under a pull-down header that holds the
 * user's avatar, background and name. init reads the user from the fragment arguments and
 * registers with EventBus, and initEvent builds the adapter and starts the first load. Each load
 * goes refreshData, then requestData, then getCircleList, which appends a page and advances mPage,
 * where 0 means no more pages. Comment input happens in KeyBoradActivity through a sticky
 * ShowEditBodyEvent, and the text comes back as a SendCommentEvent routed by a tag. Push messages
 * can swap the avatar, or upload and save a new background.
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

public class NewHealthCircleFragment extends BaseFragment {
    private HeaderPullRefreshRecyclerView mRecyclerView;
    private CircleHealthyAdapter mCircleHealthyAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private MomentsRefreshHeader momentsRefreshHeader;
    /**
     * Told whether the list is scrolled to its top; stays null until a host sets it, and then
     * nothing is reported.
     */
    private TopScrollListener topScrollListener;
    private String recieveUserId;
    private String recieveNickName;
    private String headerUrl;
    private String headeBgUrl;

    /**
     * Number of the next page to request, starting at 1; getCircleList sets it to 0 once a page is
     * empty or fails, which stops load-more.
     */
    private int mPage = 1;

    /**
     * Holds only the most recent page; requestData replaces it before each request.
     */
    private ArrayList<HealthCircleListBean> mHealthCircleLists = new ArrayList<>();
    /**
     * Every loaded item across pages, cleared when page 1 arrives; getCommentDetail searches it by
     * id.
     */
    private ArrayList<HealthCircleListBean> mAllHealthCircleLists = new ArrayList<>();

    @Override
    protected void init() {
        setLayoutId(R.layout.fragment_circle_doctor);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();

        // The arguments bundle must be present, and user_id must be non-null, because it is later
        // compared with equals.
        recieveUserId = bundle.getString("user_id");
        recieveNickName = bundle.getString("nick_name");
        headerUrl = bundle.getString("header_url");
        headeBgUrl = bundle.getString("headerbg_url");
    }

    @Override
    protected void initView() {
        mRecyclerView = (HeaderPullRefreshRecyclerView) findView(R.id.recyclerView);
        momentsRefreshHeader = new MomentsRefreshHeader(mContext);
    }

    @Override
    protected void initEvent() {
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //禁止滑动刷新
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setRefreshHeader(momentsRefreshHeader);
        //设置下拉刷新头部的用户昵称
        if (TextUtils.isEmpty(recieveNickName)) {
            momentsRefreshHeader.setUserName(recieveUserId);
        } else {
            momentsRefreshHeader.setUserName(recieveNickName);
        }
        //设置下拉头像头部背景
        momentsRefreshHeader.setHeaderBgImgReds("https://c.healthcircle.example" + headeBgUrl);
        //设置下拉头像
        momentsRefreshHeader.setHeaderImgReds("https://c.healthcircle.example" + headerUrl);
        momentsRefreshHeader.setHeaderClickListener(new MomentsRefreshHeader.HeaderClickListener() {
            @Override
            public void clickHeader() {
                skipOtherDetail(recieveUserId);
            }
        });

        // Only when the viewed user is the signed-in user does tapping the background do anything.
        if (recieveUserId.equals(MyApp.getMyInfo().getUser_uniq())) {
            //进入个人首页，首先要判断是不是自己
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
        mCircleHealthyAdapter = new CircleHealthyAdapter(R.layout.item_circle_healthy, mHealthCircleLists,
                true, "3");
        mCircleHealthyAdapter.setKeyBoradListenner(new CircleHealthyAdapter.KeyBoradListenner() {
            @Override
            public void keyBoradVisiable(BaseViewHolder viewHolder, HealthCircleListBean healthCircleListBean, HealthCircleListBean.CommentListBean commentListBean, int position) {
                // The activity is started before the event is posted, so the event is sticky;
                // KeyBoradActivity still receives it after it registers. The
                // "new_healthy_circle_fragment" tag is how onSendCommentEvent later recognises
                // replies meant for this fragment.
                Intent intent = new Intent(mContext, KeyBoradActivity.class);
                mContext.startActivity(intent);
                EventBus.getDefault().postSticky(new ShowEditBodyEvent(viewHolder, healthCircleListBean, commentListBean, position, "new_healthy_circle_fragment"));
            }
        });
        // The load-more footer and refresh header come from this wrapper, so data changes must
        // also notify it, as refreshData does.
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
                // mPage > 0 means the last page was non-empty, so another request is made;
                // otherwise only the end-of-list footer is shown.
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
            public void onScrollDown() {

            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // The top state is re-sent on every scroll step, not just when it changes.
                sendIsOnTop();
            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });
        // Footer texts for the loading state, the end-of-list state and the network-failure retry
        // state.
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the first load in code, even though pull-to-refresh by gesture is turned off
        // above.
        mRecyclerView.refresh();
    }

    private void addItems(ArrayList<HealthCircleListBean> datas) {
        // Guards against items arriving after onDestroyView has nulled the adapter.
        if (mCircleHealthyAdapter == null) {
            return;
        }
        mCircleHealthyAdapter.addAll(datas);
    }

    private void requestData() {
        // A fresh list is used so the error branch of getCircleList appends its placeholder to an
        // empty list, not to the previous page.
        mHealthCircleLists = new ArrayList<>();
        // On the user's own page the id argument is empty; for another user it is that user's id.
        // getCircleList sends recieveUserId separately in both cases.
        if (recieveUserId.equals(MyApp.getMyInfo().getUser_uniq())) {
            //进入个人首页，首先要判断是不是自己
            getCircleList(1, "", mPage);
        } else {
            getCircleList(1, recieveUserId, mPage);
        }
    }

    private void refreshData() {
        if (mCircleHealthyAdapter != null && mLRecyclerViewAdapter != null) {
            // The adapter is cleared and mPage reset to 1 before requesting, so the response
            // counts as a first page and also clears mAllHealthCircleLists.
            mCircleHealthyAdapter.clear();
            mPage = 1;
            mLRecyclerViewAdapter.notifyDataSetChanged();
            requestData();
        }
    }

    /**
     * 跳转朋友详情
     */
    private void skipOtherDetail(String user_id) {
        UserDetailPresent.getPerson(mContext, user_id, 3);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before initView has created the list; sendIsOnTop checks for that.
        sendIsOnTop();
    }

    private void sendIsOnTop() {
        if (mRecyclerView != null) {
            if (topScrollListener != null) {
                topScrollListener.isTop(mRecyclerView.isOnTop());
            }
        }
    }

    public void setTopScrollListener(TopScrollListener topScrollListener) {
        this.topScrollListener = topScrollListener;
    }

    public interface TopScrollListener {
        void isTop(boolean isOnTop);
    }

    private void getCircleList(int zoneType, String id, int page) {
        // The zone type is always 1 here, and the signed-in user's type must be a numeric string,
        // or parseInt throws before any request is made.
        RetrofitHttp.getInstance().getHealthCircleList(zoneType, recieveUserId, id, page, Integer.parseInt(MyApp.getMyInfo().getType()))
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(data -> {
                    if (data != null) {
                        //获取新数据
                        mHealthCircleLists = (ArrayList<HealthCircleListBean>) data;
                        // Example: page 1 returns 10 items, so mAllHealthCircleLists holds 10 and
                        // mPage becomes 2. Page 2 returns 0 items, so mPage becomes 0 and no-more
                        // is shown.
                        if (mAllHealthCircleLists != null && mAllHealthCircleLists.size() > 0 && mPage == 1) {
                            mAllHealthCircleLists.clear();
                        }
                        if (mHealthCircleLists != null && mHealthCircleLists.size() > 0) {
                            mAllHealthCircleLists.addAll(mHealthCircleLists);
                            addItems(mHealthCircleLists);
                            mRecyclerView.refreshComplete(mHealthCircleLists.size());
                            mPage++;
                        } else {
                            // An empty first page gets one placeholder item flagged with
                            // setNull(true), so the adapter can show an empty state;
                            // refreshComplete then receives 1. Later empty pages add nothing and
                            // report 0.
                            if (mPage == 1) {
                                HealthCircleListBean selectRelationBeen = new HealthCircleListBean();
                                selectRelationBeen.setNull(true);
                                mHealthCircleLists.add(selectRelationBeen);
                                addItems(mHealthCircleLists);
                            }
                            mRecyclerView.refreshComplete(mHealthCircleLists.size());
                            mPage = 0;
                            mRecyclerView.setNoMore(true);
                        }
                    } else {
                        // A null response stops paging without calling refreshComplete.
                        mPage = 0;
                    }
                }, error -> {
                    // On failure a placeholder is appended to whatever the adapter already shows.
                    // On a later page it therefore lands after the loaded items.
                    mPage = 0;
                    HealthCircleListBean selectRelationBeen = new HealthCircleListBean();
                    selectRelationBeen.setNull(true);
                    mHealthCircleLists.add(selectRelationBeen);
                    addItems(mHealthCircleLists);
                    mRecyclerView.refreshComplete(mHealthCircleLists.size());
                    System.out.println(error.toString());
                });
    }

    /**
     * 获取评论详情
     *
     * @param comment_uniq
     */
    private void getCommentDetail(String comment_uniq) {
        RetrofitHttp.getInstance().commentDetail(MyApp.getMyInfo().getUser_uniq(), comment_uniq)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(newHealthCircleListBean -> {
                    // The fresh copy replaces only the first item whose id matches comment_uniq.
                    // The row is redrawn only if the adapter's mMap still holds a view holder for
                    // that id.
                    HealthCircleListBean newHealthCircleBean = (HealthCircleListBean) newHealthCircleListBean;
                    if (mAllHealthCircleLists != null && mAllHealthCircleLists.size() > 0) {
                        for (int i = 0; i < mAllHealthCircleLists.size(); i++) {
                            //找到评论的这一条信息
                            if (comment_uniq.equals(mAllHealthCircleLists.get(i).getId())) {
                                //替换数据，重绘相关item页面
                                mAllHealthCircleLists.set(i, newHealthCircleBean);
                                BaseViewHolder baseViewHolder = mCircleHealthyAdapter.mMap.get(comment_uniq);
                                if (baseViewHolder != null) {
                                    mCircleHealthyAdapter.setPraiseAndCommentAdapter(baseViewHolder, newHealthCircleBean.getPraiseList(), newHealthCircleBean.getCommentList(), newHealthCircleBean);
                                }
                                break;
                            }
                        }
                    }
                }, error -> {
                    ToastUtil.setToast(error.toString());
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthySendSuccessEvent(HealthySendSuccessEvent event) {
        // Publishing a new post reloads the whole feed from page 1.
        if (event != null) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendCommentEvent(SendCommentEvent event) {
        UtilsLog.e("HealthyCircleFragment sendCommentEvent is called");
        if (event != null) {
            int comment_type = event.getComment_type();
            String comment_content = event.getComment_content();
            HealthCircleListBean.CommentListBean commentListBean = event.getCommentListBean();
            HealthCircleListBean healthCircleListBean = event.getHealthCircleListBean();
            BaseViewHolder baseViewHolder = event.getHolder();
            //接收这个事件的来源是健康圈
            String to = event.getTo();
            // Other screens may post the same event type, so only events tagged for this fragment
            // are handled.
            if ("new_healthy_circle_fragment".equals(to)) {
                // Type 0 adds a top-level comment on the post; any other value replies to the
                // given comment.
                if (comment_type == 0) {
                    //普通评论
                    mCircleHealthyAdapter.comment(baseViewHolder, healthCircleListBean, comment_content, "3");
                } else {
                    //回复评论
                    mCircleHealthyAdapter.replyComment(baseViewHolder, healthCircleListBean, commentListBean, comment_content);
                }
            }
        }
    }

    @Override
    public void PushMessage(MessageModel msgModel) {
        super.PushMessage(msgModel);
        int type = msgModel.getType();
        // Types 11 and 9 are ignored; 13 changes the header avatar, and 14 starts a background
        // upload.
        if (type != 11 && type != 9) {
            if (type == 13) {
                Map data = (Map) msgModel.getObject();
                // String concatenation turns a missing key into the text "null" instead of
                // throwing.
                String headerUrl = data.get("header_url") + "";
                if (momentsRefreshHeader != null) {
                    momentsRefreshHeader.setHeaderImgReds("https://c.healthcircle.example" + headerUrl);
                }
            } else if (type == 14) {
                //更改背景图片
                Map data = (Map) msgModel.getObject();
                String head_bg_url = data.get("head_bg_url") + "";
                // The value is treated as a local file path and uploaded before the background is
                // changed.
                uploadPictures(head_bg_url);
            }
        }
    }

    /**
     * 图片上传服务器
     *
     * @param picturePath
     */
    private void uploadPictures(String picturePath) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // One path is wrapped in a list, so the loop builds a single part named "file=0".
        List<String> list = new ArrayList<>();
        list.add(picturePath);

        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            // The file is read when the request is sent, so a missing file shows up through the
            // error callback's toast.
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("file=" + i, file.getName(), body);
        }
        MultipartBody multipartBody = builder.build();
        RetrofitHttp.getInstance().dealPictures(multipartBody)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(urlList -> {
                    List urls = (ArrayList) urlList;
                    if (urls != null && urls.size() > 0) {
                        // Only the first returned URL is used as the new background.
                        updateHeaderBg((String) urls.get(0));
                    }
                }, error -> {
                    Toast.makeText(MyApp.getAppContext(), "图片上传失败！", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * 更新用户头像背景图
     *
     * @param image_url
     */
    private void updateHeaderBg(String image_url) {
        RetrofitHttp.getInstance().setCircleBgImg(MyApp.getMyInfo().getUser_uniq(), image_url)
                .compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handleResponseT())
                .subscribe(result -> {
                    // Only the exact result "success" updates the header image and the cached
                    // Friend; any other result is silently dropped.
                    if ("success".equals((String) result)) {
                        if (momentsRefreshHeader != null) {
                            momentsRefreshHeader.setHeaderBgImgReds("https://c.healthcircle.example" + image_url);
                        }
                        //修改用户缓存
                        Friend friend = (Friend) SpUtils.getObject("friendbean");
                        if (friend != null) {
                            friend.setPicture(image_url);
                            // The cached user is removed before the updated Friend is written back
                            // under the same key.
                            MyApp.removerUser();
                            SpUtils.putObject("friendbean", friend);
                        }
                    }

                }, error -> {
                    ToastUtil.setToast(error.toString());
                });
    }

    public void showNewNoticeButton() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCircleHealthyAdapter != null) {
            // The adapter drops its own EventBus subscription and is nulled, so addItems and
            // refreshData do nothing afterwards. The fragment's own unregister balances the
            // register call in init.
            mCircleHealthyAdapter.unreigterEventBus();
            mCircleHealthyAdapter = null;
        }
        EventBus.getDefault().unregister(this);
    }

    private void clickSkipUpdateBgImg() {

    }
}
