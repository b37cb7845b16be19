/*
 * Binds the message row layout, a ConstraintLayout with two images, an icon card and three text
 * views, to typed fields. inflate builds the view tree and hands it to bind, which looks up the
 * six children in a fixed order and throws on the first one absent, so a returned binding always
 * holds non-null views.
 */
package ch.belbelio.android.notifications.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessageIcon;

  @NonNull
  public final ImageView ivUnreadStatus;

  @NonNull
  public final CardView messageIconBackground;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvMessageValidity;

  public ViewMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMessageIcon,
      @NonNull ImageView ivUnreadStatus, @NonNull CardView messageIconBackground,
      @NonNull TextView tvMessage, @NonNull TextView tvMessageTitle,
      @NonNull TextView tvMessageValidity) {
    this.rootView = rootView;
    this.ivMessageIcon = ivMessageIcon;
    this.ivUnreadStatus = ivUnreadStatus;
    this.messageIconBackground = messageIconBackground;
    this.tvMessage = tvMessage;
    this.tvMessageTitle = tvMessageTitle;
    this.tvMessageValidity = tvMessageValidity;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    @NonNull
    public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root is created without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the root itself comes back; attaching happens below only on
        // request.
        View root = inflater.inflate(R.layout.view_message, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMessageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and the first null breaks out with id naming that view, e.g.
        // a layout lacking tvMessageTitle fails after four successful lookups and reports
        // tvMessageTitle even if tvMessageValidity is also missing.
        missingId: {
            id = R.id.ivMessageIcon;
            ImageView ivMessageIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMessageIcon == null) {
                break missingId;
            }

            id = R.id.ivUnreadStatus;
            ImageView ivUnreadStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivUnreadStatus == null) {
                break missingId;
            }

            id = R.id.messageIconBackground;
            CardView messageIconBackground = ViewBindings.findChildViewById(rootView, id);
            if (messageIconBackground == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvMessageTitle;
            TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageTitle == null) {
                break missingId;
            }

            id = R.id.tvMessageValidity;
            TextView tvMessageValidity = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageValidity == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout or the cast throws.
            return new ViewMessageBinding((ConstraintLayout) rootView, ivMessageIcon, ivUnreadStatus, messageIconBackground, tvMessage, tvMessageTitle, tvMessageValidity);
        }
        // Turns the numeric id into its resource name so the exception says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
