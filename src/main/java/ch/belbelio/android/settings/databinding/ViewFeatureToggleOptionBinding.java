package ch.belbelio.android.settings.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one variant option of a feature toggle, with name, id and payload texts and a
 * selection image. llBackground has the root's RelativeLayout type, and every view is required
 * non-null.
 */
public final class ViewFeatureToggleOptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final TextView tvFeatureTogglePayload;

  @NonNull
  public final TextView tvFeatureToggleVariantId;

  @NonNull
  public final TextView tvFeatureToggleVariantName;

  public ViewFeatureToggleOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelected, @NonNull RelativeLayout llBackground,
      @NonNull TextView tvFeatureTogglePayload, @NonNull TextView tvFeatureToggleVariantId,
      @NonNull TextView tvFeatureToggleVariantName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.llBackground = llBackground;
    this.tvFeatureTogglePayload = tvFeatureTogglePayload;
    this.tvFeatureToggleVariantId = tvFeatureToggleVariantId;
    this.tvFeatureToggleVariantName = tvFeatureToggleVariantName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
