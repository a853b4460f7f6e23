/*
 * Holds the payment data for one order as two string query fields, a fastjson JSONObject and the
 * order number, each behind a get/set pair with no logic between them.
 */
package selrenix.cn.com.bean;

import com.alibaba.fastjson.JSONObject;

public class MyPayViewBean {
    private String ali_query;//支付宝支付
    /**
     * Kept as a JSONObject rather than a string, so it carries a key/value structure; the other
     * three fields are plain strings.
     */
    private JSONObject wx_query;//微信支付
    private String order_num;
    private String free_query;

    public JSONObject getWx_query() {
        return wx_query;
    }

    public void setWx_query(JSONObject wx_query) {
        this.wx_query = wx_query;
    }

    public String getAli_query() {
        return ali_query;
    }

    public void setAli_query(String ali_query) {
        this.ali_query = ali_query;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getFree_query() {
        return free_query;
    }

    public void setFree_query(String free_query) {
        this.free_query = free_query;
    }
}
