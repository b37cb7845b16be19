/*
 * Turns URI matches from AppUriMatcher into screen launches. Most callbacks build an Intent for
 * one activity, attach the campaign name read from the URI at construction, and pass it to the
 * private startActivity. That helper adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, and finishes the calling Activity afterwards when finishActivity is set.
 * onShowTopOffer is the asynchronous exception: it fetches an offer off the main thread, then
 * opens a brochure or product screen. The loyalty source and invalid-URI callback are plain
 * mutable fields read when a callback runs, so their setters only affect callbacks that fire
 * afterwards.
 */
package com.brivitro.android.uri_matching;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.activity.FavoriteStoreListActivity;
import com.brivitro.android.activity.OfferListActivity;
import com.brivitro.android.activity.ScanActivity;
import com.brivitro.android.activity.SettingsActivity;
import com.brivitro.android.activity.ShoppingListActivity;
import com.brivitro.android.activity.StoreListActivity;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.company.CompaniesActivity;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.Product;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.notifications.NotificationsActivity;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.product_summary.ProductSummaryActivity;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.scan.ScanHistoryActivity;
import com.brivitro.android.storemap.StoremapActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * allowSubclasses = true leaves the companion factory non-final, as
 * ActivityNavigationUriMatcherListenerFactory is declared, while
 * SilentCallbackUriMatcherListenerFactory is final.
 */
@AutoFactory(allowSubclasses = true)
public class ActivityNavigationUriMatcherListener implements AppUriMatcher.ActivityNavigationCallbacks {
    /**
     * Every callback that tags its intent with the campaign uses this one key, so renaming it
     * changes the extra for all of them at once.
     */
    private static final String EXTRA_CAMPAIGN = "campaign";

    private final Context context;
    /**
     * Derived once from the constructor's URI and reused unchanged for every launch made by this
     * instance.
     */
    private final String campaignName;

    /**
     * Stays null until setBrochureLoyaltySource is called; it is then copied into the
     * "loyalty_source" extra by both brochure launch paths, in onBrochure and in onShowTopOffer.
     */
    private String brochureLoyaltySource = null;
    /**
     * Only takes effect when the context is an Activity; with an application or service context
     * nothing is finished.
     */
    private final boolean finishActivity;

    /**
     * locationManager and offerService are used only by onShowTopOffer; settings and permissions
     * only by onScan; runtimeToggles picks the brochure screen and gates the loyalty screen.
     */
    private final LocationManager locationManager;
    private final OfferService offerService;
    private final Settings settings;
    private final Permissions permissions;
    private final RuntimeToggles runtimeToggles;

    /**
     * Read at launch time rather than at construction, so it must be set before onBrochure or
     * onShowTopOffer runs.
     */
    public void setBrochureLoyaltySource(String source) {
        brochureLoyaltySource = source;
    }

    /**
     * While null, invalid URIs are dropped without any reaction.
     */
    private AppUriMatcher.Callback invalidUriCallback = null;

    public void setInvalidUriCallback(AppUriMatcher.Callback callback) {
        invalidUriCallback = callback;
    }

    /**
     * Only the context is null-checked here; the injected services are checked by the factory
     * before they reach this constructor.
     */
    public ActivityNavigationUriMatcherListener(Context context, Uri uri, boolean finishActivity, @Provided LocationManager locationManager, @Provided OfferService offerService, @Provided Settings settings, @Provided Permissions permissions, @Provided RuntimeToggles runtimeToggles) {
        this.context = Preconditions.checkNotNull(context);
        this.campaignName = AppUriMatcher.getCampaignFor(uri);
        this.finishActivity = finishActivity;
        this.locationManager = locationManager;
        this.offerService = offerService;
        this.settings = settings;
        this.permissions = permissions;
        this.runtimeToggles = runtimeToggles;
    }

    @Override
    public void onInvalidUri(final Uri uri) {
        // With no callback registered, an invalid URI opens nothing and finishes nothing.
        if (invalidUriCallback != null) {
            invalidUriCallback.onInvalidUri(uri);
        }
    }

    /**
     * cityId is accepted but not forwarded; the start screen gets only the campaign.
     */
    @Override
    public void onHome(final Long cityId) {
        Intent intent = new Intent(context, StartscreenActivity.class);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    /**
     * The slug is ignored. The extra "query_bypass_company_search" is always true here, unlike the
     * other search callbacks, which send only the query.
     */
    @Override
    public void onSearch(final String searchTerm, final String slug) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("query", searchTerm);
        intent.putExtra("query_bypass_company_search", true);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    /**
     * cityId is ignored, so the offer list receives just the search term.
     */
    @Override
    public void onOffersForSearch(String searchTerm, Long cityId) {
        Intent intent = new Intent(context, OfferListActivity.class);
        intent.putExtra("query", searchTerm);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    @Override
    public void onStoresForSearch(String searchTerm, Long cityId) {
        Intent intent = new Intent(context, StoreListActivity.class);
        intent.putExtra("query", searchTerm);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    @Override
    public void onIndustry(long industryId) {
        Intent intent = new Intent(context, CompaniesActivity.class);
        intent.putExtra("industry_id", industryId);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    /**
     * cityId and slug are not forwarded; only the industry id reaches the offer list.
     */
    @Override
    public void onOffersForIndustry(long industryId, Long cityId, String slug) {
        Intent intent = new Intent(context, OfferListActivity.class);
        intent.putExtra("industry_id", industryId);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    @Override
    public void onStoresForIndustry(long industryId, Long cityId) {
        Intent intent = new Intent(context, StoreListActivity.class);
        intent.putExtra("industry_id", industryId);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    @Override
    public void onCompany(long companyId, String slug) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("company_id", companyId);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    @Override
    public void onOffersForCompany(long companyId, Long cityId) {
        Intent intent = new Intent(context, OfferListActivity.class);
        intent.putExtra("company_id", companyId);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    /**
     * slug and cityId are ignored; the store list is filtered by company id alone.
     */
    @Override
    public void onStoresForCompany(long companyId, Long cityId, String slug) {
        Intent intent = new Intent(context, StoreListActivity.class);
        intent.putExtra("company_id", companyId);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    @Override
    public void onStores(Long cityId) {
        Intent intent = new Intent(context, StoreListActivity.class);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    /**
     * Launches through StoremapActivity.showStore instead of the private helper. That means no
     * NEW_TASK flag is added here and finishActivity is not applied.
     */
    @Override
    public void onStore(long storeId, String slug) {
        StoremapActivity.showStore(context, storeId, campaignName);
    }

    @Override
    public void onOffersForStore(long storeId) {
        Intent intent = new Intent(context, OfferListActivity.class);
        intent.putExtra("store_id", storeId);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    @Override
    public void onOffers() {
        Intent intent = new Intent(context, OfferListActivity.class);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    @Override
    public void onBrochure(long brochureId, Integer startPage, Long companyId) {
        // The toggle chooses between two activities with the same simple name: the imported
        // next_brochure_view one when on, the brochure package one when off.
        Class brochureActivityClass = runtimeToggles.hasBrochureviewIteration() ?
                BrochureActivity.class : com.brivitro.android.brochure.BrochureActivity.class;
        Intent intent = new Intent(context, brochureActivityClass);
        intent.putExtra("brochure_id", brochureId);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        intent.putExtra("loyalty_source", brochureLoyaltySource);
        // Optional values are added only when present, so the receiver sees a missing extra
        // instead of a null one.
        if (startPage != null) {
            intent.putExtra("start_page", startPage);
        }
        if (companyId != null) {
            // Unboxed so the extra is stored as a primitive long, the same type that onCompany and
            // the list callbacks use for "company_id".
            intent.putExtra("company_id", companyId.longValue());
        }
        startActivity(intent);
    }

    @Override
    public void onProduct(long productId, Long companyId) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        if (companyId != null) {
            intent.putExtra("company_id", companyId.longValue());
        }
        startActivity(intent);
    }

    @Override
    public void onFavoriteOffers() {
        Intent intent = new Intent(context, ShoppingListActivity.class);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    @Override
    public void onFavoriteStores() {
        Intent intent = new Intent(context, FavoriteStoreListActivity.class);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    @Override
    public void onOffersForFavoriteStores() {
        Intent intent = new Intent(context, OfferListActivity.class);
        intent.putExtra("favorites", true);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    @Override
    public void onScanHistory() {
        Intent intent = new Intent(context, ScanHistoryActivity.class);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    @Override
    public void onNotifications() {
        Intent intent = new Intent(context, NotificationsActivity.class);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }

    /**
     * This launch carries no campaign extra, and its keys are upper-case, unlike the other
     * callbacks.
     */
    @Override
    public void onProductSummary(String PI, String PINS, String country) {
        Intent intent = new Intent(context, ProductSummaryActivity.class);
        intent.putExtra("PI", PI);
        intent.putExtra("PINS", PINS);
        intent.putExtra("COUNTRY", country);
        startActivity(intent);
    }

    @Override
    public void onScan() {
        // Without camera permission the scan screen is not opened and finishActivity is not
        // applied. If the context is also not an Activity, nothing happens at all, because the
        // permission request needs an Activity.
        if (!permissions.hasCameraPermission()) {
            if (context instanceof Activity) {
                Utils.requestCameraPermissionForScan(settings, (Activity) context);
            }
        } else {
            Intent intent = new Intent(context, ScanActivity.class);
            intent.putExtra(EXTRA_CAMPAIGN, campaignName);
            startActivity(intent);
        }
    }

    @Override
    public void onSettings() {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(EXTRA_CAMPAIGN, campaignName);
        startActivity(intent);
    }
    /**
     * Exposes the constructor's context to subclasses.
     */
    protected Context getContext() {
        return context;
    }

    @Override
    public void onShowBeaconDebug() {
        Intent intent = new Intent();
        // The target is resolved by class name at launch time rather than by a class reference,
        // and no campaign extra is attached.
        intent.setClassName(context, "com.mirinix.geocampaignframework.GeoDebugActivity");
        startActivity(intent);
    }


    @Override
    public void onShowLoProAchievementsOverviewCallback() {
        // When the loyalty toggle is off the call does nothing, including not finishing the
        // Activity.
        if (runtimeToggles.hasLoyalty()) {
            startActivity(new Intent(context, LoyaltyOnboardingActivity.class));
        }
    }

    /**
     * Sends one request and opens a screen when it answers. For example, with a last known
     * location it calls getTopOfferWithStore(id, geo); without one it calls getTopOffer(id). Any
     * error is only logged.
     */
    @Override
    public void onShowTopOffer(long id){
        UserLocation lastLocation = locationManager.getLastLocation();
        Single<Offer> offerSingle;
        if (lastLocation != null) {
            offerSingle = offerService.getTopOfferWithStore(id, ApiUtils.getGeo(lastLocation));
        } else {
            offerSingle = offerService.getTopOffer(id);
        }
        // The request runs on the io scheduler, and its result is delivered on the main thread
        // because starting activities must happen there.
        offerSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(offer -> {
                            // The response can arrive after the user has left; launching from a
                            // finishing or destroyed Activity is skipped.
                            if (context instanceof Activity && (((Activity) context).isFinishing()
                                    || ((Activity) context).isDestroyed())) {
                                return;
                            }
                            // Offers that are neither Brochure nor Product are dropped without a
                            // launch. The whole offer object is passed as an extra, not just its
                            // id, so the screen can show it without a second fetch.
                            if (offer instanceof Brochure) {
                                Class brochureActivityClass = runtimeToggles.hasBrochureviewIteration() ?
                                        BrochureActivity.class : com.brivitro.android.brochure.BrochureActivity.class;
                                Intent intent = new Intent(context, brochureActivityClass);
                                intent.putExtra(EXTRA_CAMPAIGN, campaignName);
                                intent.putExtra("brochure", (Brochure) offer);
                                intent.putExtra("loyalty_source", brochureLoyaltySource);
                                startActivity(intent);
                            } else if (offer instanceof Product) {
                                Intent intent = new Intent(context, ProductActivity.class);
                                intent.putExtra(EXTRA_CAMPAIGN, campaignName);
                                intent.putExtra("product", (Product) offer);
                                startActivity(intent);
                            }
                        },
                        e -> Utils.logThrowable(e, "Unable to fetch top offer"));
    }

    /**
     * Every launch through this helper follows one order: flag the intent, start it, then
     * optionally finish the caller.
     */
    private void startActivity(Intent intent) {
        // A non-Activity context cannot start an activity without a new task. setFlags replaces
        // any flags already on the intent; the callbacks in this class set none beforehand.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        // Finishing comes after startActivity, so the caller is removed only once the next screen
        // has been requested.
        if (context instanceof Activity && finishActivity) {
            ((Activity) context).finish();
        }
    }
}
