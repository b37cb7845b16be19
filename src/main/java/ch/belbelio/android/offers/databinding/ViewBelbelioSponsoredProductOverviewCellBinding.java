/*
 * Binds the sponsored product overview cell: a MaterialCardView root with two icons, a
 * RelativeLayout content area, and name and specification texts. Its only factory is inflate,
 * which takes the RecyclerView the cell belongs to. inflate inflates the layout unattached and
 * resolves five children in a fixed order. It then builds the binding, or throws a
 * NullPointerException naming the first missing id.
 */
package ch.belbelio.android.offers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.belbelio.android.R;

import com.google.android.material.card.MaterialCardView;

public final class ViewBelbelioSponsoredProductOverviewCellBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTopRightIcon;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpecification;

  public ViewBelbelioSponsoredProductOverviewCellBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivTopRightIcon,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvName, @NonNull TextView tvSpecification) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivTopRightIcon = ivTopRightIcon;
    this.rlContent = rlContent;
    this.tvName = tvName;
    this.tvSpecification = tvSpecification;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBelbelioSponsoredProductOverviewCellBinding inflate(
      @NonNull LayoutInflater inflater, RecyclerView parent) {
    // attachToRoot stays false because the RecyclerView attaches item views itself. The parent is
    // passed only so the root gets matching layout params.
    View rootView = inflater.inflate(R.layout.view_belbelio_sponsored_product_overview_cell, parent, false);
    // Look up each required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTopRightIcon;
      ImageView ivTopRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRightIcon == null) {
        break missingId;
      }

      id = R.id.rlContent;
      // Here rlContent is typed as a RelativeLayout, unlike in the flavor cell. A layout that
      // declares it with another type fails this assignment with ClassCastException.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSpecification;
      TextView tvSpecification = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecification == null) {
        break missingId;
      }

      // The root must be a MaterialCardView. ivIcon and ivTopRightIcon share a type, so the
      // compiler does not catch a swap of their positions in this call.
      return new ViewBelbelioSponsoredProductOverviewCellBinding((MaterialCardView) rootView, ivIcon,
          ivTopRightIcon, rlContent, tvName, tvSpecification);
    }
    // For example, with ivTopRightIcon absent, ivIcon is found first and the message then names
    // ivTopRightIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
