/*
 * Fills the annotated fields of FoodTrafficLightView: each view is looked up by id under a source
 * view and stored straight into its package-visible field, and the three bar drawables are loaded
 * through the source's context. unbind nulls the view fields and works only once, since it clears
 * the stored target and throws if that is already null.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class FoodTrafficLightView_ViewBinding implements Unbinder {
  private FoodTrafficLightView target;

  public FoodTrafficLightView_ViewBinding(FoodTrafficLightView target) {
    // The view is its own lookup root, as when FoodTrafficLightView binds itself after inflating
    // its layout.
    this(target, target);
  }

  public FoodTrafficLightView_ViewBinding(FoodTrafficLightView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source; the quoted text names the field
    // in that error.
    target.front = Utils.findRequiredView(source, R.id.food_traffic_light_front, "field 'front'");
    target.back = Utils.findRequiredView(source, R.id.food_traffic_light_back, "field 'back'");
    target.infoIcon = Utils.findRequiredView(source, R.id.food_traffic_light_info_icon, "field 'infoIcon'");
    target.closeIcon = Utils.findRequiredView(source, R.id.food_traffic_light_close_icon, "field 'closeIcon'");
    target.frontShowDetailsButton = Utils.findRequiredView(source, R.id.food_traffic_light_show_details_front, "field 'frontShowDetailsButton'");
    target.backShowDetailsButton = Utils.findRequiredView(source, R.id.food_traffic_light_show_details_back, "field 'backShowDetailsButton'");
    target.sugarBar = Utils.findRequiredView(source, R.id.food_traffic_light_sugar_bar, "field 'sugarBar'");
    // The AsType variant also checks that the found view is a TextView, since these fields are
    // typed that way.
    target.sugar = Utils.findRequiredViewAsType(source, R.id.food_traffic_light_sugar, "field 'sugar'", TextView.class);
    target.fatBar = Utils.findRequiredView(source, R.id.food_traffic_light_fat_bar, "field 'fatBar'");
    target.fat = Utils.findRequiredViewAsType(source, R.id.food_traffic_light_fat, "field 'fat'", TextView.class);
    target.saturatedFatBar = Utils.findRequiredView(source, R.id.food_traffic_light_saturated_fat_bar, "field 'saturatedFatBar'");
    target.saturatedFat = Utils.findRequiredViewAsType(source, R.id.food_traffic_light_saturated_fat, "field 'saturatedFat'", TextView.class);
    target.sodiumBar = Utils.findRequiredView(source, R.id.food_traffic_light_sodium_bar, "field 'sodiumBar'");
    target.sodium = Utils.findRequiredViewAsType(source, R.id.food_traffic_light_sodium, "field 'sodium'", TextView.class);

    Context context = source.getContext();
    // Drawables are resolved through the source view's context.
    target.greenBar = ContextCompat.getDrawable(context, R.drawable.background_food_traffic_light_green);
    target.yellowBar = ContextCompat.getDrawable(context, R.drawable.background_food_traffic_light_yellow);
    target.redBar = ContextCompat.getDrawable(context, R.drawable.background_food_traffic_light_red);
  }

  @Override
  public void unbind() {
    FoodTrafficLightView target = this.target;
    // A second call fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; greenBar, yellowBar and redBar keep their drawables.
    target.front = null;
    target.back = null;
    target.infoIcon = null;
    target.closeIcon = null;
    target.frontShowDetailsButton = null;
    target.backShowDetailsButton = null;
    target.sugarBar = null;
    target.sugar = null;
    target.fatBar = null;
    target.fat = null;
    target.saturatedFatBar = null;
    target.saturatedFat = null;
    target.sodiumBar = null;
    target.sodium = null;
  }
}
