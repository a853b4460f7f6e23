/*
 * Shows a paged, pull-to-refresh list of comment messages with a "清空" title action that clears
 * them all after confirmation. Loading and clearing go through static calls on
 * CommentMessageListPresent, which report back to messageListPresentCall; that callback updates
 * comment_lists and pushes it into the adapter. The list and adapter are static, so delectitem can
 * remove a row without an instance, and onDestroy releases the adapter only if this instance
 * installed it.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.adapter.CommentMessageListAdapter;
import selrenix.cn.com.activity.healthycircle.bean.NewNoticeContentBean;
import selrenix.cn.com.activity.healthycircle.present.CommentMessageListPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.view.customview.CommonMiddleDialog;

import java.util.ArrayList;
import java.util.List;

public class CommentMessageListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_list)
    RecyclerView recyclerView_list;
    @BindView(R.id.sping_view)
    SpringView sping_view;
    /**
     * Shared by every instance and outlives the activity; a new instance's first page clears it
     * because pages starts at 1.
     */
    private static List<NewNoticeContentBean> comment_lists = new ArrayList<>();
    static CommentMessageListAdapter commentMessageListAdapter;
    /**
     * Next page to request; reset to 1 on refresh.
     */
    int pages = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_message_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setPageRightText("清空");
        setPageTitleText("消息列表");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_list.setLayoutManager(mLayoutManager);
        sping_view.setHeader(new DefaultHeader(getWeakContext()));
        sping_view.setFooter(new DefaultFooter(getWeakContext()));
        commentMessageListAdapter = new CommentMessageListAdapter(this);
        recyclerView_list.setAdapter(commentMessageListAdapter);
    }

    @Override
    protected void onTitleRightTvClick() {
        super.onTitleRightTvClick();
        // The confirm dialog appears only when there is something to clear.
        if(comment_lists!=null&&comment_lists.size()>0) {
            CommonMiddleDialog dialog = new CommonMiddleDialog(this) {
                @Override
                public void onCheckClick() {
                    dismiss();
                }

                @Override
                public void onOkClick() {
                    CommentMessageListPresent.clearData(messageListPresentCall);
                }
            };
            dialog.setTextTitle("清空消息记录");
            dialog.setTextcontnet("请确认是否清空所有消息，清空后无法恢复！");
            dialog.setTextcancel("取消");
            dialog.setTextok("确定");
            dialog.show();
        }
    }

    @Override
    protected void initData() {
        CommentMessageListPresent.getData(pages, sping_view, messageListPresentCall,this);
    }

    /**
     * position must be within 0..size-1 or List.remove throws; a live adapter then gets the
     * updated list.
     */
    public static void delectitem(int position) {
        comment_lists.remove(position);
        if (commentMessageListAdapter != null) {
            commentMessageListAdapter.setData(comment_lists);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static adapter only when this RecyclerView still holds it, so destroying an
        // older instance does not drop a newer one's adapter.
        if (recyclerView_list != null && recyclerView_list.getAdapter() == commentMessageListAdapter) {
            commentMessageListAdapter = null;
        }
        super.onDestroy();
    }
    @Override
    protected void initListener() {
        sping_view.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pages = 1;
                CommentMessageListPresent.getData(pages,sping_view,messageListPresentCall,CommentMessageListActivity.this);
            }

            @Override
            public void onLoadmore() {
                // Reuses pages, which successful already advanced past the last page that returned
                // data.
                CommentMessageListPresent.getData(pages,sping_view,messageListPresentCall,CommentMessageListActivity.this);
            }
        });
    }

    CommentMessageListPresent.CommentMessageListPresentCall messageListPresentCall = new CommentMessageListPresent.CommentMessageListPresentCall() {
        @Override
        public void successful(List<NewNoticeContentBean> data) {
            // A page-1 response replaces the list; later pages append.
            if (pages == 1) {
                comment_lists.clear();
            }
            if (data != null) {
                comment_lists.addAll(data);
            }
            // pages grows only when data arrived, so after an empty page load-more asks for the
            // same page again. Example: first load returns 10 items, pages becomes 2; a load-more
            // returning none leaves it at 2.
            if (data != null&&data.size()>0) {
                pages++;
            }
            if (commentMessageListAdapter != null) {
                commentMessageListAdapter.setData(comment_lists);
            }
        }

        @Override
        public void onfail() {

        }

        @Override
        public void delect() {
            // Runs after clearData reports back; empties the shared list and redraws.
            comment_lists.clear();
            if (commentMessageListAdapter != null) {
                commentMessageListAdapter.setData(comment_lists);
            }
        }
    };

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
