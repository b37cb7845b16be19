/*
 * Looks up the four views of FavoriteStoreListActivity by id, stores them in its fields and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, and unbind
 * may run only once.
 */
package com.brivitro.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public final class FavoriteStoreListActivity_ViewBinding implements Unbinder {
  private FavoriteStoreListActivity target;

  public FavoriteStoreListActivity_ViewBinding(FavoriteStoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is missing from source, naming the field in the
   * message, so a layout without one of these views fails here.
   */
  public FavoriteStoreListActivity_ViewBinding(FavoriteStoreListActivity target, View source) {
    this.target = target;

    target.storeList = Utils.findRequiredViewAsType(source, R.id.fav_stores_favorites, "field 'storeList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.fav_stores_progress, "field 'progressBar'");
    target.noFavoritesHint = Utils.findRequiredView(source, R.id.fav_stores_hint_empty, "field 'noFavoritesHint'");
    target.addStoresButton = Utils.findRequiredView(source, R.id.add_stores_button, "field 'addStoresButton'");
  }

  @Override
  public void unbind() {
    FavoriteStoreListActivity target = this.target;
    // A second unbind finds the target already cleared by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeList = null;
    target.progressBar = null;
    target.noFavoritesHint = null;
    target.addStoresButton = null;
  }
}
