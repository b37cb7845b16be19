/*
 * Runs the startup screen: onCreate hides the content, injects dependencies and starts a remote
 * settings fetch, and a GDPR popup is shown once the window is attached. When the popup reports
 * done, a StartupPresenter is built and attached with this activity as its view. From then on the
 * presenter drives the flow by calling back into the View methods here, such as the permission
 * request, the Play Services dialogs, finishing and the exit animation. Permission and Play
 * Services results are forwarded to that presenter, and the nested ExitAnimation fades the content
 * in while zooming and fading the logo out before finishing.
 */
package com.brivitro.android.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.brivitro.android.App;
import com.brivitro.android.R;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.RemoteSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.StrictModeControl;
import com.brivitro.android.popup.GDPRPopup;
import com.brivitro.android.startup.ActivityLauncher;
import com.brivitro.android.startup.StartupPresenter;
import com.brivitro.android.startup.StartupPresenterFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.widget.GDPRNoticeView;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * This app's main launcher activity. Handles permission requests, animates the logo on startup
 * and then decides which activity to show next.
 */
public class MainActivity extends Activity implements GDPRPopup.OnGDPRPopupListener, StartupPresenter.View {
    /**
     * Request code shared by the Play Services error dialog and the resolution intent, so
     * onActivityResult can tell their results apart from others.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    @BindView(android.R.id.content)
    View content;
    @BindView(R.id.logo)
    ImageView logo;
    @Inject
    RemoteSettings remoteSettings;
    @Inject
    StartupPresenterFactory startupPresenterFactory;
    @Inject
    RuntimeToggles runtimeToggles;
    @Inject
    GDPRPopup gdprPopup;
    @Inject
    Settings settings;
    @Inject
    Mixpanel mixpanel;
    @Inject
    CimTrackerEventClient cimTrackerEventClient;
    /**
     * Null until onGDPRPopupDone builds it, and null again after onStop detaches it.
     */
    private StartupPresenter startupPresenter;
    /**
     * Stays true until the GDPR popup reports done; while it is true, onStop leaves the activity
     * alive.
     */
    private boolean popupPending = true;
    /**
     * Null until the presenter calls animateExit; kept so onStop can cancel it.
     */
    private ExitAnimation exitAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictModeControl.setThreadPolicy();

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Hide the UI until we are ready to show the logo animation.
        content.setVisibility(View.GONE);

        // force initialization of required early startup dependencies
        App.getInstance();
        // Injection has to come before the fetch below, which reads an injected field.
        AndroidInjection.inject(this);

        remoteSettings.fetch();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        gdprPopup.show(getLayoutInflater(), this);
    }

    @Override
    protected void onStop() {
        // Detaching stops the presenter from calling back into a stopped activity; a later
        // onGDPRPopupDone would build a fresh one because the field is null again.
        if (startupPresenter != null) {
            startupPresenter.detachView();
            startupPresenter = null;
        }
        // Cancelling the animator still fires onAnimationEnd, so the next action runs and a
        // delayed finish is scheduled if neither has happened yet.
        if (exitAnimation != null) {
            exitAnimation.cancel();
        }
        // Once the popup is done, leaving the screen ends this activity; while the popup is still
        // pending, the activity is kept.
        if (!popupPending) {
            finish();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (gdprPopup != null) {
            gdprPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onGDPRPopupConfirmed(GDPRNoticeView gdprNoticeView) {
        gdprNoticeView.accept(settings, mixpanel, cimTrackerEventClient);
    }

    @Override
    public void onGDPRPopupDone() {
        // Guard so a repeated done callback does not build and attach a second presenter.
        if (startupPresenter == null) {
            startupPresenter = startupPresenterFactory.create(new ActivityLauncher(this, runtimeToggles));
            startupPresenter.attachView(this);
        }
        popupPending = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every request code is forwarded; the presenter decides which ones it handles.
        startupPresenter.onRequestPermissionResult(requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Play Services request code reaches the presenter; all other results go only to
        // the superclass.
        if (requestCode == PLAY_SERVICES_RESOLUTION_REQUEST) {
            startupPresenter.onPlayServicesResolutionResult(resultCode);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void requestLocationPermission() {
        LocationManager.requestLocationPermission(this);
    }

    @Override
    public void showGooglePlayServicesErrorDialog(final GoogleApiAvailability googleApiAvailability, final int errorCode) {
        googleApiAvailability.getErrorDialog(this, errorCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
    }

    @Override
    public void resolvePlayServicesError(PendingIntent pendingIntent) throws IntentSender.SendIntentException {
        // The outcome of this resolution returns through onActivityResult under the same request
        // code.
        startIntentSenderForResult(pendingIntent.getIntentSender(), PLAY_SERVICES_RESOLUTION_REQUEST, null, 0, 0, 0);
    }

    @Override
    public void informNoPlayServices() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Pressing OK finishes the activity, so startup stops at this dialog.
        builder.setMessage(getString(R.string.no_play_services_error, getString(R.string.app_name)))
                .setNeutralButton(android.R.string.ok, (dialog, id) -> {
                    finish();
                });

        builder.show();
    }

    @Override
    public void animateExit(Runnable nextAction) {
        // Replaces any earlier reference, so only the latest animation can be cancelled from
        // onStop.
        exitAnimation = new ExitAnimation(this, content, logo, nextAction);
        exitAnimation.start();
    }

    /**
     * Waits for two conditions before starting the 500 ms animator: start() must have been called
     * and the content must have passed a pre-draw. Each frame fades the content in and zooms and
     * fades the logo out; 300 ms in it runs the next action once, and at the end it schedules
     * finish.
     */
    private static class ExitAnimation extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener, ViewTreeObserver.OnPreDrawListener {
        private static final int DECELERATION_FACTOR = 2;
        private static final float BLENDOVER_START = 0.05f;
        private static final float BLENDOVER_END = 0.15f;
        private static final float SCALE_FACTOR = 3.f;
        /**
         * Keeps the logo faintly visible at the end: at fraction 1 the alpha formula gives 1.0005
         * - 1 = 0.0005.
         */
        private static final float MIN_ALPHA = 0.0005f;
        private static final int EXIT_ANIMATION_DURATION = 500;
        /**
         * The next action fires once at most 500 - 300 = 200 ms remain, that is after 300 ms of
         * play time.
         */
        private static final int NEXT_ACTION_DELAY = 300;
        private static final int FINISH_DELAY = 300;

        private final Activity activity;
        private final View content;
        private final ImageView logo;
        private final Runnable nextAction;
        private final ValueAnimator animator;
        /**
         * Set by start() and cleared by cancel(), so a late pre-draw cannot start a cancelled
         * animation.
         */
        private boolean readyToRun = false;
        /**
         * Set once the first pre-draw has been handled and never reset.
         */
        private boolean logoDrawn = false;
        /**
         * Ensures nextAction runs at most once across the update and end callbacks.
         */
        private boolean nextActionStarted = false;

        public ExitAnimation(Activity activity, View content, ImageView logo, Runnable nextAction) {
            this.activity = activity;
            this.content = content;
            this.logo = logo;
            this.nextAction = nextAction;

            // Only the animated fraction is read in the update callback; the integer range itself
            // is not used.
            animator = ValueAnimator.ofInt(0, 100);
            animator.setDuration(EXIT_ANIMATION_DURATION);
            animator.setInterpolator(new DecelerateInterpolator(DECELERATION_FACTOR));
            animator.addUpdateListener(this);
            animator.addListener(this);

            // Arms the draw-pass condition; the invalidate and requestLayout below ask for such a
            // pass.
            content.getViewTreeObserver().addOnPreDrawListener(this);

            content.invalidate();
            content.requestLayout();
        }

        public void start() {
            readyToRun = true;
            runIfReady();
        }

        public void cancel() {
            readyToRun = false;
            if (animator.isStarted() || animator.isRunning()) {
                animator.cancel();
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Content stays hidden for the first 5% of the fraction, then fades in over the next
            // 10%: at 0.10 the alpha is (0.10 - 0.05) / 0.10 = 0.5, and from 0.15 on it is clamped
            // to 1.
            if (animation.getAnimatedFraction() >= BLENDOVER_START) {
                content.setVisibility(View.VISIBLE);
                final float alpha = (animation.getAnimatedFraction() - BLENDOVER_START) / (BLENDOVER_END - BLENDOVER_START);
                content.setAlpha(Math.min(1.f, alpha));
            }

            // Scale grows linearly from 1 at fraction 0 to 4 at fraction 1.
            logo.setScaleX(animation.getAnimatedFraction() * SCALE_FACTOR + 1);
            logo.setScaleY(animation.getAnimatedFraction() * SCALE_FACTOR + 1);
            logo.setAlpha(Math.min(1, (1 + MIN_ALPHA) - animation.getAnimatedFraction()));

            // Uses elapsed play time rather than the decelerated fraction, so the trigger sits at
            // 300 ms regardless of easing; at 320 ms, 500 - 320 = 180 <= 200 holds. It is skipped
            // if the activity is already finishing.
            final long timeUntilEnd = EXIT_ANIMATION_DURATION - animation.getCurrentPlayTime();
            if (!nextActionStarted && !activity.isFinishing() && timeUntilEnd <= EXIT_ANIMATION_DURATION - NEXT_ACTION_DELAY) {
                runNextAction();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Covers runs in which no update reached the 300 ms point, including a cancel.
            if (!nextActionStarted) {
                runNextAction();
            }

            if (!activity.isFinishing()) {
                // Finish follows 300 ms after the end, and is skipped when the activity is already
                // finishing.
                new Handler().postDelayed(activity::finish, FINISH_DELAY);
            }
        }

        @Override
        public boolean onPreDraw() {
            // Listener removal, the flag and the start check are posted, so they run after this
            // pre-draw; returning true lets the current frame draw.
            content.post(() -> {
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                logoDrawn = true;
                runIfReady();
            });
            return true;
        }

        private void runIfReady() {
            // Whichever of start() and the first pre-draw comes second triggers the start, which
            // is itself posted to the content's queue.
            if (readyToRun && logoDrawn && !animator.isStarted()) {
                content.post(animator::start);
            }
        }

        private void runNextAction() {
            nextActionStarted = true;
            nextAction.run();
            // Called straight after the action so the transition it triggers uses no enter
            // animation and R.anim.fade_out for exit.
            activity.overridePendingTransition(0, R.anim.fade_out);
        }
    }
}
