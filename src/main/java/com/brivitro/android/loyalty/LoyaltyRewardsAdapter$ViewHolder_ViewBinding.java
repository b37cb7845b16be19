/*
 * Connects a reward ViewHolder's four view fields to the matching views found by id inside its
 * item view, and clears them again on unbind. A missing view makes the lookup fail at bind time
 * rather than later at use. Unbind may succeed only once, because it nulls the stored target.
 */
package com.brivitro.android.loyalty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public class LoyaltyRewardsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoyaltyRewardsAdapter.ViewHolder target;

  @UiThread
  public LoyaltyRewardsAdapter$ViewHolder_ViewBinding(LoyaltyRewardsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    // The logo field maps to the retailer_logo id, not to a "logo" id.
    target.logo = Utils.findRequiredViewAsType(source, R.id.retailer_logo, "field 'logo'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyaltyRewardsAdapter.ViewHolder target = this.target;
    // A second unbind call lands here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.subtitle = null;
    target.cost = null;
    target.logo = null;
  }
}
