/*
 * Wraps the notifications screen layout, a LinearLayout holding a RecyclerView and a
 * SwipeRefreshLayout, in typed fields. Both inflate overloads end in bind, which checks each
 * required child by id and either builds the binding or throws naming the first missing view.
 */
package ch.belbelio.android.notifications.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentBelbelioNotificationsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final SwipeRefreshLayout swlMessages;

  public FragmentBelbelioNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMessages, @NonNull SwipeRefreshLayout swlMessages) {
    this.rootView = rootView;
    this.rvMessages = rvMessages;
    this.swlMessages = swlMessages;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    @NonNull
    public static FragmentBelbelioNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBelbelioNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that this call returns the layout root rather than the parent;
        // the parent, if any, still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_belbelio_notifications, parent, false);
        // Attaching needs a non-null parent; a null parent with true makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBelbelioNotificationsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block with id still holding the missing
        // view, e.g. R.id.swlMessages when only the refresh layout is absent.
        missingId: {
            id = R.id.rvMessages;
            RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
            if (rvMessages == null) {
                break missingId;
            }

            id = R.id.swlMessages;
            SwipeRefreshLayout swlMessages = ViewBindings.findChildViewById(rootView, id);
            if (swlMessages == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, otherwise
            // ClassCastException.
            return new FragmentBelbelioNotificationsBinding((LinearLayout) rootView, rvMessages, swlMessages);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
