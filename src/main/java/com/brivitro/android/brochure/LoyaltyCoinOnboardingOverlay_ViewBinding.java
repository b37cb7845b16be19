/*
 * Fills the overlay's backgroundColor field from the background_overlay color resource, resolved
 * with the given context. ButterKnife.bind in the overlay's constructor reaches this class.
 */
package com.brivitro.android.brochure;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.brivitro.android.R;

public class LoyaltyCoinOnboardingOverlay_ViewBinding implements Unbinder {
  public LoyaltyCoinOnboardingOverlay_ViewBinding(LoyaltyCoinOnboardingOverlay target) {
    this(target, target.getContext());
  }

  /**
   * Uses only the source view's context.
   */
  @Deprecated
  public LoyaltyCoinOnboardingOverlay_ViewBinding(LoyaltyCoinOnboardingOverlay target,
      View source) {
    this(target, source.getContext());
  }

  public LoyaltyCoinOnboardingOverlay_ViewBinding(LoyaltyCoinOnboardingOverlay target,
      Context context) {
    target.backgroundColor = ContextCompat.getColor(context, R.color.background_overlay);
  }

  /**
   * Nothing to release: only a color int was copied, and no views or listeners are held.
   */
  @Override
  public void unbind() {
  }
}
