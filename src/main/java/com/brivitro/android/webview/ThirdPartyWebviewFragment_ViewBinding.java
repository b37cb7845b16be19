/*
 * Connects the fragment's four view fields to views found by id under the given root, and
 * disconnects them on unbind. The constructor fails if any id is missing or has the wrong type.
 * unbind clears the fields and may run only once.
 */
package com.brivitro.android.webview;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class ThirdPartyWebviewFragment_ViewBinding implements Unbinder {
  private ThirdPartyWebviewFragment target;

  public ThirdPartyWebviewFragment_ViewBinding(ThirdPartyWebviewFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingBar = Utils.findRequiredView(source, R.id.lin_loading_bar, "field 'loadingBar'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ThirdPartyWebviewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference before clearing its fields is what makes any later unbind call
    // fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.loadingBar = null;
    target.progressBar = null;
    target.webView = null;
  }
}
