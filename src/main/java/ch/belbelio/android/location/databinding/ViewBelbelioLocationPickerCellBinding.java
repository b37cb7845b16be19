/*
 * Binds the location picker card, a CardView with a zip code autocomplete field, its
 * TextInputLayout and a save button, to typed fields. inflate produces the card root and passes it
 * to bind, which resolves the three children in order, button, field, layout, and throws naming
 * the first one missing; getRoot returns the card.
 */
package ch.belbelio.android.location.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class ViewBelbelioLocationPickerCellBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnSaveZip;

  @NonNull
  public final AppCompatAutoCompleteTextView etZipCode;

  @NonNull
  public final TextInputLayout zipCodeLayout;

  public ViewBelbelioLocationPickerCellBinding(@NonNull CardView rootView,
      @NonNull Button btnSaveZip, @NonNull AppCompatAutoCompleteTextView etZipCode,
      @NonNull TextInputLayout zipCodeLayout) {
    this.rootView = rootView;
    this.btnSaveZip = btnSaveZip;
    this.etZipCode = etZipCode;
    this.zipCodeLayout = zipCodeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ViewBelbelioLocationPickerCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBelbelioLocationPickerCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated card rather than the parent because attachToRoot is false; a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_belbelio_location_picker_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBelbelioLocationPickerCellBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order fixes which id is reported: if the button and the field are both missing,
        // id still holds R.id.btnSaveZip at the break, so the button is named.
        missingId: {
            id = R.id.btnSaveZip;
            Button btnSaveZip = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveZip == null) {
                break missingId;
            }

            id = R.id.etZipCode;
            AppCompatAutoCompleteTextView etZipCode = ViewBindings.findChildViewById(rootView, id);
            if (etZipCode == null) {
                break missingId;
            }

            id = R.id.zipCodeLayout;
            // zipCodeLayout is required too; without it the binding fails even when the field
            // itself was found.
            TextInputLayout zipCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (zipCodeLayout == null) {
                break missingId;
            }

            // The cast requires the root to be a CardView.
            return new ViewBelbelioLocationPickerCellBinding((CardView) rootView, btnSaveZip, etZipCode, zipCodeLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
