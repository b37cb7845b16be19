/*
 * Wraps the inflated belbelio_loading_state layout, whose root must be a FrameLayout, in a
 * ViewBinding. Both inflate overloads inflate the layout and pass its root to bind, the one place
 * a binding is built.
 */
package ch.evtevex.belbelio.styleguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.belbelio.styleguide.R;

public final class BelbelioLoadingStateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private BelbelioLoadingStateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelbelioLoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelbelioLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the parent only supplies layout params,
    // and addView below does the attaching; asking to attach with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.belbelio_loading_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelbelioLoadingStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new BelbelioLoadingStateBinding((FrameLayout) rootView);
  }
}
