/*
 * Shows a searchable list of groups: each edit of the search box resets paging and asks
 * CategoryGroupListPresent.getGroupSearch for results, and pulling up the SpringView footer asks
 * for the next page of the same keyword. Both requests report to the shared searchGroupListCall,
 * which keeps list, page and keyword in step and hands the accumulated list to
 * CategoryGroupListAdapter. The empty-state layout ll_defaults is shown only while the list holds
 * no items. Responses are dropped when the keyword they carry differs from the current one.
 */
package selrenix.cn.com.activity.group.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.adapter.CategoryGroupListAdapter;
import selrenix.cn.com.activity.group.present.CategoryGroupListPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.CategoryGroupBean;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.view.customview.ClearEditText;

import java.util.ArrayList;

public class SearchGroupActivity extends BaseActivity {
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.ll_defaults)
    LinearLayout ll_defaults;
    @BindView(R.id.sping_view)
    SpringView sping_iew;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.et_search_group)
    ClearEditText et_search_group;
    @BindView(R.id.rv_search_group)
    RecyclerView rv_search_group;
    CategoryGroupListAdapter categoryGroupListAdapter;
    TextWatcher textWatcher;
    /**
     * Next page to request; it is reset to 1 on every text change and advanced only when a
     * response for the current keyword arrives.
     */
    int page = 1;
    String keyword;
    /**
     * Results accumulated across pages; this same instance is passed to the adapter, so the
     * adapter always draws it.
     */
    ArrayList<CategoryGroupBean> list = new ArrayList<>();
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_group_activity);
        // On Lollipop and later the layout extends under a transparent status bar, so the title
        // bar is padded by the status bar height to keep its contents below the status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//底色透明，图标黑色
            StatusBarUtil.setStatusBarColor(this,R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);//修改后所占高度变大
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected void initView() {
        hideTitle();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_search_group.setLayoutManager(linearLayoutManager);
        categoryGroupListAdapter = new CategoryGroupListAdapter(this);
        rv_search_group.setAdapter(categoryGroupListAdapter);
        sping_iew.setFooter(new DefaultFooter(getWeakContext()));
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, starts a fresh search from page 1, so
                // the callback replaces the list rather than appending to it.
                keyword = s.toString();
                page = 1;
                CategoryGroupListPresent.getGroupSearch(searchGroupListCall, keyword, page, sping_iew, 20);
            }
        };
        et_search_group.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sping_iew.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // Reuses the current keyword and page, so the request continues where the last
                // accepted response left off.
                CategoryGroupListPresent.getGroupSearch(searchGroupListCall, keyword, page, sping_iew, 10);
            }
        });
    }
    CategoryGroupListPresent.SearchGroupListCall searchGroupListCall = new CategoryGroupListPresent.SearchGroupListCall() {
        @Override
        public void successful(ArrayList<CategoryGroupBean> categoryGroupBeans, String keyword) {
            // Ignores responses for an older keyword, e.g. a reply for "a" arriving after the user
            // has typed "ab", so results from different searches never mix.
            if (!keyword.equals(SearchGroupActivity.this.keyword)) {
                return;
            }
            // Page 1 replaces the list and later pages append. Example: typing "ab" loads page 1
            // (list cleared and filled, page becomes 2), then one load-more fetches page 2 and
            // appends it, and page becomes 3.
            if (page == 1) {
                list.clear();
                list.addAll(categoryGroupBeans);
            } else {
                list.addAll(categoryGroupBeans);
            }
            if (keyword.equals(SearchGroupActivity.this.keyword)) {
                page++;
            }
            if (list.size() > 0) {
                ll_defaults.setVisibility(View.GONE);
            } else {
                ll_defaults.setVisibility(View.VISIBLE);
            }
            categoryGroupListAdapter.setData(list);
        }

        @Override
        public void onfail() {

        }
    };

}
