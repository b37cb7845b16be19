/*
 * Wraps the company-selector layout, whose root view is itself a RecyclerView, and exposes that
 * single view as both the root and rvCompanyFavourites. Each inflate overload inflates the layout
 * unattached, may add it to a parent, then passes the view to bind, which casts it and builds the
 * holder.
 */
package ch.evtevex.bring.offers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.R;

/**
 * The public API for accessing the views of an inflated layout.
 *
 * <p>All view fields in this class directly refer to views defined in the layout.
 */
public final class ViewOffersfrontCompanySelectorBinding implements ViewBinding {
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

  @NonNull
  public static ViewOffersfrontCompanySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOffersfrontCompanySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_offersfront_company_selector, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOffersfrontCompanySelectorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list, so both fields hold one object; a root of another type fails here with
    // ClassCastException.
    RecyclerView rvCompanyFavourites = (RecyclerView) rootView;

    return new ViewOffersfrontCompanySelectorBinding((RecyclerView) rootView, rvCompanyFavourites);
  }
}
