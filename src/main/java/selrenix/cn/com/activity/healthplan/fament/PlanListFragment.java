/*
 * Lists a friend's health plans, where the friend is the Friend object that SpUtils returns for
 * "friendbean". The "arg" argument picks the filter: 1, 2 and 3 give status 1, 2 and 3 with plan
 * type 2, and 4 gives status 0 with plan type 1. getData loads one page for that friend and
 * filter, replaces the rows on page 1, appends them afterwards and switches between the list and
 * the empty view. refreshData lets the host change the filter and reload from page 1;
 * pull-to-refresh reloads page 1 and load-more fetches page.
 */
package selrenix.cn.com.activity.healthplan.fament;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthplan.adapter.HealthplanAdapter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.HealthListBean;
import selrenix.cn.com.fragment.BaseFragment;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PlanListFragment extends BaseFragment {
    SpringView springView;
    int page = 1;
    ListView planlist;
    List<HealthListBean> listBeans = new ArrayList<>();
    HealthplanAdapter healthplanAdapter;
    Friend friend;
    LinearLayout ll_no_plan;
    int plantype;
    int status;
    int type;

    String mTargetId;

    @SuppressLint("ValidFragment")
    public PlanListFragment(int type, String mTargetId) {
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
        // Read before any request, because getData takes the friend's user_uniq from it.
        friend = (Friend) SpUtils.getObject("friendbean");
        planlist = (ListView) findView(R.id.plan_list);
        springView = (SpringView) findView(R.id.spring_view);
        ll_no_plan = (LinearLayout) findView(R.id.ll_no_plan);
        // 设置头部和底部
        springView.setHeader(new DefaultHeader(getWeakActivity()));
        springView.setFooter(new DefaultFooter(getWeakActivity()));
        // Any other arg leaves status and plantype at 0 and requests nothing until refreshData or
        // a pull-to-refresh runs.
        switch (getArguments().getInt("arg")) {
            case 1:
                status = 1;
                plantype = 2;
                getData(1);
                break;
            case 2:
                status = 2;
                plantype = 2;
                getData(1);
                break;
            case 3:
                status = 3;
                plantype = 2;
                getData(1);
                break;
            case 4:
                status = 0;
                plantype = 1;
                getData(1);
                break;
        }
        // The adapter copies status and plantype as set above. refreshData later changes only this
        // fragment's fields, so the query uses the new values while the rows keep the branch
        // picked here.
        healthplanAdapter = new HealthplanAdapter(getActivity(), listBeans, status, plantype, "", type, mTargetId);
        planlist.setAdapter(healthplanAdapter);
    }
    /**
     * The second parameter sets plantype, not the type field that goes to the adapter.
     */
    public void refreshData(int status, int type){
        this.status = status;
        this.plantype = type;
        page = 1;
        getData(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getData(int pageno) {
        // The label filter is null here, so plans are filtered only by the friend, status and plan
        // type.
        RetrofitHttp.getInstance().gethealthList(friend.getUser_uniq(), status, plantype, null, pageno).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(res -> {
            listBeans = (List<HealthListBean>) res;
            springView.onFinishFreshAndLoad();
            if (listBeans.size() > 0) {
                planlist.setVisibility(View.VISIBLE);
                ll_no_plan.setVisibility(View.GONE);
                if (pageno == 1) {
                    healthplanAdapter.updateData(listBeans, true);
                } else {
                    healthplanAdapter.updateData(listBeans, false);
                }
                // page is advanced only after items arrive, so load-more then asks for the next
                // page.
                page++;
            } else {
                // An empty first page hides the list and shows the empty view without clearing the
                // adapter. An empty later page changes nothing and leaves page where it was.
                if (pageno == 1) {
                    planlist.setVisibility(View.GONE);
                    ll_no_plan.setVisibility(View.VISIBLE);
                }
            }
        }, e -> {
            springView.onFinishFreshAndLoad();
            ToastUtil.setToast((((Throwable) e).getMessage()));
        });
    }

    @Override
    protected void initEvent() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request means a later load-more continues from page 2
                // once page 1 returns items.
                page = 1;
                getData(1);
            }

            @Override
            public void onLoadmore() {
                getData(page);
            }
        });
    }

}
