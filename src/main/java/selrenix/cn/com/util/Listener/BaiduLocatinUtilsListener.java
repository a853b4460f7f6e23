/*
 * Callback contract that delivers a latitude and longitude pair, plus a separate geocoder
 * notification with no arguments.
 */
package selrenix.cn.com.util.Listener;

public interface BaiduLocatinUtilsListener {
    void lcation(double latiude, double longitude);

    void geocoder();
}
