/*
 * Binds the progress and pages fields of BrochureOverview to views found by id in the given root
 * view. unbind sets both fields back to null and works only once, because a second call throws
 * IllegalStateException.
 */
package com.brivitro.android.next_brochure_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class BrochureOverview_ViewBinding implements Unbinder {
  private BrochureOverview target;

  public BrochureOverview_ViewBinding(BrochureOverview target, View source) {
    this.target = target;

    // The string names the field in the error thrown when the id is not found in the source view.
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.pages = Utils.findRequiredViewAsType(source, R.id.brochure_pages, "field 'pages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BrochureOverview target = this.target;
    // target is cleared below, so this check is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.pages = null;
  }
}
