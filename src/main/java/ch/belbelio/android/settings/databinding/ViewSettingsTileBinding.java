package ch.belbelio.android.settings.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Two-tile row. Each tile has a LinearLayout, an image and a text sharing suffix 1 or 2, and the
 * constructor expects the pairs in that matching order.
 */
public final class ViewSettingsTileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTile1;

  @NonNull
  public final ImageView ivTile2;

  @NonNull
  public final LinearLayout llTile1;

  @NonNull
  public final LinearLayout llTile2;

  @NonNull
  public final TextView tvTile1;

  @NonNull
  public final TextView tvTile2;

  public ViewSettingsTileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTile1,
      @NonNull ImageView ivTile2, @NonNull LinearLayout llTile1, @NonNull LinearLayout llTile2,
      @NonNull TextView tvTile1, @NonNull TextView tvTile2) {
    this.rootView = rootView;
    this.ivTile1 = ivTile1;
    this.ivTile2 = ivTile2;
    this.llTile1 = llTile1;
    this.llTile2 = llTile2;
    this.tvTile1 = tvTile1;
    this.tvTile2 = tvTile2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
