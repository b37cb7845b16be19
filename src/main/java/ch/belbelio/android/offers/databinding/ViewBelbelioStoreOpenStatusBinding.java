/*
 * Binds the store open status layout, a LinearLayout root whose one required child is the store
 * timings button. inflate creates the tree and calls bind, which either builds the binding or
 * throws when that button is absent.
 */
package ch.belbelio.android.offers.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static ViewBelbelioStoreOpenStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately and only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_belbelio_store_open_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBelbelioStoreOpenStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single child, bind has only one way to fail: a missing btStoreTimings.
      id = R.id.btStoreTimings;
      Button btStoreTimings = ViewBindings.findChildViewById(rootView, id);
      if (btStoreTimings == null) {
        break missingId;
      }

      return new ViewBelbelioStoreOpenStatusBinding((LinearLayout) rootView, btStoreTimings);
    }
    // The message therefore always names btStoreTimings when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
