package ch.belbelio.android.location.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The root is a CardView rather than a ConstraintLayout, so getRoot callers get the card itself.
 */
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
}
