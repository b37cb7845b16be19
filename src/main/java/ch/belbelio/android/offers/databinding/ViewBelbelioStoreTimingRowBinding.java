/*
 * Binds one store timing row: a LinearLayout root holding a day-of-week text and a timing text.
 * inflate creates the row and passes it to bind, which finds both texts in order. bind builds the
 * binding, or throws naming the first one it cannot find.
 */
package ch.belbelio.android.offers.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static ViewBelbelioStoreTimingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so parent can set its layout params. It is added only when
    // attachToParent is true, with a non-null parent.
    View root = inflater.inflate(R.layout.view_belbelio_store_timing_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBelbelioStoreTimingRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvDayOfWeek is checked before tvTiming, so a row missing both reports tvDayOfWeek.
      id = R.id.tvDayOfWeek;
      TextView tvDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOfWeek == null) {
        break missingId;
      }

      id = R.id.tvTiming;
      TextView tvTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new ViewBelbelioStoreTimingRowBinding((LinearLayout) rootView, tvDayOfWeek, tvTiming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
