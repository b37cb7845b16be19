/*
 * Offers a standalone route to the zip code content: inflate inflates that layout on its own, and
 * bind accepts any existing root. bind searches under the root for btnSaveZip first and etZipCode
 * second, and throws naming the first one absent.
 */
package ch.belbelio.android.onboarding.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

/**
 * Zip code content rooted at a ScrollView, with a save button and the zip code input.
 * FragmentBelbelioZipCodeBinding.bind builds it from views found under that ScrollView.
 */
public final class ViewBelbelioZipCodeBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Button btnSaveZip;

    @NonNull
    public final AppCompatEditText etZipCode;

    public ViewBelbelioZipCodeBinding(@NonNull ScrollView rootView, @NonNull Button btnSaveZip,
            @NonNull AppCompatEditText etZipCode) {
        this.rootView = rootView;
        this.btnSaveZip = btnSaveZip;
        this.etZipCode = etZipCode;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBelbelioZipCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBelbelioZipCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflater returns the ScrollView root rather than the parent;
        // addView attaches it when requested.
        View root = inflater.inflate(R.layout.view_belbelio_zip_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBelbelioZipCodeBinding bind(@NonNull View rootView) {
        int id;
        // If btnSaveZip is missing, id stays R.id.btnSaveZip. If only etZipCode is missing, id
        // holds R.id.etZipCode when the break jumps to the throw.
        missingId: {
            id = R.id.btnSaveZip;
            Button btnSaveZip = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveZip == null) {
                break missingId;
            }

            id = R.id.etZipCode;
            AppCompatEditText etZipCode = ViewBindings.findChildViewById(rootView, id);
            if (etZipCode == null) {
                break missingId;
            }

            // Needs the root to be a ScrollView, or this cast throws a ClassCastException.
            return new ViewBelbelioZipCodeBinding((ScrollView) rootView, btnSaveZip, etZipCode);
        }
        // Reached only by a break; the resource name of id identifies the missing field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
