/*
 * Holds the offers screen views: a ConstraintLayout root, a RecyclerView, a SwipeRefreshLayout and
 * two nested bindings for included layouts. It only stores references and defines no inflate or
 * bind, so the caller constructs it with views it has already resolved.
 */
package ch.belbelio.android.offers.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.base.databinding.BelbelioHomeViewAppBarBinding;

public final class FragmentBelbelioOffersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A binding of its own rather than a View; the header's views are reached through its fields.
   */
  @NonNull
  public final ViewBelbelioOffersHeaderBinding offersHeader;

  @NonNull
  public final RecyclerView rvOffers;

  @NonNull
  public final SwipeRefreshLayout swlOffers;

  /**
   * Nested app bar binding, used the same way as the header.
   */
  @NonNull
  public final BelbelioHomeViewAppBarBinding titlebar;

  public FragmentBelbelioOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewBelbelioOffersHeaderBinding offersHeader, @NonNull RecyclerView rvOffers,
      @NonNull SwipeRefreshLayout swlOffers, @NonNull BelbelioHomeViewAppBarBinding titlebar) {
    this.rootView = rootView;
    this.offersHeader = offersHeader;
    this.rvOffers = rvOffers;
    this.swlOffers = swlOffers;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
