package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Store details references: favourite and provider icons, provider text and a progress indicator
 * under a ConstraintLayout root.
 */
public final class ViewBelbelioStoreDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivProviderIcon;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView tvProviderDetails;

  /**
   * Assigns the fields once; this class has no inflate, so construction needs views that were
   * already found.
   */
  public ViewBelbelioStoreDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFavourite, @NonNull ImageView ivProviderIcon,
      @NonNull ProgressBar progressIndicator, @NonNull TextView tvProviderDetails) {
    this.rootView = rootView;
    this.ivFavourite = ivFavourite;
    this.ivProviderIcon = ivProviderIcon;
    this.progressIndicator = progressIndicator;
    this.tvProviderDetails = tvProviderDetails;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
