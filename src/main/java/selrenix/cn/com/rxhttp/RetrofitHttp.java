package selrenix.cn.com.rxhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the one IHttp that every screen calls. The server's address is the system property
 * "api.url" (the start command and the tests point it at the server stand-in on 127.0.0.1).
 */
public class RetrofitHttp {
    public static final String API_URL_PROPERTY = "api.url";
    private static IHttp instance;
    private static String instanceUrl;

    public static synchronized IHttp getInstance() {
        String url = System.getProperty(API_URL_PROPERTY, "http://127.0.0.1:8090/");
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (instance == null || !url.equals(instanceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            instance = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(IHttp.class);
            instanceUrl = url;
        }
        return instance;
    }

}
