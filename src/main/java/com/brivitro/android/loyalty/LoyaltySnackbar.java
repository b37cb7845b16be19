package com.brivitro.android.loyalty;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brivitro.android.R;
import com.brivitro.android.entity.cim.LoyaltyResponse;
import com.brivitro.android.feature.RuntimeToggles;

import static com.brivitro.android.misc.Preconditions.checkNotNull;

/**
 * Wraps a call to {@link Snackbar#make(View, CharSequence, int)} and adds loyalty-specific snackbar options.
 * <p/>
 * Guards the display of loyalty snackbars behind {@link RuntimeToggles#hasLoyalty()}
 */
public final class LoyaltySnackbar {

  /**
   * Passed as the explicit duration by the LoyaltyResponse overload.
   */
  private static final int SNACK_BAR_DISPLAY_DURATION_MILLIS = 4000;
  private final RuntimeToggles runtimeToggles;

  public LoyaltySnackbar(RuntimeToggles runtimeToggles) {
    this.runtimeToggles = runtimeToggles;
  }

  /**
   * Displays {@code message} on the given {@code view}. If {@link RuntimeToggles#hasLoyalty()} is false, message is not displayed
   *
   * @param view    The view to make the snackbar appear on
   * @param message the message to display
   */
  public void show(View view, CharSequence message) {
    // Arguments are checked before the toggle, so null input fails even when loyalty is switched
    // off.
    checkNotNull(view);
    checkNotNull(message);

    if (runtimeToggles.hasLoyalty()) {
      // Plain message with no action, shown for the library's long duration.
      Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
      snackbar.show();
    }
  }

  /**
   * Displays {@code response.message} on the given {@code view}. If {@link RuntimeToggles#hasLoyalty()} is false, message is not displayed
   *
   * @param context      The context to be used for starting activities and obtaining instantiating views
   * @param view         The view to make the snackbar appear on
   * @param response     The loyaltyResponse to display a message from
   * @param actionString the message that will triggers the click listener to open the loyalty flow
   */
  public void show(final Context context, View view, LoyaltyResponse response, CharSequence actionString) {
    checkNotNull(context);
    checkNotNull(view);
    checkNotNull(response);
    checkNotNull(actionString);

    if (runtimeToggles.hasLoyalty()) {
      // response.message is null-checked in the overload called here.
      show(context, view, response.message, actionString, SNACK_BAR_DISPLAY_DURATION_MILLIS);
    }
  }

  /**
   * Displays {@code message} on the given {@code view} with an action of {@code actionString} for a duration of {@code durationInMillis}. If {@link RuntimeToggles#hasLoyalty()} is false, message is not displayed
   *
   * @param context      The context to be used for starting activities and obtaining instantiating views
   * @param view         The view to make the snackbar appear on
   * @param message      the message to display
   * @param actionString the message that will triggers the click listener to open the loyalty flow
   */
  public void show(final Context context,
                   View view,
                   CharSequence message,
                   CharSequence actionString,
                   int durationInMillis) {
    checkNotNull(context);
    checkNotNull(view);
    checkNotNull(message);
    checkNotNull(actionString);

    if (runtimeToggles.hasLoyalty()) {
      // The color is resolved only when the snackbar will actually be shown.
      final int color = ContextCompat.getColor(context, R.color.ci_primary);

      // The action opens loyalty onboarding using the context passed in, not the view's context.
      View.OnClickListener showLoyaltyActivityListener = (View v) -> {
        Intent intent = new Intent(context, LoyaltyOnboardingActivity.class);
        context.startActivity(intent);
      };

      // LENGTH_INDEFINITE is replaced by setDuration, so the snackbar hides after
      // durationInMillis. For example, 4000 ms via the LoyaltyResponse overload.
      Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
              .setActionTextColor(color)
              .setAction(actionString, showLoyaltyActivityListener)
              .setDuration(durationInMillis)
              .show();
    }
  }
}
