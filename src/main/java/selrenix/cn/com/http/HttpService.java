/*
 * Retrofit request interface whose calls return RxJava Observables wrapping BaseHttpResult.
 */
package selrenix.cn.com.http;

import selrenix.cn.com.base.BaseHttpResult;
import selrenix.cn.com.bean.CustomerBean;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 描述：请求接口
 */

public interface HttpService{


    /**
     * Sends phone and code as URL query parameters of a POST to getlogin.php and expects a
     * CustomerBean payload.
     */
    @POST("getlogin.php")
    Observable<BaseHttpResult<CustomerBean>> getIpInfo(@Query("phone") String phone,
                                                       @Query("code") String code);

    /**
     * 获取登录验证码
     */
    @GET
    Observable<BaseHttpResult> getCoode(@Query("code") String  code) ;
}
