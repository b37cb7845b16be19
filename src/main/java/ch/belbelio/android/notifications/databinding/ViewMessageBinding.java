package ch.belbelio.android.notifications.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds one message row. All six views are required, so none can be dropped from the layout.
 */
public final class ViewMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessageIcon;

  /**
   * The unread marker is its own image, separate from the message icon.
   */
  @NonNull
  public final ImageView ivUnreadStatus;

  /**
   * The icon background is a CardView, so shape and colour are set on this card, not on the icon
   * image.
   */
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
}
