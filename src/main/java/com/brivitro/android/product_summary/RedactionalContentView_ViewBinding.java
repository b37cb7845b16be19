/*
 * Looks up the container with id items inside a RedactionalContentView and stores it in the view's
 * items field; unbind clears that field again. The lookup throws if the id is absent or the view
 * there is not a ViewGroup. A binding can be unbound only once.
 */
package com.brivitro.android.product_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class RedactionalContentView_ViewBinding implements Unbinder {
  private RedactionalContentView target;

  @UiThread
  public RedactionalContentView_ViewBinding(RedactionalContentView target) {
    // The view searches itself for the id, so this constructor needs the layout to be inflated
    // already.
    this(target, target);
  }

  @UiThread
  public RedactionalContentView_ViewBinding(RedactionalContentView target, View source) {
    this.target = target;

    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedactionalContentView target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;
  }
}
