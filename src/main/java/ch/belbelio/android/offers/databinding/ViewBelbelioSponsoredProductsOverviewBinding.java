package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Sponsored products overview references; btnShowAllBackground is typed as a plain View, so only
 * View methods are available on it without a cast.
 */
public final class ViewBelbelioSponsoredProductsOverviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnShowAll;

  @NonNull
  public final View btnShowAllBackground;

  @NonNull
  public final RecyclerView rvVerticalRecyclerView;

  @NonNull
  public final TextView tvHeadline;

  /**
   * No validation: the root and the four children are stored exactly as passed.
   */
  public ViewBelbelioSponsoredProductsOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnShowAll, @NonNull View btnShowAllBackground,
      @NonNull RecyclerView rvVerticalRecyclerView, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.btnShowAll = btnShowAll;
    this.btnShowAllBackground = btnShowAllBackground;
    this.rvVerticalRecyclerView = rvVerticalRecyclerView;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
