package ch.belbelio.android.onboarding.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.base.databinding.BelbelioHomeViewAppBarBinding;
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioGenericErrorBinding;
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioInternetErrorBinding;

/**
 * Holds the favourites selection screen: an app bar, the selection content and two error views,
 * all under one LinearLayout root. Every field is final and set once.
 */
public final class FragmentBelbelioFavouritesSelectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BelbelioHomeViewAppBarBinding appbar;

    @NonNull
    public final ViewBelbelioFavouritesSelectionBinding favouritesSelectionView;

    @NonNull
    public final ViewBelbelioGenericErrorBinding genericErrorView;

    @NonNull
    public final ViewBelbelioInternetErrorBinding internetErrorView;

    public FragmentBelbelioFavouritesSelectionBinding(@NonNull LinearLayout rootView,
            @NonNull BelbelioHomeViewAppBarBinding appbar,
            @NonNull ViewBelbelioFavouritesSelectionBinding favouritesSelectionView,
            @NonNull ViewBelbelioGenericErrorBinding genericErrorView,
            @NonNull ViewBelbelioInternetErrorBinding internetErrorView) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.favouritesSelectionView = favouritesSelectionView;
        this.genericErrorView = genericErrorView;
        this.internetErrorView = internetErrorView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
