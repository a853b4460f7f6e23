/*
 * Gives every subclass one static HttpService, taken from Http once when the class initializes.
 */
package selrenix.cn.com.base;

import selrenix.cn.com.http.Http;
import selrenix.cn.com.http.HttpService;

//需要知道接口
public class BaseModel {
    protected   static HttpService httpService=Http.getHttpService();
}
