/*
 * Integer error codes: 0 marks success, and 1000 to 1004 mark the kinds of failure.
 */
package selrenix.cn.com.http;

public interface ErrorType {

    // 未知错误
    int UNKONW = 1000;
    // 解析错误
    int PARSE_ERROR = 1001;
    // 网络错误
    int NETWORK_ERROR = 1002;
    // 协议错误
    int HTTP_ERROR = 1003;
    // 返回结果为空
    int EMPTY_BEAN = 1004;
    int SUCCESS = 0;
}
