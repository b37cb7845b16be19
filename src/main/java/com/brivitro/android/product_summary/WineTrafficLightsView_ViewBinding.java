/*
 * Binds three nested WineTrafficLightView children of a WineTrafficLightsView, found under the ids
 * rating, user_ratings and price, and clears the references on unbind. Each lookup throws if the
 * id is missing or the view there is not a WineTrafficLightView.
 */
package com.brivitro.android.product_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class WineTrafficLightsView_ViewBinding implements Unbinder {
  private WineTrafficLightsView target;

  @UiThread
  public WineTrafficLightsView_ViewBinding(WineTrafficLightsView target) {
    this(target, target);
  }

  @UiThread
  public WineTrafficLightsView_ViewBinding(WineTrafficLightsView target, View source) {
    this.target = target;

    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", WineTrafficLightView.class);
    // The userRating field maps to the id user_ratings, which is plural unlike the field name.
    target.userRating = Utils.findRequiredViewAsType(source, R.id.user_ratings, "field 'userRating'", WineTrafficLightView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", WineTrafficLightView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WineTrafficLightsView target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rating = null;
    target.userRating = null;
    target.price = null;
  }
}
