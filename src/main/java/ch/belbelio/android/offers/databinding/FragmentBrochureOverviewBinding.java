/*
 * Binds the brochure overview layout, whose root is itself a SwipeRefreshLayout wrapping a
 * RecyclerView. inflate creates the tree and calls bind, which needs only the list lookup and
 * throws naming rvOverview when it is absent.
 */
package ch.belbelio.android.offers.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentBrochureOverviewBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvOverview;

  /**
   * Same object as rootView; both fields refer to the layout root.
   */
  @NonNull
  public final SwipeRefreshLayout swlBrochure;

  public FragmentBrochureOverviewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvOverview, @NonNull SwipeRefreshLayout swlBrochure) {
    this.rootView = rootView;
    this.rvOverview = rvOverview;
    this.swlBrochure = swlBrochure;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrochureOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; addView below runs only on request and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_brochure_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrochureOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvOverview;
      RecyclerView rvOverview = ViewBindings.findChildViewById(rootView, id);
      if (rvOverview == null) {
        break missingId;
      }

      // The refresh layout is the root, so it needs no lookup and cannot be missing; the cast
      // fails if the root is another type.
      SwipeRefreshLayout swlBrochure = (SwipeRefreshLayout) rootView;

      return new FragmentBrochureOverviewBinding((SwipeRefreshLayout) rootView, rvOverview, swlBrochure);
    }
    // Only the rvOverview lookup can break out, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
