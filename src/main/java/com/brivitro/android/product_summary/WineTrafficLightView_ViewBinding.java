/*
 * Binds the five child views of a WineTrafficLightView (a top section, an image button and three
 * text views) by id, and releases them on unbind. Lookups run in the order the fields are
 * assigned. The first missing or mistyped view throws and leaves the earlier fields set.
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

public class WineTrafficLightView_ViewBinding implements Unbinder {
  private WineTrafficLightView target;

  @UiThread
  public WineTrafficLightView_ViewBinding(WineTrafficLightView target) {
    // Passing the target as source means the ids are looked up among the view's own children.
    this(target, target);
  }

  @UiThread
  public WineTrafficLightView_ViewBinding(WineTrafficLightView target, View source) {
    this.target = target;

    // findRequiredView checks only that the id exists, so any View subclass at top_section is
    // accepted.
    target.topSection = Utils.findRequiredView(source, R.id.top_section, "field 'topSection'");
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.kind = Utils.findRequiredViewAsType(source, R.id.kind, "field 'kind'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WineTrafficLightView target = this.target;
    // Unbind may run once; afterwards the target reference is gone and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topSection = null;
    target.button = null;
    target.label = null;
    target.kind = null;
    target.description = null;
  }
}
