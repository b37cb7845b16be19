/*
 * Binds the profile screen layout, whose root is a ConstraintLayout, to typed references for its
 * RecyclerView and its toolbar title TextView. Both inflate methods pass through bind, which looks
 * up each required child by id in a fixed order. It either builds the binding or throws, naming
 * the first id it could not find.
 */
package ch.belbelio.android.settings.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBelbelioProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvProfile;

  @NonNull
  public final TextView toolbarTitle;

  public FragmentBelbelioProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvProfile, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.rvProfile = rvProfile;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    @NonNull
    public static FragmentBelbelioProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBelbelioProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // without adding the view. Attaching happens only in the next step and only on request,
        // and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_belbelio_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBelbelioProfileBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every lookup one shared failure exit: a break skips the
        // constructor call, and id still holds the id that came back null.
        missingId: {
            id = R.id.rvProfile;
            RecyclerView rvProfile = ViewBindings.findChildViewById(rootView, id);
            if (rvProfile == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new FragmentBelbelioProfileBinding((ConstraintLayout) rootView, rvProfile, toolbarTitle);
        }
        // getResourceName renders the int in package:type/entry form, so a missing toolbarTitle
        // yields a message ending in id/toolbarTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
