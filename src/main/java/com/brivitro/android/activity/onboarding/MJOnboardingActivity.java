/*
 * Hosts the onboarding flow. It builds an MJOnboardingView wired to the injected presenters and
 * forwards permission and activity results to MJOnboardingPresenter. For each slide shown, it logs
 * an impression to both PageImpressionManager and Mixpanel. When location cannot be used, it
 * replaces its content with a ManualLocationView, then puts the same onboarding view instance back
 * once a location is set. The locationMode flag is kept in the saved instance state, so a
 * recreated activity reopens the manual screen. Finishing starts StartscreenActivity in a fresh
 * task.
 */
package com.brivitro.android.activity.onboarding;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.google.android.gms.common.api.Status;
import com.brivitro.android.R;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.location.AddressAutocompleteAdapter;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.LocationPermissionsPresenter;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class MJOnboardingActivity extends AppCompatActivity implements
        FavoriteCompaniesView.CompaniesLoadedListener,
        MJOnboardingView.LocationPermissionUnavailableListener,
        MJOnboardingView.OnboardingFinishedListener,
        MJOnboardingView.SlideDisplayListener,
        ManualLocationView.OnLocationSetListener,
        LocationPermissionsPresenter.PermissionRequestListener {
    /**
     * Request code used when resolving a Play services error. MJOnboardingPresenter also checks
     * this code and treats any non-OK result under it as a failure to locate.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 901;
    private MJOnboardingView onboardingView;
    /**
     * True while the manual location screen is the content view. It is written to and read from
     * the saved state under MANUAL_LOCATION_MODE.
     */
    private boolean locationMode;
    /**
     * Store count from the latest companiesLoaded call, or null until the first one. It lets the
     * favorites slide impression carry the count when loading finished before that slide was
     * shown.
     */
    private Integer lastStoreCount = null;
    public static final String MANUAL_LOCATION_MODE = "manualLocationMode";

    @Inject
    MJOnboardingPresenter mjOnboardingPresenter;
    @Inject
    PageImpressionManager pageImpressionManager;
    @Inject
    Mixpanel mixpanel;
    @Inject
    FavoriteCompaniesPresenter favoriteCompaniesPresenter;
    @Inject
    FavoritesManager favoritesManager;
    @Inject
    ManualLocationViewPresenter manualLocationViewPresenter;
    @Inject
    AddressAutocompleteAdapter addressAutocompleteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before everything below, because the fields it
        // fills are null until then.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // The presenter sends permission prompts and settings dialogs back through this activity,
        // which makes the Android calls that need an Activity.
        mjOnboardingPresenter.setPermissionRequestListener(this);

        // The activity is passed as each of the four listeners, so slide, finish,
        // location-unavailable and companies-loaded events all land in the methods below.
        onboardingView = new MJOnboardingView(this, mjOnboardingPresenter, favoriteCompaniesPresenter,
                favoritesManager, this, this, this, this);
        setContentView(onboardingView);

        ButterKnife.bind(this);

        hideStatusBar();

        // Play services errors raised by address autocomplete are resolved under the same request
        // code the presenter checks.
        addressAutocompleteAdapter.setResolvablePlayServicesErrorListener(this::onResolvePlayServicesError);

        // Attached last, after the view is the content and all listeners are set.
        mjOnboardingPresenter.attachView(onboardingView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the manual location screen is showing on return, its impression is recorded again as
        // if that slide had just been selected.
        if (findViewById(R.id.manual_location_view_root) instanceof ManualLocationView) {
            onSlideSelected(MJOnboardingView.MJ_ONBOARDING_MANUAL_LOCATION_SLIDE_INDEX);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the onboarding view is already the content. A true flag
        // replaces it with the manual location screen again.
        locationMode = savedInstanceState.getBoolean(MANUAL_LOCATION_MODE);
        if (locationMode) locationPermissionUnavailable();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(MANUAL_LOCATION_MODE, locationMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for the location settings dialog (the request code passed to
        // onEnableLocationProviders) and for PLAY_SERVICES_RESOLUTION_REQUEST both reach the
        // presenter here.
        mjOnboardingPresenter.onActivityForResult(requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mjOnboardingPresenter.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRequestLocationPermission(int requestCode) {
        LocationManager.requestLocationPermission(this, requestCode);
    }

    @Override
    public void onEnableLocationProviders(PendingIntent resolution, int requestCode) throws IntentSender.SendIntentException {
        // Location settings are not satisfied, but this can be fixed
        // by showing the user a dialog.
        startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }

    @Override
    public void onResolvePlayServicesError(PendingIntent pendingIntent) throws IntentSender.SendIntentException {
        // No fill-in intent and zero flags are passed. The outcome returns to onActivityResult
        // under code 901.
        startIntentSenderForResult(pendingIntent.getIntentSender(), PLAY_SERVICES_RESOLUTION_REQUEST, null, 0, 0, 0);
    }

    @Override
    public void onSlideSelected(int position) {
        // Welcome and manual location discard any pending Mixpanel impression and start a new one.
        // Local and favorites finish the current impression before starting the next, so moving
        // from welcome to local closes the welcome impression and opens a local one.
        if (position == MJOnboardingView.MJ_ONBOARDING_SLIDE_WELCOME_INDEX) {
            pageImpressionManager.updatePageImpression(this, "ONBOARDING", null, "page_welcome");
            mixpanel.impressions().discardCurrentAndStart("mjonboarding");
            mixpanel.impressions().setCurrentProperty("page", "welcome");
        } else if (position == MJOnboardingView.MJ_ONBOARDING_LOCAL_SLIDE_INDEX) {
            pageImpressionManager.replacePageImpression(this, "ONBOARDING", null, "page_local");
            mixpanel.impressions().finishCurrentAndStartNext("mjonboarding");
            mixpanel.impressions().setCurrentProperty("page", "local");
        } else if (position == MJOnboardingView.MJ_ONBOARDING_FAVORITE_COMPANIES_SLIDE_INDEX) {
            pageImpressionManager.replacePageImpression(this, "ONBOARDING", null, "page_favorite");
            mixpanel.impressions().finishCurrentAndStartNext("mjonboarding");
            mixpanel.impressions().setCurrentProperty("page", "favorites");
            // Only set when companiesLoaded has already run. Otherwise companiesLoaded adds the
            // count later if an impression is pending.
            if (lastStoreCount != null)
                mixpanel.impressions().setCurrentProperty(
                        "storecount", lastStoreCount);
        } else if (position == MJOnboardingView.MJ_ONBOARDING_MANUAL_LOCATION_SLIDE_INDEX) {
            pageImpressionManager.updatePageImpression(this, "ONBOARDING", null, "page_manuallocation");
            mixpanel.impressions().discardCurrentAndStart("mjonboarding");
            mixpanel.impressions().setCurrentProperty("page", "manuallocation");
        }
    }

    @Override
    public void companiesLoaded(int amountLoaded) {
        lastStoreCount = amountLoaded;
        // Covers the case where the count arrives after a slide's impression started. The count
        // goes on whichever impression is pending at that moment.
        if (mixpanel.impressions().hasPending())
            mixpanel.impressions().setCurrentProperty("storecount", amountLoaded);
        // At or below the threshold, the page impression is replaced with the fallback favorites
        // page. For example, a count exactly equal to STORE_COUNT_THRESHOLD still takes the
        // fallback.
        if (amountLoaded <= FavoriteCompaniesView.STORE_COUNT_THRESHOLD) {
            pageImpressionManager.replacePageImpression(this, "ONBOARDING", null, "page_favorite_fallback");
        }
    }

    @Override
    public void finished() {
        Intent intent = new Intent(this, StartscreenActivity.class);
        // Clearing the task removes this activity and everything under it from the back stack, so
        // Back from the start screen does not return to onboarding.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void locationPermissionUnavailable() {
        // Set before the content is swapped, so any state save from here on reopens the manual
        // screen.
        locationMode = true;
        // A new ManualLocationView is built and attached on each call. The onboarding view stays
        // in its field for locationSet to restore.
        ManualLocationView manualLocationView = new ManualLocationView(this, manualLocationViewPresenter,
                this, addressAutocompleteAdapter);
        setContentView(manualLocationView);
        manualLocationViewPresenter.attachView(manualLocationView);
        // The manual screen shows the status bar and the onboarding view hides it; locationSet
        // reverses this.
        showStatusBar();
    }

    @Override
    public void locationSet() {
        locationMode = false;
        // Marks the onboarding view before it becomes the content again.
        onboardingView.setManualLocationSet(true);
        setContentView(onboardingView);
        hideStatusBar();
    }

    private void showStatusBar() {
        // On Lollipop and later, only the system UI visibility and the bar color change. On
        // KitKat, the translucent status flag is cleared. Older versions get no change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black_10));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN lets the content draw under the status bar, which keeps the
            // black_10 color. KitKat gets a translucent status bar instead.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black_10));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
