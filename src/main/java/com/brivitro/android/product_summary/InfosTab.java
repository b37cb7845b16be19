/*
 * Android view for the infos tab: it inflates a layout of cards and section headers and serves as
 * InfosTabPresenter's View. The presenter drives it both ways. Its show, hide and add calls fill
 * cards with product data and change their visibility. setPresenter wires each card's click to a
 * presenter method, or removes every listener when given null. Several cards keep the value their
 * click needs in the view tag, a URL string or a Boolean set by the matching show method, so the
 * presenter gets that value only after the show call.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.webview.ResultViewActivity;

import java.util.Locale;

public class InfosTab extends FrameLayout implements InfosTabPresenter.View {
    /**
     * Filled by ButterKnife.bind in the constructor; each is non-null once construction ends.
     */
    @BindView(R.id.description) ExpandableTextCardView description;
    @BindView(R.id.description_header) View descriptionHeader;
    @BindView(R.id.redactional_content) RedactionalContentView redactionalContent;
    @BindView(R.id.redactional_content_header) View redactionalContentHeader;
    @BindView(R.id.nestle_gda_table) NestleGdaTableView nestleGdaTable;
    @BindView(R.id.enter_food_traffic_light) View enterFoodTrafficLight;
    @BindView(R.id.health_cluster_header) View healthClusterHeader;
    @BindView(R.id.food_traffic_light) FoodTrafficLightView foodTrafficLight;
    @BindView(R.id.gda_table) GdaTableView gdaTable;
    @BindView(R.id.lactose_info_card) HealthInfoView lactoseInfoCard;
    @BindView(R.id.vegan_info_card) HealthInfoView veganInfoCard;
    @BindView(R.id.wine_traffic_lights) WineTrafficLightsView wineTrafficLightsCard;
    @BindView(R.id.wine_traffic_light_header) TextView wineTrafficLightHeader;
    @BindView(R.id.ratings_card) RatingsView ratings;
    @BindView(R.id.testberichte_de_card) View testberichteDeCard;
    @BindView(R.id.testberichte_de_text) TextView testberichteDeText;

    @BindView(R.id.sustainability_cluster_header) View sustainabilityClusterHeader;
    @BindView(R.id.sustainability_cluster_card) View sustainabilityClusterCard;
    @BindView(R.id.co2info_header) TextView co2InfoHeader;
    @BindView(R.id.co2info) View co2Info;
    @BindView(R.id.fairtrade_info) TextView fairtradeInfo;
    @BindView(R.id.eco_top_ten_info) View ecoTopTenInfo;


    public InfosTab(Context context) {
        super(context);

        // inflate adds the layout as children of this FrameLayout, and bind must follow it,
        // because the ids are looked up among those children.
        inflate(context, R.layout.infos_tab_view, this);
        ButterKnife.bind(this);
    }


    @Override
    public void setPresenter(InfosTabPresenter presenter) {
        // Each lambda and method reference captures the presenter, so the views keep it reachable
        // until setPresenter(null) replaces them.
        if (presenter != null) {
            redactionalContent.setOnClickListener(v -> presenter.onRedactionalContentClick());
            enterFoodTrafficLight.setOnClickListener(v -> presenter.onEnterFoodTrafficLightClick());
            nestleGdaTable.setSourceLinkClickListener(presenter::onNestleGdaTableSourceClick);
            foodTrafficLight.setShowDetailsClickListener(presenter::onFoodTrafficLightShowDetailsClick);
            gdaTable.setSourceLinkClickListener(presenter::onGdaTableSourceLinkClick);
            gdaTable.setShowDetailsClickListener(presenter::onGdaTableShowDetailsClick);
            lactoseInfoCard.setClickListener(presenter::onLactoseInfoCardClick);
            veganInfoCard.setClickListener(presenter::onVeganInfoCardClick);
            ratings.setDetailClickListener(presenter::onShowRatingDetailClick);
            // The tag is read at click time; before showTestberichteDeCard sets it, the presenter
            // receives null.
            testberichteDeCard.setOnClickListener(v -> presenter.onTestberichteDeClick((String) v.getTag()));

            co2Info.setOnClickListener(v -> presenter.onCo2InfoClick((String) v.getTag()));
            // The Boolean tag marks which variant is shown: false from showFairtradeInfo, true
            // from showFairtradeInfoWithSources.
            fairtradeInfo.setOnClickListener(v -> presenter.onFairtradeInfoClick((Boolean) v.getTag()));
            ecoTopTenInfo.setOnClickListener(v -> presenter.onEcoTopTenInfoClick((String) v.getTag()));
        } else {
            // Mirrors each of the 13 registrations above, so no listener still refers to the old
            // presenter.
            redactionalContent.setOnClickListener(null);
            enterFoodTrafficLight.setOnClickListener(null);
            nestleGdaTable.setSourceLinkClickListener(null);
            foodTrafficLight.setShowDetailsClickListener(null);
            gdaTable.setSourceLinkClickListener(null);
            gdaTable.setShowDetailsClickListener(null);
            lactoseInfoCard.setClickListener(null);
            veganInfoCard.setClickListener(null);
            ratings.setDetailClickListener(null);
            testberichteDeCard.setOnClickListener(null);

            co2Info.setOnClickListener(null);
            fairtradeInfo.setOnClickListener(null);
            ecoTopTenInfo.setOnClickListener(null);
        }
    }


    @Override
    public void openUrlInternal(String url) {
        // Opens the URL inside the app, passed to ResultViewActivity under the extra key
        // "com.brivitro.android.SearchUrl".
        Intent intent = new Intent(getContext(), ResultViewActivity.class);
        intent.putExtra("com.brivitro.android.SearchUrl", url);
        getContext().startActivity(intent);
    }

    @Override
    public void openUrlExternal(String url) {
        // Hands the URL to whichever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException when none can.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getContext().startActivity(intent);
    }


    @SuppressWarnings("deprecation")
    @Override
    public void showDescription(String descriptionHtml) {
        // From API 24 the two-argument fromHtml with compact mode is used; older devices fall back
        // to the deprecated one-argument form, which the SuppressWarnings covers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            description.setText(Html.fromHtml(descriptionHtml, Html.FROM_HTML_MODE_COMPACT));
        } else {
            description.setText(Html.fromHtml(descriptionHtml));
        }
        // Header and card become visible only when a description arrives; nothing in this class
        // hides them again.
        descriptionHeader.setVisibility(View.VISIBLE);
        description.setVisibility(View.VISIBLE);
    }


    @Override
    public void showRedactionalContent() {
        redactionalContentHeader.setVisibility(View.VISIBLE);
        redactionalContent.setVisibility(View.VISIBLE);
        // The clear runs after the card is made visible; the add methods below should follow this
        // call, since items added before it go through that clear.
        redactionalContent.clear();
    }


    @Override
    public void addPositiveRedactionalContent(String text) {
        redactionalContent.addPositive(text);
    }


    @Override
    public void addSpecialRedactionalContent(String text) {
        redactionalContent.addSpecial(text);
    }


    @Override
    public void addNegativeRedactionalContent(String text) {
        redactionalContent.addNegative(text);
    }


    @Override
    public void showHealthClusterHeader() {
        // Only the cluster header is toggled here; the cards below it have their own show methods.
        healthClusterHeader.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideHealthClusterHeader() {
        healthClusterHeader.setVisibility(View.GONE);
    }


    @Override
    public void showEnterFoodTrafficLight() {
        enterFoodTrafficLight.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideEnterFoodTrafficLight() {
        enterFoodTrafficLight.setVisibility(View.GONE);
    }


    @Override
    public void showNestleGdaTable(ProductSummary.Entity.Product.NestleGdaData data) {
        nestleGdaTable.setData(data);
        nestleGdaTable.setVisibility(View.VISIBLE);
    }


    @Override
    public void showFoodTrafficLight(ProductSummary.Entity.Product.FoodTrafficLight data) {
        foodTrafficLight.setData(data);
        foodTrafficLight.setVisibility(View.VISIBLE);
    }


    @Override
    public void showGdaTable(ProductSummary.Entity.Product.GdaData data) {
        gdaTable.setData(data);
        gdaTable.setVisibility(View.VISIBLE);
    }


    @Override
    public void showLactoseFreeCard(String sourceUrl) {
        // One card serves both lactose states, so image, header and source URL are overwritten and
        // the last show call wins; the source text keeps its value from the layout attributes.
        lactoseInfoCard.setImage(R.drawable.ic_lactose_free_40dp);
        lactoseInfoCard.setHeader(R.string.lactose_free);
        lactoseInfoCard.setSourceUrl(sourceUrl);
        lactoseInfoCard.setVisibility(View.VISIBLE);
    }


    @Override
    public void showLactoseContainingCard(String sourceUrl) {
        lactoseInfoCard.setImage(R.drawable.ic_lactose_containing_40dp);
        lactoseInfoCard.setHeader(R.string.lactose_containing);
        lactoseInfoCard.setSourceUrl(sourceUrl);
        lactoseInfoCard.setVisibility(View.VISIBLE);
    }


    @Override
    public void showVeganCard() {
        // No source URL is set for either vegan state, so clicks forward whatever hiv_sourceUrl
        // the layout or default style supplied, or null.
        veganInfoCard.setImage(R.drawable.ic_vegan_40dp);
        veganInfoCard.setHeader(R.string.vegan);
        veganInfoCard.setVisibility(View.VISIBLE);
    }


    @Override
    public void showNonVeganCard() {
        veganInfoCard.setImage(R.drawable.ic_non_vegan_40dp);
        veganInfoCard.setHeader(R.string.non_vegan);
        veganInfoCard.setVisibility(View.VISIBLE);
    }


    @Override
    public void showWineTrafficLights(ProductSummary.Entity.Product.WineTrafficLights lights, String name) {
        wineTrafficLightsCard.setData(lights, name);
        wineTrafficLightsCard.setVisibility(View.VISIBLE);
        // The header is shown with the card; there is no matching hide.
        wineTrafficLightHeader.setVisibility(View.VISIBLE);
    }


    @Override
    public void showRating(ProductSummary.Entity.Product.Rating rating) {
        // Only passes the data on; the card's visibility is not changed here.
        ratings.setData(rating);
    }


    @Override
    public void setRatingComment(String comment) {
        ratings.setComment(comment);
    }


    @Override
    public void hideRatingComment() {
        ratings.hideComment();
    }


    @Override
    public void setFallbackRatingComment() {
        // The resource placeholder replaces any earlier comment text.
        ratings.setComment(getResources().getString(R.string.ratings_comment_placeholder));
    }


    @Override
    public void setRatingDetailButtonText(int resId) {
        ratings.setDetailButtonText(resId);
    }


    @Override
    public void showTestberichteDeCard(ProductSummary.Entity.Product.TestberichteDe testberichte) {
        // Shows the label followed by the rating in parentheses, so label "X" and rating "1.5"
        // give "X (1.5)"; the URL goes into the tag for the click handler.
        testberichteDeText.setText(String.format(Locale.GERMAN, "%s (%s)", testberichte.label, testberichte.rating));
        testberichteDeCard.setVisibility(View.VISIBLE);
        testberichteDeCard.setTag(testberichte.url);
    }

    @Override
    public void showSustainabilityCluster() {
        // Header and card are always toggled as a pair by this method and by its hide counterpart.
        sustainabilityClusterHeader.setVisibility(View.VISIBLE);
        sustainabilityClusterCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSustainabilityCluster() {
        sustainabilityClusterHeader.setVisibility(View.GONE);
        sustainabilityClusterCard.setVisibility(View.GONE);
    }

    @Override
    public void showCo2Info(ProductSummary.Entity.Product.Co2Info co2 , String retailer) {
        // The retailer is the format argument of the co2_info string; the CO2 URL becomes the tag
        // passed on click.
        co2InfoHeader.setText(getResources().getString(R.string.co2_info, retailer));
        co2Info.setVisibility(View.VISIBLE);
        co2Info.setTag(co2.url);
    }

    @Override
    public void showFairtradeInfo() {
        fairtradeInfo.setText(R.string.fairtrade);
        fairtradeInfo.setVisibility(View.VISIBLE);
        // false tells the click handler that the plain variant without sources is shown.
        fairtradeInfo.setTag(false);
    }

    @Override
    public void showFairtradeInfoWithSources() {
        fairtradeInfo.setText(R.string.fairtrade_origin);
        fairtradeInfo.setVisibility(View.VISIBLE);
        fairtradeInfo.setTag(true);
    }

    @Override
    public void hideFairtradeInfo() {
        // The tag is left as it was; the next show call sets it again.
        fairtradeInfo.setVisibility(View.GONE);
    }

    @Override
    public void showEcoTopTenInfo(ProductSummary.Entity.Product.EcoTopTenInfo ecoTopTenInfo) {
        // The parameter shadows the field, so this. selects the bound view.
        this.ecoTopTenInfo.setVisibility(View.VISIBLE);
        this.ecoTopTenInfo.setTag(ecoTopTenInfo.url);
    }
}
