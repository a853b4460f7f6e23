/*
 * Loads a URL in a WebView page with a progress bar, a failure message and a title taken from the
 * page. Callers build the launch Intent through the startIntent overloads, which store the URL, a
 * menu type and a flag as extras. onCreate reads those extras and then calls initView, which sets
 * up the WebView clients and loads the URL. The WebViewClient switches between loading, page and
 * error views, and the WebChromeClient supplies progress and the page title. Both the title-bar
 * back and the back key finish with RESULT_OK.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.util.WebViewInitUtils;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.util.api.Intent_Config;

public class WebViewActivity extends BaseActivity {
    private WebView mWebView;
    private ProgressBar mWebActPb;
    private TextView mWebActFailedTv, mTitleTv;
    private ImageView mRigntImg;
    private String urlhttp;
    private String menuType;
    private boolean only = false;

    /**
     * The public overloads fill in the defaults, an empty menu type and only set to false, and all
     * of them end in the private builder.
     */
    public static android.content.Intent startIntent(String content) {
        return startIntent(content, "", false);
    }

    public static android.content.Intent startIntent(String content, @NonNull String menuType) {
        return startIntent(content, menuType, false);
    }

    public static android.content.Intent startIntent(@NonNull String content, boolean only) {
        return startIntent(content, "", only);
    }

    private static android.content.Intent startIntent(@NonNull String content, @NonNull String menuType, boolean only) {
        Intent intent = new Intent();
        // The static builders take no Context argument; the target class is set through
        // SelreNixInstance.C().
        intent.setClass(SelreNixInstance.C(), WebViewActivity.class);
        intent.putExtra(Intent_Config.URL_LOAD, content);
        intent.putExtra(Intent_Config.MENU_TYPE, menuType);
        intent.putExtra(Intent_Config.ONLY, only);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview, 0);
        urlhttp =  getIntent().getStringExtra(Intent_Config.URL_LOAD);
        menuType = getIntent().getStringExtra(Intent_Config.MENU_TYPE);
        only = getIntent().getBooleanExtra(Intent_Config.ONLY, false);
        // initView is called here after the extras are read, because it loads urlhttp. Calling it
        // before they are read would find urlhttp null and load nothing.
        initView();
    }

    @Override
    protected void initView() {
        mWebActFailedTv = findViewById(R.id.web_act_failed_tv);
        mWebActPb = findViewById(R.id.web_act_pb);
        mWebView = findViewById(R.id.web_act_webview);
        mTitleTv = findViewById(R.id.tv_base_layout_title);
        // Caps the title at 60% of the screen width, for example 648 px on a 1080 px wide phone,
        // so long page titles do not fill the bar.
        mTitleTv.setMaxWidth((int) (getPhoneWidth(WebViewActivity.this)*0.6));
        mWebView.requestFocus();//获取焦点
        mWebView.setHorizontalScrollBarEnabled(false);//水平滚动条
        mWebView.setVerticalScrollBarEnabled(false);//垂直滚动条
        WebViewInitUtils.WebSettingInit(mWebView,true);
        //自定义WebViewClient处理各种通知，请求事件等
        mWebView.setWebViewClient(new WebViewClient() {
            // 网页开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load resets to the loading state, which also hides any failure text
                // left from an earlier error.
                mWebActPb.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.VISIBLE);
                mWebActFailedTv.setVisibility(View.GONE);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            // 网页通过超链接跳转打开另一个网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When a non-empty URL arrives with no hit test result, it is loaded in this same
                // WebView and reported as handled. Every other case gets the default behaviour.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            // 网页加载出错
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the WebView and shows the failure text. onPageStarted reverses this on the
                // next load.
                mWebActPb.setVisibility(View.INVISIBLE);
                mWebView.setVisibility(View.GONE);
                mWebActFailedTv.setVisibility(View.VISIBLE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // 覆盖处理back
            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent event) {
                //复写此方法，支持网页后退功能
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return super.shouldOverrideKeyEvent(webView, event);
            }

            // 网页加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                view.getTitle();
                // Hides the bar once loading ends; the title arrives separately through
                // onReceivedTitle.
                mWebActPb.setVisibility(View.INVISIBLE);
                super.onPageFinished(view, url);
            }
        });
        //自定义WebChromeClient处理特殊请求事件等
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //加载进度
                mWebActPb.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title the page reports replaces the title text of the base activity.
                setPageTitleText(title);
            }
        });
        //加载网页资源
        if (urlhttp != null) {
            // A missing URL extra leaves the WebView blank, with no error text shown.
            mWebView.loadUrl(urlhttp);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back key finishes with RESULT_OK before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onTitleLeftImgClick() {
        // The title-bar back arrow matches the back key: it sets RESULT_OK and finishes, without
        // calling the base version.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void otherViewClick(View view) {
    }
}
