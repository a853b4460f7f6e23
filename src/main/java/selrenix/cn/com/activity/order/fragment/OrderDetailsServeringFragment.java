/*
 * Displays one filtered list of the current user's orders in an LRecyclerView. loadDate sends a
 * map of the user id and type "1" to OrderDetailsAllFragmentPresenter.getNetData. The reply
 * reaches the BaseNetCallBack field, which hands the rows, the empty case or the error case to
 * presenter helpers. Those helpers act on dataList and the wrapping adapter created in initView. A
 * type 105 push message runs the same load again.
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

public class OrderDetailsServeringFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    protected LRecyclerView recyclerView;

    private LRecyclerViewAdapter adapter;
    private OrderDetailsAdapter mDataAdapter;
    /**
     * This one list object goes to OrderDetailsAdapter in initView and to every presenter helper
     * the callback calls.
     */
    private List<OrderDetailsBean> dataList = new ArrayList<>();


    int page_num = 1;

    /**
     * Refresh and load-more trigger the same full request, because no page number is put in the
     * map.
     */
    private OnRefreshListener onRefreshListener = () -> {
        loadDate();
    };

    private OnLoadMoreListener onLoadMoreListener = () -> {
        loadDate();
    };

    /**
     * When a reply comes in, these methods read adapter and recyclerView, so initView has to have
     * set both by then.
     */
    private BaseNetCallBack callBack = new BaseNetCallBack() {
        @Override
        public void getData(Object object) {
            finishRecyclerView();
            // The runtime check covers only the List type, not its elements.
            OrderDetailsAllFragmentPresenter.getData((List<OrderDetailsBean>) object, dataList, adapter);
        }

        @Override
        public void noData() {
            finishRecyclerView();
            OrderDetailsAllFragmentPresenter.noData(recyclerView, dataList, adapter);
        }

        @Override
        public void error() {
            finishRecyclerView();
            OrderDetailsAllFragmentPresenter.error(dataList, adapter);
        }
    };

    private void finishRecyclerView() {
    }

    @Override
    protected void init() {
        setLayoutId(R.layout.fragment_order_details);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.loading_01);

        //设置适配器
        mDataAdapter = new OrderDetailsAdapter(dataList, getActivity());
        adapter = new LRecyclerViewAdapter(mDataAdapter);
        recyclerView.setAdapter(adapter);

        //关闭加载的效果
        recyclerView.setPullRefreshEnabled(false);
        // Since both gestures are disabled, the user cannot trigger the listeners set in initEvent
        // until they are enabled again.
        recyclerView.setLoadMoreEnabled(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        recyclerView.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        // Starts the first load directly after the listeners are in place.
        loadDate();
    }

    private void loadDate() {

        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyApp.getMyInfo().getUser_uniq());
        // The type field is what sets this fragment's request apart from the other order
        // fragments; here it is "1".
        map.put("type", "1");
        OrderDetailsAllFragmentPresenter.getNetData(map, callBack);
    }

    //接受推送
    @Override
    public void PushMessage(MessageModel message) {
        super.PushMessage(message);
        // Every message passes through super first; only type 105 reloads the list.
        if (message.getType() == 105) {
            UtilsLog.e(" 接 受 到 推 送 ");
            loadDate();
        }
    }
}
