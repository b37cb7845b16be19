/*
 * Holds typed references to the offers header views: a search field, clear and search-indicator
 * buttons, and a location text under a ConstraintLayout root.
 */
package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewBelbelioOffersHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etOffersSearch;

  @NonNull
  public final ImageButton ivClearSearch;

  @NonNull
  public final ImageButton ivSearchIndicator;

  @NonNull
  public final AppCompatTextView tvOffersLocation;

  /**
   * The class offers no factory method, so whoever builds it must locate each view and pass it in
   * here. Nothing checks the arguments, and the two ImageButton parameters can be swapped without
   * a compile error.
   */
  public ViewBelbelioOffersHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etOffersSearch, @NonNull ImageButton ivClearSearch,
      @NonNull ImageButton ivSearchIndicator, @NonNull AppCompatTextView tvOffersLocation) {
    this.rootView = rootView;
    this.etOffersSearch = etOffersSearch;
    this.ivClearSearch = ivClearSearch;
    this.ivSearchIndicator = ivSearchIndicator;
    this.tvOffersLocation = tvOffersLocation;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
