/*
 * Binds a settings list item made of a single TextView. That view serves as both the root and
 * tvSettings, so bind casts the root instead of searching by id.
 */
package ch.belbelio.android.settings.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewSettingsListItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvSettings;

  public ViewSettingsListItemBinding(@NonNull TextView rootView, @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    @NonNull
    public static ViewSettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSettingsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_settings_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSettingsListItemBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView, instead of
        // producing a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView throws ClassCastException; otherwise the same object is
        // passed for both constructor parameters.
        TextView tvSettings = (TextView) rootView;
        return new ViewSettingsListItemBinding(tvSettings, tvSettings);
    }
}
