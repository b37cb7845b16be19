/*
 * Binds the brochures grid and the fallback view of BrochureHistoryFragment by ID from the
 * inflated layout, and clears both fields again on unbind.
 */
package com.brivitro.android.activity.startscreen;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;
import com.brivitro.android.offers.OffersGridView;

public class BrochureHistoryFragment_ViewBinding implements Unbinder {
  private BrochureHistoryFragment target;

  @UiThread
  public BrochureHistoryFragment_ViewBinding(BrochureHistoryFragment target, View source) {
    this.target = target;

    // A view missing from the layout, or a brochures view of the wrong type, throws here instead
    // of leaving the field null.
    target.brochures =
        Utils.findRequiredViewAsType(source, R.id.brochures, "field 'brochures'", OffersGridView.class);
    target.fallback = Utils.findRequiredView(source, R.id.fallback, "field 'fallback'");
  }

  @Override
  public void unbind() {
    BrochureHistoryFragment target = this.target;
    // A second unbind fails, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Drops the reference to the fragment before its fields are cleared.
    this.target = null;

    target.brochures = null;
    target.fallback = null;
  }
}
