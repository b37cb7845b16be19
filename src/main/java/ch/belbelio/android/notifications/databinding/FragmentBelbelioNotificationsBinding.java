package ch.belbelio.android.notifications.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the notifications screen. All three are non-null, so the layout must contain
 * each one.
 */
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
    // The root is the outer LinearLayout, not the SwipeRefreshLayout.
    return rootView;
  }
}
