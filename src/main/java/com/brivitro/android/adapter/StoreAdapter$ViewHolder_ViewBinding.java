/*
 * Binds the eight views of one store row into the fields of a StoreAdapter.ViewHolder, and later
 * releases them. The constructor looks up each view by id under the given source view. Unbind
 * nulls those same fields and clears the binding, so it may run only once per instance.
 */
package com.brivitro.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;
import com.brivitro.android.widget.BadgeView;
import com.facebook.drawee.view.SimpleDraweeView;

public class StoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. Unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private StoreAdapter.ViewHolder target;

  @UiThread
  public StoreAdapter$ViewHolder_ViewBinding(StoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // If an id is absent under source, or its view has another type, this throws an exception
    // naming the field. A layout lacking any of these ids therefore fails during construction, not
    // at first use.
    target.progressFavorite = Utils.findRequiredViewAsType(source, R.id.store_progress_favorite, "field 'progressFavorite'", ProgressBar.class);
    target.btnFavorite = Utils.findRequiredViewAsType(source, R.id.store_btn_favorite, "field 'btnFavorite'", ImageButton.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.store_badge, "field 'badge'", BadgeView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'logo'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'title'", TextView.class);
    target.addressLine1 = Utils.findRequiredViewAsType(source, R.id.store_address_line_1, "field 'addressLine1'", TextView.class);
    target.addressLine2 = Utils.findRequiredViewAsType(source, R.id.store_address_line_2, "field 'addressLine2'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.store_distance, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAdapter.ViewHolder target = this.target;
    // Because target was cleared by the first call, a repeated unbind throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressFavorite = null;
    target.btnFavorite = null;
    target.badge = null;
    target.logo = null;
    target.title = null;
    target.addressLine1 = null;
    target.addressLine2 = null;
    target.distance = null;
  }
}
