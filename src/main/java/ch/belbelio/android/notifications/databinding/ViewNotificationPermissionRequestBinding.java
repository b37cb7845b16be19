package ch.belbelio.android.notifications.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the permission prompt card; all three views are required.
 */
public final class ViewNotificationPermissionRequestBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * The close control is a FrameLayout, not a Button, so its click listener goes on the frame.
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
}
