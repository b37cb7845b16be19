package ch.belbelio.android.onboarding.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.belbelio.android.base.databinding.BelbelioHomeViewAppBarBinding;
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioGenericErrorBinding;
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioInternetErrorBinding;

/**
 * Holds the welcome screen: an app bar, the welcome content and two error views, under one
 * LinearLayout root. Every field is final and set once.
 */
public final class FragmentBelbelioWelcomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BelbelioHomeViewAppBarBinding appbar;

    @NonNull
    public final ViewBelbelioGenericErrorBinding genericErrorView;

    @NonNull
    public final ViewBelbelioInternetErrorBinding internetErrorView;

    @NonNull
    public final ViewBelbelioWelcomeBinding welcomeView;

    public FragmentBelbelioWelcomeBinding(@NonNull LinearLayout rootView,
            @NonNull BelbelioHomeViewAppBarBinding appbar,
            @NonNull ViewBelbelioGenericErrorBinding genericErrorView,
            @NonNull ViewBelbelioInternetErrorBinding internetErrorView,
            @NonNull ViewBelbelioWelcomeBinding welcomeView) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.genericErrorView = genericErrorView;
        this.internetErrorView = internetErrorView;
        this.welcomeView = welcomeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
