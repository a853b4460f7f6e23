/*
 * Shows the current user's circle feed as a paged, pull-to-refresh list under a profile header,
 * and keeps it in step with EventBus events and pushed messages. initView builds the header and
 * list and starts loading. Both refresh and load-more go through requestData into getCircleList,
 * which appends each page to the adapter and to mAllHealthCircleLists, while mPage holds the next
 * page number and 0 means no more. Pushed messages can reload one post through getCommentDetail,
 * update the new-notice badge, or upload a new header background and then save it with
 * updateHeaderBg. Comment input goes to KeyBoradActivity as a sticky event and returns as a
 * SendCommentEvent tagged for this fragment, and the fragment is on the EventBus from init until
 * onDestroyView.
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
import selrenix.cn.com.bean.HealthPlanBean;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.fragment.BaseFragment;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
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

/**
 * 朋友圈
 */
public class FriendCircleFragment extends BaseFragment {

    private int circle_number;
    HeaderPullRefreshRecyclerView mRecyclerView;
    MomentsRefreshHeader momentsRefreshHeader;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    CircleHealthyAdapter mCircleHealthyAdapter;
    /**
     * Holds only the rows of the latest response, and requestData replaces it with a fresh list
     * before each request.
     */
    private ArrayList<HealthCircleListBean> mHealthCircleLists = new ArrayList<HealthCircleListBean>();
    /**
     * Every row loaded since the last first-page response, across all pages; getCommentDetail
     * searches it by id to swap in an updated post.
     */
    private ArrayList<HealthCircleListBean> mAllHealthCircleLists = new ArrayList<HealthCircleListBean>();
    /**
     * Next page to request. It is 1 after a refresh, goes up by one per non-empty page, and is set
     * to 0 once a page is empty or a request fails, which load-more reads as no more data.
     */
    private int mPage = 1;
    LinearLayout mEditTextBody;
    public String recieveUserId = "";
    private String headerUrl = "";
    private String headeBgUrl = "";
    private boolean isScanOther = false;
    private ArrayList<HealthPlanBean> healthPlanBeans = null;
    private String push_circle_num = "0";
    private String type = "";
    /**
     * Unread notice count as text; showNewNoticeButton parses it with Integer.valueOf, so it has
     * to hold digits.
     */
    private String circle_num = "0";

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroyView, so the @Subscribe methods below only
        // fire between the two.
        EventBus.getDefault().register(this);
        setLayoutId(R.layout.fragment_circle_doctor);
        recieveUserId = MyApp.getMyInfo().getUser_uniq();
        // Avatar and background paths from the user info are joined to the same prefix that the
        // push handlers use below.
        headerUrl = "https://media.example" + MyApp.getMyInfo().getAvatar();
        headeBgUrl = "https://media.example" + MyApp.getMyInfo().getPicture();


    }

    @Override
    protected void initView() {
        mRecyclerView = (HeaderPullRefreshRecyclerView) findView(R.id.recyclerView);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        momentsRefreshHeader = new MomentsRefreshHeader(mContext);
        mRecyclerView.setRefreshHeader(momentsRefreshHeader);
        // Falls back to the user id when the nickname is null or empty.
        if (TextUtils.isEmpty(MyApp.getMyInfo().getNickname())) {
            momentsRefreshHeader.setUserName(MyApp.getMyInfo().getUser_uniq());
        } else {
            momentsRefreshHeader.setUserName(MyApp.getMyInfo().getNickname());
        }
        momentsRefreshHeader.setHeaderBgImgReds(headeBgUrl);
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
                Intent intent = new Intent(mContext, CommentListActivity.class);
                // Opens the notice list with push_type "4", the same key PushMessage reads the
                // count from.
                intent.putExtra("push_type", "4");
                startActivity(intent);
            }
        });

        // isScanOther is always false here, and "4" is the same value passed to comment() in
        // onSendCommentEvent.
        mCircleHealthyAdapter = new CircleHealthyAdapter(R.layout.item_circle_healthy, mHealthCircleLists, isScanOther,"4");
        mCircleHealthyAdapter.setKeyBoradListenner(new CircleHealthyAdapter.KeyBoradListenner() {
            @Override
            public void keyBoradVisiable(BaseViewHolder holder,HealthCircleListBean bean,HealthCircleListBean.CommentListBean listBean,int type) {
                Intent intent = new Intent(mContext,KeyBoradActivity.class);
                // Starts KeyBoradActivity and then posts a sticky ShowEditBodyEvent. Because the
                // event is sticky, the activity still receives it when it registers after the
                // post. The "friend_circle_fragment" tag comes back in SendCommentEvent, so
                // onSendCommentEvent acts only on its own input.
                mContext.startActivity(intent);
                //将数据传过去，给另一个activity使用
                EventBus.getDefault().postSticky(new ShowEditBodyEvent(holder,bean,listBean,type,"friend_circle_fragment"));
            }
        });
        // Wraps the feed adapter so the refresh header and load-more footer can sit around the
        // rows.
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
                // mPage is 0 after an empty page or a failed request, so load-more stops and shows
                // the no-more footer until refreshData resets mPage to 1.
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
                // Posted on every scroll step so subscribers learn whether the list is at its top;
                // setUserVisibleHint posts the same event.
                EventBus.getDefault().post(new CircleScollEvent(mRecyclerView.isOnTop()));
            }

            @Override
            public void onScrollStateChanged(int state) {
                Log.e("ws", "mRecyclerView onScrollStateChanged is called,state " + state);
            }
        });

        // 设置底部加载文字提示
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // Run last, once the adapter and listeners above are set, to start the first load.
        mRecyclerView.refresh();
    }

    private void requestData() {
        // Replaces the list rather than clearing it, so the list object given to the adapter and
        // mAllHealthCircleLists are left untouched. listType 2 and an empty lastId are fixed, so
        // paging depends on mPage only.
        mHealthCircleLists = new ArrayList<HealthCircleListBean>();
        getCircleList(2, "", mPage);
    }


    private void addItems(ArrayList<HealthCircleListBean> healthCircleLists) {
        if (mCircleHealthyAdapter != null) {
            mCircleHealthyAdapter.addAll(healthCircleLists);
        }
    }

    private void refreshData() {
        if (mCircleHealthyAdapter != null && mLRecyclerViewAdapter != null) {
            // The order matters. Rows are cleared and mPage is set to 1 before the request, so the
            // response's mPage == 1 check clears mAllHealthCircleLists and new rows do not pile
            // onto old ones. Nothing happens if this is called before initView builds the
            // adapters.
            mCircleHealthyAdapter.clear();
            mPage = 1;
            mLRecyclerViewAdapter.notifyDataSetChanged();
            requestData();
        }
    }

    private void getCircleList(int listType, String lastId, final int page) {
        Log.e("ws", "my user id is " + MyApp.getMyInfo().getUser_uniq() + ",doc type is " + MyApp.getMyInfo().getType());
        // Integer.parseInt throws on a non-numeric user type before any request is sent.
        RetrofitHttp.getInstance().getHealthCircleList(listType, MyApp.getMyInfo().getUser_uniq(), lastId, page, Integer.parseInt(MyApp.getMyInfo().getType())).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(healthCircleLists -> {
            if (healthCircleLists != null) {
                mHealthCircleLists = (ArrayList) healthCircleLists;
                // On the first page the accumulated list is reset, so it matches the rows
                // refreshData just cleared.
                if (mAllHealthCircleLists != null && mAllHealthCircleLists.size() > 0 && mPage == 1) {
                    mAllHealthCircleLists.clear();
                }

                if (mHealthCircleLists != null && mHealthCircleLists.size() > 0) {
                    mAllHealthCircleLists.addAll(mHealthCircleLists);
                    Log.e("ws", "mHealthCircleLists.size--->" + mHealthCircleLists.size());
                    addItems(mHealthCircleLists);
                    mRecyclerView.refreshComplete(mHealthCircleLists.size());
                    // Example: pages 1 and 2 return ten rows each and page 3 returns none, so
                    // mPage goes 1, 2, 3, then 0, and load-more stops.
                    mPage++;
                } else {
                    // An empty first page adds one row flagged with setNull(true), so the list is
                    // not left blank. Later empty pages add nothing, so refreshComplete gets 1 or
                    // 0.
                    if (mPage == 1) {
                        HealthCircleListBean bean = new HealthCircleListBean();
                        bean.setNull(true);
                        mHealthCircleLists.add(bean);
                        addItems(mHealthCircleLists);
                    }

                    mRecyclerView.refreshComplete(mHealthCircleLists.size());
                    mPage = 0;
                    mRecyclerView.setNoMore(true);
                }

            } else {
                // A null response only sets mPage to 0, which stops further load-more requests.
                mPage = 0;
            }
        }, throwable -> {
            mPage = 0;
            // On failure, paging stops and, as with an empty first page, a single setNull row is
            // appended to the list requestData just replaced.
            HealthCircleListBean bean = new HealthCircleListBean();
            bean.setNull(true);
            mHealthCircleLists.add(bean);
            addItems(mHealthCircleLists);
            mRecyclerView.refreshComplete(mHealthCircleLists.size());
            System.out.println(throwable.toString());
        });
    }

    private void getTodayHealthPlan() {
        // Stores today's plan list in healthPlanBeans; errors are shown as a toast with the
        // exception text.
        RetrofitHttp.getInstance().getHealthCirclePlanTodayList(MyApp.getMyInfo().getUser_uniq()).compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.handleResponseT()).subscribe(healthPlanBeen -> {
            System.out.println(healthPlanBeen.toString());
            healthPlanBeans = (ArrayList) healthPlanBeen;
            if(healthPlanBeans!=null){
                healthPlanBeans.size();
            }
        }, throwable -> ToastUtil.setToast(throwable.toString()));

    }

    /**
     * 获取评论详情
     *
     * @param todayId
     */
    private void getCommentDetail(final String todayId) {
        // Fetches one post with its current praises and comments. If that post is among the loaded
        // rows, it is swapped into mAllHealthCircleLists and its praise and comment area is
        // redrawn through the view holder the adapter keeps in mMap under the post id.
        RetrofitHttp.getInstance().commentDetail(MyApp.getMyInfo().getUser_uniq(), todayId).compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.handleResponseT()).subscribe(result -> {
            HealthCircleListBean healthCircleListBean = (HealthCircleListBean) result;

            if (mAllHealthCircleLists != null && mAllHealthCircleLists.size() > 0) {
                for (int i = 0; i < mAllHealthCircleLists.size(); i++) {
                    HealthCircleListBean bean = mAllHealthCircleLists.get(i);
                    Log.e("wss", "FriendCircleFragment getCommentDetail today id is " + todayId + ",getId is " + bean.getId());
                    // Matches on the pushed id string. A post that is not loaded is ignored, and
                    // only the first match is replaced.
                    if (todayId.equals(bean.getId())) {
                        mAllHealthCircleLists.set(i, healthCircleListBean);
                        BaseViewHolder viewHolderForPosition = mCircleHealthyAdapter != null ? mCircleHealthyAdapter.mMap.get(todayId) : null;
                        // With no holder stored for this id, only the stored bean changes and
                        // nothing is redrawn.
                        if (viewHolderForPosition != null) {
                            Log.e("wss", "FriendCircleFragment getCommentDetail viewHolderForPosition is " + viewHolderForPosition);
                            mCircleHealthyAdapter.setPraiseAndCommentAdapter(viewHolderForPosition, healthCircleListBean.getPraiseList(), healthCircleListBean.getCommentList(), healthCircleListBean);
                        }
                        break;
                    }
                }
            }
        }, throwable -> ToastUtil.setToast(throwable.toString()));


    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthySendSuccessEvent(HealthySendSuccessEvent event) {
        if (event != null) {
            // A successful new post reloads the feed from page 1.
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendCommentEvent(SendCommentEvent event){
        if(event!=null){

            int comment_type = event.getComment_type();
            String comment_content = event.getComment_content();
            HealthCircleListBean.CommentListBean commentListBean = event.getCommentListBean();
            HealthCircleListBean healthCircleListBean = event.getHealthCircleListBean();
            BaseViewHolder holder = event.getHolder();
            // Handles only events tagged with the string this fragment posted in keyBoradVisiable.
            // A comment_type of 0 comments on the post, and any other value replies to
            // commentListBean.
            if("friend_circle_fragment".equals(event.getTo())){
                if (comment_type == 0) {
                    mCircleHealthyAdapter.comment(holder, healthCircleListBean, comment_content,"4");
                } else {
                    mCircleHealthyAdapter.replyComment(holder, healthCircleListBean, commentListBean, comment_content);
                }
            }
        }
    }

    @Override
    protected void initEvent() {
    }


    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Type 11 sets the badge count from key "4" and passes no avatar.
        if (messageModel.getType() == 11) {

            Map map = (Map) messageModel.getObject();
            // A missing key counts as 0, as showNewNoticeButton parses the count.
            circle_num = map.get("4") == null ? "0" : "" + map.get("4");
            showNewNoticeButton("");

        } else if (messageModel.getType() == 9) {
            Map map = (Map) messageModel.getObject();
            // Concatenating with an empty string turns a missing key into the text "null". A type
            // 9 message without "num" therefore makes showNewNoticeButton throw when it parses the
            // count.
            type = "" + map.get("type");
            String todayId = "" + map.get("today_id");
            String avatar = "" + map.get("avatar");
            String avatarUrl = "https://media.example" +avatar;
            if ("4".equals(type)) {
                // Reloads the affected post, then updates the badge count and avatar.
                getCommentDetail(todayId);
                circle_num = "" + map.get("num");
                if (momentsRefreshHeader != null) {
                    showNewNoticeButton(avatarUrl);
                }

            } else if ("5".equals(type)) {

                // A type value of "5" sets the count to zero, which hides the badge.
                circle_num = "0";
                showNewNoticeButton(avatarUrl);
            }

        }else if(messageModel.getType() == 13){
            Map map = (Map) messageModel.getObject();
            // Type 13 only changes the avatar shown in the header.
            String header_url = "" + map.get("header_url");
            if(momentsRefreshHeader!=null){
                momentsRefreshHeader.setHeaderImgReds("https://media.example"+header_url);
            }

        }else if(messageModel.getType() == 14){
            Map map = (Map) messageModel.getObject();
            String head_bg_url = "" + map.get("head_bg_url");
            // Type 14 carries a path that is read as a local file, uploaded, and then saved as the
            // header background.
            uploadPictures(head_bg_url);
        }
    }


    public void showNewNoticeButton(String avatarUrl) {
        // Example: circle_num "3" shows the badge with text 3 and the given avatar, while "0" or
        // any negative value hides it. Non-numeric text throws NumberFormatException. The header
        // must already exist, because only one caller checks it.
        Integer integer = Integer.valueOf(circle_num);
        if (integer > 0) {
            momentsRefreshHeader.setNewNoticeVisible(true);
            momentsRefreshHeader.setmTvRecieveNotice(integer + "");
            momentsRefreshHeader.setmImgRecieveHeader(avatarUrl);
        } else {
            momentsRefreshHeader.setNewNoticeVisible(false);
        }
    }

    private void uploadPictures(String head_bg_url) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        List<String> fileNameList = new ArrayList<>();
        fileNameList.add(head_bg_url);
        for (int i = 0; i < fileNameList.size(); i++) {
            File file = new File(fileNameList.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"),file);
            // Each part is named "file=" plus its index, so the single path here is sent as
            // "file=0" with type image/png.
            builder.addFormDataPart("file="+i,file.getName(),requestBody);
        }

        MultipartBody multipartBody = builder.build();
        RetrofitHttp.getInstance().dealPictures(multipartBody).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(
                result -> {
                    List strings = (ArrayList) result;
                    // Only the first returned URL is used; a null or empty list leaves the
                    // background unchanged.
                    if(strings!=null&&strings.size()>0){
                        String headBgUrl = (String) strings.get(0);
                        updateHeaderBg(headBgUrl);
                    }
                }, throwable -> Toast.makeText(MyApp.getAppContext(),"图片上传失败！",Toast.LENGTH_SHORT).show()
        );
    }




    private void updateHeaderBg(final String headBgUrl) {
        RetrofitHttp.getInstance().setCircleBgImg(MyApp.getMyInfo().getUser_uniq(),headBgUrl).compose(RetrofitHandler.ioTransformer).compose(RetrofitHandler.handleResponseT()).subscribe(s -> {
            // Only the exact result "success" updates the header and the cached user; any other
            // result is ignored.
            if("success".equals((String) s)){
                if(momentsRefreshHeader!=null){
                    momentsRefreshHeader.setHeaderBgImgReds("https://media.example"+headBgUrl);
                }
                // The cached Friend under "friendbean" gets the new picture and is written back
                // after MyApp.removerUser(), so later reads of that key see the new background.
                Friend object = (Friend) SpUtils.getObject("friendbean");
                if(object!=null){
                    object.setPicture(headBgUrl);
                    MyApp.removerUser();
                    SpUtils.putObject("friendbean",object);
                }

            }
        }, throwable -> ToastUtil.setToast(throwable.toString()));

    }

    //跳转到个人主页
    private void skipOtherDetail(String id){
        // Opens the profile for id through UserDetailPresent, passing 3 as the third argument.
        UserDetailPresent.getPerson(mContext,id,3);
    }

    //点击更换朋友圈背景图
    private void clickSkipUpdateBgImg(){
        Intent mIntent = new Intent(mContext, ClockDialogActivity.class);
        // Three option labels with an empty middle entry; IMAGE_NUM limits the picker to one
        // image.
        ArrayList<String> mStr = new ArrayList<>();
        mStr.add("拍摄");
        mStr.add("");
        mStr.add("从手机相册选择");
        mIntent.putExtra("text", mStr);
        mIntent.putExtra("type", 1);
        mIntent.putExtra("postion", -1);
        mIntent.putExtra("activity_type", 102);
        mIntent.putExtra("select_pic", true);
        mIntent.putExtra("select_type", "select_add");
        mIntent.putExtra(PhotoSelectActivity.IMAGE_NUM, 1);
        startActivity(mIntent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("yingzi","FriendCircleFragment setUserVisibleHint isVisibleToUser is "+isVisibleToUser);
        // setUserVisibleHint can run before initView, so the list may still be null. When it
        // exists, the top-of-list state is posted again on each visibility change.
        if(mRecyclerView!=null){
            EventBus.getDefault().post(new CircleScollEvent(mRecyclerView.isOnTop()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mEditTextBody != null && mEditTextBody.getVisibility() == View.VISIBLE) {
            mEditTextBody.setVisibility(View.GONE);
        }
        if (mCircleHealthyAdapter != null) {
            // The adapter removes its own EventBus subscription and is dropped, and this
            // fragment's registration from init is removed last.
            mCircleHealthyAdapter.unreigterEventBus();
            mCircleHealthyAdapter = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
