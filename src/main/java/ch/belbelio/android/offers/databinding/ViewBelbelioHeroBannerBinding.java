/*
 * Binds the hero banner layout for use as a RecyclerView item. inflate inflates the layout
 * unattached, looks up four required children in a fixed order and builds the binding. If a child
 * is missing, it throws naming the first child id it could not find. Every field is final, so a
 * binding always points at the one view tree it was built from.
 */
package ch.belbelio.android.offers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.belbelio.android.R;

/**
 * Binding for view_belbelio_hero_banner: hero image, title, attribution and a progress indicator
 * under a LinearLayout root.
 */
public final class ViewBelbelioHeroBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHero;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView tvHeroAttribution;

  @NonNull
  public final TextView tvHeroTitle;

  public ViewBelbelioHeroBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHero,
      @NonNull ProgressBar progressIndicator, @NonNull TextView tvHeroAttribution,
      @NonNull TextView tvHeroTitle) {
    this.rootView = rootView;
    this.ivHero = ivHero;
    this.progressIndicator = progressIndicator;
    this.tvHeroAttribution = tvHeroAttribution;
    this.tvHeroTitle = tvHeroTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBelbelioHeroBannerBinding inflate(@NonNull LayoutInflater inflater,
      RecyclerView parent) {
    // The item is inflated without attaching because the RecyclerView adds it itself. The parent
    // argument only supplies layout params for the root.
    View rootView = inflater.inflate(R.layout.view_belbelio_hero_banner, parent, false);
    // Look up each required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing. For example, with both
      // ivHero and tvHeroTitle absent, the message names ivHero.
      id = R.id.ivHero;
      ImageView ivHero = ViewBindings.findChildViewById(rootView, id);
      if (ivHero == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tvHeroAttribution;
      TextView tvHeroAttribution = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroAttribution == null) {
        break missingId;
      }

      id = R.id.tvHeroTitle;
      TextView tvHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Another root type throws ClassCastException, even
      // though all four child lookups have already passed.
      return new ViewBelbelioHeroBannerBinding((LinearLayout) rootView, ivHero, progressIndicator,
          tvHeroAttribution, tvHeroTitle);
    }
    // id still holds the failed lookup, so the message names that exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
