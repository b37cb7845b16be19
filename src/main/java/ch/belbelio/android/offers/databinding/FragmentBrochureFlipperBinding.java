/*
 * Holds the brochure flipper screen views: a LinearLayout root with an app bar binding, a
 * ViewFlipper and four FragmentContainerViews for the overview, suggestions, viewer and store
 * details. It defines no inflate or bind, so the caller passes in every view already resolved.
 */
package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.base.databinding.BelbelioAppBarBinding;

public final class FragmentBrochureFlipperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding for the included app bar, so its views are reached through this object.
   */
  @NonNull
  public final BelbelioAppBarBinding appbar;

  /**
   * A ViewFlipper shows one child at a time.
   */
  @NonNull
  public final ViewFlipper brochureViewFlipper;

  /**
   * Each container hosts a fragment; this binding keeps only the container views, not the
   * fragments.
   */
  @NonNull
  public final FragmentContainerView fragmentBrochureOverview;

  @NonNull
  public final FragmentContainerView fragmentBrochureSuggestions;

  @NonNull
  public final FragmentContainerView fragmentBrochureViewer;

  @NonNull
  public final FragmentContainerView fragmentStoreDetails;

  public FragmentBrochureFlipperBinding(@NonNull LinearLayout rootView,
      @NonNull BelbelioAppBarBinding appbar, @NonNull ViewFlipper brochureViewFlipper,
      @NonNull FragmentContainerView fragmentBrochureOverview,
      @NonNull FragmentContainerView fragmentBrochureSuggestions,
      @NonNull FragmentContainerView fragmentBrochureViewer,
      @NonNull FragmentContainerView fragmentStoreDetails) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.brochureViewFlipper = brochureViewFlipper;
    this.fragmentBrochureOverview = fragmentBrochureOverview;
    this.fragmentBrochureSuggestions = fragmentBrochureSuggestions;
    this.fragmentBrochureViewer = fragmentBrochureViewer;
    this.fragmentStoreDetails = fragmentStoreDetails;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
