package ch.belbelio.android.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.base.databinding.BelbelioAppBarBinding;

/**
 * Theme picker screen binding. The dark, light and system options share one option binding type,
 * so each exposes the same check, icon, title and description views.
 */
public final class FragmentBelbelioProfileThemeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelbelioAppBarBinding appbar;

  @NonNull
  public final ViewThemeSelectionOptionBinding viewDark;

  @NonNull
  public final ViewThemeSelectionOptionBinding viewLight;

  @NonNull
  public final ViewThemeSelectionOptionBinding viewSystem;

  public FragmentBelbelioProfileThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelbelioAppBarBinding appbar, @NonNull ViewThemeSelectionOptionBinding viewDark,
      @NonNull ViewThemeSelectionOptionBinding viewLight,
      @NonNull ViewThemeSelectionOptionBinding viewSystem) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.viewDark = viewDark;
    this.viewLight = viewLight;
    this.viewSystem = viewSystem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
