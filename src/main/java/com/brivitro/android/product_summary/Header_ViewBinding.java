/*
 * Connects Header's widget fields to child views found by id under a source view, and reads the
 * primary colour from that view's context. unbind nulls the widget fields and allows only one
 * call. The one-argument constructor searches within the Header itself.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public class Header_ViewBinding implements Unbinder {
  private Header target;

  public Header_ViewBinding(Header target) {
    this(target, target);
  }

  public Header_ViewBinding(Header target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing; the quoted text names the field in that
    // error, and the AsType variants also check the view's class.
    target.ambiguousEanInfo = Utils.findRequiredView(source, R.id.ambiguous_ean_info, "field 'ambiguousEanInfo'");
    target.title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'title'", TextView.class);
    target.priceRange = Utils.findRequiredViewAsType(source, R.id.product_price_range, "field 'priceRange'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'image'", SimpleDraweeView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.product_rating, "field 'rating'", RatingBar.class);
    target.ratingDetails = Utils.findRequiredViewAsType(source, R.id.product_rating_details, "field 'ratingDetails'", TextView.class);

    Context context = source.getContext();
    // Resolved once at bind time; unbind leaves this int alone since it holds no view reference.
    target.primary = ContextCompat.getColor(context, R.color.ci_primary);
  }

  @Override
  public void unbind() {
    Header target = this.target;
    // target is nulled below, so a second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ambiguousEanInfo = null;
    target.title = null;
    target.priceRange = null;
    target.image = null;
    target.rating = null;
    target.ratingDetails = null;
  }
}
