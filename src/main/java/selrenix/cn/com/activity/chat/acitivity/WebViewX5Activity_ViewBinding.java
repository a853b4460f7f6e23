/*
 * Binds the progress bar and X5 web view of WebViewX5Activity to the activity's fields, and clears
 * them again on unbind.
 */
package selrenix.cn.com.activity.chat.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.X5WebView;

public class WebViewX5Activity_ViewBinding implements Unbinder {
    private WebViewX5Activity target;

    @UiThread
    public WebViewX5Activity_ViewBinding(WebViewX5Activity target) {
        // Uses the window's decor view as the root, so the lookups search the activity's whole
        // view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewX5Activity_ViewBinding(WebViewX5Activity target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_x5, "field 'mWebView'", X5WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewX5Activity target = this.target;
        // unbind may run only once; the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.mWebView = null;
    }
}
