/*
 * Binds the endpoint row's TextView into its ViewHolder and releases that reference again on
 * unbind.
 */
package com.brivitro.android.preference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class EndpointsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EndpointsAdapter.ViewHolder target;

  @UiThread
  public EndpointsAdapter$ViewHolder_ViewBinding(EndpointsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no endpoint_url view or that view is not a TextView; the quoted field
    // name is used in the error message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.endpoint_url, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndpointsAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
