/*
 * Holds typed references to the views of the view_belbelio_base_brochure_overview layout. The
 * layout has a LinearLayout root with a card, a brochure image and two progress bars. A caller
 * either calls inflate, which builds the view tree and hands it to bind, or calls bind on a view
 * that was inflated elsewhere. bind looks up each child by id in a fixed order. It then either
 * builds the binding or throws, naming the first id it could not find.
 */
package ch.belbelio.android.offers.databinding;

import ch.belbelio.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ViewBelbelioBaseBrochureOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar autoOpenProgressIndicator;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivBrochureImage;

  @NonNull
  public final ProgressBar progress;

  public ViewBelbelioBaseBrochureOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar autoOpenProgressIndicator, @NonNull CardView cardView,
      @NonNull ImageView ivBrochureImage, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.autoOpenProgressIndicator = autoOpenProgressIndicator;
    this.cardView = cardView;
    this.ivBrochureImage = ivBrochureImage;
    this.progress = progress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBelbelioBaseBrochureOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // without adding it. The root is added below only when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_belbelio_base_brochure_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBelbelioBaseBrochureOverviewBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the failure path still knows which lookup
    // broke. For example, if ivBrochureImage is absent, the first two lookups pass and the block
    // is left with id equal to R.id.ivBrochureImage. That name then appears in the message.
    int id;
    missingId: {
      id = R.id.autoOpenProgressIndicator;
      ProgressBar autoOpenProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (autoOpenProgressIndicator == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivBrochureImage;
      ImageView ivBrochureImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBrochureImage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed. The cast assumes the layout's root is
      // a LinearLayout, and any other root type throws ClassCastException here.
      return new ViewBelbelioBaseBrochureOverviewBinding((LinearLayout) rootView, autoOpenProgressIndicator, cardView, ivBrochureImage, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
