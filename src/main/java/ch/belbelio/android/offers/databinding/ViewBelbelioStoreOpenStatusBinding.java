package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root and the store timings button; getRoot returns the LinearLayout, not the
 * button.
 */
public final class ViewBelbelioStoreOpenStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btStoreTimings;

  public ViewBelbelioStoreOpenStatusBinding(@NonNull LinearLayout rootView,
      @NonNull Button btStoreTimings) {
    this.rootView = rootView;
    this.btStoreTimings = btStoreTimings;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
