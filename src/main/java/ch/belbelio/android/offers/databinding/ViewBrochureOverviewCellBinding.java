/*
 * Binds the brochure overview cell: a LinearLayout root with a MaterialCardView, a brochure image,
 * a progress bar and a page number text. inflate creates the cell and delegates to bind, which can
 * also wrap a view inflated elsewhere. bind resolves the four children in a fixed order. It builds
 * the binding, or throws a NullPointerException naming the first id it could not find.
 */
package ch.belbelio.android.offers.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ViewBrochureOverviewCellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView ivBrochureImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvPageNumber;

  public ViewBrochureOverviewCellBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView ivBrochureImage,
      @NonNull ProgressBar progress, @NonNull TextView tvPageNumber) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBrochureImage = ivBrochureImage;
    this.progress = progress;
    this.tvPageNumber = tvPageNumber;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrochureOverviewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached gives the root the parent's layout params without adding it. It is
    // added only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_brochure_overview_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrochureOverviewCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      // The view with id cardView must be a MaterialCardView here, while
      // ViewBelbelioBaseBrochureOverviewBinding takes a plain CardView under the same id. A plain
      // CardView in this layout fails the assignment with ClassCastException.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivBrochureImage;
      ImageView ivBrochureImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBrochureImage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvPageNumber;
      TextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast assumes the root is a LinearLayout.
      return new ViewBrochureOverviewCellBinding((LinearLayout) rootView, cardView, ivBrochureImage, progress, tvPageNumber);
    }
    // For example, if tvPageNumber alone is missing, the three earlier lookups pass and the
    // message ends in id/tvPageNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
