/*
 * Binds the zip code screen from an existing LinearLayout root that holds an app bar, an internet
 * error view and the zip code content. bind is the only entry point here. It nests its null checks
 * instead of breaking out of a labeled block, and it builds the zip code content binding inline
 * from two lookups under zipCodeView. Missing IDs are reported at two levels: a missing inner
 * field is named from zipCodeView's resources, and a missing outer child from rootView's.
 */
package ch.belbelio.android.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.belbelio.android.R;
import ch.belbelio.android.base.databinding.BelbelioHomeViewAppBarBinding;
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioInternetErrorBinding;

public final class FragmentBelbelioZipCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BelbelioHomeViewAppBarBinding appbar;

    @NonNull
    public final ViewBelbelioInternetErrorBinding internetErrorView;

    @NonNull
    public final ViewBelbelioZipCodeBinding zipCodeView;

    public FragmentBelbelioZipCodeBinding(@NonNull LinearLayout rootView,
            @NonNull BelbelioHomeViewAppBarBinding appbar,
            @NonNull ViewBelbelioInternetErrorBinding internetErrorView,
            @NonNull ViewBelbelioZipCodeBinding zipCodeView) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.internetErrorView = internetErrorView;
        this.zipCodeView = zipCodeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBelbelioZipCodeBinding bind(@NonNull View rootView) {
        // id starts as R.id.appbar, so if the appbar lookup fails the final throw already names it
        // without another assignment.
        int id = R.id.appbar;
        View appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
        if (appbar != null) {
            BelbelioHomeViewAppBarBinding binding_appbar = BelbelioHomeViewAppBarBinding.bind(appbar);
            View internetErrorView = ViewBindings.findChildViewById(rootView, R.id.internetErrorView);
            if (internetErrorView != null) {
                ViewBelbelioInternetErrorBinding binding_internetErrorView = ViewBelbelioInternetErrorBinding.bind(internetErrorView);
                View zipCodeView = ViewBindings.findChildViewById(rootView, R.id.zipCodeView);
                if (zipCodeView != null) {
                    // id_1 tracks the inner lookups, which search under zipCodeView rather than
                    // rootView. It stays R.id.btnSaveZip if the button is missing and is moved to
                    // R.id.etZipCode before that field is searched.
                    int id_1 = R.id.btnSaveZip;
                    Button btnSaveZip = ViewBindings.findChildViewById(zipCodeView, R.id.btnSaveZip);
                    if (btnSaveZip != null) {
                        id_1 = R.id.etZipCode;
                        AppCompatEditText etZipCode = ViewBindings.findChildViewById(zipCodeView, R.id.etZipCode);
                        if (etZipCode != null) {
                            // The included content must be a ScrollView for this cast to succeed.
                            ViewBelbelioZipCodeBinding binding_zipCodeView = new ViewBelbelioZipCodeBinding((ScrollView) zipCodeView, btnSaveZip, etZipCode);
                            return new FragmentBelbelioZipCodeBinding((LinearLayout) rootView, binding_appbar,
                                    binding_internetErrorView, binding_zipCodeView);
                        }
                    }
                    // A child of the included zip code view is missing
                    String missingId = zipCodeView.getResources().getResourceName(id_1);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                // Reached only when zipCodeView itself is missing, because the branch above always
                // returns or throws.
                id = R.id.zipCodeView;
            }
            else {
                // Set when internetErrorView is absent, so the final throw reports it.
                id = R.id.internetErrorView;
            }
        }
        // The outer failures converge here with id naming the first missing child: appbar,
        // internetErrorView or zipCodeView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
