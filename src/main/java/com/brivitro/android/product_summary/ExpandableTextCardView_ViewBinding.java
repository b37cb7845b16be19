/*
 * Fills the expandable card's content text, fade-out overlay and toggle icon fields from the
 * card's own view tree, and nulls them on unbind.
 */
package com.brivitro.android.product_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class ExpandableTextCardView_ViewBinding implements Unbinder {
  private ExpandableTextCardView target;

  @UiThread
  public ExpandableTextCardView_ViewBinding(ExpandableTextCardView target) {
    // The card itself is the View searched, so its children must already be inflated when this
    // runs.
    this(target, target);
  }

  @UiThread
  public ExpandableTextCardView_ViewBinding(ExpandableTextCardView target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // fadeOut is bound as a plain View, so any view class under that id is accepted.
    target.fadeOut = Utils.findRequiredView(source, R.id.fade_out, "field 'fadeOut'");
    target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandableTextCardView target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.fadeOut = null;
    target.toggle = null;
  }
}
