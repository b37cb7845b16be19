/*
 * Connects a store item's ViewHolder to its logo, favorite button and progress spinner by looking
 * each view up by id in the item view. unbind clears those references and may be called only once
 * per binding.
 */
package com.brivitro.android.activity.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public class FavoriteCompaniesStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteCompaniesStoreAdapter.ViewHolder target;

  public FavoriteCompaniesStoreAdapter$ViewHolder_ViewBinding(
      FavoriteCompaniesStoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required; the quoted field name identifies which binding failed when a view
    // is missing or has another type.
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", SimpleDraweeView.class);
    target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.store_btn_favorite, "field 'favoriteButton'", ImageView.class);
    target.progressFavorite = Utils.findRequiredViewAsType(source, R.id.store_progress_favorite, "field 'progressFavorite'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FavoriteCompaniesStoreAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyLogo = null;
    target.favoriteButton = null;
    target.progressFavorite = null;
  }
}
