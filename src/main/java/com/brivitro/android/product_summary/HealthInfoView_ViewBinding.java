/*
 * Binds the health info card's image, header and source views from the card's own layout, and
 * releases them on unbind.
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

public class HealthInfoView_ViewBinding implements Unbinder {
  private HealthInfoView target;

  @UiThread
  public HealthInfoView_ViewBinding(HealthInfoView target) {
    // Passing the card as the source means every lookup searches the card's own children.
    this(target, target);
  }

  @UiThread
  public HealthInfoView_ViewBinding(HealthInfoView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class, with the field
    // name in the message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInfoView target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.header = null;
    target.source = null;
  }
}
