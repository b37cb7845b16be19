/*
 * Wires StartscreenToolbar's annotated fields for ButterKnife. It looks up the four required views
 * under the source root, failing if one is missing or of the wrong type, and resolves the three
 * colours from the source's context. unbind() clears the view references but leaves the colour
 * values, and may run only once.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class StartscreenToolbar_ViewBinding implements Unbinder {
  private StartscreenToolbar target;

  public StartscreenToolbar_ViewBinding(StartscreenToolbar target) {
    // The toolbar serves as its own lookup root.
    this(target, target);
  }

  public StartscreenToolbar_ViewBinding(StartscreenToolbar target, View source) {
    this.target = target;

    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", CollapsingToolbarLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'search'", AppCompatAutoCompleteTextView.class);
    target.toolbarFrame = Utils.findRequiredView(source, R.id.toolbar_frame, "field 'toolbarFrame'");
    target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");

    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.grey = ContextCompat.getColor(context, R.color.ci_grey);
    target.darkGrey = ContextCompat.getColor(context, R.color.ci_grey_dark);
  }

  @Override
  public void unbind() {
    StartscreenToolbar target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.search = null;
    target.toolbarFrame = null;
    target.dim = null;
  }
}
