package ch.belbelio.android.offers.databinding;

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

}
