/*
 * Shows the service types a user can buy and sends the one the user has checked on to
 * OrderCommitActivity. initView reads the user_id extra and attaches an adapter that holds the
 * same orderDetailsBeanList instance. initData requests the service types with that id and "2",
 * stamps each item with user_id, and refills the list in place so the adapter shows it. The pay
 * button takes the first checked item, and a type 100 push only redraws the rows.
 */
package selrenix.cn.com.activity.order.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.order.adapter.ServiceBuyActivityAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.ServerTypeInfoBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.util.UtilsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务购买
 */
public class ServiceBuyActivity extends BaseActivity {
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    LinearLayoutManager linerLayoutManager;
    ServiceBuyActivityAdapter adapter;
    /**
     * The adapter holds this same list, so it is refilled with clear and addAll rather than
     * reassigned; assigning a new list here would leave the adapter showing the old one.
     */
    List<ServerTypeInfoBean> orderDetailsBeanList = new ArrayList<>();
    private String user_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_buy);
        // From API 21 the content is laid out behind a transparent status bar with dark icons, so
        // the title bar gets top padding equal to the status bar height to stay clear of it; API
        // 19 and 20 use only the older helper, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        RetrofitHttp.getInstance()
                .getServerTypeInfo(user_id, "2")
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(list -> {
                            // A null result leaves the list as it was, while a non-null one
                            // replaces it fully, so an empty result clears the screen; errors are
                            // only logged and keep the old rows.
                            if (list != null) {
                                for (ServerTypeInfoBean item : (List<ServerTypeInfoBean>) list) {
                                    // Each item carries user_id so it already has it when handed
                                    // to the order screen.
                                    item.setDoctor_user_id(user_id);
                                }
                                orderDetailsBeanList.clear();
                                orderDetailsBeanList.addAll((List<ServerTypeInfoBean>) list);
                                adapter.notifyDataSetChanged();
                            }
                            UtilsLog.e(GsonUtils.getInstance().toJson(list));
                        },
                        throwable -> {
                            UtilsLog.e("", throwable);
                            System.out.println(throwable.toString());
                        });
    }

    @Override
    protected void initView() {
        hideTitle();
        // Null if the extra is missing; initData and the pay button both read this field.
        user_id = getIntent().getStringExtra("user_id");
        linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new ServiceBuyActivityAdapter(orderDetailsBeanList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void otherViewClick(View v) {
    }

    /**
     * 关闭界面
     */
    @OnClick({R.id.tv_close_activity})
    protected void tv_close_activity(View v) {
        finish();
    }

    /**
     * 去支付
     */
    @OnClick({R.id.tv_go_to_pay})
    protected void tv_go_to_pay(View v) {
        UtilsLog.e("去支付");
        // With nothing loaded the click does nothing, not even the toast.
        if (orderDetailsBeanList.size() == 0) {
            return;
        }
        ServerTypeInfoBean is_check_by_user =null;
        // First match wins: with flags "0", "1", "1" the second item is chosen; a null flag counts
        // as unchecked because equals is called on the constant.
        for (ServerTypeInfoBean serverTypeInfoBean : orderDetailsBeanList) {
            if ("1".equals(serverTypeInfoBean.getIs_check_by_user())){
                is_check_by_user = serverTypeInfoBean;
                break;
            }
        }
        if (is_check_by_user != null) {
            Intent intent = new Intent(this, OrderCommitActivity.class);
            is_check_by_user.setDoctor_user_id(user_id);
            intent.putExtra("ServerTypeInfoBean", is_check_by_user);
            startActivity(intent);
            // Closing here means going back from the order screen skips this list.
            finish();
        }else {
            ToastUtil.setToast("您还没有选择服务");
        }

    }

    @Override
    protected void initListener() {
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Type 100 only redraws rows from the current list; it does not request new data.
        switch (messageModel.getType()) {
            case 100:
                adapter.notifyDataSetChanged();
                break;
        }
    }

}
