package ch.belbelio.android.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the profile screen's root and its two views. This class has no inflate or bind method, so
 * callers must supply all three views, none of them null.
 */
public final class FragmentBelbelioProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvProfile;

  @NonNull
  public final TextView toolbarTitle;

  public FragmentBelbelioProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvProfile, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.rvProfile = rvProfile;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
