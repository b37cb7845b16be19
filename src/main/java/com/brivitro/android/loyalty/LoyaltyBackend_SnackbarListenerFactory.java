package com.brivitro.android.loyalty;

import android.content.Context;
import android.view.View;

import com.brivitro.android.R;

import io.reactivex.functions.Consumer;

import javax.inject.Provider;

/**
 * Builds the snackbar listener of the older loyalty web screen (LoyaltyWebViewActivity) from the
 * caller's context and view and a LoyaltySnackbar taken from the provider on each create call:
 * an action result that awards points shows its message, with an action into the loyalty screens.
 */
public final class LoyaltyBackend_SnackbarListenerFactory {
  private static final int SNACK_BAR_DISPLAY_DURATION = 4 * 1000; // in milliseconds

  private final Provider<LoyaltySnackbar> loyaltySnackbarProvider;

  public LoyaltyBackend_SnackbarListenerFactory(Provider<LoyaltySnackbar> loyaltySnackbarProvider) {
    this.loyaltySnackbarProvider = checkNotNull(loyaltySnackbarProvider, 1);
  }

  public Consumer<LoyaltyActionResult> create(Context context, View view) {
    checkNotNull(context, 1);
    checkNotNull(view, 2);
    final LoyaltySnackbar snackbar = checkNotNull(loyaltySnackbarProvider.get(), 3);
    return result -> {
      if (result.pointsAwarded != null && result.pointsAwarded.message != null) {
        snackbar.show(context, view, result.pointsAwarded.message, context.getString(R.string.lpt_points),
            SNACK_BAR_DISPLAY_DURATION);
      }
    };
  }

  /**
   * The index tells which argument was null: 1 the context or the provider, 2 the view, 3 the
   * LoyaltySnackbar.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
