package ch.belbelio.android.settings.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the app run-count row. This class never looks views up, so callers must pass every
 * view non-null. llBackground has the same RelativeLayout type as the root.
 */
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
}
