/*
 * Binds the notification permission request card, a CardView with a close control and a settings
 * button. inflate creates the tree and passes it to bind, which checks both children by id and
 * throws naming the first absent one.
 */
package ch.belbelio.android.notifications.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ViewNotificationPermissionRequestBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * The close control is a FrameLayout rather than a Button, so click handling is set on the
   * layout itself.
   */
  @NonNull
  public final FrameLayout btClose;

  @NonNull
  public final Button btOpenSettings;

  public ViewNotificationPermissionRequestBinding(@NonNull CardView rootView,
      @NonNull FrameLayout btClose, @NonNull Button btOpenSettings) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btOpenSettings = btOpenSettings;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    @NonNull
    public static ViewNotificationPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the card is inflated without container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNotificationPermissionRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so this call returns the card root; attaching follows only if
        // requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.view_notification_permission_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNotificationPermissionRequestBinding bind(@NonNull View rootView) {
        int id;
        // btClose is checked before btOpenSettings, so if both are absent the error names btClose.
        missingId: {
            id = R.id.btClose;
            FrameLayout btClose = ViewBindings.findChildViewById(rootView, id);
            if (btClose == null) {
                break missingId;
            }

            id = R.id.btOpenSettings;
            Button btOpenSettings = ViewBindings.findChildViewById(rootView, id);
            if (btOpenSettings == null) {
                break missingId;
            }

            // Fails with ClassCastException unless the root is a CardView.
            return new ViewNotificationPermissionRequestBinding((CardView) rootView, btClose, btOpenSettings);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
