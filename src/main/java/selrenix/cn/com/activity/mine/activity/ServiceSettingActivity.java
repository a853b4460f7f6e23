/*
 * Lists the user's service types and fees in a RecyclerView and keeps that list current. The
 * adapter built in initView wraps orderDetailsBeanList, and it must exist before initData's
 * callback runs, because that callback refills the list in place and calls notifyDataSetChanged. A
 * result for request code 103 carrying service_type and service_money patches one row's fee
 * locally. A pushed message of type 112 refetches the whole list. The close view finishes the
 * activity.
 */
package selrenix.cn.com.activity.mine.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.adapter.ServiceSettingActivityAdapter;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.ServerTypeInfoBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.GsonUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.UtilsLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ServiceSettingActivity extends BaseActivity {
    @BindView(R.id.rl_title_pp)
    protected RelativeLayout rl_title_pp;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    LinearLayoutManager linerLayoutManager;
    ServiceSettingActivityAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled, never replaced.
     */
    List<ServerTypeInfoBean> orderDetailsBeanList = new ArrayList<>();

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_setting);
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            rl_title_pp.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected void initData() {
        // The "1" argument is passed as-is to getServerTypeInfo. Errors are only logged, so the
        // previous rows stay on screen.
        RetrofitHttp.getInstance().
                getServerTypeInfo(MyApp.getMyInfo().getUser_uniq(), "1").
                compose(RetrofitHandler.handleResponseT()).
                compose(RetrofitHandler.ioTransformer).
                subscribe(
                        list -> {
                            UtilsLog.e(GsonUtils.getInstance().toJson(list));
                            // Clearing first keeps a refetch from appending duplicate rows.
                            orderDetailsBeanList.clear();
                            orderDetailsBeanList.addAll((Collection<ServerTypeInfoBean>) list);
                            adapter.notifyDataSetChanged();
                        }, (Throwable throwable) -> {
                            UtilsLog.e("", throwable);
                            System.out.println(throwable.toString());
                        }
                );
    }

    @Override
    protected void initView() {
        hideTitle();
        linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        // The adapter receives this same list instance, so later changes to it show after
        // notifyDataSetChanged.
        adapter = new ServiceSettingActivityAdapter(orderDetailsBeanList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @OnClick({R.id.tv_close_activity})
    protected void tv_close_activity(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 103 is handled; other codes are ignored.
        switch (requestCode) {
            case 103:
                if (resultCode == RESULT_OK) {
                    String serverType = data.getStringExtra("service_type");
                    String money = data.getStringExtra("service_money");
                    // Service type "1", "2" or "3" maps to list positions 0, 1 and 2, so the rows
                    // are expected in that order; any other type changes no fee but still redraws.
                    switch (serverType) {
                        case "1":
                            orderDetailsBeanList.get(0).setFee(money);
                            break;
                        case "2":
                            orderDetailsBeanList.get(1).setFee(money);
                            break;
                        case "3":
                            orderDetailsBeanList.get(2).setFee(money);
                            break;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }


    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Type 112 is what ServiceSetMoneyActivity posts after a successful save, so the list is
        // reloaded from the server on top of the local patch from onActivityResult.
        if (messageModel.getType() == 112) {
            initData();
        }
    }
}
