package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds typed references to the views of one brochure overview cell; the fields are set once at
 * construction and never rebound.
 */
public final class ViewBrochureOverviewCellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView ivBrochureImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvPageNumber;

  public ViewBrochureOverviewCellBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView ivBrochureImage,
      @NonNull ProgressBar progress, @NonNull TextView tvPageNumber) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBrochureImage = ivBrochureImage;
    this.progress = progress;
    this.tvPageNumber = tvPageNumber;
  }

  /**
   * Returns the LinearLayout that the caller adds to the view tree.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
