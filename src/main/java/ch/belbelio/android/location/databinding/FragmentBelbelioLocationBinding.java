/*
 * Binds the location fragment layout to typed fields for its app bar and RecyclerView. Both
 * inflate overloads inflate the layout and pass its root to bind, which looks up each required
 * child by id and throws if one is absent; getRoot returns that root for display.
 */
package ch.belbelio.android.location.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.base.databinding.BelbelioAppBarBinding;

public final class FragmentBelbelioLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelbelioAppBarBinding appbar;

  @NonNull
  public final RecyclerView rvLocation;

  public FragmentBelbelioLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelbelioAppBarBinding appbar, @NonNull RecyclerView rvLocation) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvLocation = rvLocation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static FragmentBelbelioLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBelbelioLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root rather than the parent;
        // attaching is done below and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_belbelio_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBelbelioLocationBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last id tried, so breaking out reports the view that was missing; appbar is
        // checked first, so with both absent the message names appbar.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            BelbelioAppBarBinding binding_appbar = BelbelioAppBarBinding.bind(appbar);

            id = R.id.rvLocation;
            RecyclerView rvLocation = ViewBindings.findChildViewById(rootView, id);
            if (rvLocation == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentBelbelioLocationBinding((ConstraintLayout) rootView, binding_appbar, rvLocation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
