/*
 * Binds five views of an inflated layout to fields of a RelatedBrochures and later clears them.
 * The constructor looks each view up by id in source, typing two of them as SimpleDraweeView and
 * RecyclerView. unbind nulls those fields and forgets the target, so each binding can be unbound
 * only once.
 */
package com.brivitro.android.next_brochure_view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public class RelatedBrochures_ViewBinding implements Unbinder {
  private RelatedBrochures target;

  @UiThread
  public RelatedBrochures_ViewBinding(RelatedBrochures target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from source, so the layout must contain every
    // one of these ids.
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.nextBrochureHeader = Utils.findRequiredView(source, R.id.next_brochure_header, "field 'nextBrochureHeader'");
    target.nextBrochurePreview = Utils.findRequiredViewAsType(source, R.id.next_brochure, "field 'nextBrochurePreview'", SimpleDraweeView.class);
    target.relatedBrochuresHeader = Utils.findRequiredView(source, R.id.related_brochures_header, "field 'relatedBrochuresHeader'");
    target.relatedBrochures = Utils.findRequiredViewAsType(source, R.id.related_brochures, "field 'relatedBrochures'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RelatedBrochures target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.nextBrochureHeader = null;
    target.nextBrochurePreview = null;
    target.relatedBrochuresHeader = null;
    target.relatedBrochures = null;
  }
}
