/*
 * Card that fills three traffic-light entries (rating, user rating and price) from one
 * traffic-lights object and a product type string. The type is first turned into a plural category
 * word, and that word is inserted into each description. A light that is absent gets its fallback
 * text instead of data.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;

public class WineTrafficLightsView extends CardView {
    @BindView(R.id.rating) WineTrafficLightView rating;
    @BindView(R.id.user_ratings) WineTrafficLightView userRating;
    @BindView(R.id.price) WineTrafficLightView price;

    public WineTrafficLightsView(Context context) {
        this(context, null);
    }

    public WineTrafficLightsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.wine_traffic_lights_view, this);
        ButterKnife.bind(this);
    }

    public void setData(ProductSummary.Entity.Product.WineTrafficLights trafficLights, String type) {
        String pluralType = getPluralizedCategory(type);

        setupTrafficLight(rating, trafficLights.rating,
                          getRatingDescription(trafficLights.rating, pluralType),
                          R.string.no_rating, R.string.rating);
        setupTrafficLight(userRating, trafficLights.userRating,
                          getResources().getString(R.string.user_rating_info, pluralType),
                          R.string.no_user_rating_info, R.string.user_rating);
        setupTrafficLight(price, trafficLights.price,
                          getResources().getString(R.string.price_info, pluralType),
                          R.string.no_wine_price, R.string.price);
    }

    private void setupTrafficLight(WineTrafficLightView trafficLightView,
                                   ProductSummary.Entity.Product.WineTrafficLights.WineTrafficLight trafficLight,
                                   String description, @StringRes int fallbackDescriptionStringId,
                                   @StringRes int kindStringId) {
        // A null light shows the grey fallback with its "no data" description, so the description
        // built by the caller goes unused.
        if (trafficLight != null) {
            trafficLightView.setup(trafficLight.label, description, trafficLight.color, kindStringId);
        } else {
            trafficLightView.setupFallback(fallbackDescriptionStringId, kindStringId);
        }
    }

    private String getRatingDescription(ProductSummary.Entity.Product.WineTrafficLights.WineTrafficLight rating,
                                        String pluralType) {
        // Null is mapped to a sentinel because this runs before setupTrafficLight checks for null,
        // and a switch on a null string would throw. The sentinel, like any unknown source, yields
        // the no-rating text.
        String source = rating == null ? "no_data" : rating.source;
        
        switch(source) {
            case "gfw":
                return getResources().getString(R.string.rating_info_gfw_source, pluralType);
            case "wm":
                return getResources().getString(R.string.rating_info_wm_source, pluralType);
            default:
                return getResources().getString(R.string.no_rating);
        }
    }

    /**
     * Only two types have their own plural; every other type, including unknown ones, gets the
     * general plural.
     */
    private String getPluralizedCategory(String type) {
        switch (type) {
            case "Glühwein": return "Glühweine";
            case "Rosé": return "Roséweine";
            default: return "Weine";
        }
    }
}
