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
public final class ViewOffersfrontHeroListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHeroList;

  public ViewOffersfrontHeroListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvHeroList) {
    this.rootView = rootView;
    this.rvHeroList = rvHeroList;
  }

  /**
   * Returns the root as a plain View; read rootView directly for RecyclerView methods.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
