/*
 * Binds the nine views of a LoyaltySeriesPopup, found by id under a given source view, into the
 * popup's fields, and nulls them all again on unbind. Construction throws if any id is missing or
 * its view has an unexpected type. Unbind works only once per binding.
 */
package com.brivitro.android.brochure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class LoyaltySeriesPopup_ViewBinding implements Unbinder {
  /**
   * The popup whose fields are bound; null after unbind.
   */
  private LoyaltySeriesPopup target;

  @UiThread
  public LoyaltySeriesPopup_ViewBinding(LoyaltySeriesPopup target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    target.stars = Utils.findRequiredViewAsType(source, R.id.stars, "field 'stars'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.headline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headline'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // rewardContainer is fetched as a plain View with findRequiredView, so a view of any type with
    // this id is accepted, unlike the typed lookups around it.
    target.rewardContainer = Utils.findRequiredView(source, R.id.reward_container, "field 'rewardContainer'");
    target.reward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'reward'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    target.dismiss = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'dismiss'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyaltySeriesPopup target = this.target;
    // A repeated unbind throws IllegalStateException because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.stars = null;
    target.header = null;
    target.headline = null;
    target.description = null;
    target.rewardContainer = null;
    target.reward = null;
    target.confirm = null;
    target.dismiss = null;
  }
}
