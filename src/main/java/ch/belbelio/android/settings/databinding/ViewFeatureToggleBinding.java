/*
 * Binds one feature toggle row: a ConstraintLayout root with an overridden indicator image, a
 * reset ImageButton, and three TextViews for the toggle's id, name and selection. Both inflate
 * methods pass through bind, which finds the five children in field order and hands them to the
 * constructor. A layout that lacks any of the ids makes bind throw instead of returning a partial
 * binding.
 */
package ch.belbelio.android.settings.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static ViewFeatureToggleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFeatureToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply the row's layout params,
        // while the flag below decides whether the row is attached.
        View root = inflater.inflate(R.layout.view_feature_toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFeatureToggleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivOverriddenIndicator;
            ImageView ivOverriddenIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivOverriddenIndicator == null) {
                break missingId;
            }

            id = R.id.ivResetSettings;
            // findChildViewById is generic, so assigning its result to an ImageButton casts it; a
            // view with this id of another type fails here with ClassCastException.
            ImageButton ivResetSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivResetSettings == null) {
                break missingId;
            }

            id = R.id.tvFeatureToggleId;
            TextView tvFeatureToggleId = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatureToggleId == null) {
                break missingId;
            }

            id = R.id.tvFeatureToggleName;
            TextView tvFeatureToggleName = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatureToggleName == null) {
                break missingId;
            }

            id = R.id.tvFeatureToggleSelection;
            TextView tvFeatureToggleSelection = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatureToggleSelection == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null; the root cast requires a
            // ConstraintLayout root.
            return new ViewFeatureToggleBinding((ConstraintLayout) rootView, ivOverriddenIndicator, ivResetSettings, tvFeatureToggleId, tvFeatureToggleName, tvFeatureToggleSelection);
        }
        // For example, a layout without tvFeatureToggleName breaks out with id equal to
        // R.id.tvFeatureToggleName, so the message ends in id/tvFeatureToggleName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
