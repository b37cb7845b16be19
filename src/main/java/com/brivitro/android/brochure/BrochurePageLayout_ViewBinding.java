/*
 * Binds the brochure image view of a BrochurePageLayout into its imageView field, and clears that
 * field again on unbind.
 */
package com.brivitro.android.brochure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class BrochurePageLayout_ViewBinding implements Unbinder {
  private BrochurePageLayout target;

  @UiThread
  public BrochurePageLayout_ViewBinding(BrochurePageLayout target) {
    // The single-argument form searches the layout's own hierarchy for the view, using the layout
    // as its own root.
    this(target, target);
  }

  @UiThread
  public BrochurePageLayout_ViewBinding(BrochurePageLayout target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.brochure_image_view, "field 'imageView'", BrochureImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrochurePageLayout target = this.target;
    // Unbind may run once; after that target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
