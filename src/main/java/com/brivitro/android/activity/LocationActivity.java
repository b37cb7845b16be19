/*
 * Hosts the location picker. The activity builds a LocationMapView, hands it to an injected
 * LocationMapViewPresenter, and forwards lifecycle, back-press, activity-result and
 * permission-result events to the presenter and the embedded MapView. The presenter calls back
 * through PermissionRequestListener to request the permission or start resolutions, and through
 * the leave listener to end the screen, which maps RETURN_TO_ACTIVITY to a target class or just
 * finishes.
 */
package com.brivitro.android.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.industry.IndustriesActivity;
import com.brivitro.android.location.AddressAutocompleteAdapter;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.LocationMapView;
import com.brivitro.android.location.LocationMapViewPresenter;
import com.brivitro.android.location.LocationPermissionsPresenter;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.tracking.OEWATracker;
import com.google.android.gms.maps.MapView;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * The location picker: map, place search and location history. When the user leaves, the screen
 * named by the int extra RETURN_TO_ACTIVITY is opened (0 start screen, 2 favourite stores,
 * 3 industries, 4 shopping list, 5 loyalty, 6 store map); without it the picker just closes.
 */
public class LocationActivity extends BaseActivity implements LocationPermissionsPresenter.PermissionRequestListener {
    public static final String RETURN_TO_ACTIVITY = "RETURN_TO_ACTIVITY";

    /**
     * Values without a case in getReturnTarget, such as 1 or the -1 read when the extra is
     * missing, only close the picker.
     */
    public static final int RETURN_TO_STARTSCREEN = 0;
    public static final int RETURN_TO_FAVORITE_STORES = 2;
    public static final int RETURN_TO_INDUSTRIES = 3;
    public static final int RETURN_TO_SHOPPING_LIST = 4;
    public static final int RETURN_TO_LOYALTY = 5;
    public static final int RETURN_TO_STOREMAP = 6;

    /**
     * Request code for Play services error resolution; the presenter treats any other result than
     * RESULT_OK for it as a failure to locate.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 901;

    @Inject
    LocationMapViewPresenter presenter;

    @Inject
    AddressAutocompleteAdapter addressAutocompleteAdapter;

    @Inject
    OEWATracker oewaTracker;

    private MapView map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so the presenter, adapter and tracker are set before the view and
        // presenter are wired up below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        LocationMapView view = new LocationMapView(this, addressAutocompleteAdapter);
        setContentView(view);

        addressAutocompleteAdapter.setResolvablePlayServicesErrorListener(this::onResolvePlayServicesError);

        // Both listeners are set before attachView, so they are in place from the moment the
        // presenter holds the view.
        presenter.setPermissionRequestListener(this);
        presenter.setOnLeaveListener(this::onLeave);
        presenter.attachView(view);

        // MapView requires every lifecycle call to be forwarded to it; the overrides below do the
        // same.
        map = view.getMap();
        map.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        map.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
        // The view is tracked on each resume, including returns from settings or resolution
        // screens.
        oewaTracker.trackView();
    }

    @Override
    protected void onPause() {
        // Teardown calls go to the map before super, the reverse of the setup calls in onStart and
        // onResume.
        map.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        map.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        map.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        map.onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        // The presenter lets go of the view before the map inside it is destroyed.
        presenter.detachView();
        map.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back alone never finishes the activity; what happens is up to
        // the presenter.
        presenter.onBackButtonPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded with its request code, including 901 from a Play services
        // resolution and the presenter's own code from onEnableLocationProviders; the result data
        // is not passed on.
        presenter.onActivityForResult(requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    // LocationPermissionsPresenter.PermissionRequestListener

    @Override
    public void onRequestLocationPermission(int requestCode) {
        // The grant arrives later in onRequestPermissionsResult with this same request code, which
        // is passed on to the presenter.
        LocationManager.requestLocationPermission(this, requestCode);
    }

    @Override
    public void onResolvePlayServicesError(PendingIntent resolution) throws IntentSender.SendIntentException {
        // The result comes back to onActivityResult as PLAY_SERVICES_RESOLUTION_REQUEST.
        startIntentSenderForResult(resolution.getIntentSender(), PLAY_SERVICES_RESOLUTION_REQUEST, null, 0, 0, 0);
    }

    @Override
    public void onEnableLocationProviders(PendingIntent resolution, int requestCode) throws IntentSender.SendIntentException {
        // Here the presenter picks the request code, so it can tell this result from the Play
        // services one.
        startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }

    private void onLeave() {
        // Example: an extra of 3 gives IndustriesActivity; a missing extra reads as -1, gives
        // null, and the picker only finishes.
        Class<?> target = getReturnTarget(getIntent().getIntExtra(RETURN_TO_ACTIVITY, -1));
        if (target != null) {
            Intent intent = new Intent(this, target);
            // The target is rebuilt with the new location, as the only screen of the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Runs whether or not a target was started, so the picker never stays open after leaving.
        finish();
    }

    /**
     * The screen a RETURN_TO_ACTIVITY value stands for; null for none (the picker only closes).
     */
    static Class<?> getReturnTarget(int returnTo) {
        // Each known constant maps to one class, e.g. RETURN_TO_STOREMAP (6) to StoremapActivity;
        // being static, it needs no activity instance.
        switch (returnTo) {
            case RETURN_TO_STARTSCREEN:
                return StartscreenActivity.class;
            case RETURN_TO_FAVORITE_STORES:
                return FavoriteStoreListActivity.class;
            case RETURN_TO_INDUSTRIES:
                return IndustriesActivity.class;
            case RETURN_TO_SHOPPING_LIST:
                return ShoppingListActivity.class;
            case RETURN_TO_LOYALTY:
                return LoyaltyOnboardingActivity.class;
            case RETURN_TO_STOREMAP:
                return StoremapActivity.class;
            default:
                return null;
        }
    }
}
