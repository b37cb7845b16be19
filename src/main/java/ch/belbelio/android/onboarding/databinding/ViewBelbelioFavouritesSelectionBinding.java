package ch.belbelio.android.onboarding.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the favourites selection content: a next button, the favourites list and a
 * SwipeRefreshLayout, rooted at a ConstraintLayout. Fields are set once in the constructor.
 */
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
}
