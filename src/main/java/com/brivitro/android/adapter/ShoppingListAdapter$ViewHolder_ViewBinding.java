/*
 * Copies the views of one shopping list grid item into the fields of a
 * ShoppingListAdapter.ViewHolder, and clears them again. The constructor looks up each view by id
 * under the given root and stores it in the matching holder field. unbind drops the holder
 * reference and sets every field back to null, so each binder instance can be unbound only once.
 */
package com.brivitro.android.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.widget.BadgeView;
import com.brivitro.android.widget.SaleBadge;

public final class ShoppingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind call is detected and rejected.
   */
  private ShoppingListAdapter.ViewHolder target;

  public ShoppingListAdapter$ViewHolder_ViewBinding(ShoppingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing under source or the
    // view has another type, so the item layout must contain all eight ids.
    target.image = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'image'", SimpleDraweeView.class);
    target.firstTextLine = Utils.findRequiredViewAsType(source, R.id.first_text_line, "field 'firstTextLine'", TextView.class);
    target.secondTextLine = Utils.findRequiredViewAsType(source, R.id.second_text_line, "field 'secondTextLine'", TextView.class);
    target.layerInactive = Utils.findRequiredView(source, R.id.offer_layer_inactive, "field 'layerInactive'");
    target.offerBadge = Utils.findRequiredViewAsType(source, R.id.offer_badge, "field 'offerBadge'", BadgeView.class);
    target.saleBadge = Utils.findRequiredViewAsType(source, R.id.sale_badge, "field 'saleBadge'", SaleBadge.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.popupMenu = Utils.findRequiredViewAsType(source, R.id.offer_popup_menu, "field 'popupMenu'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ShoppingListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.firstTextLine = null;
    target.secondTextLine = null;
    target.layerInactive = null;
    target.offerBadge = null;
    target.saleBadge = null;
    target.price = null;
    target.popupMenu = null;
  }
}
