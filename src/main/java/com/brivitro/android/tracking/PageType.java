/*
 * Maps each known Activity class to the page type string attached to its page impressions. A
 * static table is filled once in the class initializer and read by getPageTypeForActivity, which
 * PageImpressionManager calls when starting an impression. Most listed activities map to VOID.
 * PageImpressionManager neither stops nor sends VOID impressions at finish, so they stay out of
 * tracking unless an update changes their type. An activity class absent from the table makes the
 * lookup throw instead of falling back to a default.
 */
package com.brivitro.android.tracking;

import android.app.Activity;
import android.support.v4.util.ArrayMap;

import com.mirinix.geocampaignframework.GeoDebugActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.mixpanel.android.takeoverinapp.TakeoverInAppActivity;
import com.brivitro.android.activity.AboutActivity;
import com.brivitro.android.activity.BrochureLoadErrorActivity;
import com.brivitro.android.activity.DebugActivity;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.activity.FavoriteStoreListActivity;
import com.brivitro.android.activity.ImprintActivity;
import com.brivitro.android.activity.LaunchSystemLocationSettingsActivity;
import com.brivitro.android.activity.LocationActivity;
import com.brivitro.android.activity.MainActivity;
import com.brivitro.android.activity.MoreOffersActivity;
import com.brivitro.android.activity.OfferListActivity;
import com.brivitro.android.activity.PrivacyActivity;
import com.brivitro.android.activity.ScanActivity;
import com.brivitro.android.activity.SearchActivity;
import com.brivitro.android.activity.SettingsActivity;
import com.brivitro.android.activity.ShoppingListActivity;
import com.brivitro.android.activity.StoreListActivity;
import com.brivitro.android.activity.TermsActivity;
import com.brivitro.android.activity.VideoWebViewActivity;
import com.brivitro.android.activity.onboarding.OnboardingActivity;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.brochure.BrochureActivity;
import com.brivitro.android.company.CompaniesActivity;
import com.brivitro.android.industry.IndustriesActivity;
import com.brivitro.android.loyalty.LoyaltyFaqActivity;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.loyalty.LoyaltyOverviewActivity;
import com.brivitro.android.loyalty.LoyaltyRewardOrderActivity;
import com.brivitro.android.loyalty.LoyaltyTransferActivity;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.notifications.NotificationsActivity;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.product_summary.GalleryActivity;
import com.brivitro.android.product_summary.ProductSummaryActivity;
import com.brivitro.android.scan.ScanHistoryActivity;
import com.brivitro.android.store.StoreActivity;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.webview.ResultViewActivity;
import com.brivitro.android.webview.ThirdPartyWebviewActivity;

import java.util.Map;

/**
 * Holds only constants and a lookup; the private constructor blocks instances.
 */
public final class PageType {
    public static final String VOID = "VOID"; // filter out activities that we don't want to track
    public static final String BROCHURE = "BROCHURE";
    public static final String STARTSCREEN = "STARTSCREEN";
    /**
     * The value differs from the constant's name: it is STARTSCREENFAVORITES, without an
     * underscore.
     */
    public static final String FAVORITES_STARTSCREEN = "STARTSCREENFAVORITES";
    /**
     * PageImpressionManager.replacePageImpression carries this type over to the next impression
     * when no new page type is given.
     */
    public static final String EXTERNAL = "EXTERNAL";
    public static final String UNKNOWN = "UNKNOWN";
    public static final String STORE = "STORE";
    /**
     * Keys are exact classes, written only in the static block below and only read afterwards, so
     * a subclass of a listed activity has no entry of its own.
     */
    private static final Map<Class<? extends Activity>, String> MAP = new ArrayMap<>();
    static {
        MAP.put(GeoDebugActivity.class, VOID);
        MAP.put(DebugActivity.class, VOID);
        MAP.put(LocationActivity.class, VOID);
        MAP.put(TermsActivity.class, VOID);
        MAP.put(ImprintActivity.class, VOID);
        MAP.put(PrivacyActivity.class, VOID);
        MAP.put(StartscreenActivity.class, STARTSCREEN);
        // DetailActivity shares STARTSCREEN with StartscreenActivity, so their impressions carry
        // the same page type.
        MAP.put(DetailActivity.class, STARTSCREEN);
        MAP.put(FavoriteStoreListActivity.class, VOID);
        MAP.put(ShoppingListActivity.class, VOID);
        MAP.put(OfferListActivity.class, VOID);
        MAP.put(StoreListActivity.class, VOID);
        MAP.put(StoreActivity.class, STORE);
        // Some types are bare literals with no public constant, so code comparing against them
        // must repeat the string exactly.
        MAP.put(ProductActivity.class, "OFFER");
        MAP.put(BrochureActivity.class, BROCHURE);
        // This is a second class also named BrochureActivity, from another package; as a distinct
        // Class key it maps to VOID while the one above maps to BROCHURE.
        MAP.put(com.brivitro.android.next_brochure_view.BrochureActivity.class, VOID);
        MAP.put(BrochureLoadErrorActivity.class, "EXPIRED_BROCHURE");
        MAP.put(NotificationsActivity.class, VOID);
        MAP.put(ResultViewActivity.class, VOID);
        MAP.put(ScanActivity.class, VOID);
        MAP.put(SearchActivity.class, VOID);
        MAP.put(SettingsActivity.class, VOID);
        MAP.put(ThirdPartyWebviewActivity.class, "QRURL");
        MAP.put(LoyaltyOverviewActivity.class, VOID);
        MAP.put(LoyaltyOnboardingActivity.class, VOID);
        MAP.put(LoyaltyFaqActivity.class, VOID);
        MAP.put(LoyaltyRewardOrderActivity.class, VOID);
        MAP.put(LoyaltyTransferActivity.class, VOID);
        MAP.put(OnboardingActivity.class, VOID);
        MAP.put(LaunchSystemLocationSettingsActivity.class, VOID);
        MAP.put(ProductSummaryActivity.class, "PROD");
        MAP.put(GalleryActivity.class, VOID);
        MAP.put(IndustriesActivity.class, VOID);
        MAP.put(CompaniesActivity.class, VOID);
        MAP.put(AboutActivity.class, VOID);
        MAP.put(MoreOffersActivity.class, VOID);
        MAP.put(TakeoverInAppActivity.class, VOID);
        MAP.put(VideoWebViewActivity.class, VOID);
        MAP.put(ScanHistoryActivity.class, VOID);
        MAP.put(StoremapActivity.class, VOID);
        MAP.put(MainActivity.class, VOID);
        // Library activities need entries as well, because the lookup throws for any class not
        // listed, whatever its package.
        MAP.put(AdActivity.class, VOID);
        MAP.put(GoogleApiActivity.class, VOID);
    }

    private PageType() {}

    public static String getPageTypeForActivity(Activity activity) {
        Preconditions.checkNotNull(activity);
        // Uses getClass, so the runtime class must match a key exactly; superclasses are not
        // searched.
        String pageType = MAP.get(activity.getClass());
        if (pageType == null) {
            // There is no default type: a missing entry throws UnsupportedOperationException
            // naming the class, which also aborts startPageImpression.
            throw new UnsupportedOperationException("Page type undefined for " + activity.getClass().getSimpleName());
        }
        return pageType;
    }
}
