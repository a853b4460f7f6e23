/*
 * Callback for a network request's result: data arrived, the request failed, or it returned
 * nothing.
 */
package selrenix.cn.com.base;

//通过回调给针对网络请求后的结果进行处理
public interface BaseNetCallBack {

    void getData(Object t);

    public void error();

    void noData();

}
