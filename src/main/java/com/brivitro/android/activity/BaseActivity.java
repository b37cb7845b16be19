/*
 * Common base for the app's activities. onCreate injects the fields through the application's
 * component, switches off tracking when a crawler opened the intent, and reapplies the localized
 * title. It then wires the popup and, on API 24 and newer, makes shared Drawee views visible again
 * after exit transitions. The toolbar handler covers home, search and scan; a scan without camera
 * permission goes through a permission request whose result arrives in onRequestPermissionsResult.
 * The popupShown flag is shared by the delayed popup task, the close listener and onBackPressed,
 * so that a back press closes an open popup before it leaves the screen. The string constants are
 * intent extra keys read and written by other activities.
 */
package com.brivitro.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.App;
import com.brivitro.android.R;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.StrictModeControl;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import java.util.List;

import javax.inject.Inject;

import net.hockeyapp.android.CrashManager;

public abstract class BaseActivity extends AppCompatActivity
{
    /**
     * The values are the keys that senders and receivers use to match extras, so changing a value
     * breaks any intent built with the old one.
     */
    public static final String INITIAL_PAGE_TO_LOAD = "barcode.intent.extra.INITAL_PAGE_TO_LOAD";
    public static final String INITIAL_HTML = "barcode.intent.extra.INITIAL_HTML";
    public static final String PAGE_TITLE = "barcode.intent.extra.PAGE_TITLE";
    public static final String NOTIFICATION_MESSAGE = "barcode.intent.extra.NOTIFICATION_MESSAGE";
    public static final String NOTIFICATION_TITLE = "barcode.intent.extra.NOTIFICATION_TITLE";
    public static final String REQUEST_CODE = "barcode.intent.extra.REQUEST_CODE";
    public static final String TRACKING_CATEGORY_CODE = "barcode.intent.extra.TRACKING_CATEGORY_CODE";
    public static final String TRACKING_URL = "com.brivitro.android.TrackingUrl";
    public static final String TRACKING_ADD1 = "com.brivitro.android.TrackingAdd1";
    public static final String TRACKING_ADD2 = "com.brivitro.android.TrackingAdd2";
    public static final String TRACKING_TERM = "com.brivitro.android.TrackingTerm";
    public static final String TRACKING_TYPE = "com.brivitro.android.TrackingType";
    public static final String SEARCH_URL_KEY = "com.brivitro.android.SearchUrl";
    public static final String SEARCH_STRING_KEY = "com.brivitro.android.SearchString";
    public static final String SEARCH_SOURCE = "com.brivitro.android.SearchSource";
    /**
     * These three values describe how a search was entered and are meant to be stored under
     * SEARCH_SOURCE.
     */
    public static final String SEARCH_SOURCE_TEXT_INPUT = "text";
    public static final String SEARCH_SOURCE_SUGGESTION_INPUT = "suggestion";
    public static final String SEARCH_SOURCE_SPEECH_INPUT = "speech";
    public static final String RESULT_HANDLER_URL = "com.brivitro.android.ResultHandlerUrl";
    public static final String ADD_LOCATION_TO_URL = "com.brivitro.android.addLocationToUrl";
    public static final String FROM_PUSH_NOTIFICATION = "com.brivitro.android.FromPushNotification";
    public static final String FROM_GEO_NOTIFICATION = "com.brivitro.android.FromGeoNotification";
    public static final String ARG_CAMPAIGN = "campaign";

    @Inject
    Mixpanel mixpanel;
    @Inject
    TrackingManager trackingManager;
    @Inject
    CimTrackerEventClient cimTrackerEventClient;
    @Inject
    PopupControl popupControl;
    @Inject
    Toaster toaster;
    @Inject
    Permissions permissions;
    @Inject
    Settings settings;

    /**
     * The flag is true while the popup is shown. The delayed task sets it from showPopup's result,
     * and both the close listener and onBackPressed clear it.
     */
    private boolean popupShown = false;


    @Override
    protected void attachBaseContext (Context newBase)
    {
        // The base context is swapped for a localized one before anything else uses it, so
        // resources and labels resolve in the app's chosen language.
        super.attachBaseContext(Utils.getLocalizedContext(newBase));
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        ((App) getApplication()).getCimBackendComponent().inject(this);

        // The fields were injected above before super.onCreate, so the rest of this method and
        // subclasses can rely on them.
        super.onCreate(savedInstanceState);

        StrictModeControl.setThreadPolicy();

        // The check uses the intent that launched this activity.
        trackingManager.disableIfCalledByGoogleCrawler(getIntent());

        // This runs after attachBaseContext has installed the localized context, so setTitle picks
        // up the translated label.
        setLocalizedActivityTitle();

        // When the popup is closed from inside, the flag is reset so the next back press navigates
        // normally.
        popupControl.setOnCloseListener(() -> popupShown = false);
        // The popup is scheduled here, not shown at once; see showPopup.
        showPopup();

        if (Build.VERSION.SDK_INT >= 24)
        {
            // make shared Drawee views visible again once the exit transition has ended
            setExitSharedElementCallback(new SharedElementCallback()
            {
                @Override
                public void onSharedElementEnd (List<String> sharedElementNames,
                                                List<View> sharedElements,
                                                List<View> sharedElementSnapshots)
                {
                    super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                    // Only SimpleDraweeView elements are changed; every other shared element is
                    // left as the transition ended it.
                    for (final View sharedElement : sharedElements)
                    {
                        if (sharedElement instanceof SimpleDraweeView)
                        {
                            // The change is posted to the view's queue rather than applied inline,
                            // so it runs on a later pass of the UI thread after this callback
                            // returns. requestLayout then has the view measured and drawn again.
                            sharedElement.post(() -> {
                                sharedElement.setVisibility(View.VISIBLE);
                                sharedElement.requestLayout();
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        // Returning true marks the item as handled; any item not listed falls through to the
        // superclass.
        switch (item.getItemId())
        {
            case android.R.id.home:
                goBackOrToStartScreen();
                return true;
            case R.id.action_search:
                // Search opens SearchActivity without extras.
                startActivity( new Intent( this, SearchActivity.class ) );
                return true;
            case R.id.action_scan:
                if ( !permissions.hasCameraPermission() ) {
                    // check if has permission, if not prompt user
                    Utils.requestCameraPermissionForScan(settings, this);
                } else {
                    // we have permissions, launch camera
                    startActivity( new Intent( this, ScanActivity.class ) );
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)
    {
        // Only request code 0 is handled, and any other code is ignored. An empty grantResults
        // array, as when the dialog is cancelled, counts as a denial and shows the toast.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // camera permission granted, launch scan action
                    cimTrackerEventClient.trackUserEvent("ANDROID_CAMERA_PERMISSION", "CLICK", "yes", null, null);
                    startActivity( new Intent( this, ScanActivity.class ) );
                } else {
                    // not granted
                    toaster.showLong(R.string.camera_permissions_toast);
                }
        }
    }

    @Override
    protected void onStart ()
    {
        super.onStart();

        // Crash reporting is checked on every start, not just on creation.
        checkForCrashes();
    }

    @Override
    public void onBackPressed ()
    {
        // A back press while the popup is shown only closes the popup; the next press goes to the
        // superclass.
        if ( popupShown )
        {
            popupShown = false;
            popupControl.closePopup();
        }
        else
        {
            super.onBackPressed();
        }
    }

    protected void showPopup()
    {
        // Handler() with no argument binds to the current thread's looper, which is the main
        // thread when this is called from onCreate. The task runs 1000 ms later and stores whether
        // the popup was actually shown.
        new Handler().postDelayed(() -> {
            // show the popup after one second
            popupShown = popupControl.showPopup(getLayoutInflater());

        }, 1000);
    }

    private void goBackOrToStartScreen ()
    {
        // Up navigation from the only activity in the task would leave the app, so the start
        // screen is opened instead unless this already is the start screen. Otherwise up behaves
        // like back, calling super directly and so skipping the popup check in onBackPressed.
        if ( isTaskRoot() && !(this instanceof StartscreenActivity) )
        {
            startStartscreenActivity();
        }
        else
        {
            super.onBackPressed();
        }
    }

    private void startStartscreenActivity()
    {
        Intent i = new Intent( this, StartscreenActivity.class );
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so the start
        // screen becomes its only root; finish then ends this activity.
        i.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK );
        startActivity( i );
        finish();
    }

    private void checkForCrashes ()
    {
        // Registration happens only when the boolean resource enables it, using the app ID string
        // resource.
        if (getResources().getBoolean(R.bool.hockeyapp_crash_reporting))
            CrashManager.register(this, getString(R.string.hockeyapp_id));
    }

    private void setLocalizedActivityTitle()
    {
        // reapply the activity label so it is resolved with the localized context
        try
        {
            ActivityInfo ai = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            // A labelRes of 0 means the manifest gives no resource label for this activity, and
            // the current title is kept. If the component cannot be found, the exception is
            // swallowed and the title is likewise left unchanged.
            int titleId = ai.labelRes;
            if (titleId != 0)
            {
                setTitle(titleId);
            }
        } catch (PackageManager.NameNotFoundException e) { }
    }
}
