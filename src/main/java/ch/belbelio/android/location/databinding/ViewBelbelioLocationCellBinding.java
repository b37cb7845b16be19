package ch.belbelio.android.location.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewBelbelioLocationCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvLocation;

  public ViewBelbelioLocationCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvLocation) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the exact root passed to the constructor, never a copy.
    return rootView;
  }
}
