/*
 * Connects a StoreViewHolder to the views of its inflated item layout, and later releases them.
 * The constructor looks up each view by resource id inside source and writes it into the holder's
 * package-visible fields. unbind nulls the same nine fields and drops the holder reference, so it
 * can succeed only once per binding.
 */
package com.brivitro.android.activity.startscreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public class NearbyAdapter$StoreViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set back to null by unbind, which is how a second unbind is
   * detected.
   */
  private NearbyAdapter.StoreViewHolder target;

  public NearbyAdapter$StoreViewHolder_ViewBinding(NearbyAdapter.StoreViewHolder target,
      View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is absent from source, and the quoted field text
    // is what that error names. The AsType variants also cast the found view to the given class.
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", RecyclerView.class);
    target.store = Utils.findRequiredView(source, R.id.store_view_main, "field 'store'");
    target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", SimpleDraweeView.class);
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'storeTitle'", TextView.class);
    target.storeFavorite = Utils.findRequiredViewAsType(source, R.id.store_btn_favorite, "field 'storeFavorite'", ImageButton.class);
    target.storeProgressFavorite = Utils.findRequiredView(source, R.id.store_progress_favorite, "field 'storeProgressFavorite'");
    target.storeAddressLine1 = Utils.findRequiredViewAsType(source, R.id.store_address_line_1, "field 'storeAddressLine1'", TextView.class);
    target.storeAddressLine2 = Utils.findRequiredViewAsType(source, R.id.store_address_line_2, "field 'storeAddressLine2'", TextView.class);
    target.storeDistance = Utils.findRequiredViewAsType(source, R.id.store_distance, "field 'storeDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyAdapter.StoreViewHolder target = this.target;
    // A second call finds target already null and fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slider = null;
    target.store = null;
    target.storeLogo = null;
    target.storeTitle = null;
    target.storeFavorite = null;
    target.storeProgressFavorite = null;
    target.storeAddressLine1 = null;
    target.storeAddressLine2 = null;
    target.storeDistance = null;
  }
}
