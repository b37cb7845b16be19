/*
 * Binds the brochure suggestions layout, whose whole tree is one BelbelioBrochureSuggestionsPage.
 * bind has no child to look up, so it never reports a missing view; it only casts the root.
 */
package ch.belbelio.android.offers.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.ui.brochure.suggestion.BelbelioBrochureSuggestionsPage;

public final class FragmentBrochureSuggestionsBinding implements ViewBinding {
  @NonNull
  public final BelbelioBrochureSuggestionsPage rootView;

  /**
   * The same object as rootView, exposed under a second name.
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

  @NonNull
  public static FragmentBrochureSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached to return the page itself; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_brochure_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrochureSuggestionsBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout root is another type.
    BelbelioBrochureSuggestionsPage viewPager = (BelbelioBrochureSuggestionsPage) rootView;

    return new FragmentBrochureSuggestionsBinding((BelbelioBrochureSuggestionsPage) rootView, viewPager);
  }
}
