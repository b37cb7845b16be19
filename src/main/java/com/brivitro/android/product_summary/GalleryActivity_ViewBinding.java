/*
 * Binds the gallery activity's GalleryView field and clears it on unbind.
 */
package com.brivitro.android.product_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    // For an activity the search root is its window's decor view. This must therefore run after
    // the content view has been set, or the lookup of R.id.gallery throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", GalleryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gallery = null;
  }
}
