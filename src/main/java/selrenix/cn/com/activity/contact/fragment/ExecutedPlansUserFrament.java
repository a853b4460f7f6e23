/*
 * Lists the patients tied to the user's plans, filtered by a plan type from the "arg" fragment
 * argument and by a comma-separated sub-type string built from checkboxes. initView picks the
 * type, shows one of two filter rows and loads page 1. initEvent makes each checkbox rebuild
 * sec_type and reload from page 1, and connects pull-to-refresh and load-more to getData. getData
 * sends the user id, type, sub-types and page, then replaces or extends the shared
 * planPatientBeans list and advances the page field.
 */
package selrenix.cn.com.activity.contact.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.adapter.UserInPlanAdapter;
import selrenix.cn.com.bean.ExecutionPlanPatientBean;
import selrenix.cn.com.fragment.BaseFragment;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.ToastUtil;

import java.util.ArrayList;

public class ExecutedPlansUserFrament extends BaseFragment {

    LinearLayout ll_executed;
    CheckBox cb_first_implementation;
    CheckBox cb_re_execution;
    CheckBox cb_unexecuted;
    LinearLayout ll_unexecuted;
    CheckBox cb_purchase_acquisition;
    CheckBox cb_other_ways_to_obtain;
    RecyclerView mRecyclerView;
    SpringView springView;
    /**
     * Plan type, sent as a string; it stays 0 when the argument is not 1, 2 or 3.
     */
    int typearg = 0;
    /**
     * Next page for load-more, set to one past the last page that returned rows.
     */
    int page = 1;
    /**
     * Sub-type filter sent with every request; all three values apply until a checkbox changes it.
     */
    String sec_type = "1,2,3";
    ArrayList<ExecutionPlanPatientBean> planPatientBeans = new ArrayList<>();
    UserInPlanAdapter mAdapter;

    @Override
    protected void init() {
        setLayoutId(R.layout.executed_plans_user_frament);
    }

    @Override
    protected void initView() {

        ll_executed = findView(R.id.ll_executed);
        cb_first_implementation = findView(R.id.cb_first_implementation);
        cb_re_execution = findView(R.id.cb_re_execution);
        cb_unexecuted = findView(R.id.cb_unexecuted);
        ll_unexecuted = findView(R.id.ll_unexecuted);
        cb_purchase_acquisition = findView(R.id.cb_purchase_acquisition);
        cb_other_ways_to_obtain = findView(R.id.cb_other_ways_to_obtain);
        mRecyclerView = findView(R.id.plan_list);
        springView = findView(R.id.spring_view);
        springView.setHeader(new DefaultHeader(getWeakActivity()));
        springView.setFooter(new DefaultFooter(getWeakActivity()));
        // getArguments must not be null here. Types 1 and 2 show the executed filter row and type
        // 3 the unexecuted row; any other value leaves both rows as in the layout and loads
        // nothing.
        switch (getArguments().getInt("arg")) {
            case 1:
                typearg = 1;
                ll_executed.setVisibility(View.VISIBLE);
                ll_unexecuted.setVisibility(View.GONE);
                // The request starts before mAdapter is assigned below, and its success handler
                // uses mAdapter, so the response must arrive after initView returns.
                getData(1);
                break;
            case 2:
                typearg = 2;
                ll_executed.setVisibility(View.VISIBLE);
                ll_unexecuted.setVisibility(View.GONE);
                getData(1);
                break;
            case 3:
                typearg = 3;
                ll_executed.setVisibility(View.GONE);
                ll_unexecuted.setVisibility(View.VISIBLE);
                getData(1);
                break;
        }

        // The adapter gets the same plan type that the requests use.
        mAdapter = new UserInPlanAdapter(getWeakActivity(), typearg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getWeakActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        cb_first_implementation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking this box puts "1" first and appends the other checked values; with only
                // re-execution also checked, the filter becomes "1,2".
                if (b) {
                    sec_type = "1";
                    if (cb_re_execution.isChecked()) {
                        sec_type = sec_type + ",2";
                    }
                    if (cb_unexecuted.isChecked()) {
                        sec_type = sec_type + ",3";
                    }

                    getData(1);
                } else {

                    // The ternary gives an empty string exactly when re-execution is unchecked, so
                    // the filter falls back to "3" or nothing. Otherwise it is "2", plus ",3" if
                    // unexecuted is checked. With all three unchecked, an empty filter is sent.
                    sec_type = "";

                    if (StringUtils.isEmpty(cb_re_execution.isChecked() ? "2" : "")) {
                        sec_type = cb_unexecuted.isChecked() ? "3" : "";
                    } else {
                        sec_type = "2";
                        if (cb_unexecuted.isChecked()) {
                            sec_type = sec_type + ",3";
                        }
                    }
                    getData(1);
                }
            }
        });

        cb_re_execution.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same scheme with "2" first, so the order depends on which box was tapped:
                // checking this with both others on gives "2,1,3".
                if (b) {
                    sec_type = "2";
                    if (cb_first_implementation.isChecked()) {
                        sec_type = sec_type + ",1";
                    }
                    if (cb_unexecuted.isChecked()) {
                        sec_type = sec_type + ",3";
                    }
                    getData(1);
                } else {
                    sec_type = "";
                    if (StringUtils.isEmpty(cb_first_implementation.isChecked() ? "1" : "")) {
                        sec_type = cb_unexecuted.isChecked() ? "3" : "";
                    } else {
                        sec_type = "1";
                        if (cb_unexecuted.isChecked()) {
                            sec_type = sec_type + ",3";
                        }
                    }
                    getData(1);
                }
            }
        });

        cb_unexecuted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sec_type = "3";
                    if (cb_first_implementation.isChecked()) {
                        sec_type = sec_type + ",1";
                    }
                    if (cb_re_execution.isChecked()) {
                        sec_type = sec_type + ",2";
                    }
                    getData(1);
                } else {
                    // The filter is rebuilt from the two remaining boxes in 1,2 order; with both
                    // still checked it is "1,2".
                    sec_type = "";
                    if (StringUtils.isEmpty(cb_first_implementation.isChecked() ? "1" : "")) {
                        sec_type = cb_re_execution.isChecked() ? "2" : "";
                    } else {
                        sec_type = "1";
                        if (cb_re_execution.isChecked()) {
                            sec_type = sec_type + ",2";
                        }
                    }
                    getData(1);
                }
            }
        });

        cb_purchase_acquisition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // In the second row the purchase box stands for sub-types 1 and 2 together and the
                // other-ways box for 3.
                if (b) {
                    sec_type = "1,2";
                    if (cb_other_ways_to_obtain.isChecked()) {
                        sec_type = sec_type + ",3";
                    }
                    getData(1);
                } else {
                    if (cb_other_ways_to_obtain.isChecked()) {
                        sec_type = "3";
                    } else {
                        sec_type = "";
                    }
                    getData(1);
                }
            }
        });

        cb_other_ways_to_obtain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Checking this with purchase already on gives "3,1,2".
                    sec_type = "3";
                    if (cb_purchase_acquisition.isChecked()) {
                        sec_type = sec_type + ",1,2";
                    }
                    getData(1);
                } else {
                    if (cb_purchase_acquisition.isChecked()) {
                        sec_type = "1,2";
                    } else {
                        sec_type = "";
                    }
                    getData(1);
                }
            }
        });

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the counter before reloading page 1, while load-more asks for the
                // stored next page.
                page = 1;
                getData(1);
            }

            @Override
            public void onLoadmore() {
                getData(page);
            }
        });

    }

    /**
     * 获取计划的患者名单
     */
    private void getData(final int page) {
        // The page parameter shadows the field. Inside the lambda, this.page is the field, because
        // a lambda's this is the enclosing fragment.
        RetrofitHttp.getInstance().patientPlan(
                MyApp.getMyInfo().getUser_uniq(),
                typearg + "",
                sec_type,
                page)
                .compose(RetrofitHandler.<ArrayList<ExecutionPlanPatientBean>>handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(result -> {
                    // The refresh or load-more indicator is stopped on both success and error.
                    springView.onFinishFreshAndLoad();
                    // The payload is cast to ArrayList, so the unwrapped response must be one.
                    ArrayList<ExecutionPlanPatientBean> planPatientBeanArrayList = (ArrayList<ExecutionPlanPatientBean>) result;
                    if (planPatientBeanArrayList.size() > 0) {
                        // Page 1 replaces the contents and later pages append; the same list
                        // instance goes to the adapter each time.
                        if (page == 1) {
                            planPatientBeans.clear();
                            planPatientBeans.addAll(planPatientBeanArrayList);
                            mAdapter.setData(planPatientBeans);
                        } else {
                            planPatientBeans.addAll(planPatientBeanArrayList);
                            mAdapter.setData(planPatientBeans);
                        }
                        // For example, after page 2 returns rows the field becomes 3 for the next
                        // load-more.
                        this.page = page + 1;
                    } else if (page == 1) {
                        planPatientBeans.clear();
                        mAdapter.setData(planPatientBeans);
                    }
                }, throwable -> {
                    springView.onFinishFreshAndLoad();
                    // The error's message is shown as a toast.
                    ToastUtil.setToast(((Throwable) throwable).getMessage());
                });
    }

}
