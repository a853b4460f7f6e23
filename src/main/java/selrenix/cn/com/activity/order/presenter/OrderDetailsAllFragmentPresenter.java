/*
 * Static helpers for an order list page. getNetData fetches the orders for the map's user_id and
 * type, then reports through the callback's getData, noData or error. The other three methods are
 * the matching steps that apply each outcome to the caller's list and adapter. An empty list is
 * shown as a single placeholder bean with item_type 10.
 */
package selrenix.cn.com.activity.order.presenter;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import selrenix.cn.com.base.BaseNetCallBack;
import selrenix.cn.com.bean.OrderDetailsBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;

import java.util.List;
import java.util.Map;

public class OrderDetailsAllFragmentPresenter {



    public static void getNetData(Map<String, String> mMap, BaseNetCallBack callBack){
        RetrofitHttp.getInstance().getOrderList(mMap.get("user_id"),mMap.get("type")).compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    List list= (List) o;
                    // A null result goes to noData. Any non-null list, even an empty one, goes to
                    // getData, whose empty branch then adds the placeholder.
                    if(list ==null||list.size()<0){
                        callBack.noData();
                    }else {
                        callBack.getData(o);
                    }

                }, o -> {
                    callBack.error();
                    System.out.println(o.toString());
                });
    }
    /**
     * Replaces the list contents and refreshes the adapter. For example, 0 results leave the list
     * at size 1 (the placeholder), while 3 results leave it at size 3 with no placeholder.
     */
    public static void getData(List<OrderDetailsBean> resultList, List<OrderDetailsBean> mDataList, LRecyclerViewAdapter mLRecyclerViewAdapter) {
        mDataList.clear();
        if(resultList.size()==0){
            OrderDetailsBean OrderDetailsBean =new OrderDetailsBean();
            OrderDetailsBean.setItem_type(10);
            mDataList.add(OrderDetailsBean);
        }
        mDataList.addAll(resultList);
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Ends the refresh and turns off pull-to-refresh. A placeholder is added only when the list is
     * already empty, so rows loaded earlier stay on screen.
     */
    public static void noData(LRecyclerView mRecyclerView, List<OrderDetailsBean> mDataList, LRecyclerViewAdapter mLRecyclerViewAdapter) {
        mRecyclerView.refreshComplete(10);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setNoMore(false);

        if(mDataList.size()==0){//说明没有数据
            OrderDetailsBean OrderDetailsBean=new OrderDetailsBean();
            OrderDetailsBean.setItem_type(10);
            mDataList.add(OrderDetailsBean);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same placeholder rule as noData but leaves the refresh state of the view unchanged.
     */
    public static void error(List<OrderDetailsBean> mDataList, LRecyclerViewAdapter mLRecyclerViewAdapter) {
        if(mDataList.size()==0){//说明没有数据
            OrderDetailsBean OrderDetailsBean=new OrderDetailsBean();
            OrderDetailsBean.setItem_type(10);
            mDataList.add(OrderDetailsBean);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }
}
