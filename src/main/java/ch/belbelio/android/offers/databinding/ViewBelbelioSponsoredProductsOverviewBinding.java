/*
 * Binds the sponsored products overview section: a headline, a vertical RecyclerView, and a
 * show-all button with a separate background view, under a ConstraintLayout root. inflate creates
 * the tree and delegates to bind, which can also wrap an existing view. bind resolves the four
 * children in order. It builds the binding or throws, naming the first one missing. The
 * RecyclerView is only referenced here, and its adapter and contents are left to the caller.
 */
package ch.belbelio.android.offers.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewBelbelioSponsoredProductsOverviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnShowAll;

  @NonNull
  public final View btnShowAllBackground;

  @NonNull
  public final RecyclerView rvVerticalRecyclerView;

  @NonNull
  public final TextView tvHeadline;

  public ViewBelbelioSponsoredProductsOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnShowAll, @NonNull View btnShowAllBackground,
      @NonNull RecyclerView rvVerticalRecyclerView, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.btnShowAll = btnShowAll;
    this.btnShowAllBackground = btnShowAllBackground;
    this.rvVerticalRecyclerView = rvVerticalRecyclerView;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBelbelioSponsoredProductsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent provide layout params. Attaching happens only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_belbelio_sponsored_products_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBelbelioSponsoredProductsOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnShowAll;
      Button btnShowAll = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAll == null) {
        break missingId;
      }

      id = R.id.btnShowAllBackground;
      // btnShowAllBackground is typed only as View, so any view class with this id satisfies the
      // lookup.
      View btnShowAllBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllBackground == null) {
        break missingId;
      }

      id = R.id.rvVerticalRecyclerView;
      RecyclerView rvVerticalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvVerticalRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvHeadline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Any other root type throws ClassCastException
      // after all four lookups pass.
      return new ViewBelbelioSponsoredProductsOverviewBinding((ConstraintLayout) rootView, btnShowAll, btnShowAllBackground, rvVerticalRecyclerView, tvHeadline);
    }
    // For example, if the headline is the only missing child, the first three lookups pass and the
    // message names tvHeadline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
