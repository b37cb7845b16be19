/*
 * Holds direct references to the five child views of the generic dialog layout plus its
 * LinearLayout root, so callers reach them without lookups. Both inflate overloads end in bind,
 * which resolves the children one by one and constructs the binding only when all five are
 * present; otherwise it reports the first missing one.
 */
package ch.belbelio.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.belbelio.android.R;

/**
 * Binding of dialog_belbelio_generic: icon, title, message, progress indicator and one button.
 */
public final class DialogBelbelioGenericBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivDialogIcon;

  @NonNull
  public final FrameLayout progressIndicator;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  public DialogBelbelioGenericBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue, @NonNull ImageView ivDialogIcon, @NonNull FrameLayout progressIndicator, @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivDialogIcon = ivDialogIcon;
    this.progressIndicator = progressIndicator;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBelbelioGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBelbelioGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from parent;
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_belbelio_generic, parent, false);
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
  public static DialogBelbelioGenericBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stops at the first null lookup; id was set just before that lookup, so it
    // identifies the missing view. Lookups run in the order btnContinue, ivDialogIcon,
    // progressIndicator, tvDialogMessage, tvDialogTitle: if both ivDialogIcon and tvDialogTitle
    // are missing, only ivDialogIcon is named.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivDialogIcon;
      ImageView ivDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogIcon == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // The view found under this id is cast to FrameLayout on assignment, so a different view
      // type there throws ClassCastException.
      FrameLayout progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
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

      return new DialogBelbelioGenericBinding((LinearLayout) rootView, btnContinue, ivDialogIcon, progressIndicator, tvDialogMessage, tvDialogTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
