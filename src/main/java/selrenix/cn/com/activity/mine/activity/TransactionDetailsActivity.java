/*
 * Paged transaction list grouped under time headers in an ExpandableListView. initView creates the
 * adapter and the SpringView refresh and load-more listeners. initData loads page 1, and getData
 * fetches the current user's order list for a page, replaces or appends the adapter's data, then
 * expands every group. The page field is shared between the listeners and getData. Tapping a child
 * opens SettlementDetailsActivity for order_type "3" and BudgetDetaileActivity for any other type.
 */
package selrenix.cn.com.activity.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.adapter.TransactionDetailsAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.TransactionDetailsBean;
import selrenix.cn.com.bean.TransactionTimeBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsActivity extends BaseActivity {
    @BindView(R.id.post_listview)
    ExpandableListView postListview;
    /**
     * Created in initView; getData and the child click listener both read its list.
     */
    TransactionDetailsAdapter detailsAdapter;

    @BindView(R.id.spring_view)
    SpringView springView;
    /**
     * Holds only the most recent page's response, not the full list; the full list lives in the
     * adapter.
     */
    List<TransactionTimeBean> timeBeans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_details_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initListener() {
        postListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so groups cannot be collapsed by
                // tapping their headers.
                return true;
            }
        });

        postListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions map straight into the adapter's nested lists: group index into its
                // list of time groups, child index into that group's list.
                TransactionDetailsBean detailsBean = detailsAdapter.getList().get(groupPosition).getList().get(childPosition);
                if (detailsBean.getOrder_type().equals("3"))
                    startActivity(SettlementDetailsActivity.startIntent(detailsBean.getOrder_num(), detailsBean.getOrder_type()));
                else
                    startActivity(BudgetDetaileActivity.startIntent(detailsBean.getOrder_num(), detailsBean.getOrder_type(), detailsBean.getAmount()));
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        getData(1);
    }

    private void getData(int page) {
        // The query uses the signed-in user's user_uniq and type from MyApp together with the
        // requested page.
        RetrofitHttp.getInstance().userOrderDetailList(MyApp.getMyInfo().getUser_uniq(), page, MyApp.getMyInfo().getType())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    dismissDialog();
                    // Called on both success and error so the pull-to-refresh and load-more
                    // indicators always stop.
                    springView.onFinishFreshAndLoad();
                    // Unchecked cast; the response is expected to be a list of
                    // TransactionTimeBean.
                    timeBeans = (List<TransactionTimeBean>) response;
                    // page advances only on a non-empty response, so after an empty one the same
                    // page is requested again. Page 1 replaces the adapter's whole list; later
                    // pages are appended to it.
                    if (timeBeans.size() > 0) {
                        if (page == 1) {
                            detailsAdapter.replaceAll(timeBeans);
                        } else {
                            List<TransactionTimeBean> all = new ArrayList<>(detailsAdapter.getList());
                            all.addAll(timeBeans);
                            detailsAdapter.replaceAll(all);
                        }
                        this.page = this.page + 1;
                    }
                    // Runs after every response, including empty ones, so every group is shown
                    // expanded.
                    for (int i = 0; i < detailsAdapter.getGroupCount(); i++) {
                        postListview.expandGroup(i);
                    }
                }, e -> {
                    dismissDialog();
                    springView.onFinishFreshAndLoad();
                    toast(((Throwable) e).getMessage());
                    System.out.println(e.toString());
                });

    }

    @Override
    protected void initView() {
        setPageTitleText("交易明细");
        springView.setHeader(new DefaultHeader(getWeakContext()));
        springView.setFooter(new DefaultFooter(getWeakContext()));

        // Created before the listeners are attached, so any refresh or load-more finds an adapter
        // to fill.
        detailsAdapter = new TransactionDetailsAdapter(getWeakContext());
        postListview.setAdapter(detailsAdapter);

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request lets the increment on a successful response
                // move it to 2 for the next load-more.
                page = 1;
                getData(1);
            }

            @Override
            public void onLoadmore() {
                // Requests the page still stored in the field; getData only advances it when that
                // page comes back non-empty.
                getData(page);
            }

        });
    }

    /**
     * Next page number for load-more; for example initData loads 1 and moves it to 2, a load-more
     * then fetches 2 and moves it to 3, and a refresh sets it back to 1.
     */
    int page = 1;
}
