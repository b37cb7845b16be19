/*
 * Shows one OnboardingView and passes activity results and permission results to its presenter. It
 * turns that presenter's permission and Play services requests into system calls. When the
 * location permission is unavailable, the content switches to a ManualLocationView with its own
 * presenter. Back or a set location returns to the kept onboarding view and detaches that
 * presenter. Slide changes feed an impression chain, and the loaded store count is added on the
 * favorites page. The manual-mode flag survives through the saved instance state.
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

import com.brivitro.android.R;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.AddressAutocompleteAdapter;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.LocationPermissionsPresenter;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.LegacyWGWMigrator;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;
import com.mirinix.cimTracker.CimTrackerEventClient;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * Hosts the onboarding slides (welcome, GDPR, local, companies). When the location permission is
 * unavailable it swaps the content to a ManualLocationView, and back to the same onboarding view
 * once a location is set. Finishing opens the start screen as the only screen of the task.
 */
public class OnboardingActivity extends AppCompatActivity implements
        OnboardingView.SlideDisplayListener,
        OnboardingView.OnboardingFinishedListener,
        OnboardingView.LocationPermissionUnavailableListener,
        OnboardingCompaniesView.CompaniesLoadedListener,
        ManualLocationView.OnLocationSetListener,
        LocationPermissionsPresenter.PermissionRequestListener {
    /**
     * Request code for Play services error resolution; the presenter treats any other result than
     * RESULT_OK for it as a failure to locate.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 901;
    /**
     * Saved-state key for whether the manual location page is showing; a restored true rebuilds
     * that page.
     */
    public static final String MANUAL_LOCATION_MODE = "manualLocationMode";

    @Inject OnboardingPresenter onboardingPresenter;
    @Inject Mixpanel mixpanel;
    @Inject Settings settings;
    @Inject CimTrackerEventClient cimTrackerEventClient;
    @Inject RuntimeToggles runtimeToggles;
    @Inject OnboardingCompaniesPresenter onboardingCompaniesPresenter;
    @Inject FavoritesManager favoritesManager;
    @Inject ManualLocationViewPresenter manualLocationViewPresenter;
    @Inject AddressAutocompleteAdapter addressAutocompleteAdapter;
    @Inject LegacyWGWMigrator legacyWGWMigrator;
    @Inject Toggles toggles;

    /**
     * Created once in onCreate, and this same instance is shown again after the manual page.
     */
    private OnboardingView onboardingView;
    private boolean locationMode;
    /**
     * Null until the companies are loaded; then sent with the companies slide's impression.
     */
    private Integer lastStoreCount = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Registered before attachView, so the listener is already in place for any request the
        // presenter makes once attached.
        onboardingPresenter.setPermissionRequestListener(this);

        onboardingView = new OnboardingView(this, onboardingPresenter, onboardingCompaniesPresenter,
                favoritesManager, runtimeToggles, toggles, settings, mixpanel, cimTrackerEventClient,
                this, this, this, this, legacyWGWMigrator);
        setContentView(onboardingView);

        hideStatusBar();

        // The adapter reports resolvable Play services errors here. Their outcome returns through
        // onActivityResult under PLAY_SERVICES_RESOLUTION_REQUEST.
        addressAutocompleteAdapter.setResolvablePlayServicesErrorListener(this::onResolvePlayServicesError);

        onboardingPresenter.attachView(onboardingView);
    }

    @Override
    protected void onDestroy() {
        // Only the onboarding presenter is detached here. The manual location presenter is
        // detached whenever the slides are shown again.
        onboardingPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring true calls locationPermissionUnavailable. That builds a new manual page,
        // records a manuallocation impression and shows the status bar.
        locationMode = savedInstanceState.getBoolean(MANUAL_LOCATION_MODE);
        if (locationMode) locationPermissionUnavailable();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(MANUAL_LOCATION_MODE, locationMode);
    }

    @Override
    public void onBackPressed() {
        // Back from the manual location page returns to the slides.
        if (locationMode) {
            showOnboardingView();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded with its request code, including
        // PLAY_SERVICES_RESOLUTION_REQUEST and the code passed to onEnableLocationProviders.
        onboardingPresenter.onActivityForResult(requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onboardingPresenter.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    // LocationPermissionsPresenter.PermissionRequestListener

    @Override
    public void onRequestLocationPermission(int requestCode) {
        LocationManager.requestLocationPermission(this, requestCode);
    }

    @Override
    public void onResolvePlayServicesError(PendingIntent resolution) throws IntentSender.SendIntentException {
        // No fill-in intent and zero flags, so the pending intent is sent as it is and its result
        // arrives in onActivityResult.
        startIntentSenderForResult(resolution.getIntentSender(), PLAY_SERVICES_RESOLUTION_REQUEST, null, 0, 0, 0);
    }

    @Override
    public void onEnableLocationProviders(PendingIntent resolution, int requestCode) throws IntentSender.SendIntentException {
        // Location settings are not satisfied, but the user can fix that in the shown dialog.
        startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }

    // OnboardingView listeners

    @Override
    public void onSlideSelected(String slideTag) {
        final String page;
        // Maps slide tags to impression page names. The companies slide and the favorite-stores
        // slide share favorites, and an unknown tag is used as it stands.
        switch (slideTag) {
            case OnboardingView.ONBOARDING_SLIDE_WELCOME:
                page = "welcome";
                break;
            case OnboardingView.ONBOARDING_GDPR_SLIDE:
                page = "gdpr";
                break;
            case OnboardingView.ONBOARDING_LOCAL_SLIDE:
                page = "local";
                break;
            case OnboardingView.ONBOARDING_MANUAL_LOCATION_SLIDE:
                page = "manuallocation";
                break;
            case OnboardingView.ONBOARDING_COMPANIES_SLIDE:
            case OnboardingView.ONBOARDING_FAVORITE_STORES:
                page = "favorites";
                break;
            default:
                page = slideTag;
                break;
        }

        // The first slide starts a fresh impression chain; later slides continue it.
        if (OnboardingView.ONBOARDING_SLIDE_WELCOME.equals(slideTag)) {
            mixpanel.impressions().discardCurrentAndStart("mjonboarding");
        } else {
            mixpanel.impressions().finishCurrentAndStartNext("mjonboarding");
        }
        mixpanel.impressions().setCurrentProperty("page", page);
        // The store count is attached only once companiesLoaded has run. If it runs later,
        // companiesLoaded adds the count to the pending impression itself.
        if ("favorites".equals(page) && lastStoreCount != null) {
            mixpanel.impressions().setCurrentProperty("storecount", lastStoreCount);
        }
    }

    @Override
    public void companiesLoaded(int count) {
        lastStoreCount = count;
        // The count is kept in either case, so a favorites slide shown later can carry it.
        if (mixpanel.impressions().hasPending()) {
            mixpanel.impressions().setCurrentProperty("storecount", count);
        }
    }

    @Override
    public void finished() {
        Intent intent = new Intent(this, StartscreenActivity.class);
        // The start screen becomes the only activity of the task, so Back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void locationPermissionUnavailable() {
        // The flag is set first, so any state save from now on records manual mode.
        locationMode = true;
        ManualLocationView manualLocationView = new ManualLocationView(this, manualLocationViewPresenter,
                this, addressAutocompleteAdapter);
        setContentView(manualLocationView);
        manualLocationViewPresenter.attachView(manualLocationView);
        // Counted as a slide, so the manual page continues the current impression chain with page
        // manuallocation.
        onSlideSelected(OnboardingView.ONBOARDING_MANUAL_LOCATION_SLIDE);
        // The status bar shows on the manual page and is switched back by showOnboardingView.
        showStatusBar();
    }

    // ManualLocationView.OnLocationSetListener

    @Override
    public void locationSet() {
        // Both the presenter and the onboarding view learn of the location before the slides are
        // shown again.
        onboardingPresenter.onManualLocationAvailable();
        onboardingView.setManualLocationSet(true);
        showOnboardingView();
    }

    private void showOnboardingView() {
        locationMode = false;
        // Detached on every return, whether by Back or after a location was set.
        manualLocationViewPresenter.detachView();
        // The view may still hang in the window's content frame from before.
        if (onboardingView.getParent() != null) {
            ((android.view.ViewGroup) onboardingView.getParent()).removeView(onboardingView);
        }
        setContentView(onboardingView);
        hideStatusBar();
    }

    private void showStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_STABLE alone keeps content below the status bar. Both helpers set the same
            // bar colour, so only the layout flag differs.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black_10));
        }
    }

    private void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN lets the slides draw under the status bar. Before Lollipop,
            // neither helper changes anything.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black_10));
        }
    }
}
