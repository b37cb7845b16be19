/*
 * Gives typed access to the location activator card: a permission button with title and message
 * texts under a CardView root. inflate builds the view tree and delegates to bind, which can also
 * be called on a view inflated elsewhere. bind checks each of the three children in turn. It
 * either constructs the binding or throws with the missing id's resource name.
 */
package ch.belbelio.android.offers.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static ViewBelbelioLocationActivatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent can still provide layout params. It is added
    // only when attachToParent is true, and that case then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_belbelio_location_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBelbelioLocationActivatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btLocationPermission;
      Button btLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (btLocationPermission == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ViewBelbelioLocationActivatorBinding((CardView) rootView, btLocationPermission, tvMessage, tvTitle);
    }
    // id holds the lookup that failed. For example, it is R.id.tvMessage when only the button was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
