/*
 * Binds the sponsored product overview, a ConstraintLayout with a horizontal RecyclerView and a
 * toolbar. Only bind is defined: the caller must inflate the layout first, and bind checks three
 * ids in order and throws naming the first missing one.
 */
package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.belbelio.android.R;

public final class FragmentSponsoredProductOverviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHorizontalList;

  @NonNull
  public final Toolbar toolbar;

  public FragmentSponsoredProductOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHorizontalList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvHorizontalList = rvHorizontalList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSponsoredProductOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run rvHorizontalList, toolbar, toolbarTitle, so a missing list is reported before
      // any toolbar problem.
      id = R.id.rvHorizontalList;
      RecyclerView rvHorizontalList = ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontalList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The title view is required by the layout but not kept in the binding.
      id = R.id.toolbarTitle;
      // Read only for the null check, so its absence fails bind just as a stored view would,
      // leaving id at R.id.toolbarTitle for the throw.
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast to pass.
      return new FragmentSponsoredProductOverviewBinding((ConstraintLayout) rootView,
          rvHorizontalList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
