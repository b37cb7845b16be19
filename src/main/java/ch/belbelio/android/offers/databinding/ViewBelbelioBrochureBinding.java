/*
 * Wraps the view_belbelio_brochure layout: a CardView root holding a brochure image, favourite and
 * unread-status icons, two progress bars and three text labels. The only factory is inflate. It
 * inflates the layout for a RecyclerView item, resolves each required child id in a fixed order
 * and passes the found views with the cast root to the constructor. The first missing id stops the
 * lookup and is reported by resource name in a NullPointerException. A layout edit that drops or
 * renames one of these ids therefore fails at inflate time rather than leaving a null field.
 */
package ch.belbelio.android.offers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.belbelio.android.R;

/**
 * Binding for view_belbelio_brochure; only inflate checks that every required child exists, while
 * the constructor accepts its arguments as given.
 */
public final class ViewBelbelioBrochureBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final FrameLayout favouriteClickArea;

  @NonNull
  public final ImageView ivBrochureFavourite;

  @NonNull
  public final ImageView ivBrochureImage;

  @NonNull
  public final ImageView ivUnreadStatus;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView tvBrochureLabel;

  @NonNull
  public final TextView tvBrochureTitle;

  @NonNull
  public final TextView tvBrochureValidity;

  public ViewBelbelioBrochureBinding(@NonNull CardView rootView,
      @NonNull FrameLayout favouriteClickArea, @NonNull ImageView ivBrochureFavourite,
      @NonNull ImageView ivBrochureImage, @NonNull ImageView ivUnreadStatus,
      @NonNull ProgressBar progress, @NonNull ProgressBar progressIndicator,
      @NonNull TextView tvBrochureLabel, @NonNull TextView tvBrochureTitle,
      @NonNull TextView tvBrochureValidity) {
    this.rootView = rootView;
    this.favouriteClickArea = favouriteClickArea;
    this.ivBrochureFavourite = ivBrochureFavourite;
    this.ivBrochureImage = ivBrochureImage;
    this.ivUnreadStatus = ivUnreadStatus;
    this.progress = progress;
    this.progressIndicator = progressIndicator;
    this.tvBrochureLabel = tvBrochureLabel;
    this.tvBrochureTitle = tvBrochureTitle;
    this.tvBrochureValidity = tvBrochureValidity;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBelbelioBrochureBinding inflate(@NonNull LayoutInflater inflater,
      RecyclerView parent) {
    // attachToRoot is false because a RecyclerView adds item views to itself. Passing parent still
    // lets it provide the layout params for the root.
    View rootView = inflater.inflate(R.layout.view_belbelio_brochure, parent, false);
    // Look up each required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      // bottomContainer must be present for inflate to succeed. As the first lookup, its absence
      // is reported ahead of any other missing child.
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The cast runs only after the first lookup has passed. It assumes the layout's root is a
      // CardView and throws ClassCastException otherwise.
      CardView cardRoot = (CardView) rootView;

      id = R.id.favouriteClickArea;
      FrameLayout favouriteClickArea = ViewBindings.findChildViewById(rootView, id);
      if (favouriteClickArea == null) {
        break missingId;
      }

      id = R.id.ivBrochureFavourite;
      ImageView ivBrochureFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivBrochureFavourite == null) {
        break missingId;
      }

      id = R.id.ivBrochureImage;
      ImageView ivBrochureImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBrochureImage == null) {
        break missingId;
      }

      id = R.id.ivUnreadStatus;
      ImageView ivUnreadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadStatus == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tvBrochureLabel;
      TextView tvBrochureLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBrochureLabel == null) {
        break missingId;
      }

      id = R.id.tvBrochureTitle;
      TextView tvBrochureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrochureTitle == null) {
        break missingId;
      }

      id = R.id.tvBrochureValidity;
      TextView tvBrochureValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvBrochureValidity == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type (three ImageViews, two ProgressBars, three TextViews), so swapping two of them
      // would compile and wire the wrong view to a field.
      return new ViewBelbelioBrochureBinding(cardRoot, favouriteClickArea,
          ivBrochureFavourite, ivBrochureImage, ivUnreadStatus, progress, progressIndicator,
          tvBrochureLabel, tvBrochureTitle, tvBrochureValidity);
    }
    // This is reached only through a break. getResourceName turns the saved id into a
    // package:type/name string, so a missing tvBrochureTitle gives a message ending in
    // id/tvBrochureTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
