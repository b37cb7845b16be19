package ch.belbelio.android.settings.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one feature toggle row, with id, name and selection texts, an indicator image and a
 * reset ImageButton. The constructor requires every view to be non-null. Nothing here looks them
 * up.
 */
public final class ViewFeatureToggleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOverriddenIndicator;

  @NonNull
  public final ImageButton ivResetSettings;

  @NonNull
  public final TextView tvFeatureToggleId;

  @NonNull
  public final TextView tvFeatureToggleName;

  @NonNull
  public final TextView tvFeatureToggleSelection;

  public ViewFeatureToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOverriddenIndicator, @NonNull ImageButton ivResetSettings,
      @NonNull TextView tvFeatureToggleId, @NonNull TextView tvFeatureToggleName,
      @NonNull TextView tvFeatureToggleSelection) {
    this.rootView = rootView;
    this.ivOverriddenIndicator = ivOverriddenIndicator;
    this.ivResetSettings = ivResetSettings;
    this.tvFeatureToggleId = tvFeatureToggleId;
    this.tvFeatureToggleName = tvFeatureToggleName;
    this.tvFeatureToggleSelection = tvFeatureToggleSelection;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
