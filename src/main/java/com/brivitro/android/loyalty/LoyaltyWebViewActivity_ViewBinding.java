/*
 * Wires the loyalty web screen's web view and progress bar to the activity's fields when the
 * binding is built. unbind clears them again, and may run only once.
 */
package com.brivitro.android.loyalty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class LoyaltyWebViewActivity_ViewBinding implements Unbinder {
  private LoyaltyWebViewActivity target;

  @UiThread
  public LoyaltyWebViewActivity_ViewBinding(LoyaltyWebViewActivity target) {
    // Looks the views up from the window's decor view, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoyaltyWebViewActivity_ViewBinding(LoyaltyWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyaltyWebViewActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
