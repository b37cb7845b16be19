/*
 * Builds the notification card, a CardView with an icon plus title and message texts, and binds
 * its three children in one step. Unlike the other bindings there is no separate bind method:
 * inflate both creates the tree and checks each required child, throwing when one is missing.
 */
package ch.belbelio.android.notifications.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.belbelio.android.R;

public final class ViewNotificationMessageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivNotificationMessageIcon;

  @NonNull
  public final TextView tvNotificationMessage;

  @NonNull
  public final TextView tvNotificationMessageTitle;

  public ViewNotificationMessageBinding(@NonNull CardView rootView,
      @NonNull ImageView ivNotificationMessageIcon, @NonNull TextView tvNotificationMessage,
      @NonNull TextView tvNotificationMessageTitle) {
    this.rootView = rootView;
    this.ivNotificationMessageIcon = ivNotificationMessageIcon;
    this.tvNotificationMessage = tvNotificationMessage;
    this.tvNotificationMessageTitle = tvNotificationMessageTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationMessageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // The parent only supplies layout params; the root is never added to it here, so putting it
    // into a container is left to the caller.
    View root = inflater.inflate(R.layout.view_notification_message, parent, false);
    int id;
    // A failed lookup leaves the labelled block with id set to the missing view, e.g.
    // R.id.tvNotificationMessage when only that text view is absent.
    missingId: {
      id = R.id.ivNotificationMessageIcon;
      ImageView ivNotificationMessageIcon = ViewBindings.findChildViewById(root, id);
      if (ivNotificationMessageIcon == null) {
        break missingId;
      }

      id = R.id.tvNotificationMessage;
      TextView tvNotificationMessage = ViewBindings.findChildViewById(root, id);
      if (tvNotificationMessage == null) {
        break missingId;
      }

      id = R.id.tvNotificationMessageTitle;
      TextView tvNotificationMessageTitle = ViewBindings.findChildViewById(root, id);
      if (tvNotificationMessageTitle == null) {
        break missingId;
      }

      // The layout root must be a CardView for this cast to succeed.
      return new ViewNotificationMessageBinding((CardView) root, ivNotificationMessageIcon,
          tvNotificationMessage, tvNotificationMessageTitle);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
