package ch.evtevex.bring.offers.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The public API for accessing the views of an inflated layout.
 *
 * <p>All view fields in this class directly refer to views defined in the layout.
 */
public final class ViewOffersfrontCompanySelectorBinding implements ViewBinding {
  /**
   * The root is itself a RecyclerView; use this field, not getRoot(), when list methods are
   * needed.
   */
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvCompanyFavourites;

  public ViewOffersfrontCompanySelectorBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvCompanyFavourites) {
    this.rootView = rootView;
    this.rvCompanyFavourites = rvCompanyFavourites;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
