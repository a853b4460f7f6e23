/*
 * Shows a paged list of evaluations for one expert, loaded from the server into a pull-to-refresh
 * LRecyclerView. initView wraps an ExpertsComListActivityAdapter around commonList, and the
 * response handler in getExpertList changes that same list and then notifies the wrapper. page_num
 * holds the next page to ask for: a refresh resets it to 1, load-more sends it unchanged, and each
 * non-empty response raises it by one. A response with fewer than 10 items turns load-more off
 * until the next refresh.
 */
package selrenix.cn.com.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.adapter.ExpertsComListActivityAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.ExpertDetailBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;

import java.util.ArrayList;
import java.util.List;

/*专家端 评价 列表 */
public class ExpertsComListActivity extends BaseActivity {
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.lrecyclerView)
    protected LRecyclerView lrecyclerView;
    /**
     * Wrapper that LRecyclerView needs around the item adapter; data changes must be announced on
     * this wrapper, not on the inner adapter.
     */
    LRecyclerViewAdapter adapter;
    /**
     * Backing rows handed to the item adapter in initView; the response handler clears and refills
     * it in place rather than assigning a new list.
     */
    List<ExpertDetailBean.Common> commonList = new ArrayList<>();
    /**
     * Read from the "con_name" extra and sent as the second argument of every list request.
     */
    private String user_id;
    /**
     * Next page to request, starting at 1; raised only after a non-empty response, so a failed
     * request leaves it where it was.
     */
    private int page_num = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experts_com_list);
        // From API 21 the layout extends under a transparent status bar with dark icons, so the
        // title bar is padded down by the status bar height to stay visible; on 19 and 20 a
        // separate helper is used, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StatusBarUtil.setStatusBarUpperAPI19(this);
            }
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        // This screen calls the network directly and has no presenter.
        return null;
    }

    @Override
    protected void initData() {
        user_id = getIntent().getStringExtra("con_name");
        // The first load passes "1" directly; page_num is already 1, so a non-empty first page
        // moves it to 2.
        getExpertList("1");
    }

    @Override
    protected void initListener() {
        lrecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                UtilsLog.e(" 上 拉 刷新 ");
                // Resetting to 1 makes the handler clear commonList before adding, so a refresh
                // replaces the rows instead of appending; load-more is switched back on in case a
                // short page had turned it off.
                page_num = 1;
                lrecyclerView.setLoadMoreEnabled(true);//打开加载更多
                lrecyclerView.addFooterLocalView();
                getExpertList(page_num + "");
            }
        });
        lrecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                UtilsLog.e("下 拉  加 载 ");
                // Sends the page that the last successful response already advanced page_num to.
                getExpertList(page_num + "");
            }
        });
    }


    @Override
    protected void initView() {
        hideTitle();
        lrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lrecyclerView.setRefreshProgressStyle(22);
        lrecyclerView.setArrowImageView(R.drawable.loading_01);
        ExpertsComListActivityAdapter expertsComListActivityAdapter = new ExpertsComListActivityAdapter(commonList, ExpertsComListActivity.this);
        adapter = new LRecyclerViewAdapter(expertsComListActivityAdapter);
        lrecyclerView.setAdapter(adapter);
        lrecyclerView.setPullRefreshEnabled(true);
        lrecyclerView.setLoadMoreEnabled(true);
    }

    /**
     * @param page_num 页码  用户id  专家评价列表
     */
    private void getExpertList(String page_num) {
        // Asks for one page of evaluations using the signed-in user's unique id, the user_id from
        // the intent and the page number as a string; the response is cast to a list of
        // ExpertDetailBean.Common.
        RetrofitHttp.getInstance().getExpComList(MyApp.getMyInfo().getUser_uniq(), user_id, page_num)
                .compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer)
                .subscribe(networkCallDataBean -> {
                    System.out.println(networkCallDataBean.toString());
                    // Runs before any check on the result so the refresh or load-more indicator
                    // stops even when the result is empty.
                    finishRecyclerView();
                    if (networkCallDataBean == null) {
                        ToastUtil.setToast("评价列表为空");
                        return;
                    }
                    List<ExpertDetailBean.Common> list = (ArrayList<ExpertDetailBean.Common>) networkCallDataBean;
                    if (list == null) return;
                    // A page shorter than the 10-item page size is taken as the last one. For
                    // example, 10 items on page 1 leave load-more on and page_num at 2; 3 items on
                    // page 2 are appended, page_num becomes 3 and load-more turns off.
                    if (list == null || list.size() < 10) {
                        lrecyclerView.setLoadMoreEnabled(false);
                    }
                    if (list != null && list.size() > 0) {
                        // Only page 1 replaces the rows; later pages append.
                        if (this.page_num == 1) {
                            commonList.clear();
                        }
                        this.page_num++; //先加加
                        commonList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    System.out.println(throwable.toString());
                    // On failure only the indicator stops; page_num is unchanged, so the next
                    // load-more asks for the same page again.
                    finishRecyclerView();
                });
    }

    @Override
    protected void otherViewClick(View v) {
        System.out.println(v.toString());
    }

    @OnClick(R.id.tv_close_activity)
    protected void tv_close_activity(View view) {
        finish();
    }


    /**
     * Shared by the success and error callbacks of getExpertList.
     */
    private void finishRecyclerView() {
        lrecyclerView.refreshComplete(1);
    }
}
