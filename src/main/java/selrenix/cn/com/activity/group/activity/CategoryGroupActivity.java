/*
 * Shows a paged, pull-to-refresh list of groups for a category keyword passed in the "keyword"
 * extra, which also becomes the page title. Each load calls
 * CategoryGroupListPresent.getCategoryGroupList with the SpringView, the callback, the keyword and
 * the current page. The callback merges the results into list and advances page. Pull-down resets
 * page to 1, and pull-up requests the next page.
 */
package selrenix.cn.com.activity.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.group.adapter.CategoryGroupListAdapter;
import selrenix.cn.com.activity.group.present.CategoryGroupListPresent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.CategoryGroupBean;
import selrenix.cn.com.util.api.SelreNixInstance;

import java.util.ArrayList;

public class CategoryGroupActivity extends BaseActivity {


    @BindView(R.id.rv_category_group_list)
    RecyclerView rvCategoryGroupList;
    @BindView(R.id.spring_view)
    SpringView springView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_group_activity);
        ButterKnife.bind(this);
    }

    public static Intent startIntent(String keyword){
        Intent intent = new Intent();
        intent.putExtra("keyword",keyword);
        intent.setClass(SelreNixInstance.C(),CategoryGroupActivity.class);
        return intent;
    }



    CategoryGroupListAdapter categoryGroupListAdapter;
    /**
     * Next page to request, starting at 1 and advanced only on a successful load.
     */
    int page = 1;
    String keyword;
    @Override
    protected void initView() {
        keyword = getIntent().getStringExtra("keyword");
        setPageTitleText(keyword);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCategoryGroupList.setLayoutManager(linearLayoutManager);
        categoryGroupListAdapter = new CategoryGroupListAdapter(this);
        rvCategoryGroupList.setAdapter(categoryGroupListAdapter);
        springView.setHeader(new DefaultHeader(getWeakContext()));
        springView.setFooter(new DefaultFooter(getWeakContext()));
    }

    @Override
    protected void initData() {
        CategoryGroupListPresent.getCategoryGroupList(springView ,this,categoryGroupListCall,keyword,page);
    }


    /**
     * Rows gathered across pages; the adapter always receives this same list.
     */
    ArrayList<CategoryGroupBean> list = new ArrayList<>();

    CategoryGroupListPresent.CategoryGroupListCall categoryGroupListCall = new CategoryGroupListPresent.CategoryGroupListCall() {
        // Page 1 replaces the list, later pages append, and page advances after either. For
        // example, the first load fills list and sets page to 2, and a pull-up appends page 2 and
        // sets page to 3. A pull-down then sets page back to 1, so the next success clears the
        // list. onfail leaves page unchanged, so the next load asks for the same page again.
        @Override
        public void successful(ArrayList<CategoryGroupBean> list1) {
            if(page == 1){
                list.clear();
                list.addAll(list1);
            }else{
                list.addAll(list1);
            }
            page++;
            categoryGroupListAdapter.setData(list);
        }

        @Override
        public void onfail() {

        }
    };

    @Override
    protected void initListener() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so that the callback sees page 1 and clears the old
                // rows.
                page = 1;
                CategoryGroupListPresent.getCategoryGroupList(springView,CategoryGroupActivity.this,categoryGroupListCall,keyword,page);
            }

            @Override
            public void onLoadmore() {
                CategoryGroupListPresent.getCategoryGroupList(springView,CategoryGroupActivity.this,categoryGroupListCall,keyword,page);
            }
        });
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
