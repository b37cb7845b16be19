/*
 * Binds the title TextView and icon ImageView of one industries row into the ViewHolder on
 * construction, and nulls those fields again on unbind.
 */
package com.brivitro.android.industry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class IndustriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndustriesAdapter.ViewHolder target;

  @UiThread
  public IndustriesAdapter$ViewHolder_ViewBinding(IndustriesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is used only
    // in that error message.
    target.industryTitle = Utils.findRequiredViewAsType(source, R.id.industry_title, "field 'industryTitle'", TextView.class);
    target.industryIcon = Utils.findRequiredViewAsType(source, R.id.industry_icon, "field 'industryIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustriesAdapter.ViewHolder target = this.target;
    // unbind works once, because the next line clears target and any second call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.industryTitle = null;
    target.industryIcon = null;
  }
}
