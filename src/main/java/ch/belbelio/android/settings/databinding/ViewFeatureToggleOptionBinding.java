/*
 * Binds one selectable variant row of a feature toggle: a RelativeLayout root with a selection
 * check image, an inner background layout, and TextViews for the variant's payload, id and name.
 * bind resolves the five children in field order and stops at the first missing one. The order of
 * checks therefore decides which id an error names when several are absent.
 */
package ch.belbelio.android.settings.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static ViewFeatureToggleOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFeatureToggleOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params; addView below attaches only when asked and requires a
        // non-null parent in that case.
        View root = inflater.inflate(R.layout.view_feature_toggle_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFeatureToggleOptionBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before the lookup, so a break leaves id pointing at exactly the child
        // that was not found.
        missingId: {
            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.llBackground;
            // llBackground must be a descendant RelativeLayout, since the lookup searches the
            // root's children and their subtrees, never the root itself.
            RelativeLayout llBackground = ViewBindings.findChildViewById(rootView, id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.tvFeatureTogglePayload;
            TextView tvFeatureTogglePayload = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatureTogglePayload == null) {
                break missingId;
            }

            id = R.id.tvFeatureToggleVariantId;
            TextView tvFeatureToggleVariantId = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatureToggleVariantId == null) {
                break missingId;
            }

            id = R.id.tvFeatureToggleVariantName;
            TextView tvFeatureToggleVariantName = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatureToggleVariantName == null) {
                break missingId;
            }

            // The root cast requires the layout root to be a RelativeLayout.
            return new ViewFeatureToggleOptionBinding((RelativeLayout) rootView, ivSelected, llBackground, tvFeatureTogglePayload, tvFeatureToggleVariantId, tvFeatureToggleVariantName);
        }
        // If ivSelected and tvFeatureTogglePayload are both absent, the break happens at the
        // ivSelected check, so only ivSelected reaches the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
