/*
 * Binds a BrochurePageView's image view and its BrochurePageLayout frame, both found by id under
 * the source view, and nulls both fields on unbind.
 */
package com.brivitro.android.brochure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class BrochurePageView_ViewBinding implements Unbinder {
  private BrochurePageView target;

  @UiThread
  public BrochurePageView_ViewBinding(BrochurePageView target) {
    // With the page view as source, both ids must be found inside its own view hierarchy.
    this(target, target);
  }

  @UiThread
  public BrochurePageView_ViewBinding(BrochurePageView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.brochure_image_view, "field 'imageView'", BrochureImageView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.brochure_frame, "field 'frame'", BrochurePageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrochurePageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.imageView = null;
    target.frame = null;
  }
}
