/*
 * Shows a pull-to-refresh, paged list of patients fetched for the current user. initView sets up
 * the SpringView header and footer and a PatientListAdapter of type 1, and initData loads page 1.
 * The listener set in otherViewClick either reloads page 1 or asks for the next page. getData
 * writes each reply into patientBeans, which the adapter shares by reference, and advances the
 * page field only when a reply is non-empty.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.contact.adapter.PatientListAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.PatientBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ToastUtil;

import java.util.ArrayList;

public class UserInServiceActivity extends BaseActivity{
    @BindView(R.id.patient_list)
    RecyclerView patientList;
    @BindView(R.id.spring_view)
    SpringView springView;

    PatientListAdapter mAdapter;
    ArrayList<PatientBean> patientBeans = new ArrayList<>();
    /**
     * Next page to request on load-more; refresh resets it to 1 and each non-empty reply raises it
     * by one.
     */
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_list_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Loads the first page directly; once this succeeds the page field becomes 2, so the first
        // load-more asks for page 2.
        getData(1);
    }

    /**
     * The page parameter, not the field, decides whether results replace or extend the list; the
     * field changes only through this.page.
     */
    private void getData(int page){
        showDialog();
        RetrofitHttp.getInstance().patientPlan(MyApp.getMyInfo().getUser_uniq(),page)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    dismissDialog();
                    // Ends the refresh or load-more animation, whichever was running, before the
                    // list is touched.
                    springView.onFinishFreshAndLoad();
                    ArrayList<PatientBean> pData = (ArrayList<PatientBean>)o;
                    if (pData.size()>0){
                        // Page 1 replaces the list and later pages append to it; in both cases the
                        // same list object goes back to the adapter, which redraws all rows.
                        if (page == 1){
                            patientBeans.clear();
                            patientBeans.addAll(pData);
                            mAdapter.setData(patientBeans);
                        }else {
                            patientBeans.addAll(pData);
                            mAdapter.setData(patientBeans);
                        }
                        // Example: refresh sets page to 1, a non-empty reply makes it 2, and the
                        // next load-more fetches page 2; an empty reply leaves it unchanged, so
                        // load-more asks for the same page again.
                        this.page++;
                    }else {
                        // An empty first page clears the old rows; an empty later page leaves the
                        // list as it was.
                        if (page == 1){
                            patientBeans.clear();
                            mAdapter.setData(patientBeans);
                        }
                    }
                },o ->{
                    dismissDialog();
                    springView.onFinishFreshAndLoad();
                    // On failure the list and page are left as they were and the error message is
                    // shown as a toast.
                    ToastUtil.setToast(((Throwable) o).getMessage());
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        springView.setHeader(new DefaultHeader(getWeakContext()));
        springView.setFooter(new DefaultFooter(getWeakContext()));
        setPageTitleText("服务中的患者");
        // Type 1 makes every row use service_patient_list_item with ServicePatientsHolder.
        mAdapter = new PatientListAdapter(this,1);
        patientList.setLayoutManager(new LinearLayoutManager(getWeakContext(),RecyclerView.VERTICAL,false));
        patientList.setAdapter(mAdapter);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        otherViewClick(null);
    }

    @Override
    protected void otherViewClick(View view) {
        // initListener calls this method, so pull gestures have a listener from the start.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page =1;
                getData(page);
            }

            @Override
            public void onLoadmore() {
                // Reads the field, so load-more fetches the page after the last non-empty one.
                getData(page);
            }
        });
    }
}
