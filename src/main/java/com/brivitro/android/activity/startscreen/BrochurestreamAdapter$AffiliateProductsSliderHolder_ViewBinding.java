/*
 * Binds the title text view and the slider recycler view of a
 * BrochurestreamAdapter.AffiliateProductsSliderHolder from its inflated item view, and fails with
 * an error naming the field if either id is missing. unbind clears both references so the holder
 * no longer keeps those views.
 */
package com.brivitro.android.activity.startscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class BrochurestreamAdapter$AffiliateProductsSliderHolder_ViewBinding implements Unbinder {
  private BrochurestreamAdapter.AffiliateProductsSliderHolder target;

  @UiThread
  public BrochurestreamAdapter$AffiliateProductsSliderHolder_ViewBinding(
      BrochurestreamAdapter.AffiliateProductsSliderHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrochurestreamAdapter.AffiliateProductsSliderHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.slider = null;
  }
}
