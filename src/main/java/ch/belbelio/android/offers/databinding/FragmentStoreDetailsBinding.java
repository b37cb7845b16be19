package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.belbelio.styleguide.databinding.BelbelioLoadingStateBinding;
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioGenericErrorBinding;
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioInternetErrorBinding;

/**
 * Binds store details: a list plus loading, generic error and internet error states, each a nested
 * binding.
 */
public final class FragmentStoreDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Error and loading states are separate bindings; show or hide each one through its getRoot().
   */
  @NonNull
  public final ViewBelbelioGenericErrorBinding genericError;

  @NonNull
  public final ViewBelbelioInternetErrorBinding internetError;

  @NonNull
  public final BelbelioLoadingStateBinding loadingView;

  @NonNull
  public final RecyclerView rvStoreDetails;

  public FragmentStoreDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewBelbelioGenericErrorBinding genericError,
      @NonNull ViewBelbelioInternetErrorBinding internetError,
      @NonNull BelbelioLoadingStateBinding loadingView, @NonNull RecyclerView rvStoreDetails) {
    this.rootView = rootView;
    this.genericError = genericError;
    this.internetError = internetError;
    this.loadingView = loadingView;
    this.rvStoreDetails = rvStoreDetails;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
