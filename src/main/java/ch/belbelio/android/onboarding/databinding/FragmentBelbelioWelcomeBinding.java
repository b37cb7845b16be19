/*
 * Binds the welcome screen: a LinearLayout root containing an app bar, generic and internet error
 * views, and the welcome content. inflate inflates the welcome fragment layout and forwards its
 * root to bind. bind resolves the four children in a fixed order, binds each with its own class,
 * and returns a holder only when all are present. Otherwise bind throws a NullPointerException
 * naming the first absent child.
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

    /**
     * Plain field assignment; the presence of each part is established by bind, not here.
     */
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

    @NonNull
    public static FragmentBelbelioWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root keeps default layout params and remains unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBelbelioWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag given to the inflater stays false, so the call returns the welcome
        // layout root itself rather than the parent. The separate addView then attaches the root
        // when the caller asked for it.
        View root = inflater.inflate(R.layout.fragment_belbelio_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBelbelioWelcomeBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a lookup returns null and breaks, id
        // identifies that child. For example, a layout lacking only welcomeView reaches the throw
        // with id equal to R.id.welcomeView.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            BelbelioHomeViewAppBarBinding binding_appbar = BelbelioHomeViewAppBarBinding.bind(appbar);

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

            id = R.id.welcomeView;
            View welcomeView = ViewBindings.findChildViewById(rootView, id);
            if (welcomeView == null) {
                break missingId;
            }
            ViewBelbelioWelcomeBinding binding_welcomeView = ViewBelbelioWelcomeBinding.bind(welcomeView);

            // Requires the root to be a LinearLayout; another type causes a ClassCastException.
            return new FragmentBelbelioWelcomeBinding((LinearLayout) rootView, binding_appbar, binding_genericErrorView, binding_internetErrorView, binding_welcomeView);
        }
        // Only a break reaches this point, and the message carries the missing child's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
