/*
 * Builds explicit Intents for the app's screens and wraps each one in a Launch that the caller
 * starts later. Every public method picks a target Activity class, passes a campaign string and,
 * where the screen needs more, a lambda that adds screen-specific extras. Both paths end in the
 * three-argument create, which builds the Intent from the stored Context, adds the "campaign"
 * extra only for BaseActivity subclasses, and then runs the lambda. Nothing starts until the
 * caller calls start or startNewTask on the returned Launch. RuntimeToggles decides, at each call,
 * which of two brochure screens is used.
 */
package com.brivitro.android.startup;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import com.mirinix.geocampaignframework.GeoDebugActivity;
import com.brivitro.android.activity.BaseActivity;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.activity.FavoriteStoreListActivity;
import com.brivitro.android.activity.OfferListActivity;
import com.brivitro.android.activity.ScanActivity;
import com.brivitro.android.activity.SettingsActivity;
import com.brivitro.android.activity.ShoppingListActivity;
import com.brivitro.android.activity.StoreListActivity;
import com.brivitro.android.activity.onboarding.OnboardingActivity;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.company.CompaniesActivity;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Industry;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.notifications.NotificationsActivity;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.product_summary.ProductSummaryActivity;
import com.brivitro.android.scan.ScanHistoryActivity;
import com.brivitro.android.storemap.StoremapActivity;

import io.reactivex.functions.Consumer;

public class ActivityLauncher {
    /**
     * Used both to build every Intent and, handed to each Launch, to start it, so the launcher and
     * all its Launch objects share this one Context.
     */
    private final Context context;
    /**
     * Read on each brochureActivity call rather than at construction, so a toggle that changes
     * takes effect on the next call.
     */
    private final RuntimeToggles runtimeToggles;

    public ActivityLauncher(Context context, RuntimeToggles runtimeToggles) {
        this.context = context;
        this.runtimeToggles = runtimeToggles;
    }

    /**
     * The detail screen gets the raw query plus query_bypass_company_search set to true; this path
     * adds no company extra, unlike detailActivityForCompany.
     */
    public Launch detailActivityForQuery(String query, String campaign) {
        return create(DetailActivity.class, campaign, intent -> {
            intent.putExtra("query", query);
            intent.putExtra("query_bypass_company_search", true);
        });
    }

    public Launch detailActivityForCompany(Company company, String campaign) {
        return create(DetailActivity.class, campaign, intent -> intent.putExtra("company", company));
    }

    public Launch companiesActivity(Industry industry, String campaign) {
        return create(CompaniesActivity.class, campaign, intent -> intent.putExtra("industry", industry));
    }

    /**
     * Forwards with fromNotification false and loyaltySource null, so the loyalty_source key is
     * still written, holding null.
     */
    public Launch brochureActivity(long brochureId, Integer startPage, Long companyId, String campaign) {
        return brochureActivity(brochureId, startPage, companyId, campaign, false, null);
    }

    public Launch brochureActivity(long brochureId, Integer startPage, Long companyId, String campaign, boolean fromNotification, String loyaltySource) {
        // When hasBrochureviewIteration returns true the next_brochure_view BrochureActivity is
        // used, otherwise the one in the brochure package; both get the same extras.
        return create(runtimeToggles.hasBrochureviewIteration() ? BrochureActivity.class : com.brivitro.android.brochure.BrochureActivity.class, campaign, intent -> {
            intent.putExtra("brochure_id", brochureId);
            intent.putExtra("loyalty_source", loyaltySource);
            if (startPage != null) {
                // startPage is taken as one-based and stored zero-based: a startPage of 3 is
                // stored as 2, and a null startPage leaves start_page out.
                intent.putExtra("start_page", startPage - 1);
            }
            if (companyId != null) {
                // Unboxed so the receiver reads a long extra; a null companyId leaves the key
                // absent instead of storing null.
                intent.putExtra("company_id", companyId.longValue());
            }
            // Always written, so the receiver can tell an explicit false from a missing key.
            intent.putExtra("from_notification", fromNotification);
        });
    }

    public Launch productActivity(long productId, Long companyId, String campaign) {
        return create(ProductActivity.class, campaign, intent -> {
            // Same optional company_id pattern as the brochure screen: the key exists only when
            // companyId is non-null.
            intent.putExtra("product_id", productId);
            if (companyId != null) {
                intent.putExtra("company_id", companyId.longValue());
            }
        });
    }

    public Launch storeActivity(Store store, String campaign) {
        return create(StoremapActivity.class, campaign, intent -> intent.putExtra("store", store));
    }

    public Launch favoriteStoreListActivity(String campaign) {
        return create(FavoriteStoreListActivity.class, campaign);
    }

    public Launch shoppingListActivity(String campaign) {
        return create(ShoppingListActivity.class, campaign);
    }

    public Launch offerListActivity(String campaign) {
        return create(OfferListActivity.class, campaign);
    }

    public Launch offerListActivityForQuery(String query, String campaign) {
        return create(OfferListActivity.class, campaign, intent -> intent.putExtra("query", query));
    }

    public Launch offerListActivityForIndustry(Industry industry, String campaign) {
        return create(OfferListActivity.class, campaign, intent -> intent.putExtra("industry", industry));
    }

    public Launch offerListActivityForCompany(Company company, String campaign) {
        return create(OfferListActivity.class, campaign, intent -> intent.putExtra("company", company));
    }

    public Launch offerListActivityForStore(Store store, String campaign) {
        return create(OfferListActivity.class, campaign, intent -> intent.putExtra("store", store));
    }

    public Launch offerListActivityForFavoriteStores(String campaign) {
        // Only the favorites flag is set; no query, industry, company or store filter goes with
        // it.
        return create(OfferListActivity.class, campaign, intent -> intent.putExtra("favorites", true));
    }

    public Launch storeListActivity(String campaign) {
        return create(StoreListActivity.class, campaign);
    }

    public Launch storeListActivityForQuery(String query, String campaign) {
        return create(StoreListActivity.class, campaign, intent -> intent.putExtra("query", query));
    }

    public Launch storeListActivityForIndustry(Industry industry, String campaign) {
        return create(StoreListActivity.class, campaign, intent -> intent.putExtra("industry", industry));
    }

    public Launch storeListActivityForCompany(Company company, String campaign) {
        return create(StoreListActivity.class, campaign, intent -> intent.putExtra("company", company));
    }

    public Launch scanActivity(String campaign) {
        // Writes campaign in the lambda as well, so the extra is present even if ScanActivity is
        // not a BaseActivity; if it is, the lambda overwrites it with the same value.
        return create(ScanActivity.class, campaign, intent -> intent.putExtra("campaign", campaign));
    }

    public Launch productSummaryActivity(String pi, String pins, String country, String campaign) {
        // These three values go under upper-case keys, unlike the lower-case keys used by every
        // other screen here.
        return create(ProductSummaryActivity.class, campaign, intent -> {
            intent.putExtra("PI", pi);
            intent.putExtra("PINS", pins);
            intent.putExtra("COUNTRY", country);
        });
    }

    public Launch notificationsActivity(String campaign) {
        return create(NotificationsActivity.class, campaign, intent -> intent.putExtra("campaign", campaign));
    }

    public Launch historyActivity(String campaign) {
        return create(ScanHistoryActivity.class, campaign, intent -> intent.putExtra("campaign", campaign));
    }

    public Launch settingsActivity(String campaign) {
        return create(SettingsActivity.class, campaign);
    }

    public Launch beaconDebugActivity(String campaign) {
        return create(GeoDebugActivity.class, campaign);
    }

    public Launch loyaltyOnboardingActivity(String campaign) {
        return create(LoyaltyOnboardingActivity.class, campaign);
    }

    public Launch mjOnboarding() {
        // Passes a null campaign, so a BaseActivity target still gets a campaign key, but its
        // value is null.
        return create(OnboardingActivity.class, null);
    }

    public Launch startscreenActivity() {
        return create(StartscreenActivity.class, null);
    }

    /**
     * For screens that need no extras beyond campaign.
     */
    private Launch create(Class<? extends Activity> activityClass, String campaign) {
        return create(activityClass, campaign, null);
    }

    private Launch create(Class<? extends Activity> activityClass, String campaign, Consumer<Intent> consumer) {
        Intent intent = new Intent(context, activityClass);

        // Checks the class, not an instance, so any subclass of BaseActivity gets campaign; other
        // activities get it only if their lambda adds it.
        if (BaseActivity.class.isAssignableFrom(activityClass)) {
            intent.putExtra("campaign", campaign);
        }

        // The lambda runs after campaign is set, so it can overwrite that extra. Any exception it
        // throws is dropped and the Launch is still returned, carrying whatever extras were added
        // before the failure.
        try {
            if (consumer != null) {
                consumer.accept(intent);
            }
        } catch (Exception e) {
            // intentionally ignored
        }

        return new Launch(context, intent);
    }

    /**
     * Holds one built Intent and the Context to start it with; the Intent is kept after starting,
     * so the same Launch can be started again.
     */
    static public class Launch {
        private final Context context;
        private final Intent i;

        Launch(final Context context, final Intent i) {
            this.context = context;
            this.i = i;
        }

        public void start() {
            context.startActivity(i);
        }

        public void startNewTask() {
            // Builds a back stack from the target's declared parent activities and starts them
            // together, so Back leads to the parent screen rather than to the screen that launched
            // it.
            TaskStackBuilder.create(context).addNextIntentWithParentStack(i).startActivities();
        }
    }
}
