/*
 * Holds the brochure viewer views: a ConstraintLayout root with a BelbelioBrochurePage, a next
 * Button, three ImageButtons and a ProgressBar. It defines no inflate or bind, so every reference
 * comes in through the constructor already resolved and stays fixed for the binding's life.
 */
package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.ui.brochure.viewer.customview.BelbelioBrochurePage;

public final class FragmentBrochureViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept with its custom type so its own methods can be called without a cast.
   */
  @NonNull
  public final BelbelioBrochurePage brochureViewPager;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ImageButton ibMore;

  @NonNull
  public final ImageButton ibOverview;

  @NonNull
  public final ImageButton ibStore;

  @NonNull
  public final ProgressBar progressIndicator;

  public FragmentBrochureViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelbelioBrochurePage brochureViewPager, @NonNull Button btNext,
      @NonNull ImageButton ibMore, @NonNull ImageButton ibOverview, @NonNull ImageButton ibStore,
      @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.brochureViewPager = brochureViewPager;
    this.btNext = btNext;
    this.ibMore = ibMore;
    this.ibOverview = ibOverview;
    this.ibStore = ibStore;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
