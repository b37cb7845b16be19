package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * References for the location activator card: title, message and the location permission button.
 * No lookups happen here, so callers must supply matching views.
 */
public final class ViewBelbelioLocationActivatorBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btLocationPermission;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public ViewBelbelioLocationActivatorBinding(@NonNull CardView rootView,
      @NonNull Button btLocationPermission, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btLocationPermission = btLocationPermission;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
