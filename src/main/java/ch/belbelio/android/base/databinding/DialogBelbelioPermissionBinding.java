/*
 * Exposes the title, message and positive button of the permission dialog together with its
 * LinearLayout root. The inflate overloads create the view tree and delegate to bind, which finds
 * the three children below the root and builds the binding, or throws when one is absent.
 */
package ch.belbelio.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.belbelio.android.R;

/**
 * Binding of dialog_belbelio_permission: title, message and the button that leads to the
 * permission request.
 */
public final class DialogBelbelioPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final Button btPositive;

  public DialogBelbelioPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogTitle, @NonNull TextView tvDialogMessage, @NonNull Button btPositive) {
    this.rootView = rootView;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogMessage = tvDialogMessage;
    this.btPositive = btPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBelbelioPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBelbelioPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root parent-fitting layout params; addView
    // attaches afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_belbelio_permission, parent, false);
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
  public static DialogBelbelioPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is title, message, button rather than alphabetical; if the message and
      // button are both missing, only tvDialogMessage is reported, since id keeps the value of the
      // lookup that broke.
      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.btPositive;
      // Assigning the result to Button casts it, so a different view type under btPositive throws
      // ClassCastException.
      Button btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogBelbelioPermissionBinding((LinearLayout) rootView, tvDialogTitle, tvDialogMessage, btPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
