package ch.belbelio.android.offers.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.ui.brochure.suggestion.BelbelioBrochureSuggestionsPage;

public final class FragmentBrochureSuggestionsBinding implements ViewBinding {
  @NonNull
  public final BelbelioBrochureSuggestionsPage rootView;

  /**
   * Root and viewPager share a type; the page may be the root view, bound under two names.
   */
  @NonNull
  public final BelbelioBrochureSuggestionsPage viewPager;

  public FragmentBrochureSuggestionsBinding(@NonNull BelbelioBrochureSuggestionsPage rootView,
      @NonNull BelbelioBrochureSuggestionsPage viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
