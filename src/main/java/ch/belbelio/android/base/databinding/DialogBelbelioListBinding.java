/*
 * Holds references to the two buttons, the RecyclerView and the two text views of the list dialog,
 * under a ConstraintLayout root. Inflation always ends in bind, which looks up each child below
 * the root in turn and builds the binding only if all five exist; the first absent one is named in
 * a NullPointerException.
 */
package ch.belbelio.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.belbelio.android.R;

/**
 * Binding of dialog_belbelio_list: title, message, a list of choices and two buttons.
 */
public final class DialogBelbelioListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btDialogNegativeButton;

  @NonNull
  public final Button btDialogPositiveButton;

  @NonNull
  public final RecyclerView rvDialogList;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  public DialogBelbelioListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btDialogNegativeButton, @NonNull Button btDialogPositiveButton, @NonNull RecyclerView rvDialogList, @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btDialogNegativeButton = btDialogNegativeButton;
    this.btDialogPositiveButton = btDialogPositiveButton;
    this.rvDialogList = rvDialogList;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBelbelioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBelbelioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though the inflater does not attach; attaching is done
    // by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_belbelio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view. Throws NullPointerException naming the first required view it
   * cannot find.
   */
  @NonNull
  public static DialogBelbelioListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor; since id is set before every lookup, it
    // then holds the id of the view that was null.
    missingId: {
      // Checks run negative button, positive button, list, message, title; with the list and the
      // title both missing, the message names rvDialogList.
      id = R.id.btDialogNegativeButton;
      Button btDialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (btDialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.btDialogPositiveButton;
      Button btDialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (btDialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.rvDialogList;
      RecyclerView rvDialogList = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogList == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogBelbelioListBinding((ConstraintLayout) rootView, btDialogNegativeButton, btDialogPositiveButton, rvDialogList, tvDialogMessage, tvDialogTitle);
    }
    // The full resource name, rather than the number, makes the missing view identifiable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
