/*
 * Binds the store details screen: a LinearLayout with a RecyclerView and three included layouts
 * for a generic error, an internet error and a loading state. inflate builds the tree and calls
 * bind, which finds each include by id, wraps it in its own binding, and throws naming the first
 * missing id.
 */
package ch.belbelio.android.offers.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.belbelio.styleguide.databinding.BelbelioLoadingStateBinding;
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioGenericErrorBinding;
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioInternetErrorBinding;

public final class FragmentStoreDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested bindings for included layouts; each is created by that layout's own bind rather than by
   * a direct view lookup.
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

  @NonNull
  public static FragmentStoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root by inflating unattached; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_store_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.genericError;
      // Found as a plain View first, since the include's root type comes from the included layout,
      // then handed to that layout's bind.
      View genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }
      // If this nested bind throws, the remaining lookups never run.
      ViewBelbelioGenericErrorBinding genericError = ViewBelbelioGenericErrorBinding.bind(genericErrorView);

      id = R.id.internetError;
      View internetErrorView = ViewBindings.findChildViewById(rootView, id);
      if (internetErrorView == null) {
        break missingId;
      }
      ViewBelbelioInternetErrorBinding internetError = ViewBelbelioInternetErrorBinding.bind(internetErrorView);

      id = R.id.loadingView;
      // Same find-then-bind step for the loading state include.
      View loadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewView == null) {
        break missingId;
      }
      BelbelioLoadingStateBinding loadingView = BelbelioLoadingStateBinding.bind(loadingViewView);

      id = R.id.rvStoreDetails;
      RecyclerView rvStoreDetails = ViewBindings.findChildViewById(rootView, id);
      // Checked last, so a missing list is reported only once all three includes were found and
      // bound.
      if (rvStoreDetails == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new FragmentStoreDetailsBinding((LinearLayout) rootView, genericError, internetError, loadingView, rvStoreDetails);
    }
    // Reached only through a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
