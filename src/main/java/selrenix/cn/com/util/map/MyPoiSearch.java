/*
 * Runs two place lookups through RetrofitHttp on an IO scheduler and passes the parsed beans to
 * the callback given at construction. search takes a coordinate string and reports through data.
 * searchByKey takes a region, a keyword and a page, and reports through keyData. Errors are only
 * logged, so the callback hears nothing when a request fails.
 */
package selrenix.cn.com.util.map;

import com.google.gson.Gson;

import selrenix.cn.com.bean.BaidusearchBean;
import selrenix.cn.com.bean.BaidusearchKeyBean;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.UtilsLog;

public class MyPoiSearch {
    private MyPoiSearchCallback callback;

    /**
     * callback may be null; results are then parsed and dropped.
     */
    public MyPoiSearch(MyPoiSearchCallback callback) {
        this.callback = callback;
    }

    /**
     * 搜索
     *
     * @param latlng 经纬度
     */
    public void search(String latlng) {
        RetrofitHttp.getInstance().getLocationNokey(
                latlng,
                "json",
                "2",
                "YOUR_BAIDU_AK",
                "2000"
        ).compose(RetrofitHandler.ioTransformer)
                .subscribe(response -> {
                    Gson gson = new Gson();
                    UtilsLog.e(gson.toJson(response));
                    // Serialising and then re-parsing with Gson turns whatever the call emitted
                    // into a BaidusearchBean, matching fields by JSON key name.
                    BaidusearchBean baidusearchBean = gson.fromJson(gson.toJson(response), BaidusearchBean.class);
                    if (callback != null) {
                        callback.data(baidusearchBean);
                    }
                }, throwable -> {
                    UtilsLog.e("报错", throwable);
                });
    }

    /**
     * page is sent as text with a fixed page size of "20"; for example, page 3 becomes "3".
     */
    public void searchByKey(String region, String keyword, final int page) {
        RetrofitHttp.getInstance().getLocation(
                region,
                keyword,
                "json",
                "20000",
                "YOUR_BAIDU_AK",
                page + "",
                "20"
        ).compose(RetrofitHandler.ioTransformer)
                .compose(RetrofitHandler.handlerResponseStr())
                .subscribe(response -> {

                    System.out.println(response.toString());
                    // The cast assumes handlerResponseStr emits a ResponseBean. The numeric status
                    // and total become strings by concatenation; for example, 0 becomes "0".
                    ResponseBean responseBean = (ResponseBean) response;
                    BaidusearchKeyBean baidusearchKeyBean = new BaidusearchKeyBean();
                    baidusearchKeyBean.setMessage(responseBean.getMessage());
                    baidusearchKeyBean.setStatus(responseBean.getStatus() + "");
                    baidusearchKeyBean.setTotal(responseBean.getTotal() + "");
                    baidusearchKeyBean.setResults(responseBean.getResults());
                    if (callback != null) {
                        callback.keyData(baidusearchKeyBean);
                    }
                }, throwable -> {
                    System.out.println(throwable.toString());
                });


    }

    public interface MyPoiSearchCallback {
        public void data(BaidusearchBean baidusearchBean);

        public void keyData(BaidusearchKeyBean baidusearchKeyBean);

    }

}
