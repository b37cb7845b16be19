package ch.belbelio.android.onboarding.databinding;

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
}
