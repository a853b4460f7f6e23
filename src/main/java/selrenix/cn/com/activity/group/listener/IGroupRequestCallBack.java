/*
 * Generic result callback: onSuccess carries a value of type T, while onFail carries no error
 * details.
 */
package selrenix.cn.com.activity.group.listener;

//网络请求回调
public interface IGroupRequestCallBack<T> {
    void onSuccess(T t);

    void onFail();
}
