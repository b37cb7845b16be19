/*
 * Screen that loads a ProductSummary through a loader keyed by product number, number type and
 * country, then shows it in a header and two tab pages. onCreate reads the extras with defaults,
 * wires up the pager and the activity presenter, and starts the loader. Each new loader result
 * replaces the header and tab presenters and is pushed into the BehaviorSubject that the activity
 * presenter was given. The activity presenter drives loading, tab switching, tab titles and the
 * share menu through the View callbacks.
 */
package com.brivitro.android.product_summary;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.activity.SimpleActivity;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.StaticPagerAdapter;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The product summary of a scanned or searched product number (extras PI, PINS, COUNTRY): the
 * header (image, title, price range, rating) over two tabs, infos and prices.
 */
public class ProductSummaryActivity extends SimpleActivity
        implements ActivityPresenter.View, LoaderManager.LoaderCallbacks<ProductSummary> {
    /**
     * Intent extra keys read in onCreate. PINS falls back to EAN and COUNTRY to DE when missing or
     * empty.
     */
    public static final String ARG_PI = "PI";
    public static final String ARG_PINS = "PINS";
    public static final String ARG_COUNTRY = "COUNTRY";

    /**
     * Page indices; they must match the order of the views given to the pager adapter.
     */
    private static final int TAB_INFOS = 0;
    private static final int TAB_PRICES = 1;
    private static final int LOADER_ID = 0;

    /** Asks for the product to be loaded again (e.g. after data was entered on a web page). */
    public interface OnReloadListener {
        void onReload();
    }

    @Inject ActivityPresenterFactory presenterFactory;
    @Inject ProductSummaryLoaderFactory loaderFactory;
    @Inject HeaderPresenterFactory headerPresenterFactory;
    @Inject PricesTabPresenterFactory pricesTabPresenterFactory;
    @Inject InfosTabPresenterFactory infosTabPresenterFactory;
    @Inject Toggles toggles;
    @Inject RuntimeToggles runtimeToggles;
    @Inject TrackingManager trackingManager;

    @BindView(R.id.product_header) Header header;
    @BindView(R.id.tab_layout) TabLayout tabs;
    @BindView(R.id.tab_pager) ViewPager tabPager;
    @BindView(R.id.loading_screen) View loadingScreen;

    /**
     * Hands the latest loaded summary to the activity presenter, including to subscribers that
     * join later.
     */
    private final BehaviorSubject<ProductSummary> product = BehaviorSubject.create();
    private ActivityPresenter presenter;
    private HeaderPresenter headerPresenter;
    private InfosTabPresenter infosTabPresenter;
    private PricesTabPresenter pricesTabPresenter;
    private InfosTab infosTab;
    private PricesTab pricesTab;
    /**
     * The summary currently bound to the presenters, so that a repeated delivery of the same
     * instance is ignored.
     */
    private ProductSummary shownProduct;
    /**
     * Read in onPrepareOptionsMenu; it is false until the presenter sets it.
     */
    private boolean shareMenuVisible;

    private String pi;
    private String pins;
    private String country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, as dagger.android expects for activities, so the
        // factories exist before anything uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_summary);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        pi = intent.getStringExtra(ARG_PI);
        // An empty extra counts as missing, because valueOrDefault uses TextUtils.isEmpty.
        pins = valueOrDefault(intent.getStringExtra(ARG_PINS), "EAN");
        country = valueOrDefault(intent.getStringExtra(ARG_COUNTRY), "DE");

        infosTab = new InfosTab(this);
        pricesTab = new PricesTab(this);
        tabPager.setAdapter(new StaticPagerAdapter(new View[]{infosTab, pricesTab},
                new String[]{getString(R.string.product_summary_tab_infos), getString(R.string.product_summary_tab_prices)}));
        tabs.setupWithViewPager(tabPager);
        tabPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any page other than prices, which can only be the infos page, reports the infos
                // tab as selected.
                if (position == TAB_PRICES) {
                    presenter.onPricesTabSelected();
                } else {
                    presenter.onInfosTabSelected();
                }
            }
        });
        header.setPriceRangeClickListener(() -> presenter.onPriceRangeClicked());

        // A missing PI becomes an empty string here and in onCreateLoader, while the pi field
        // itself can stay null.
        presenter = presenterFactory.create(product, valueOrDefault(pi, ""), pins, country);
        presenter.attachView(this);

        // initLoader reuses an existing loader with this id, for example after a configuration
        // change, and can then deliver its last result straight away.
        getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        // This presenter is null until the first result arrives and again after detachTabs.
        if (infosTabPresenter != null) {
            infosTabPresenter.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The tab presenters are detached before the activity presenter, so their subscriptions
        // end first.
        detachTabs();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.product_summary, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem share = menu.findItem(R.id.menu_item_share);
        if (share != null) {
            // The share item stays hidden until the presenter has asked for it through
            // setShareMenuVisibility.
            share.setVisible(shareMenuVisible);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_share) {
            presenter.onShare();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // LoaderCallbacks

    @Override
    public Loader<ProductSummary> onCreateLoader(int id, Bundle args) {
        return loaderFactory.create(valueOrDefault(pi, ""), pins, country);
    }

    @Override
    public void onLoadFinished(Loader<ProductSummary> loader, ProductSummary data) {
        // Null results and repeats of the summary already shown are ignored, so presenters are
        // rebuilt only for a new instance. A reload that yields a new object rebuilds all three.
        if (data == null || data == shownProduct) {
            return;
        }
        shownProduct = data;
        // The old presenters are detached first, so their subscriptions to the previous summary
        // end before the new ones start.
        detachTabs();

        headerPresenter = headerPresenterFactory.create(data);
        headerPresenter.attachView(header);
        infosTabPresenter = infosTabPresenterFactory.create(data);
        // A reload request from the infos tab restarts the loader, and its new result comes back
        // through onLoadFinished.
        infosTabPresenter.setReloadListener(this::reload);
        infosTabPresenter.attachView(infosTab);
        pricesTabPresenter = pricesTabPresenterFactory.create(data);
        pricesTabPresenter.attachView(pricesTab);

        // The activity presenter sees the new summary only after the header and tabs are bound to
        // it.
        product.onNext(data);
    }

    @Override
    public void onLoaderReset(Loader<ProductSummary> loader) {
        // Forgetting the shown summary lets the same instance be bound again if a later load
        // delivers it.
        shownProduct = null;
    }

    private void reload() {
        // restartLoader drops the current loader and builds a new one through onCreateLoader with
        // the same pi, pins and country.
        getSupportLoaderManager().restartLoader(LOADER_ID, null, this);
    }

    private void detachTabs() {
        // Each presenter is set to null after detaching, so a later call, such as from onDestroy,
        // detaches nothing twice.
        if (headerPresenter != null) {
            headerPresenter.detachView();
            headerPresenter = null;
        }
        if (infosTabPresenter != null) {
            infosTabPresenter.detachView();
            infosTabPresenter = null;
        }
        if (pricesTabPresenter != null) {
            pricesTabPresenter.detachView();
            pricesTabPresenter = null;
        }
    }

    // ActivityPresenter.View

    @Override
    public void switchToLoadingState() {
        loadingScreen.setVisibility(View.VISIBLE);
    }

    @Override
    public void switchToDisplayState() {
        loadingScreen.setVisibility(View.GONE);
    }

    @Override
    public void switchToInfosTab() {
        // Skips the call when that page is already shown, so no needless animated scroll runs.
        if (tabPager.getCurrentItem() != TAB_INFOS) {
            tabPager.setCurrentItem(TAB_INFOS, true);
        }
    }

    @Override
    public void switchToPricesTab() {
        if (tabPager.getCurrentItem() != TAB_PRICES) {
            tabPager.setCurrentItem(TAB_PRICES, true);
        }
    }

    @Override
    public void switchToPricesTabImmediately() {
        // Jumps without animation and without checking the current page.
        tabPager.setCurrentItem(TAB_PRICES, false);
    }

    @Override
    public void setPricesTabTitleToOffers() {
        setTabTitle(R.string.product_summary_tab_offers);
    }

    @Override
    public void setPricesTabTitleToPrices() {
        setTabTitle(R.string.product_summary_tab_prices);
    }

    @Override
    public void openSharePopup(String message, String htmlMessage) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.msg_product_share_subject));
        // When the plain message is empty, the text falls back to the HTML message rendered as
        // plain text by Html.fromHtml.
        share.putExtra(Intent.EXTRA_TEXT, !TextUtils.isEmpty(message) ? message : Html.fromHtml(htmlMessage).toString());
        // The HTML version is added only when present, for receivers that read EXTRA_HTML_TEXT.
        if (!TextUtils.isEmpty(htmlMessage)) {
            share.putExtra(Intent.EXTRA_HTML_TEXT, htmlMessage);
        }
        startActivity(Intent.createChooser(share, getString(R.string.product_summary_share)));
    }

    @Override
    public void setShareMenuVisibility(boolean visible) {
        shareMenuVisible = visible;
        // Invalidating makes the system call onPrepareOptionsMenu again, which applies the new
        // flag.
        supportInvalidateOptionsMenu();
    }

    private void setTabTitle(int resId) {
        // getTabAt returns null when the index has no tab, and the title change is then skipped.
        TabLayout.Tab tab = tabs.getTabAt(TAB_PRICES);
        if (tab != null) {
            tab.setText(resId);
        }
    }

    /**
     * Treats null and "" alike, so valueOrDefault("", "DE") gives DE.
     */
    private static String valueOrDefault(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
