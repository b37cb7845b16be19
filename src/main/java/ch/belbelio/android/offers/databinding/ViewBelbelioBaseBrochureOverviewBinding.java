package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Typed references for the base brochure overview, which has two separate progress bars:
 * autoOpenProgressIndicator and progress.
 */
public final class ViewBelbelioBaseBrochureOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar autoOpenProgressIndicator;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivBrochureImage;

  @NonNull
  public final ProgressBar progress;

  /**
   * Performs no lookup or check; the caller must pass views taken from the matching layout.
   */
  public ViewBelbelioBaseBrochureOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar autoOpenProgressIndicator, @NonNull CardView cardView,
      @NonNull ImageView ivBrochureImage, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.autoOpenProgressIndicator = autoOpenProgressIndicator;
    this.cardView = cardView;
    this.ivBrochureImage = ivBrochureImage;
    this.progress = progress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
