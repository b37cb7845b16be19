package ch.belbelio.android.offers.databinding;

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
   * The root is itself a SwipeRefreshLayout, and this field may be that same view.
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
}
