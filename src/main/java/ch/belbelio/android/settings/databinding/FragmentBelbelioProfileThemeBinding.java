/*
 * Binds the theme selection screen: an app bar plus three options for dark, light and system
 * theme. Each option is the same reusable layout wrapped in a ViewThemeSelectionOptionBinding.
 * bind checks the four required children in the order appbar, viewDark, viewLight, viewSystem, and
 * passes each one to its nested binding's bind right after finding it. Because the three options
 * share one binding type, their children carry the same ids, but each nested bind searches only
 * inside its own option's view, so the lookups do not collide.
 */
package ch.belbelio.android.settings.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.base.databinding.BelbelioAppBarBinding;

public final class FragmentBelbelioProfileThemeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelbelioAppBarBinding appbar;

  @NonNull
  public final ViewThemeSelectionOptionBinding viewDark;

  @NonNull
  public final ViewThemeSelectionOptionBinding viewLight;

  @NonNull
  public final ViewThemeSelectionOptionBinding viewSystem;

  public FragmentBelbelioProfileThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelbelioAppBarBinding appbar, @NonNull ViewThemeSelectionOptionBinding viewDark,
      @NonNull ViewThemeSelectionOptionBinding viewLight,
      @NonNull ViewThemeSelectionOptionBinding viewSystem) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.viewDark = viewDark;
    this.viewLight = viewLight;
    this.viewSystem = viewSystem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    @NonNull
    public static FragmentBelbelioProfileThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBelbelioProfileThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; with attachToParent true it must be
        // non-null, because the view is added to it before binding.
        View root = inflater.inflate(R.layout.fragment_belbelio_profile_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBelbelioProfileThemeBinding bind(@NonNull View rootView) {
        // Holds the id currently being checked; after a break it names the first child that was
        // missing.
        int id;
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            BelbelioAppBarBinding binding_appbar = BelbelioAppBarBinding.bind(appbar);

            id = R.id.viewDark;
            View viewDark = ViewBindings.findChildViewById(rootView, id);
            if (viewDark == null) {
                break missingId;
            }
            // If viewDark lacks ivCheck, ivIcon, tvDescription or tvTitle, this nested bind throws
            // before viewLight is even looked up.
            ViewThemeSelectionOptionBinding binding_viewDark = ViewThemeSelectionOptionBinding.bind(viewDark);

            id = R.id.viewLight;
            View viewLight = ViewBindings.findChildViewById(rootView, id);
            if (viewLight == null) {
                break missingId;
            }
            ViewThemeSelectionOptionBinding binding_viewLight = ViewThemeSelectionOptionBinding.bind(viewLight);

            id = R.id.viewSystem;
            View viewSystem = ViewBindings.findChildViewById(rootView, id);
            if (viewSystem == null) {
                break missingId;
            }
            ViewThemeSelectionOptionBinding binding_viewSystem = ViewThemeSelectionOptionBinding.bind(viewSystem);

            return new FragmentBelbelioProfileThemeBinding((ConstraintLayout) rootView, binding_appbar, binding_viewDark, binding_viewLight, binding_viewSystem);
        }
        // For example, if viewLight is absent, id is R.id.viewLight, and getResourceName turns it
        // into the package:id/viewLight form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
