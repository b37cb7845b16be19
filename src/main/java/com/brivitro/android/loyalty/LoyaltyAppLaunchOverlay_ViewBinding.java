/*
 * Binds the ButterKnife fields of LoyaltyAppLaunchOverlay. The constructor looks up the coin,
 * points and text views by id in the source view and resolves the overlay background colour.
 * unbind nulls the view references and can succeed only once.
 */
package com.brivitro.android.loyalty;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class LoyaltyAppLaunchOverlay_ViewBinding implements Unbinder {
  private LoyaltyAppLaunchOverlay target;

  @UiThread
  public LoyaltyAppLaunchOverlay_ViewBinding(LoyaltyAppLaunchOverlay target) {
    this(target, target);
  }

  @UiThread
  public LoyaltyAppLaunchOverlay_ViewBinding(LoyaltyAppLaunchOverlay target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, so the layout
    // must keep these ids and types.
    target.loyaltyCoin = Utils.findRequiredViewAsType(source, R.id.loyalty_coin, "field 'loyaltyCoin'", ImageView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.overlay_text, "field 'text'", TextView.class);
    target.background = ContextCompat.getColor(source.getContext(), R.color.background_overlay);
  }

  @Override
  public void unbind() {
    LoyaltyAppLaunchOverlay target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // background is an int and keeps its value.
    target.loyaltyCoin = null;
    target.points = null;
    target.text = null;
  }
}
