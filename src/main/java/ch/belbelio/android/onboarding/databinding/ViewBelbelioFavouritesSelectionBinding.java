/*
 * Binds the favourites selection content, a ConstraintLayout holding a next button, a favourites
 * RecyclerView and a SwipeRefreshLayout. inflate inflates the layout, and bind resolves the three
 * children by ID under the given root. The holder is returned only when all three children are
 * found.
 */
package ch.belbelio.android.onboarding.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewBelbelioFavouritesSelectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btNext;

    @NonNull
    public final RecyclerView rvFavourites;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public ViewBelbelioFavouritesSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btNext, @NonNull RecyclerView rvFavourites,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.rvFavourites = rvFavourites;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBelbelioFavouritesSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBelbelioFavouritesSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag stays false so the returned view is the content root, not the parent.
        // addView attaches it when asked.
        View root = inflater.inflate(R.layout.view_belbelio_favourites_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBelbelioFavouritesSelectionBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run as btNext, rvFavourites, then swipeRefreshLayout, and a break leaves id
        // on the first one not found. Each result is assigned to its declared widget type, so a
        // view with the right ID but another type fails with a ClassCastException.
        missingId: {
            id = R.id.btNext;
            Button btNext = ViewBindings.findChildViewById(rootView, id);
            if (btNext == null) {
                break missingId;
            }

            id = R.id.rvFavourites;
            RecyclerView rvFavourites = ViewBindings.findChildViewById(rootView, id);
            if (rvFavourites == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast.
            return new ViewBelbelioFavouritesSelectionBinding((ConstraintLayout) rootView, btNext, rvFavourites, swipeRefreshLayout);
        }
        // Reached only after a break; the message carries the resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
