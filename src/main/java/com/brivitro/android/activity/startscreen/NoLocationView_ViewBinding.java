/*
 * Binds NoLocationView's two card fields by id when it is constructed, and clears them in unbind.
 * The one-argument constructor searches the view itself, and findRequiredView fails if an id is
 * missing.
 */
package com.brivitro.android.activity.startscreen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public final class NoLocationView_ViewBinding implements Unbinder {
  private NoLocationView target;

  public NoLocationView_ViewBinding(NoLocationView target) {
    this(target, target);
  }

  public NoLocationView_ViewBinding(NoLocationView target, View source) {
    this.target = target;

    target.noLocationCard = Utils.findRequiredView(source, R.id.no_location_card, "field 'noLocationCard'");
    target.locationPermissionCard = Utils.findRequiredView(source, R.id.location_permission_card, "field 'locationPermissionCard'");
  }

  @Override
  public void unbind() {
    NoLocationView target = this.target;
    // unbind works only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noLocationCard = null;
    target.locationPermissionCard = null;
  }
}
