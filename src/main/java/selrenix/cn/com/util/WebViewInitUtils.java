/*
 * Configures a WebView in one call and returns that same instance. Both methods apply the same
 * base setup: JavaScript, DOM storage, a database and an app cache under the app's files
 * directory, a cache mode chosen from network state, and an alert handler that keeps the default
 * behaviour. They differ only in zoom and fit: WebSettingInit locks zoom and fits the page
 * overview, while WebSettingInitSF allows pinch zoom without on-screen buttons.
 */
package selrenix.cn.com.util;

import android.os.Build;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import selrenix.cn.com.util.api.SelreNixInstance;

public class WebViewInitUtils {

    /**
     * Appended to the files directory path, giving "<filesDir>/webcache", which both methods use
     * for the app cache and the database.
     */
    private static final String APP_CACHE_DIRNAME = "/webcache";

    /**
     * Changes the passed view's settings in place and returns the same view. isEnable only
     * switches the wide viewport, which together with overview mode shows wide pages zoomed out to
     * fit.
     */
    public static WebView WebSettingInit(WebView mWebView, boolean isEnable) {
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setAppCacheEnabled(true);//设置是否启用缓存
        webSettings.setNeedInitialFocus(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许javascript自动打开窗口
        webSettings.setAllowFileAccess(true);  //可以访问文件
        webSettings.setJavaScriptEnabled(true);//支持javascript
        webSettings.setLoadsImagesAutomatically(true); //设置自动加载图片
        webSettings.setBuiltInZoomControls(false);//关闭内置缩放控件
        webSettings.setUseWideViewPort(isEnable); //设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false); //不支持缩放
        // Network state is read once here, so the cache mode stays fixed for this WebView even if
        // connectivity changes later.
        if (ApkUtils.isNetworkAvailable()) {
            // 能上网, 采用默认缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 无网络, 优先使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }//设置缓存模式
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // The mixed-content setting exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上适配
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Stores Boolean true as the view's tag and replaces any earlier tag, so getTag() on this
        // view returns true.
        mWebView.setTag(true);
        webSettings.setDomStorageEnabled(true);
        String appCachePath = SelreNixInstance.C().getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        webSettings.setAppCachePath(appCachePath);
        // 5 * 1024 * 1024 = 5,242,880 bytes.
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        mWebView.getSettings().setDatabasePath(appCachePath);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDatabaseEnabled(true);
        // Only defers to the default, so alerts behave as in a plain WebChromeClient; it replaces
        // any chrome client set earlier.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override

            public boolean onJsAlert(WebView view, String url, String message, final
            android.webkit.JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }
        });
        return mWebView;
    }
    /**
     * Same setup as WebSettingInit except for zoom: pinch zoom is on, the on-screen zoom buttons
     * are hidden, and overview mode keeps its default.
     */
    public static WebView WebSettingInitSF(WebView mWebView, boolean isEnable) {
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setAppCacheEnabled(true);//设置是否启用缓存
        webSettings.setNeedInitialFocus(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许javascript自动打开窗口
        webSettings.setAllowFileAccess(true);  //可以访问文件
        webSettings.setJavaScriptEnabled(true);//支持javascript
        webSettings.setLoadsImagesAutomatically(true); //设置自动加载图片
        webSettings.setBuiltInZoomControls(true);//设置支持缩放
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(isEnable); //设置此属性，可任意比例缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true); //支持缩放
        if (ApkUtils.isNetworkAvailable()) {
            // 能上网, 采用默认缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 无网络, 优先使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }//设置缓存模式
        webSettings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上适配
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setTag(true);
        webSettings.setDomStorageEnabled(true);
        String appCachePath = SelreNixInstance.C().getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        mWebView.getSettings().setDatabasePath(appCachePath);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDatabaseEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override

            public boolean onJsAlert(WebView view, String url, String message, final
            android.webkit.JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }
        });
        return mWebView;
    }


}
