/*
 * Binds the map layout, whose only view is the root itself. inflate inflates it and calls bind.
 * bind does no child lookup, so it never raises the missing-view NullPointerException.
 */
package ch.belbelio.android.offers.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.ui.brochure.storedetails.customview.BelbelioMapView;

/**
 * The root is itself a BelbelioMapView, so getRoot returns the map type with no wrapping
 * container.
 */
public final class ViewBelbelioMapBinding implements ViewBinding {
  @NonNull
  public final BelbelioMapView rootView;

  @NonNull
  public final BelbelioMapView map;

  public ViewBelbelioMapBinding(@NonNull BelbelioMapView rootView, @NonNull BelbelioMapView map) {
    this.rootView = rootView;
    this.map = map;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBelbelioMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_belbelio_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBelbelioMapBinding bind(@NonNull View rootView) {
    // map and rootView end up as the same object: the one inflated view seen as a BelbelioMapView.
    // A root of any other type throws ClassCastException here.
    BelbelioMapView map = (BelbelioMapView) rootView;

    return new ViewBelbelioMapBinding((BelbelioMapView) rootView, map);
  }
}
