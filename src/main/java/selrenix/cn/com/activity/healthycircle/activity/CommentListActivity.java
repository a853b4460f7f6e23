/*
 * Shows the comment notifications pushed to the current user in a vertical list and clears the
 * matching red-dot badge. onCreate runs init, which finds the list view, reads push_type from the
 * launching intent, starts the pushCommentList request and attaches an adapter over the
 * still-empty list. When the request returns, updateRedTips is sent, comment_lists is replaced by
 * the result (or a single no-data placeholder) and a fresh adapter is built from it. Badge counts
 * are stored through SPUtil, keyed by user_uniq, and the new total is broadcast through PushUtils.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.adapter.CommentListAdapter;
import selrenix.cn.com.activity.healthycircle.bean.NewNoticeContentBean;
import selrenix.cn.com.activity.healthycircle.util.SPUtil;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *评论消息
 */
public class CommentListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRcvCommentList;//数据列表rcv
    private LinearLayoutManager mLayoutManager;
    private CommentListAdapter commentListAdapter;
    /**
     * Default category, overwritten in initDatas by the intent's "push_type" extra, which is null
     * when that extra is missing; it goes to pushCommentList, updateRedTips and the adapter.
     */
    private String push_type = "4";
    /**
     * Starts empty so the adapter attached in initEvent has a list before the response;
     * commentLists swaps in a new list object rather than filling this one.
     */
    private List<NewNoticeContentBean> comment_lists = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        initViews();
        // initDatas starts the request before initEvent attaches an adapter; the response path
        // builds its own adapter, so it does not reuse initEvent's.
        initDatas();
        initEvent();
    }

    /**
     * 设置与view相关的
     */
    private void initViews() {
        mRcvCommentList = findViewById(R.id.comment_list_rcv);
        setPageTitleText("评论详情");
    }

    /**
     * 设置与data相关的
     */
    private void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            push_type = intent.getStringExtra("push_type");
        }
        commentLists();
    }

    /**
     * 数据绑定和设置监听
     */
    private void initEvent() {
        /*设置垂直显示*/
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcvCommentList.setLayoutManager(mLayoutManager);
        setCommentListAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 设置评论列表数据
     */
    private void setCommentListAdapter() {
        // A new adapter is created on every call, so after the response the list is rebound to the
        // current comment_lists object and push_type.
        commentListAdapter = new CommentListAdapter(R.layout.item_comment_list, comment_lists, push_type);
        mRcvCommentList.setAdapter(commentListAdapter);
    }

    /**
     * 更新小红点提醒时间，成功后清零对应的提醒数量并推送新的总数
     * type:3健康记录 4评论消息
     */
    public void updateRedTips(String type) {
        RetrofitHttp.getInstance().updateRedTipTime(MyApp.getMyInfo().getUser_uniq(),type).compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(result -> {
                    // Any other result leaves the stored counts untouched and pushes nothing.
                    if ("success".equals(result)) {
                        String ciecleRedTip = SPUtil.getCiecleRedTip(CommentListActivity.this,MyApp.getMyInfo().getUser_uniq());//评论消息数量
                        String healthyRedTip = SPUtil.getHealthyRedTip(CommentListActivity.this,MyApp.getMyInfo().getUser_uniq());//健康记录消息数量
                        String clockRedTip = SPUtil.getClockRedTip(CommentListActivity.this,MyApp.getMyInfo().getUser_uniq());//打卡提醒消息数量
                        // healthTotal sums the two counts not being cleared, so it already equals
                        // the total after clearing. Example for type "4" with healthy "2" and
                        // clock "1": the circle count is set to "0", healthTotal becomes "3", type
                        // "5".
                        Map messageMap = new HashMap();
                        messageMap.put("num","0");
                        if ("3".equals(type)) {
                            // Integer.parseInt throws NumberFormatException if a stored count is
                            // null or not numeric.
                            messageMap.put("healthTotal",""+(Integer.parseInt(ciecleRedTip)+Integer.parseInt(clockRedTip)));//总数
                            SPUtil.setHealthyRedTip(CommentListActivity.this,MyApp.getMyInfo().getUser_uniq(),"0");
                            messageMap.put("type","6");
                        } else if ("4".equals(type)) {
                            SPUtil.setCiecleRedTip(CommentListActivity.this,MyApp.getMyInfo().getUser_uniq(),"0");
                            messageMap.put("healthTotal",""+(Integer.parseInt(healthyRedTip)+Integer.parseInt(clockRedTip)));//总数
                            messageMap.put("type","5");
                        }
                        // Type 9 is pushed on every success, even for a type other than "3" or
                        // "4", when the map holds only num.
                        MessageModel msg = new MessageModel();
                        msg.setType(9);
                        msg.setObject(messageMap);
                        PushUtils.PushMessage(msg);
                    }
                }, error -> {
                    System.out.println(error.toString());
                });
    }

    /**
     * 推送的消息列表（评论）
     */
    private void commentLists() {
        RetrofitHttp.getInstance().pushCommentList(MyApp.getMyInfo().getUser_uniq(),push_type).compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(result -> {
                    // The badge is reset as soon as the list arrives, before binding, even when
                    // the list is empty.
                    updateRedTips(push_type);//更新消息列表，消除小红点
                    comment_lists = (List<NewNoticeContentBean>) result;
                    // A null or empty result becomes a one-item list flagged has_no_data_flag, so
                    // the adapter gets a marker row instead of nothing.
                    if (comment_lists == null || comment_lists.size() == 0) {
                        if (comment_lists == null) {
                            comment_lists = new ArrayList<>();
                        }
                        NewNoticeContentBean noticeContentBean = new NewNoticeContentBean();
                        noticeContentBean.setHas_no_data_flag(true);
                        comment_lists.add(noticeContentBean);
                    }
                    /*加载评论数据*/
                    setCommentListAdapter();
                }, error -> {
                    // On failure only the error is printed and the empty initial list stays shown.
                    System.out.println(error.toString());
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Setup runs in onCreate through init, so these base hooks stay empty.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * No presenter; requests go straight through RetrofitHttp.
     */
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
