/*
 * Lists the signed-in user's orders of request type "3" in an LRecyclerView. init sets the layout,
 * initView wraps an OrderDetailsAdapter over dataList in an LRecyclerViewAdapter and turns off
 * pull refresh and load more, and initEvent attaches the listeners and sends the first request.
 * Each response branch passes dataList and the wrapper to a static helper of
 * OrderDetailsAllFragmentPresenter, so rows change in place, and a type 105 push reloads.
 */
package selrenix.cn.com.activity.order.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.order.adapter.OrderDetailsAdapter;
import selrenix.cn.com.activity.order.presenter.OrderDetailsAllFragmentPresenter;
import selrenix.cn.com.base.BaseNetCallBack;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.bean.OrderDetailsBean;
import selrenix.cn.com.fragment.BaseFragment;
import selrenix.cn.com.util.UtilsLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailsCompaletedFragment extends BaseFragment {
    private OrderDetailsAdapter mDataAdapter;
    private List<OrderDetailsBean> dataList = new ArrayList<>();
    int page_num = 1;
    @BindView(R.id.recyclerView)
    protected LRecyclerView recyclerView;
    private LRecyclerViewAdapter adapter;

    /**
     * Both listeners resend the full request with the same user and type and no page number, so
     * each call asks for the same data again.
     */
    private OnRefreshListener onRefreshListener = () -> {
        loadDate();
    };

    private OnLoadMoreListener onLoadMoreListener = () -> {
        loadDate();
    };
    @Override
    protected void init() {
        setLayoutId(R.layout.fragment_order_details);

    }
    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(selrenix.cn.com.R.drawable.loading_01);
        mDataAdapter = new OrderDetailsAdapter(dataList,getActivity());
        // The wrapper, not mDataAdapter, is what the callbacks hand to the presenter helpers.
        adapter = new LRecyclerViewAdapter(mDataAdapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(false);
        //关闭上拉加载
        recyclerView.setLoadMoreEnabled(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        recyclerView.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);

        loadDate();
    }

    private void loadDate() {
        Map<String, String> map = new HashMap<>();
        // The user is read from MyApp on every call, so a reload uses whoever is signed in at that
        // time.
        map.put("user_id", MyApp.getMyInfo().getUser_uniq());
        // This type value is the only thing that sets this fragment apart from
        // OrderDetailsAllFragment and OrderDetailsCancelFragment.
        map.put("type", "3");
        OrderDetailsAllFragmentPresenter.getNetData(map, callBack);
    }
    /**
     * Each branch calls finishRecyclerView before its helper; noData also passes the recyclerView
     * itself.
     */
    private BaseNetCallBack callBack = new BaseNetCallBack() {
        @Override
        public void getData(Object data ) {
            finishRecyclerView();
            // data must be a List of OrderDetailsBean for this unchecked cast to hold.
            OrderDetailsAllFragmentPresenter.getData((List<OrderDetailsBean>) data,dataList,adapter);
        }

        @Override
        public void noData() {
            finishRecyclerView();
            OrderDetailsAllFragmentPresenter.noData(recyclerView,dataList,adapter);
        }

        @Override
        public void error() {
            finishRecyclerView();
            OrderDetailsAllFragmentPresenter.error(dataList,adapter);
        }
    };

    private void finishRecyclerView() {
    }

    @Override
    public void PushMessage(MessageModel messageModel) {
        super.PushMessage(messageModel);
        // Only type 105 reloads; other push types get no handling here beyond the base class.
        switch (messageModel.getType()) {
            case 105:
                UtilsLog.e(" 接 受 到 推 送 ");
                loadDate();
                break;
        }
    }

}
