/*
 * Lists the viewer's historical patients in a RecyclerView inside a SpringView that supports
 * pull-to-refresh and load-more. getData requests one page of historyList for the viewer's
 * user_uniq. Page 1 replaces patientBeans, later pages are appended, and the whole list is handed
 * to PatientListAdapter each time. The page field tracks the next page to load and advances only
 * when a request returns rows. The refresh and load listener is installed from initListener
 * through otherViewClick.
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

public class UserHistoryActivity extends BaseActivity {


    @BindView(R.id.patient_list) RecyclerView patientList;
    @BindView(R.id.spring_view) SpringView springView;
    PatientListAdapter mAdapter;
    /**
     * A single list shared by all pages; the adapter is always given this same instance.
     */
    ArrayList<PatientBean> patientBeans = new ArrayList<>();


    /**
     * The next page for load-more; refresh resets it to 1.
     */
    int page = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_list_activity);


        // Binds the annotated fields to the layout that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        springView.setHeader(new DefaultHeader(getWeakContext()));
        springView.setFooter(new DefaultFooter(getWeakContext()));

        setPageTitleText("历史患者");

        mAdapter = new PatientListAdapter(this,2);

        patientList.setLayoutManager(new LinearLayoutManager(getWeakContext(), LinearLayoutManager.VERTICAL, false));
        patientList.setAdapter(mAdapter);
    }

    @Override
    protected void otherViewClick(View view) {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(page);
            }

            @Override
            public void onLoadmore() {

                getData(page);
            }
        });
    }

    @Override
    protected void initListener() {
        // Passes null; otherViewClick ignores the view and only installs the refresh and load
        // listener.
        otherViewClick(null);
    }

    @Override
    protected void initData() {
         getData(1);

    }

    /**
     * Shows the dialog; on both success and error it dismisses the dialog and ends the
     * SpringView's refresh or load animation. Example: page 1 returns 10 rows, so the list becomes
     * those 10 and page becomes 2. Load-more then asks for page 2 and appends its rows. If page 2
     * comes back empty, the list and page stay unchanged, so the next load-more asks for page 2
     * again.
     */
    private void getData(int i){
         showDialog();
        RetrofitHttp.getInstance().historyList(MyApp.getMyInfo().getUser_uniq(),i).compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    dismissDialog();
                    springView.onFinishFreshAndLoad();
                    ArrayList<PatientBean> beans= (ArrayList<PatientBean>) o;
                    if (beans.size()>0){
                        if (i==1){
                            patientBeans.clear();
                            patientBeans.addAll(beans);
                            mAdapter.setData(patientBeans);
                        }else {
                            patientBeans.addAll(beans);
                            mAdapter.setData(patientBeans);
                        }
                        page++;
                    }else {
                        // An empty first page clears the list, so a refresh can end with no
                        // patients shown.
                        if (i==1){
                            patientBeans.clear();
                            mAdapter.setData(patientBeans);
                        }
                    }
                }, o -> {
                    dismissDialog();
                    springView.onFinishFreshAndLoad();
                    // Errors show the throwable's message as a toast.
                    ToastUtil.setToast(o.getMessage());
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
