/*
 * Binds a row of two settings tiles in a ConstraintLayout; each tile has a LinearLayout container
 * with an ImageView and a TextView, numbered 1 and 2. bind looks up six children in a fixed order:
 * both images, then both containers, then both texts. It checks by kind rather than tile by tile,
 * and throws for the first child that is missing.
 */
package ch.belbelio.android.settings.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static ViewSettingsTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSettingsTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params without attaching it; the following addView
        // attaches only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_settings_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSettingsTileBinding bind(@NonNull View rootView) {
        int id;
        // The checks run images, then containers, then texts, so if tile 2 lacks its container and
        // tile 1 lacks its text, the error names llTile2.
        missingId: {
            id = R.id.ivTile1;
            ImageView ivTile1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTile1 == null) {
                break missingId;
            }

            id = R.id.ivTile2;
            ImageView ivTile2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTile2 == null) {
                break missingId;
            }

            // Assigning the generic lookup result to LinearLayout casts it, so a view with one of
            // these ids but of another type fails with ClassCastException.
            id = R.id.llTile1;
            LinearLayout llTile1 = ViewBindings.findChildViewById(rootView, id);
            if (llTile1 == null) {
                break missingId;
            }

            id = R.id.llTile2;
            LinearLayout llTile2 = ViewBindings.findChildViewById(rootView, id);
            if (llTile2 == null) {
                break missingId;
            }

            id = R.id.tvTile1;
            TextView tvTile1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTile1 == null) {
                break missingId;
            }

            id = R.id.tvTile2;
            TextView tvTile2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTile2 == null) {
                break missingId;
            }

            // All six lookups succeeded; the root itself must be a ConstraintLayout for the cast
            // to succeed.
            return new ViewSettingsTileBinding((ConstraintLayout) rootView, ivTile1, ivTile2, llTile1, llTile2, tvTile1, tvTile2);
        }
        // getResourceName renders the failing id in package:type/entry form, for example ending in
        // id/tvTile2 when tvTile2 is the only missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
