/*
 * Binds the location list cell layout, an icon and a text label inside a ConstraintLayout, to
 * typed fields. inflate inflates the layout and passes its root to bind, which resolves both
 * children by id and throws naming the first one not found; getRoot hands back the same root.
 */
package ch.belbelio.android.location.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewBelbelioLocationCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvLocation;

  public ViewBelbelioLocationCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvLocation) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ViewBelbelioLocationCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBelbelioLocationCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the cell root itself; when
        // attachToParent is true the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.view_belbelio_location_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBelbelioLocationCellBinding bind(@NonNull View rootView) {
        int id;
        // With tvLocation absent, id still holds R.id.tvLocation when the break lands, so the
        // message ends in its resource name, in the package:id/tvLocation form.
        missingId: {
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws.
            return new ViewBelbelioLocationCellBinding((ConstraintLayout) rootView, ivIcon, tvLocation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
