package ch.belbelio.android.location.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.base.databinding.BelbelioAppBarBinding;

/**
 * Fields are final and set only here, so a fresh view tree needs a fresh binding.
 */
public final class FragmentBelbelioLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; reach its views through it.
   */
  @NonNull
  public final BelbelioAppBarBinding appbar;

  @NonNull
  public final RecyclerView rvLocation;

  public FragmentBelbelioLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelbelioAppBarBinding appbar, @NonNull RecyclerView rvLocation) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvLocation = rvLocation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
