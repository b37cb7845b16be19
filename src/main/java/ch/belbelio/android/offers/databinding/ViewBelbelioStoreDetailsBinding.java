/*
 * Binds the store details layout: a favourite icon, a provider icon, a progress indicator and a
 * provider details text under a ConstraintLayout root. inflate builds the view tree and hands it
 * to bind, which also accepts a view inflated elsewhere. bind resolves the four children in a
 * fixed order. It constructs the binding, or throws a NullPointerException carrying the first
 * missing id's resource name.
 */
package ch.belbelio.android.offers.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewBelbelioStoreDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivProviderIcon;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView tvProviderDetails;

  public ViewBelbelioStoreDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFavourite, @NonNull ImageView ivProviderIcon,
      @NonNull ProgressBar progressIndicator, @NonNull TextView tvProviderDetails) {
    this.rootView = rootView;
    this.ivFavourite = ivFavourite;
    this.ivProviderIcon = ivProviderIcon;
    this.progressIndicator = progressIndicator;
    this.tvProviderDetails = tvProviderDetails;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBelbelioStoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so parent can set its layout params. It is added only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.view_belbelio_store_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBelbelioStoreDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups stop at the first null, so later children are not searched once one is
      // missing.
      id = R.id.ivFavourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.ivProviderIcon;
      ImageView ivProviderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProviderIcon == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tvProviderDetails;
      TextView tvProviderDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderDetails == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewBelbelioStoreDetailsBinding((ConstraintLayout) rootView, ivFavourite, ivProviderIcon, progressIndicator, tvProviderDetails);
    }
    // For example, if only progressIndicator is missing, id equals R.id.progressIndicator here and
    // the message ends in id/progressIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
