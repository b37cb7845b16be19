/*
 * Binds the favourites screen, a LinearLayout with a toolbar, a RecyclerView and a
 * SwipeRefreshLayout, to typed fields. Only the three-argument inflate exists; it creates the tree
 * and calls bind, which verifies each child by id and throws naming the first missing one.
 */
package ch.belbelio.android.offers.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentBelbelioFavouritesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFavourites;

  @NonNull
  public final SwipeRefreshLayout swlFavourites;

  @NonNull
  public final Toolbar toolbar;

  public FragmentBelbelioFavouritesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFavourites, @NonNull SwipeRefreshLayout swlFavourites,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvFavourites = rvFavourites;
    this.swlFavourites = swlFavourites;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBelbelioFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root is returned; the parent, if any, only supplies layout params
    // until the optional addView below.
    View root = inflater.inflate(R.layout.fragment_belbelio_favourites, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBelbelioFavouritesBinding bind(@NonNull View rootView) {
    int id;
    // Checks run rvFavourites, swlFavourites, toolbar; a break leaves id on the failed one, e.g.
    // R.id.toolbar if only the toolbar is absent.
    missingId: {
      id = R.id.rvFavourites;
      RecyclerView rvFavourites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavourites == null) {
        break missingId;
      }

      id = R.id.swlFavourites;
      SwipeRefreshLayout swlFavourites = ViewBindings.findChildViewById(rootView, id);
      if (swlFavourites == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to succeed.
      return new FragmentBelbelioFavouritesBinding((LinearLayout) rootView, rvFavourites, swlFavourites, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
