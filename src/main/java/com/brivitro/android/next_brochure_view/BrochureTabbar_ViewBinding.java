/*
 * Fills BrochureTabbar's four item TextViews and its next-brochure view by id, and resolves its
 * two colour fields from resources. On unbind it clears the view fields. The one-argument
 * constructor searches the tab bar itself for the ids.
 */
package com.brivitro.android.next_brochure_view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class BrochureTabbar_ViewBinding implements Unbinder {
  private BrochureTabbar target;

  public BrochureTabbar_ViewBinding(BrochureTabbar target) {
    this(target, target);
  }

  public BrochureTabbar_ViewBinding(BrochureTabbar target, View source) {
    this.target = target;

    target.pages = Utils.findRequiredViewAsType(source, R.id.item_pages, "field 'pages'", TextView.class);
    target.storemap = Utils.findRequiredViewAsType(source, R.id.item_storemap, "field 'storemap'", TextView.class);
    target.nextBrochure = Utils.findRequiredView(source, R.id.item_next_brochure, "field 'nextBrochure'");
    target.overview = Utils.findRequiredViewAsType(source, R.id.item_overview, "field 'overview'", TextView.class);
    target.related = Utils.findRequiredViewAsType(source, R.id.item_related, "field 'related'", TextView.class);
    // The colours are resolved through the source view's context, so they follow that context's
    // resources.
    Context context = source.getContext();
    target.darkGrey = ContextCompat.getColor(context, R.color.ci_grey_dark);
    target.ciPrimary = ContextCompat.getColor(context, R.color.ci_primary);
  }

  @Override
  public void unbind() {
    BrochureTabbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled. darkGrey and ciPrimary are ints and keep their values after
    // unbind.
    target.pages = null;
    target.storemap = null;
    target.nextBrochure = null;
    target.overview = null;
    target.related = null;
  }
}
