/*
 * Binds the three views of one store row in the onboarding companies list to its ViewHolder with
 * ButterKnife, and clears them again on unbind. The constructor looks each view up by id inside
 * the row and fails if an id is missing or holds a view of another type. A binding can be unbound
 * only once.
 */
package com.brivitro.android.activity.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OnboardingCompaniesStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnboardingCompaniesStoreAdapter.ViewHolder target;

  @UiThread
  public OnboardingCompaniesStoreAdapter$ViewHolder_ViewBinding(OnboardingCompaniesStoreAdapter.ViewHolder target, View source) {
    this.target = target;

    target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.store_btn_favorite, "field 'favoriteButton'", ImageView.class);
    target.progressFavorite = Utils.findRequiredViewAsType(source, R.id.store_progress_favorite, "field 'progressFavorite'", ProgressBar.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingCompaniesStoreAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of clearing the fields again, because target was set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoriteButton = null;
    target.progressFavorite = null;
    target.companyLogo = null;
  }
}
