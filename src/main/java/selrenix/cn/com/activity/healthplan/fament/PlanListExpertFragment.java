/*
 * Lists the current user's health plans filtered by a label id taken from the fragment's "arg"
 * argument, shown through HealthplanAdapter with status 0 and plan type 1. initView sets up the
 * SpringView and the adapter and requests page 1. getData replaces the rows on page 1, appends
 * them on later pages and advances page only when items arrive. A pull-to-refresh or a RESULT_OK
 * return restarts at page 1, while load-more asks for page.
 */
package selrenix.cn.com.activity.healthplan.fament;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthplan.adapter.HealthplanAdapter;
import selrenix.cn.com.bean.HealthListBean;
import selrenix.cn.com.fragment.BaseFragment;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PlanListExpertFragment extends BaseFragment{
    SpringView springView;
    /**
     * Next page to request. It starts at 1 and goes up by one after each non-empty response.
     */
    int page = 1;
    ListView planlist;
    String labelid;
    List<HealthListBean> listBeans = new ArrayList<>();
    HealthplanAdapter healthplanAdapter;
    LinearLayout ll_no_plan;
    int type;
    String mTargetId;
    @SuppressLint("ValidFragment")
    public PlanListExpertFragment(int type, String mTargetId) {
        super();
        this.type = type;
        this.mTargetId = mTargetId;
    }

    @Override
    protected void init() {
        setLayoutId(R.layout.fragment_user_plan_list);
    }

    @Override
    protected void initView() {
        planlist = (ListView) findView(R.id.plan_list);
        springView = (SpringView) findView(R.id.spring_view);
        ll_no_plan = (LinearLayout) findView(R.id.ll_no_plan);
        // 设置头部和底部
        springView.setHeader(new DefaultHeader(getWeakActivity()));
        springView.setFooter(new DefaultFooter(getWeakActivity()));
        // The int argument becomes a string, so 7 becomes "7". It is used both as the query filter
        // and as the id handed to the adapter.
        labelid = getArguments().getInt("arg")+"";
        getData(1);
        healthplanAdapter = new HealthplanAdapter(getActivity(), listBeans,0,1,labelid, type, mTargetId);
        planlist.setAdapter(healthplanAdapter);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads, and it starts again from page 1, so edits made on the details
        // screen replace the whole list.
        if(resultCode==Activity.RESULT_OK){
            page = 1;
            getData(1);
        }
    }
    public void getData(int pageno){
        RetrofitHttp.getInstance().gethealthList(MyApp.getMyInfo().getUser_uniq(),0,1,labelid,pageno).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(res->{
            springView.onFinishFreshAndLoad();
            listBeans = (List<HealthListBean>) res;
            // An empty page after the first changes nothing and does not advance page, so the next
            // load-more requests the same page again.
            if(listBeans.size()>0){
                ll_no_plan.setVisibility(View.GONE);
                if(pageno==1){
                    healthplanAdapter.updateData(listBeans,true);
                }else {
                    healthplanAdapter.updateData(listBeans,false);
                }
                page++;
            }else {
                // An empty first page clears the adapter's rows and shows the empty view.
                if(pageno==1){
                    healthplanAdapter.updateData(listBeans,true);
                    ll_no_plan.setVisibility(View.VISIBLE);
                }
            }
        },e->{
            // On failure the refresh or load animation is stopped and the error message is
            // toasted. page is left unchanged, so a retry asks for the same page.
            springView.onFinishFreshAndLoad();
            ToastUtil.setToast((((Throwable) e).getMessage()));
        });
    }

    @Override
    protected void initEvent() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(1);
            }

            @Override
            public void onLoadmore() {
                // page already points past the last page loaded, so this fetches the following
                // one.
                getData(page);
            }
        });
    }

}
