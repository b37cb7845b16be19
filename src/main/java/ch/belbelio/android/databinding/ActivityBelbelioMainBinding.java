/*
 * Holds direct references to the main activity's root ConstraintLayout, its BottomNavigationView
 * and a Group, so callers reach them without view lookups; getRoot hands back the layout root.
 */
package ch.belbelio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityBelbelioMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references.
   */
  @NonNull
  public final Group bottomNavigationViewGroup;

  public ActivityBelbelioMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull Group bottomNavigationViewGroup) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.bottomNavigationViewGroup = bottomNavigationViewGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
