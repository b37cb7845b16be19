/*
 * Binds the favourites selection screen, whose root must be a LinearLayout, and exposes its app
 * bar, favourites content and generic and internet error views as nested bindings. Both inflate
 * overloads end in bind, and bind is also the entry point for an already inflated root. bind looks
 * up each child by ID under the root, wraps it with that child's own binding class, and calls the
 * constructor only once every part is found. A missing child stops the lookups at the first gap
 * and throws rather than returning a partial binding.
 */
package ch.belbelio.android.onboarding.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.base.databinding.BelbelioHomeViewAppBarBinding;
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioGenericErrorBinding;
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioInternetErrorBinding;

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

    /**
     * Stores the already bound parts without checking them, so bind is the path that guarantees
     * each part exists.
     */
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

    @NonNull
    public static FragmentBelbelioFavouritesSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBelbelioFavouritesSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because inflating with attach set to true would return
        // the parent instead of the layout root that bind needs. The parent still supplies layout
        // params, and addView does the attaching.
        View root = inflater.inflate(R.layout.fragment_belbelio_favourites_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBelbelioFavouritesSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its ID into id before searching, so a break leaves id naming the first
        // absent child. For example, if appbar is found but favouritesSelectionView is not, id
        // holds R.id.favouritesSelectionView.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            BelbelioHomeViewAppBarBinding binding_appbar = BelbelioHomeViewAppBarBinding.bind(appbar);

            id = R.id.favouritesSelectionView;
            View favouritesSelectionView = ViewBindings.findChildViewById(rootView, id);
            if (favouritesSelectionView == null) {
                break missingId;
            }
            ViewBelbelioFavouritesSelectionBinding binding_favouritesSelectionView = ViewBelbelioFavouritesSelectionBinding.bind(favouritesSelectionView);

            id = R.id.genericErrorView;
            View genericErrorView = ViewBindings.findChildViewById(rootView, id);
            if (genericErrorView == null) {
                break missingId;
            }
            ViewBelbelioGenericErrorBinding binding_genericErrorView = ViewBelbelioGenericErrorBinding.bind(genericErrorView);

            id = R.id.internetErrorView;
            View internetErrorView = ViewBindings.findChildViewById(rootView, id);
            if (internetErrorView == null) {
                break missingId;
            }
            ViewBelbelioInternetErrorBinding binding_internetErrorView = ViewBelbelioInternetErrorBinding.bind(internetErrorView);

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with a ClassCastException.
            return new FragmentBelbelioFavouritesSelectionBinding((LinearLayout) rootView, binding_appbar, binding_favouritesSelectionView, binding_genericErrorView, binding_internetErrorView);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
