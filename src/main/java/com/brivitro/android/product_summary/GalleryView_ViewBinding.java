/*
 * Binds GalleryView's pager and indicator by id under a source view, checking their types, and
 * resolves the white color through the source's context; unbind clears the two views once and
 * throws on a second call.
 */
package com.brivitro.android.product_summary;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

import me.relex.circleindicator.CircleIndicator;

public class GalleryView_ViewBinding implements Unbinder {
  private GalleryView target;

  public GalleryView_ViewBinding(GalleryView target) {
    this(target, target);
  }

  public GalleryView_ViewBinding(GalleryView target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.gallery_pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.gallery_pager_indicator, "field 'indicator'", CircleIndicator.class);

    // An int color, so unbind has nothing to clear for it and leaves it as it is.
    target.white = ContextCompat.getColor(source.getContext(), R.color.white);
  }

  @Override
  public void unbind() {
    GalleryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
  }
}
