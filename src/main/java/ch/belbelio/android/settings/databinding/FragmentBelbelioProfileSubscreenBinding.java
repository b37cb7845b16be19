/*
 * Inflates the profile subscreen layout and binds its app bar and RecyclerView in one step. The
 * app bar is found as a plain view and then wrapped in its own BelbelioAppBarBinding, so its
 * children are reached through the appbar field rather than through this class.
 */
package ch.belbelio.android.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.belbelio.android.R;
import ch.belbelio.android.base.databinding.BelbelioAppBarBinding;

public final class FragmentBelbelioProfileSubscreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelbelioAppBarBinding appbar;

  @NonNull
  public final RecyclerView rvProfile;

  public FragmentBelbelioProfileSubscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelbelioAppBarBinding appbar, @NonNull RecyclerView rvProfile) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvProfile = rvProfile;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBelbelioProfileSubscreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // The view is never attached here: parent only supplies layout params, so the caller adds
    // getRoot() itself, and parent may be null.
    View rootView = inflater.inflate(R.layout.fragment_belbelio_profile_subscreen, parent, false);
    // id holds the first required view that could not be found
    int id;
    missingId: {
      View appbar;
      id = R.id.appbar;
      appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar is wrapped as soon as it is found, before rvProfile is looked up.
      BelbelioAppBarBinding binding_appbar = BelbelioAppBarBinding.bind(appbar);

      id = R.id.rvProfile;
      RecyclerView rvProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvProfile == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails with
      // ClassCastException even when both children were found.
      return new FragmentBelbelioProfileSubscreenBinding((ConstraintLayout) rootView, binding_appbar,
          rvProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
