/*
 * Binds a BrochurePager to the child views of a root view using Butter Knife. The constructor
 * looks up four views by id, casts them and stores them in the target's fields. unbind releases
 * those view references and may run only once per binding.
 */
package com.brivitro.android.next_brochure_view;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.widget.NestedViewPager;

public class BrochurePager_ViewBinding implements Unbinder {
  private BrochurePager target;

  public BrochurePager_ViewBinding(BrochurePager target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is of another type, naming
    // the field in the message.
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'previewImage'", SimpleDraweeView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.brochure_pager, "field 'viewPager'", NestedViewPager.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.brochure_pager_frame, "field 'frame'", ViewGroup.class);
    // Resolved once from the context's resources; as an int it is left untouched by unbind.
    target.primaryColor = ContextCompat.getColor(source.getContext(), R.color.ci_primary);
  }

  @Override
  public void unbind() {
    BrochurePager target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewImage = null;
    target.progressBar = null;
    target.viewPager = null;
    target.frame = null;
  }
}
