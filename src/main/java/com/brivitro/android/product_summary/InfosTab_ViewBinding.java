/*
 * Wires the info tab's view fields to the views of its layout. These are the description and
 * redactional content cards with their headers, the two GDA tables and the food traffic light, the
 * lactose and vegan cards, the wine traffic lights, ratings, the testberichteDe card and the
 * sustainability cluster. All twenty-two lookups run in the constructor against the tab's own
 * tree. unbind sets each of those twenty-two fields back to null.
 */
package com.brivitro.android.product_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class InfosTab_ViewBinding implements Unbinder {
  private InfosTab target;

  @UiThread
  public InfosTab_ViewBinding(InfosTab target) {
    // The tab is the search root, so every id below must exist inside its inflated layout, whether
    // or not that section is currently shown.
    this(target, target);
  }

  @UiThread
  public InfosTab_ViewBinding(InfosTab target, View source) {
    this.target = target;

    // Several fields are typed as custom views, such as ExpandableTextCardView, NestleGdaTableView
    // and GdaTableView. The lookup throws if the layout declares a different class under that id.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", ExpandableTextCardView.class);
    // Fields bound with findRequiredView keep the plain View type, so no class check is made for
    // them.
    target.descriptionHeader = Utils.findRequiredView(source, R.id.description_header, "field 'descriptionHeader'");
    target.redactionalContent = Utils.findRequiredViewAsType(source, R.id.redactional_content, "field 'redactionalContent'", RedactionalContentView.class);
    target.redactionalContentHeader = Utils.findRequiredView(source, R.id.redactional_content_header, "field 'redactionalContentHeader'");
    target.nestleGdaTable = Utils.findRequiredViewAsType(source, R.id.nestle_gda_table, "field 'nestleGdaTable'", NestleGdaTableView.class);
    target.enterFoodTrafficLight = Utils.findRequiredView(source, R.id.enter_food_traffic_light, "field 'enterFoodTrafficLight'");
    target.healthClusterHeader = Utils.findRequiredView(source, R.id.health_cluster_header, "field 'healthClusterHeader'");
    target.foodTrafficLight = Utils.findRequiredViewAsType(source, R.id.food_traffic_light, "field 'foodTrafficLight'", FoodTrafficLightView.class);
    target.gdaTable = Utils.findRequiredViewAsType(source, R.id.gda_table, "field 'gdaTable'", GdaTableView.class);
    // lactoseInfoCard and veganInfoCard are two instances of the same HealthInfoView class, told
    // apart only by their ids.
    target.lactoseInfoCard = Utils.findRequiredViewAsType(source, R.id.lactose_info_card, "field 'lactoseInfoCard'", HealthInfoView.class);
    target.veganInfoCard = Utils.findRequiredViewAsType(source, R.id.vegan_info_card, "field 'veganInfoCard'", HealthInfoView.class);
    target.wineTrafficLightsCard = Utils.findRequiredViewAsType(source, R.id.wine_traffic_lights, "field 'wineTrafficLightsCard'", WineTrafficLightsView.class);
    target.wineTrafficLightHeader = Utils.findRequiredViewAsType(source, R.id.wine_traffic_light_header, "field 'wineTrafficLightHeader'", TextView.class);
    target.ratings = Utils.findRequiredViewAsType(source, R.id.ratings_card, "field 'ratings'", RatingsView.class);
    target.testberichteDeCard = Utils.findRequiredView(source, R.id.testberichte_de_card, "field 'testberichteDeCard'");
    target.testberichteDeText = Utils.findRequiredViewAsType(source, R.id.testberichte_de_text, "field 'testberichteDeText'", TextView.class);
    target.sustainabilityClusterHeader = Utils.findRequiredView(source, R.id.sustainability_cluster_header, "field 'sustainabilityClusterHeader'");
    target.sustainabilityClusterCard = Utils.findRequiredView(source, R.id.sustainability_cluster_card, "field 'sustainabilityClusterCard'");
    target.co2InfoHeader = Utils.findRequiredViewAsType(source, R.id.co2info_header, "field 'co2InfoHeader'", TextView.class);
    target.co2Info = Utils.findRequiredView(source, R.id.co2info, "field 'co2Info'");
    target.fairtradeInfo = Utils.findRequiredViewAsType(source, R.id.fairtrade_info, "field 'fairtradeInfo'", TextView.class);
    target.ecoTopTenInfo = Utils.findRequiredView(source, R.id.eco_top_ten_info, "field 'ecoTopTenInfo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InfosTab target = this.target;
    // target is nulled before its fields, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of these assignments does not matter. Each one only drops the tab's reference to a
    // view and leaves the view itself in the layout.
    target.description = null;
    target.descriptionHeader = null;
    target.redactionalContent = null;
    target.redactionalContentHeader = null;
    target.nestleGdaTable = null;
    target.enterFoodTrafficLight = null;
    target.healthClusterHeader = null;
    target.foodTrafficLight = null;
    target.gdaTable = null;
    target.lactoseInfoCard = null;
    target.veganInfoCard = null;
    target.wineTrafficLightsCard = null;
    target.wineTrafficLightHeader = null;
    target.ratings = null;
    target.testberichteDeCard = null;
    target.testberichteDeText = null;
    target.sustainabilityClusterHeader = null;
    target.sustainabilityClusterCard = null;
    target.co2InfoHeader = null;
    target.co2Info = null;
    target.fairtradeInfo = null;
    target.ecoTopTenInfo = null;
  }
}
