/*
 * Binds four views from a ShoppingListActivity's layout to its fields, and unbind sets them back
 * to null.
 */
package com.brivitro.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public final class ShoppingListActivity_ViewBinding implements Unbinder {
  private ShoppingListActivity target;

  public ShoppingListActivity_ViewBinding(ShoppingListActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingListActivity_ViewBinding(ShoppingListActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not in the layout; the quoted field name is used only
    // in that error message.
    target.shoppingList = Utils.findRequiredViewAsType(source, R.id.shopping_list_list, "field 'shoppingList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.shopping_list_progress, "field 'progressBar'");
    target.noItemsHint = Utils.findRequiredView(source, R.id.shopping_list_hint_empty, "field 'noItemsHint'");
    target.addOffersButton = Utils.findRequiredView(source, R.id.add_offers_button, "field 'addOffersButton'");
  }

  @Override
  public void unbind() {
    ShoppingListActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of quietly
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoppingList = null;
    target.progressBar = null;
    target.noItemsHint = null;
    target.addOffersButton = null;
  }
}
