/*
 * Static Android helpers grouped in one final, non-instantiable class: HTTP cache sizing, number
 * parsing, camera permission requests, calendar-day checks in the Europe/Berlin zone, error
 * logging, view-tree lookups, locale switching, support e-mail assembly, ad loading, bitmap
 * tinting and fragment swapping. Most methods are independent, but createHttpCacheDir supplies the
 * directory that calculateHttpCacheSize measures. sendLoyaltySupportMail builds its intent through
 * insertEmailBodyAndAttachAppData, which fills the body and attaches a diagnostics file on an I/O
 * thread. The only shared state touched is the Resources configuration and the JVM default locale,
 * which the locale helpers change.
 */
package com.brivitro.android.misc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.mirinix.geocampaignframework.Geo;
import com.mirinix.geocampaignframework.GeoStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.brivitro.android.App;
import com.brivitro.android.R;
import com.brivitro.android.modules.ApplicationModule;
import com.brivitro.android.webview.ResultViewActivity;

import hu.akarnokd.rxjava2.functions.Supplier;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import retrofit2.HttpException;

import timber.log.Timber;

public final class Utils {

    private Utils() {
    }

    /**
     * Upper and lower bounds, in bytes, for the HTTP disk cache returned by
     * calculateHttpCacheSize.
     */
    private static final long HTTP_CACHE_SIZE_MAX = 100 * 1024 * 1024;
    private static final long HTTP_CACHE_SIZE_MIN = 10 * 1024 * 1024;
    private static final String HTTP_CACHE_FILE = "http-cache";

    public static File createHttpCacheDir(Context context) {
        // Uses the application context's cache directory, so the result does not depend on which
        // activity or service context is passed in.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), HTTP_CACHE_FILE);

        if (!cacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    /**
     * Sizes the cache from the whole filesystem, not the free space: blockCount times blockSize is
     * the total capacity. If StatFs rejects the path, the minimum is kept.
     */
    public static long calculateHttpCacheSize(File directory) {
        long size = HTTP_CACHE_SIZE_MIN;

        try {
            StatFs statFs = new StatFs(directory.getAbsolutePath());
            // Example: a 32 GiB filesystem gives about 655 MiB at 2%, which is clamped to 100 MiB;
            // a 256 MiB filesystem gives about 5 MiB, which is raised to 10 MiB.
            long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize();
            // Target 2% of the total space.
            size = available / 50;
        } catch (IllegalArgumentException ignored) {
        }

        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, HTTP_CACHE_SIZE_MAX), HTTP_CACHE_SIZE_MIN);
    }

    /**
     * True only when Integer.parseInt accepts the text: "12a" and null give false, and so does
     * "2147483648", because it overflows int even though isLong accepts it.
     */
    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
        // only got here if we didn't return false
        return true;
    }

    public static boolean isLong(String s) {
        try {
            Long.parseLong(s);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
        // only got here if we didn't return false
        return true;
    }

    /**
     * Returns the empty string when the package lookup fails, so callers always get a non-null
     * value unless the manifest has no version name.
     */
    public static String appVersionName(Context app) {
        String versionName = "";
        try {
            versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }
        return versionName;
    }

    public static boolean hasGooglePlayServices(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
    }

    /**
     * Only the first entry is checked, which matches the single-permission requests below; an
     * empty array, as delivered when a request is cancelled, counts as not granted.
     */
    public static boolean isPermissionGranted(@NonNull int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Marks the request as seen before asking. Request code 0 lets onRequestPermissionsResult tell
     * a scan request apart from an upload request, which uses 1.
     */
    public static void requestCameraPermissionForScan(Settings settings, Activity activity) {
        settings.setHasSeenCameraRequest();
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                0);
    }

    public static void requestCameraPermissionForUpload(Settings settings, Activity activity) {
        settings.setHasSeenCameraRequest();
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                1);
    }

    public static Intent getResultWebViewIntent(Activity activity, String url, String headline) {
        // The action string and extras form the contract read by ResultViewActivity; the tracking
        // category is fixed to "pdet" for every caller.
        Intent intent = new Intent(activity, ResultViewActivity.class);
        intent.setAction("com.brivitro.android.PRODUCTSUMMARY");
        intent.putExtra("com.brivitro.android.SearchUrl", url);
        intent.putExtra("com.brivitro.android.addLocationToUrl", true);
        intent.putExtra("barcode.intent.extra.TRACKING_CATEGORY_CODE", "pdet");
        intent.putExtra("com.brivitro.android.SearchString", headline);
        return intent;
    }

    /**
     * Compares calendar days in Berlin time, not the device zone. Example: 23:30 UTC falls on the
     * next Berlin day, at 00:30 CET, so it counts as that day.
     */
    public static boolean isToday(Date d) {
        final ZoneId berlin = ZoneId.of("Europe/Berlin");
        final LocalDate date = LocalDate.from(DateTimeUtils.toInstant(d).atZone(berlin));
        final LocalDate today = ZonedDateTime.now(berlin).toLocalDate();
        return date.isEqual(today);
    }

    /**
     * Strictly later Berlin calendar day; a date that is today returns false.
     */
    public static boolean isAfterToday(Date d) {
        final ZoneId berlin = ZoneId.of("Europe/Berlin");
        final LocalDate date = LocalDate.from(DateTimeUtils.toInstant(d).atZone(berlin));
        final LocalDate today = ZonedDateTime.now(berlin).toLocalDate();
        return date.isAfter(today);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which is treated as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * HTTP failures with a readable response are logged once as a warning with status, message and
     * error body, then return early. Any other throwable, or an HTTP error whose body cannot be
     * read, is logged at debug level and passed to ApplicationEnvironment.logAssemblyTrace.
     */
    public static void logThrowable(Throwable t, String msg) {
        if (t instanceof HttpException) {
            HttpException exception = (HttpException) t;
            try {
                ResponseBody body = exception.response().errorBody();
                String respText = "";
                if (body != null) {
                    // string() consumes the body; it is closed right after so the underlying
                    // connection is released.
                    respText = body.string();
                    body.close();
                }
                Timber.w("Failed request: %d %s %s - %s", exception.code(), exception.message(),
                        respText, msg);
                return; // finished here
            } catch (IOException e) {
                // fallthrough
            }
        }

        Timber.d(t, msg);
        ApplicationEnvironment.logAssemblyTrace(t);
    }

    /**
     * The request is deferred: nothing is sent until the returned Completable is subscribed, and
     * it then runs on the I/O scheduler.
     */
    @SuppressWarnings("UnusedReturnValue")
    public static Completable fetchTrackingPixel(OkHttpClient client, String url) {
        return Completable.fromAction(
                () -> {
                    long ts = new Date().getTime();
                    // The url is used as a format string, so a placeholder such as %d receives the
                    // current epoch milliseconds and each call yields a distinct URL.
                    String pixelUrl = String.format(Locale.GERMAN, url, ts);
                    Call call = client.newCall(new Request.Builder().url(pixelUrl).build());
                    // The response is closed straight away because only the request matters, and
                    // an unclosed response would hold its connection.
                    call.execute().close();
                }
        ).subscribeOn(Schedulers.io());
    }

    public static FloatingActionButton findFAB(View v) {
        // Searches from the activity's content root, so it finds the button anywhere on screen,
        // not just below v.
        return findContent(v).findViewById(R.id.fab);
    }

    public static ViewGroup findContent(View v) {
        return Preconditions.checkNotNull(findParent(v, android.R.id.content));
    }

    /** @noinspection unchecked */
    @Nullable
    public static <T extends View> T findParent(@Nullable View v, int id) {
        if (v == null)
            return null;
        if (v.getId() == id)
            //noinspection unchecked
            return (T) v;
        ViewParent parent = v.getParent();
        while (parent != null && parent instanceof View && ((View) parent).getId() != id)
            parent = parent.getParent();
        if (parent == null || !(parent instanceof View))
            return null;
        return (T) parent;
    }

    /**
     * Temporarily switches the shared Resources to the requested locale, reads the string, then
     * restores the previous locale and updates again; both updates are needed or later lookups
     * keep the swapped locale.
     */
    public static String getStringInLocale(Resources resources, Locale locale, int resId, Object... aArgs) {
        Configuration configuration = resources.getConfiguration();
        Locale previous = configuration.locale;
        configuration.locale = locale;
        resources.updateConfiguration(configuration, null);
        String value = resources.getString(resId, aArgs);
        configuration.locale = previous;
        resources.updateConfiguration(configuration, null);
        return value;
    }
    @SuppressLint("ApplySharedPref")
    public static void restartApp(Context context, Settings settings) {
        // Writes preferences synchronously with commit() before System.exit(0) ends the process.
        settings.getSharedPreferences().edit().commit();
        // makeRestartActivityTask clears the task and starts the launcher activity fresh; it must
        // be started before the exit call below.
        context.startActivity(
                Intent.makeRestartActivityTask(
                        context
                                .getPackageManager()
                                .getLaunchIntentForPackage("ch.belbelio.android")
                                .getComponent()));
        System.exit(0);
    }

    /**
     * Force the user's current Locale on the given context.
     *
     * @param context instance
     * @return localized context
     */
    public static Context getLocalizedContext(Context context) {
        // Also replaces the JVM default Locale, which affects formatting everywhere in the
        // process, not only this context.
        Locale locale = ApplicationModule.settings(context).getCurrentLocale();
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // From API 24 a new configuration context is returned and the original is left untouched;
        // below that the existing Resources are updated in place and the same context is returned,
        // so callers must always use the return value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context;
    }

    public static Single<Intent> insertEmailBodyAndAttachAppData(Context context, Intent emailIntent) {
        // The GEO status query runs on the I/O scheduler and fails with a timeout after 10
        // seconds; that error, like any thrown in map, ends in onErrorReturnItem.
        return Single.fromCallable(() -> Geo.instance().getGeoStatus())
                .timeout(10, TimeUnit.SECONDS)
                .map((GeoStatus geoStatus) -> {
            final String newLine = System.getProperty("line.separator");
            App app = App.getInstance();

            String appData = "User UUID: " + app.getSettings().getUserUuid() + newLine +
                    "Android version: " + Build.VERSION.RELEASE + newLine +
                    "Name of the device: " + Build.MANUFACTURER + " " + Build.MODEL + newLine;

            String emailBodyText =
                    context.getResources().getString(R.string.dont_delete_this_email) + newLine +
                    "--------------------" + newLine +
                    appData +
                    "--------------------" + newLine +
                    context.getResources().getString(R.string.contact_disclaimer) + newLine
                            + newLine +
                    context.getResources().getString(R.string.your_message) + newLine + newLine;
            // The intent object itself is mutated, so if a later step fails, the intent emitted by
            // onErrorReturnItem still carries this body but no attachment.
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBodyText);

            String interestingData = appData
                    + "GeoSdk hasOptedIn: " + Geo.instance().hasOptedIn() + newLine
                    + "Number of GEO conditions: " + geoStatus.conditionsCount + newLine
                    + "Last GEO fetch: " + (geoStatus.lastGeoFetchTimestamp != 0 ? formatDate(geoStatus.lastGeoFetchTimestamp) : "Never") + newLine
                    + "Barcoo backend URL: " + app.getAppSettings().getBaseUrl() + newLine
                    + "Marktjagd backend URL: " + app.getPortalApiRetrofit().baseUrl().url() + newLine
                    + "Play services enabled: "+ Utils.hasGooglePlayServices(context) + newLine
                    + context.getString(R.string.contact_disclaimer);

            String fileName = context.getString(R.string.app_data_file_name);
            String privateStorageLocation = context.getFilesDir().getAbsolutePath();
            // The file is written to files/docs inside app-private storage, which a FileProvider
            // can expose; each call overwrites the previous file of the same name.
            File filePath = new File(privateStorageLocation + File.separator + "docs" + File.separator + fileName);
            File folders = filePath.getParentFile();
            if (!folders.exists()
                    && !folders.mkdirs())
                throw new RuntimeException("Failed to create folders for storing attachment!");

            try (FileOutputStream fos = new FileOutputStream(filePath)) {
                // getBytes uses the platform default charset.
                fos.write(interestingData.getBytes());
            }

            @SuppressWarnings("ConstantConditions")
            Uri contentUri = FileProvider.getUriForFile(context, "ch.belbelio.android.provider.AppDataFileProvider", filePath);

            List<ResolveInfo> resInfoList =
                    context.getPackageManager()
                            .queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // Grants read access to every app that can handle the intent, because the user may
            // pick any of them in the chooser.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, contentUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            emailIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            return emailIntent;
        })
                .subscribeOn(Schedulers.io())
                .doOnError(t -> Utils.logThrowable(t, "Failed to create the attachment"))
                .onErrorReturnItem(emailIntent);
    }

    /**
     * @param locale desired locale
     * @return language tag of this locale
     */
    public static String languageTag(Locale locale) {
        // Example: Locale("de", "CH") gives "de-CH", while Locale("de") gives just "de".
        String country = locale.getCountry();
        if (!TextUtils.isEmpty(country))
            return String.format("%s-%s", locale.getLanguage(), country);
        else
            return locale.getLanguage();
    }

    private static String formatDate(long ts) {
        // A new formatter per call avoids sharing a SimpleDateFormat between threads; no zone is
        // set, so the device zone applies and Z prints an offset such as +0100.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.GERMANY);
        return formatter.format(new Date(ts));
    }

    /**
     * Maps only the five standard buckets to resource folder names; any other dpi, such as 420,
     * 560 or tvdpi, falls back to "xhdpi".
     */
    public static String getDensity(Resources resources) {
        String density;
        int displayDensity = resources.getDisplayMetrics().densityDpi;
        switch (displayDensity) {
            case DisplayMetrics.DENSITY_MEDIUM:
                density = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                density = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                density = "xhdpi";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                density = "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                density = "xxxhdpi";
                break;
            default:
                density = "xhdpi";
                break;
        }
        return density;
    }

    public static void withoutStrictMode(Runnable action) {
        action.run();
    }

    public static void loadBannerAds(PublisherAdView... banners) {
        for (final PublisherAdView banner : banners) {
            // The listener is attached before loadAd so a fast load cannot be missed; banners
            // become visible only after a successful load, and failures leave their visibility
            // unchanged.
            banner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    banner.setVisibility(View.VISIBLE);
                }
            });
            banner.loadAd(new PublisherAdRequest.Builder()
                    .setContentUrl("https://" + banner.getResources().getString(R.string.portal_host) + "/")
                    .build());
        }
    }

    /**
     * Opens email app for sending email which contains app attachment.
     *
     * @param context instance
     */
    @SuppressLint("CheckResult")
    public static void sendLoyaltySupportMail(Context context) {
        // The version name fills the subject template; it is empty if the package lookup fails.
        final String versionName = Utils.appVersionName(context);
        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(context.getString(R.string.loyalty_feedback_uri)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.loyalty_feedback_subject, versionName));
        // The intent is built off the main thread, and the activity is started back on it. Errors
        // never reach subscribe, because insertEmailBodyAndAttachAppData turns them into the plain
        // intent.
        insertEmailBodyAndAttachAppData(context, emailIntent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> context.startActivity(intent));
    }

    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        // SRC_IN keeps the source alpha and replaces every colour with the given one, so the shape
        // stays and the fill becomes solid color.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        // Draws into a new ARGB_8888 bitmap of the same size; the input bitmap is not modified.
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasResult = new Canvas(bitmapResult);
        canvasResult.drawBitmap(bitmap, 0, 0, paint);
        return bitmapResult;
    }

    @SuppressLint("CommitTransaction")
    public static void attachFragment(FragmentManager fm, Supplier<Fragment> factory,
                                      String tag, int containerViewId) {
        final FragmentTransaction tx = fm.beginTransaction();
        tx.setCustomAnimations(R.anim.fade_in, 0);

        boolean add = false;
        Fragment f = fm.findFragmentByTag(tag);
        if (f == null) {
            f = factory.call();
            add = true;
        }

        Fragment attached = fm.findFragmentById(containerViewId);
        if (attached != null) {
            // The target is already shown, so the method returns before commit and the pending
            // transaction is simply dropped.
            if (attached == f)
                // no changes needed
                return;

            tx.detach(attached);
        }

        // A new fragment must be added with its tag so the next call finds it; an existing one was
        // detached earlier and only needs re-attaching.
        if (add)
            tx.add(containerViewId, f, tag);
        else
            tx.attach(f);
        // commit() is asynchronous, so findFragmentById reflects the change only after the
        // transaction executes.
        tx.commit();
    }
}
