package selrenix.cn.com.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/**
 * The old HTTP layer: gives the HttpService, built with Retrofit on the same server address as
 * rxhttp.RetrofitHttp (the system property "api.url").
 */
public class Http {
    private static HttpService httpService;
    private static String serviceUrl;

    public static synchronized HttpService getHttpService() {
        String url = System.getProperty(RetrofitHttp.API_URL_PROPERTY, "http://127.0.0.1:8090/");
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (httpService == null || !url.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            httpService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(HttpService.class);
            serviceUrl = url;
        }
        return httpService;
    }
}
