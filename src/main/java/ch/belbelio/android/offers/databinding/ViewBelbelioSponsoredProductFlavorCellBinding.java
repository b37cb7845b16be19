/*
 * Binds the sponsored product flavor cell: a LinearLayout root holding an image, a name text and a
 * nested LinearLayout content container. inflate creates the view tree and passes it to bind. bind
 * resolves ivMain, rlContent and tvName in that order and builds the binding. If one is absent, it
 * throws naming the first of them that is missing.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBelbelioSponsoredProductFlavorCellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final TextView tvName;

  public ViewBelbelioSponsoredProductFlavorCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMain, @NonNull LinearLayout rlContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivMain = ivMain;
    this.rlContent = rlContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBelbelioSponsoredProductFlavorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent can supply layout params. When attachToParent is
    // true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_belbelio_sponsored_product_flavor_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBelbelioSponsoredProductFlavorCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.rlContent;
      // The generic lookup result is cast to LinearLayout at this assignment. If the layout
      // declares rlContent as another ViewGroup type, this throws ClassCastException instead of
      // the missing-view message.
      LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast assumes the cell's root is a LinearLayout.
      return new ViewBelbelioSponsoredProductFlavorCellBinding((LinearLayout) rootView, ivMain, rlContent, tvName);
    }
    // For example, if only tvName is missing, both earlier lookups pass and the message ends in
    // id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
