/*
 * Wires a suggestion row's views to its holder fields. The constructor looks up the icon and both
 * address lines in the row view and stores them on the holder. unbind clears them again, and may
 * run only once per binding.
 */
package com.brivitro.android.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class LocationSuggestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocationSuggestionsAdapter.ViewHolder target;

  @UiThread
  public LocationSuggestionsAdapter$ViewHolder_ViewBinding(LocationSuggestionsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'imageView'", ImageView.class);
    target.addressLine1 = Utils.findRequiredViewAsType(source, R.id.address_line_1, "field 'addressLine1'", TextView.class);
    target.addressLine2 = Utils.findRequiredViewAsType(source, R.id.address_line_2, "field 'addressLine2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSuggestionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.addressLine1 = null;
    target.addressLine2 = null;
  }
}
