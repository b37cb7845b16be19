/*
 * Wires the views of a loyalty achievement popup into the popup's fields and later clears them.
 * The two-argument constructor looks up each view by resource id inside the source view with
 * Butter Knife's Utils helpers, which throw with the given field description when a required view
 * is missing or has the wrong type. unbind nulls the same fields so the popup no longer holds
 * those views.
 */
package com.brivitro.android.loyalty;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public class LoyaltyAchievementPopup_ViewBinding implements Unbinder {
  private LoyaltyAchievementPopup target;

  /**
   * Uses the popup itself as the view to search, so its layout must already be inflated when this
   * runs.
   */
  public LoyaltyAchievementPopup_ViewBinding(LoyaltyAchievementPopup target) {
    this(target, target);
  }

  public LoyaltyAchievementPopup_ViewBinding(LoyaltyAchievementPopup target, View source) {
    this.target = target;

    // header is fetched as a plain View, so no type check applies to it; every other field is
    // checked against the class passed last.
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.achievementImage = Utils.findRequiredViewAsType(source, R.id.achievement_image, "field 'achievementImage'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoyaltyAchievementPopup target = this.target;
    // A second unbind call reaches this throw because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.achievementImage = null;
    target.title = null;
    target.summary = null;
    target.description = null;
    target.points = null;
    target.progressBar = null;
    target.close = null;
  }
}
