package ch.belbelio.android.onboarding.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.base.databinding.BelbelioHomeViewAppBarBinding;
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioGenericErrorBinding;
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioInternetErrorBinding;

/**
 * Holds the location access screen: an app bar, the location access content and two error views,
 * under one LinearLayout root. Every field is final and set once.
 */
public final class FragmentBelbelioLocationAccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BelbelioHomeViewAppBarBinding appbar;

    @NonNull
    public final ViewBelbelioGenericErrorBinding genericErrorView;

    @NonNull
    public final ViewBelbelioInternetErrorBinding internetErrorView;

    @NonNull
    public final ViewBelbelioLocationAccessBinding locationAccessView;

    public FragmentBelbelioLocationAccessBinding(@NonNull LinearLayout rootView,
            @NonNull BelbelioHomeViewAppBarBinding appbar,
            @NonNull ViewBelbelioGenericErrorBinding genericErrorView,
            @NonNull ViewBelbelioInternetErrorBinding internetErrorView,
            @NonNull ViewBelbelioLocationAccessBinding locationAccessView) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.genericErrorView = genericErrorView;
        this.internetErrorView = internetErrorView;
        this.locationAccessView = locationAccessView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
