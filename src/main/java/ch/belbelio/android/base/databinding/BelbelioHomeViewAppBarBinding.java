/*
 * Wraps the inflated home title bar, whose root is a FrameLayout, and exposes its toolbar. inflate
 * builds the view tree and passes the root to bind; bind can also take a view inflated elsewhere,
 * and it finds the toolbar among the views below the root before creating the binding.
 */
package ch.belbelio.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.belbelio.android.R;

/**
 * Binding of belbelio_home_view_app_bar, the title bar of the main and onboarding screens: a frame
 * holding the toolbar.
 */
public final class BelbelioHomeViewAppBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  public BelbelioHomeViewAppBarBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelbelioHomeViewAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelbelioHomeViewAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below rather than the inflater; passing parent still gives the
    // root matching layout params. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.belbelio_home_view_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view. Throws NullPointerException naming the first required view it
   * cannot find.
   */
  @NonNull
  public static BelbelioHomeViewAppBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that, after the break, it names the view that was
      // missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new BelbelioHomeViewAppBarBinding((FrameLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
