package ch.belbelio.android.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a TextView, and tvSettings is passed separately. Both must be non-null.
 */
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
}
