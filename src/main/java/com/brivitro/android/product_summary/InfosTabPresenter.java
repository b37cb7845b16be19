/*
 * Drives the product summary's info tab. On attach it subscribes to each stream of the product
 * summary, moves every emission onto the Android main thread and turns it into show, hide or add
 * calls on the attached View. Click handlers either hand a URL from the View straight back to it,
 * or build an internal detail-page URL from the configured base URL plus the product's pi, pins
 * and country. All subscriptions live in one CompositeDisposable that detachView clears. A flag
 * set by some clicks makes the next onResume ask the reload listener to refresh.
 */
package com.brivitro.android.product_summary;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.Pair;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.R;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.presenter.Presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Presenter for the "Infos" tab of the {@link ProductSummaryActivity}.
 */
@AutoFactory
public class InfosTabPresenter extends Presenter<InfosTabPresenter.View> {

    /**
     * Each path replaces the base URL's path. Each fragment format takes three %s, which
     * openDetailPage fills with product.getPi(), product.getPins() and product.getCountry() in
     * that order.
     */
    private static final String ENTER_FOOD_TRAFFIC_LIGHT_DETAIL_PAGE_PATH = "/product/lma_input";
    private static final String ENTER_FOOD_TRAFFIC_LIGHT_DETAIL_PAGE_FRAGMENT = "!product/%s/%s/%s";

    private static final String HEALTH_DETAIL_PAGE_PATH = "/product/health";
    private static final String HEALTH_DETAIL_PAGE_FRAGMENT = "!product/%s/%s/%s";

    /**
     * Always used with a null fragment format, so this page gets no product fragment.
     */
    private static final String NUTRITION_DETAIL_PAGE_PATH = "/traffic_light/nut_gda_calc_description";

    private static final String RATING_DETAIL_PAGE_PATH = "/product/rating";
    private static final String RATING_DETAIL_PAGE_FRAGMENT = "!product/%s/%s/%s/RATINGS";

    private static final String REDACTIONAL_CONTENT_DETAIL_PAGE_PATH = "/product/redactional_content";
    private static final String REDACTIONAL_CONTENT_DETAIL_PAGE_FRAGMENT = "!product/%s/%s/%s";
    private static final String SUSTAINABILITY_DETAIL_PAGE_PATH = "/product/sustainability";
    /**
     * The two Fairtrade fragments differ only in their suffix; onFairtradeInfoClick picks
     * FAIRTRADE when the click reports a code and FAIRTRADE_NOCODE otherwise.
     */
    private static final String FAIRTRADE_SOURCE_DETAIL_PAGE_FRAGMENT = "!product/%s/%s/%s/FAIRTRADE";
    private static final String FAIRTRADE_DETAIL_PAGE_FRAGMENT = "!product/%s/%s/%s/FAIRTRADE_NOCODE";
    private final AppSettings appSettings;
    /**
     * Holds every subscription made in attachView so that detachView can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ProductSummary product;
    /**
     * Set by the enter-traffic-light, food-traffic-light details and rating clicks; the next
     * onResume with a view attached clears it and calls reload.
     */
    private boolean reloadOnNextResume = false;
    /**
     * Optional; reload does nothing while it is null.
     */
    private ProductSummaryActivity.OnReloadListener reloadListener;

    /**
     * product is passed by whoever creates the presenter, while appSettings comes from an injected
     * provider. Only appSettings.getBaseUrl() is read, when a detail page opens.
     */
    public InfosTabPresenter(ProductSummary product, @Provided AppSettings appSettings) {
        this.product = product;
        this.appSettings = appSettings;
    }

    public void setReloadListener(ProductSummaryActivity.OnReloadListener listener) {
        reloadListener = listener;
    }

    /**
     * The presenter keeps no restorable state: parseState ignores its bundle and assembleState
     * returns an empty one.
     */
    @Override
    public void parseState(Bundle state) {

    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        // Hands this presenter to the view so its clicks reach the on... methods; detachView
        // undoes this by passing null.
        view.setPresenter(this);

        // Every stream is switched to the main thread before its update method runs, because the
        // update methods call straight into the View.
        disposables.add(product.description()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateDescription)
        );
        disposables.add(product.redactionalContent()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateRedactionalContent)
        );
        disposables.add(product.healthInfoPresence()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateHealthClusterHeader)
        );
        disposables.add(product.enterFoodTrafficLight()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateEnterFoodTrafficLight)
        );
        disposables.add(product.nestleGdaData()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateNestleGdaTable)
        );
        disposables.add(product.foodTrafficLight()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateFoodTrafficLight)
        );
        // zip pairs the n-th wine traffic light value with the n-th category name, so a pair is
        // emitted only once both streams have produced that many items. The rating and CO2 pairs
        // below use combineLatest instead.
        disposables.add(Observable.zip(product.wineTrafficLights(), product.categoryName(),
                                       Pair::new)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateWineTrafficLights)
        );
        disposables.add(product.gdaData()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateGdaTable)
        );
        disposables.add(product.lactonaut()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateLactoseCard)
        );
        disposables.add(product.vegan()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateVeganCard)
        );

        // combineLatest waits until rating and comments have each emitted once, then emits again
        // on every new value from either. As a result, updateRating re-runs whenever the rating or
        // the comments change.
        disposables.add(Observable.combineLatest(product.rating(), product.comments(), Pair::new)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateRating)
        );

        disposables.add(product.testberichteDe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateTestberichteDe)
        );

        disposables.add(product.sustainabilityInfoPresence()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateSustainabilityCluster)
        );
        // Same combineLatest pairing as the rating: a new CO2 info or category name re-renders the
        // CO2 card with the latest of both.
        disposables.add(Observable.combineLatest(product.co2Info(), product.categoryName(), Pair::new)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateCo2Info)
        );
        disposables.add(product.fairtradeInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateFairtradeInfo)
        );
        disposables.add(product.ecoTopTenInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateEcoTopTenInfo)
        );
    }

    @Override
    public Bundle detachView() {
        // clear disposes all subscriptions but keeps the container usable, so a later attachView
        // can add new ones. It runs before the presenter is unset, so the streams stop feeding the
        // view before it is released.
        disposables.clear();
        getView().setPresenter(null);
        return super.detachView();
    }

    public void onResume() {
        // Reloads at most once per flagged click, because the flag is cleared before reload. If no
        // view is attached, the flag stays set until a later resume that has a view.
        if (hasViewAttached() && reloadOnNextResume) {
            reloadOnNextResume = false;
            reload();
        }
    }

    public void onRedactionalContentClick() {
        openDetailPage(REDACTIONAL_CONTENT_DETAIL_PAGE_PATH, REDACTIONAL_CONTENT_DETAIL_PAGE_FRAGMENT);
    }

    public void onEnterFoodTrafficLightClick() {
        // The flag is set before the page opens, so returning from it triggers a reload in
        // onResume.
        reloadOnNextResume = true;
        openDetailPage(ENTER_FOOD_TRAFFIC_LIGHT_DETAIL_PAGE_PATH, ENTER_FOOD_TRAFFIC_LIGHT_DETAIL_PAGE_FRAGMENT);
    }

    public void onNestleGdaTableSourceClick() {
        // A null fragment format gives the base URL with this path and no product fragment.
        openDetailPage(NUTRITION_DETAIL_PAGE_PATH, null);
    }

    public void onFoodTrafficLightShowDetailsClick() {
        reloadOnNextResume = true;
        openDetailPage(HEALTH_DETAIL_PAGE_PATH, HEALTH_DETAIL_PAGE_FRAGMENT);
    }

    public void onGdaTableSourceLinkClick() {
        openDetailPage(NUTRITION_DETAIL_PAGE_PATH, null);
    }

    /**
     * External URLs come from the view unchanged; the presenter builds nothing for them.
     */
    public void onLactoseInfoCardClick(String url) {
        getView().openUrlExternal(url);
    }

    public void onVeganInfoCardClick(String url) {
        getView().openUrlExternal(url);
    }

    public void onGdaTableShowDetailsClick() {
        openDetailPage(HEALTH_DETAIL_PAGE_PATH, HEALTH_DETAIL_PAGE_FRAGMENT);
    }

    public void onShowRatingDetailClick() {
        reloadOnNextResume = true;
        openDetailPage(RATING_DETAIL_PAGE_PATH, RATING_DETAIL_PAGE_FRAGMENT);
    }

    public void onTestberichteDeClick(String url) {
        getView().openUrlExternal(url);
    }

    public void onCo2InfoClick(String url) {
        getView().openUrlExternal(url);
    }

    /**
     * hasCode chooses the fragment: true ends in /FAIRTRADE and false in /FAIRTRADE_NOCODE, both
     * on the sustainability path.
     */
    public void onFairtradeInfoClick(boolean hasCode) {
        if (hasCode) {
            openDetailPage(SUSTAINABILITY_DETAIL_PAGE_PATH, FAIRTRADE_SOURCE_DETAIL_PAGE_FRAGMENT);
        } else {
            openDetailPage(SUSTAINABILITY_DETAIL_PAGE_PATH, FAIRTRADE_DETAIL_PAGE_FRAGMENT);
        }
    }

    public void onEcoTopTenInfoClick(String url) {
        getView().openUrlExternal(url);
    }

    /**
     * Starts from the base URL. encodedPath replaces its path without re-encoding it. When a
     * format is given, the fragment is that format filled with pi, pins and country; for example,
     * RATING_DETAIL_PAGE_FRAGMENT with the values a, b and c gives "!product/a/b/c/RATINGS".
     */
    private void openDetailPage(String path, String fragmentFormat) {
        Uri.Builder detailPageUri = Uri.parse(appSettings.getBaseUrl())
                .buildUpon()
                .encodedPath(path);
        if (fragmentFormat != null) {
            detailPageUri = detailPageUri.encodedFragment(String.format(fragmentFormat, product.getPi(), product.getPins(),
                                                                         product.getCountry()));
        }
        // The result opens inside the app, unlike the url click handlers, which use
        // openUrlExternal.
        getView().openUrlInternal(detailPageUri.build().toString());
    }

    // Views


    private void updateDescription(String description) {
        getView().showDescription(description);
    }

    private void updateRedactionalContent(
            ProductSummary.Entity.Product.RedactionalContent redactionalContent) {
        // The section is shown first, then claims are appended in the order positive, special,
        // negative. A null list adds nothing.
        getView().showRedactionalContent();
        if (redactionalContent.positive != null) {
            for (ProductSummary.Entity.Product.RedactionalContent.Content content : redactionalContent.positive) {
                getView().addPositiveRedactionalContent(content.claim);
            }
        }
        if (redactionalContent.special != null) {
            for (ProductSummary.Entity.Product.RedactionalContent.Content content : redactionalContent.special) {
                getView().addSpecialRedactionalContent(content.claim);
            }
        }
        if (redactionalContent.negative != null) {
            for (ProductSummary.Entity.Product.RedactionalContent.Content content : redactionalContent.negative) {
                getView().addNegativeRedactionalContent(content.claim);
            }
        }
    }

    /**
     * Each boolean stream maps true to the show call and false to the hide or alternate call, so a
     * later emission can switch the card either way.
     */
    private void updateHealthClusterHeader(boolean healthInformationPresent) {
        if (healthInformationPresent) {
            getView().showHealthClusterHeader();
        } else {
            getView().hideHealthClusterHeader();
        }
    }

    private void updateEnterFoodTrafficLight(boolean enterFoodTrafficLight) {
        if (enterFoodTrafficLight) {
            getView().showEnterFoodTrafficLight();
        } else {
            getView().hideEnterFoodTrafficLight();
        }
    }

    private void updateNestleGdaTable(ProductSummary.Entity.Product.NestleGdaData nestleGdaData) {
        getView().showNestleGdaTable(nestleGdaData);
    }

    private void updateFoodTrafficLight(ProductSummary.Entity.Product.FoodTrafficLight foodTrafficLight) {
        getView().showFoodTrafficLight(foodTrafficLight);
    }

    private void updateGdaTable(ProductSummary.Entity.Product.GdaData gdaData) {
        getView().showGdaTable(gdaData);
    }

    private void updateLactoseCard(ProductSummary.Entity.Product.Lactonaut lactonaut) {
        // lactose true picks the lactose-containing card and false the lactose-free one; both get
        // the same lactonaut.url.
        if (lactonaut.lactose) {
            getView().showLactoseContainingCard(lactonaut.url);
        } else {
            getView().showLactoseFreeCard(lactonaut.url);
        }
    }

    private void updateVeganCard(boolean isVegan) {
        if (isVegan) {
            getView().showVeganCard();
        } else {
            getView().showNonVeganCard();
        }
    }

    private void updateWineTrafficLights(
            Pair<ProductSummary.Entity.Product.WineTrafficLights, String> p) {
        // first holds the wine traffic lights and second the category name, as paired by the zip
        // in attachView.
        getView().showWineTrafficLights(p.first, p.second);
    }

    private void updateRating(
            Pair<ProductSummary.Entity.Product.Rating, List<ProductSummary.Entity.Product.Comments.Comment>> p) {
        ProductSummary.Entity.Product.Rating rating = p.first;
        List<ProductSummary.Entity.Product.Comments.Comment> comments = p.second;

        // The rating itself is always shown; only the comment line and the button text vary.
        getView().showRating(rating);
        // No ratings and no comments gives the fallback comment and the give-first-rating text.
        // Ratings but no comments hides the comment and asks for a first comment. Any comment
        // shows comments.get(0) with the show-all text, so a count of 0 with comments present
        // falls to the last case.
        if (rating.count == 0 && comments.isEmpty()) {
            getView().setFallbackRatingComment();
            getView().setRatingDetailButtonText(R.string.ratings_give_first_rating);
        } else if (comments.isEmpty()) {
            getView().hideRatingComment();
            getView().setRatingDetailButtonText(R.string.ratings_enter_first_comment);
        } else {
            getView().setRatingComment(comments.get(0).text);
            getView().setRatingDetailButtonText(R.string.ratings_show_all_comments);
        }
    }

    private void updateTestberichteDe(ProductSummary.Entity.Product.TestberichteDe testberichteDe) {
        getView().showTestberichteDeCard(testberichteDe);
    }

    private void updateSustainabilityCluster(boolean value) {
        if (value) {
            getView().showSustainabilityCluster();
        } else {
            getView().hideSustainabilityCluster();
        }
    }

    private void updateCo2Info(Pair<ProductSummary.Entity.Product.Co2Info, String> co2Info) {
        ProductSummary.Entity.Product.Co2Info info = co2Info.first;
        String categoryName = co2Info.second;
        getView().showCo2Info(info, categoryName);
    }

    private void updateFairtradeInfo(ProductSummary.FairtradeInfo fairtradeInfo) {
        // hasNone hides the card; otherwise sources take precedence over plain Fairtrade. If
        // neither hasSources nor isFairtrade holds, no view call is made and the card keeps its
        // previous state.
        if (fairtradeInfo.hasNone()) {
            getView().hideFairtradeInfo();
        } else {
            if (fairtradeInfo.hasSources()) {
                getView().showFairtradeInfoWithSources();
            } else if (fairtradeInfo.isFairtrade()) {
                getView().showFairtradeInfo();
            }
        }
    }

    private void updateEcoTopTenInfo(ProductSummary.Entity.Product.EcoTopTenInfo ecoTopTenInfo) {
        getView().showEcoTopTenInfo(ecoTopTenInfo);
    }

    /**
     * Called only from onResume; the listener does the actual reloading.
     */
    private void reload() {
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    /**
     * Implemented by the tab's UI. Every show, hide and set call from the stream updates arrives
     * on the main thread, because each stream is observed there.
     */
    public interface View {

        void showRedactionalContent();

        void addPositiveRedactionalContent(String value);

        void addSpecialRedactionalContent(String value);

        void addNegativeRedactionalContent(String value);

        void showHealthClusterHeader();

        void hideHealthClusterHeader();

        void showEnterFoodTrafficLight();

        void hideEnterFoodTrafficLight();

        void showNestleGdaTable(ProductSummary.Entity.Product.NestleGdaData nestleGda);

        void showFoodTrafficLight(ProductSummary.Entity.Product.FoodTrafficLight trafficLight);

        void showGdaTable(ProductSummary.Entity.Product.GdaData gda);

        void showLactoseContainingCard(String url);

        void showLactoseFreeCard(String url);

        void showVeganCard();

        void showNonVeganCard();

        void showWineTrafficLights(ProductSummary.Entity.Product.WineTrafficLights wineTrafficLights,
                                   String category);

        void showDescription(String description);

        void showRating(ProductSummary.Entity.Product.Rating rating);

        /**
         * Takes a string resource id such as R.string.ratings_show_all_comments.
         */
        void setRatingDetailButtonText(int text);

        void hideRatingComment();

        void setFallbackRatingComment();

        void setRatingComment(String text);

        void showTestberichteDeCard(ProductSummary.Entity.Product.TestberichteDe testberichte);

        void showSustainabilityCluster();

        void hideSustainabilityCluster();

        void showCo2Info(ProductSummary.Entity.Product.Co2Info co2Info, String categoryName);

        void openUrlExternal(String url);

        void openUrlInternal(String url);

        void showFairtradeInfo();

        void showFairtradeInfoWithSources();

        void hideFairtradeInfo();

        void showEcoTopTenInfo(ProductSummary.Entity.Product.EcoTopTenInfo ecoTopTen);

        /**
         * Receives this presenter on attach and null on detach.
         */
        void setPresenter(InfosTabPresenter presenter);

    }
}
