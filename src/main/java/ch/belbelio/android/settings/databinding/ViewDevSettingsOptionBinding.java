/*
 * Binds a developer settings option whose whole layout is a single TextView. The root and
 * tvSettings are the same object, so bind needs no id lookup.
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

public final class ViewDevSettingsOptionBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvSettings;

  public ViewDevSettingsOptionBinding(@NonNull TextView rootView, @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    @NonNull
    public static ViewDevSettingsOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDevSettingsOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dev_settings_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDevSettingsOptionBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView, instead of
        // producing a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast succeeds only when the layout root is a TextView; both fields then refer to
        // that one view, so tvSettings and getRoot() return the same object.
        TextView tvSettings = (TextView) rootView;
        return new ViewDevSettingsOptionBinding(tvSettings, tvSettings);
    }
}
