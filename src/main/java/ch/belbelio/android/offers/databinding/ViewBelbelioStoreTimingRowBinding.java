package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One row of store timings: a day-of-week label paired with its timing text, stored unchecked as
 * passed.
 */
public final class ViewBelbelioStoreTimingRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDayOfWeek;

  @NonNull
  public final TextView tvTiming;

  public ViewBelbelioStoreTimingRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDayOfWeek, @NonNull TextView tvTiming) {
    this.rootView = rootView;
    this.tvDayOfWeek = tvDayOfWeek;
    this.tvTiming = tvTiming;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
