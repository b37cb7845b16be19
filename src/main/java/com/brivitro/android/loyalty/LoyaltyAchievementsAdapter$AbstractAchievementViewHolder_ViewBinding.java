/*
 * Fills the seven shared view fields of an achievement holder from its item layout and clears them
 * again on unbind. The constructor looks each view up by id under source and stores it on the
 * target. It throws when an id is missing or, for typed fields, when the view is of another class.
 * The bindings for the four header-bearing holders run this constructor first and this unbind
 * last, after clearing their own header.
 */
package com.brivitro.android.loyalty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public class LoyaltyAchievementsAdapter$AbstractAchievementViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoyaltyAchievementsAdapter.AbstractAchievementViewHolder target;

  @UiThread
  public LoyaltyAchievementsAdapter$AbstractAchievementViewHolder_ViewBinding(LoyaltyAchievementsAdapter.AbstractAchievementViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.achievementImage = Utils.findRequiredViewAsType(source, R.id.achievement_image, "field 'achievementImage'", SimpleDraweeView.class);
    target.questionMark = Utils.findRequiredViewAsType(source, R.id.question_mark, "field 'questionMark'", TextView.class);
    // No class check here, so any view type is accepted; the adapter only uses its background
    // drawable.
    target.achievementImageHolder = Utils.findRequiredView(source, R.id.achievement_image_holder, "field 'achievementImageHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyaltyAchievementsAdapter.AbstractAchievementViewHolder target = this.target;
    // Nulling target below makes any repeated call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.summary = null;
    target.points = null;
    target.progressBar = null;
    target.achievementImage = null;
    target.questionMark = null;
    target.achievementImageHolder = null;
  }
}
