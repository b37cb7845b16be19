/*
 * Binds a developer settings row for an app run count: an editable count field, add and remove
 * icons, a background layout and a label, all under a RelativeLayout root. The inflate methods
 * only produce the view. bind resolves the five children by id in field order and returns the
 * binding, or throws for the first absent child.
 */
package ch.belbelio.android.settings.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewDevSettingsAppCountBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etAppRunCount;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final TextView tvLabel;

  public ViewDevSettingsAppCountBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etAppRunCount, @NonNull ImageView ivAdd, @NonNull ImageView ivRemove,
      @NonNull RelativeLayout llBackground, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etAppRunCount = etAppRunCount;
    this.ivAdd = ivAdd;
    this.ivRemove = ivRemove;
    this.llBackground = llBackground;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    @NonNull
    public static ViewDevSettingsAppCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDevSettingsAppCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the row parent's layout params.
        // Attaching afterwards with addView keeps inflation and attachment as separate steps, so
        // callers that add the view themselves pass false.
        View root = inflater.inflate(R.layout.view_dev_settings_app_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDevSettingsAppCountBinding bind(@NonNull View rootView) {
        int id;
        // Any break from this block lands on the throw below, with id set to the lookup that
        // failed; the constructor is reached only when all five lookups succeed.
        missingId: {
            id = R.id.etAppRunCount;
            EditText etAppRunCount = ViewBindings.findChildViewById(rootView, id);
            if (etAppRunCount == null) {
                break missingId;
            }

            id = R.id.ivAdd;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ivRemove;
            ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
            if (ivRemove == null) {
                break missingId;
            }

            id = R.id.llBackground;
            // This llBackground is a RelativeLayout below the root, distinct from it, because
            // findChildViewById searches the root's children and their subtrees, never the root
            // itself.
            RelativeLayout llBackground = ViewBindings.findChildViewById(rootView, id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // The root is cast, not looked up, so the layout's root element must be a
            // RelativeLayout or this line throws ClassCastException.
            return new ViewDevSettingsAppCountBinding((RelativeLayout) rootView, etAppRunCount, ivAdd, ivRemove, llBackground, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
