/*
 * Wraps the hero-list layout, whose root is the RecyclerView rvHeroList, so getRoot and rvHeroList
 * return one view. Inflation goes through bind, which checks for null and casts the root.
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOffersfrontHeroListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout's root layout params are ignored by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOffersfrontHeroListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_offersfront_hero_list, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps the parent out of the value passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOffersfrontHeroListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails this cast with ClassCastException.
    RecyclerView rvHeroList = (RecyclerView) rootView;

    return new ViewOffersfrontHeroListBinding((RecyclerView) rootView, rvHeroList);
  }
}
