/*
 * Connects a QrCodeActivity to its layout. The constructor fills two container fields and attaches
 * click handlers for the close and scan views. It keeps those two views so that unbind can detach
 * the handlers and clear every reference it set.
 */
package selrenix.cn.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  private View tvCloseActivityView;

  private View btnScanQrView;

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    // With no root given, lookups run against the window's decor view, so the activity's content
    // must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text only
    // names the member in that error.
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.rl_content_qr = Utils.findRequiredViewAsType(source, R.id.rl_content_qr, "field 'rl_content_qr'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
    tvCloseActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close_activity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_qr, "method 'btn_scan_qr'");
    btnScanQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_scan_qr(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_pp = null;
    target.rl_content_qr = null;

    tvCloseActivityView.setOnClickListener(null);
    tvCloseActivityView = null;
    btnScanQrView.setOnClickListener(null);
    btnScanQrView = null;
  }
}
