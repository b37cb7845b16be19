/*
 * ButterKnife binding that looks up BrochureActivity's pager, progress bar and preview image in a
 * root view and resolves three colors into its int fields. unbind clears the view references.
 */
package com.brivitro.android.brochure;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public final class BrochureActivity_ViewBinding implements Unbinder {
  private BrochureActivity target;

  public BrochureActivity_ViewBinding(BrochureActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BrochureActivity_ViewBinding(BrochureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.pager = Utils.findRequiredViewAsType(source, R.id.brochure_pager, "field 'pager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'imagePreview'", SimpleDraweeView.class);
    // The colors are read once here from the view's context, so their values are fixed at bind
    // time.
    Context context = source.getContext();
    target.blackColor = ContextCompat.getColor(context, R.color.black);
    target.primaryColor = ContextCompat.getColor(context, R.color.ci_primary);
    target.primaryDarkColor = ContextCompat.getColor(context, R.color.ci_primary_dark);
  }

  @Override
  public void unbind() {
    BrochureActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the color ints keep their values.
    target.pager = null;
    target.progressBar = null;
    target.imagePreview = null;
  }
}
