/*
 * Binds the four child views of an inflated RatingsView layout into the view's fields by resource
 * id, and sets those fields back to null on unbind. Each lookup throws if its id is missing or the
 * view found has a different type, so construction fails on the first bad view. Fields before that
 * view are already assigned. Unbind works once; a second call throws.
 */
package com.brivitro.android.product_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class RatingsView_ViewBinding implements Unbinder {
  private RatingsView target;

  @UiThread
  public RatingsView_ViewBinding(RatingsView target) {
    // With no separate source, the ids are searched for inside the target view itself.
    this(target, target);
  }

  @UiThread
  public RatingsView_ViewBinding(RatingsView target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'ratingBar'", RatingBar.class);
    target.ratingDetail = Utils.findRequiredViewAsType(source, R.id.rating_detail, "field 'ratingDetail'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    // The button field is typed as TextView, so the layout may declare any TextView subclass at
    // ratings_show_details_button.
    target.showDetailsButton = Utils.findRequiredViewAsType(source, R.id.ratings_show_details_button, "field 'showDetailsButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingsView target = this.target;
    // Reading the target and then nulling it marks the binding as spent, so a repeated unbind
    // fails loudly instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.ratingDetail = null;
    target.comment = null;
    target.showDetailsButton = null;
  }
}
