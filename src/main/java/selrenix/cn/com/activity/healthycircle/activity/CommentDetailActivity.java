package selrenix.cn.com.activity.healthycircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.adapter.BaseViewHolder;
import selrenix.cn.com.activity.healthycircle.adapter.CommentDetailAdapter;
import selrenix.cn.com.activity.healthycircle.bean.HealthCircleListBean;
import selrenix.cn.com.activity.healthycircle.util.CommonUtils;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/**
 * "详情": one circle post with its likes and comments, opened from a comment notice with the
 * extras "today_id" (the post) and "circle_type" ("3" health circle, "4" friend circle; "4" when
 * absent). The comment button, or a tap on someone else's comment, opens the input bar at the
 * bottom; 发送 comments on the post or replies to that comment.
 */
public class CommentDetailActivity extends BaseActivity {

    private RecyclerView rcvDetail;
    private LinearLayout llEdit;
    private EditText etComment;

    private String todayId;
    private String circleType;
    private CommentDetailAdapter adapter;
    private final List<HealthCircleListBean> detailList = new ArrayList<>();

    /** What the open input bar answers: the row, the post, the comment replied to, 0 new / 1 reply. */
    private BaseViewHolder editHolder;
    private HealthCircleListBean editItem;
    private HealthCircleListBean.CommentListBean editComment;
    private int editType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
    }

    @Override
    protected void initView() {
        setPageTitleText("详情");
        rcvDetail = findViewById(R.id.rcv_comment_detail);
        llEdit = findViewById(R.id.ll_comment_detail_edit);
        etComment = findViewById(R.id.et_comment_detail);
        rcvDetail.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_comment_detail_send).setOnClickListener(this);
        rcvDetail.setOnTouchListener((v, event) -> {
            // Touching the post closes an open input bar.
            if (llEdit.getVisibility() == View.VISIBLE) {
                hideEditBar();
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        todayId = intent.getStringExtra("today_id");
        circleType = intent.getStringExtra("circle_type");
        if (TextUtils.isEmpty(circleType)) {
            circleType = "4";
        }
        adapter = new CommentDetailAdapter(R.layout.item_circle_healthy, detailList, false, circleType);
        adapter.setKeyBoradListenner(new CommentDetailAdapter.KeyBoradListenner() {
            @Override
            public void keyBoradVisiable(BaseViewHolder holder, HealthCircleListBean item,
                                         HealthCircleListBean.CommentListBean commentBean, int poi) {
                showEditBar(holder, item, commentBean, poi);
            }
        });
        rcvDetail.setAdapter(adapter);
        loadDetail();
    }

    private void loadDetail() {
        if (TextUtils.isEmpty(todayId)) {
            toast("该动态不存在");
            return;
        }
        showDialog();
        RetrofitHttp.getInstance().commentDetail(MyApp.getMyInfo().getUser_uniq(), todayId)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(result -> {
                    dismissDialog();
                    if (adapter == null) {
                        return;
                    }
                    adapter.clear();
                    List<HealthCircleListBean> list = new ArrayList<>();
                    list.add((HealthCircleListBean) result);
                    adapter.addAll(list);
                }, error -> {
                    dismissDialog();
                    toast(error.getMessage());
                });
    }

    private void showEditBar(BaseViewHolder holder, HealthCircleListBean item,
                             HealthCircleListBean.CommentListBean commentBean, int poi) {
        editHolder = holder;
        editItem = item;
        editComment = commentBean;
        editType = poi;
        if (poi != 0 && commentBean != null) {
            etComment.setHint("回复" + commentBean.getUser_uniq() + ":");
        } else {
            etComment.setHint("评论");
        }
        llEdit.setVisibility(View.VISIBLE);
        CommonUtils.showSoftInput(this, etComment);
    }

    private void hideEditBar() {
        llEdit.setVisibility(View.GONE);
        CommonUtils.hideSoftInput(this, etComment);
    }

    @Override
    protected void otherViewClick(View view) {
        if (view.getId() == R.id.tv_comment_detail_send) {
            send();
        }
    }

    private void send() {
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入评论内容");
            return;
        }
        if (editItem == null || editHolder == null) {
            hideEditBar();
            return;
        }
        if (editType == 0 || editComment == null) {
            adapter.comment(editHolder, editItem, content, circleType);
        } else {
            adapter.replyComment(editHolder, editItem, editComment, content);
        }
        etComment.setText("");
        hideEditBar();
    }

    @Override
    public void onBackPressed() {
        if (llEdit != null && llEdit.getVisibility() == View.VISIBLE) {
            hideEditBar();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.unreigterEventBus();
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
