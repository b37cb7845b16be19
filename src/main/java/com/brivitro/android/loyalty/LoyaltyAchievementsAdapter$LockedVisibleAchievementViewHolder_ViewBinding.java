/*
 * Adds the header view to the shared achievement binding for the locked visible holder. super
 * binds the common fields before the header lookup, and unbind clears the header before handing
 * over to the parent. Calling unbind twice throws at the target check.
 */
package com.brivitro.android.loyalty;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.brivitro.android.R;

public class LoyaltyAchievementsAdapter$LockedVisibleAchievementViewHolder_ViewBinding extends LoyaltyAchievementsAdapter$AbstractAchievementViewHolder_ViewBinding {
  private LoyaltyAchievementsAdapter.LockedVisibleAchievementViewHolder target;

  @UiThread
  public LoyaltyAchievementsAdapter$LockedVisibleAchievementViewHolder_ViewBinding(LoyaltyAchievementsAdapter.LockedVisibleAchievementViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
  }

  @Override
  public void unbind() {
    LoyaltyAchievementsAdapter.LockedVisibleAchievementViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;

    super.unbind();
  }
}
