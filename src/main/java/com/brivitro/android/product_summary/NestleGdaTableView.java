/*
 * Shows a nutrition card whose column100, portion and percentage columns each have rows for
 * energy, fat, saturated fat, carbohydrate, sugar, fibers, protein and salt. The constructor
 * inflates the layout into the card and binds its 26 TextViews. setData then copies the strings of
 * a NestleGdaData into those TextViews through setField. A click on the source link is forwarded
 * to an optional listener.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivitro.android.R;

import java.util.Locale;

public class NestleGdaTableView extends CardView {

    /**
     * Filled by ButterKnife.bind from the inflated layout; each id must exist in
     * nestle_gda_table_view, or binding fails.
     */
    @BindView(R.id.gda_table_100_header)
    TextView column100Header;
    @BindView(R.id.gda_table_portion_header)
    TextView portionHeader;

    @BindView(R.id.gda_table_100_energy)
    TextView column100Energy;
    @BindView(R.id.gda_table_100_fat)
    TextView column100Fat;
    @BindView(R.id.gda_table_100_saturated_fat)
    TextView column100SaturatedFat;
    @BindView(R.id.gda_table_100_carb)
    TextView column100Carb;
    @BindView(R.id.gda_table_100_sugar)
    TextView column100Sugar;
    @BindView(R.id.gda_table_100_fibers)
    TextView column100Fibers;
    @BindView(R.id.gda_table_100_protein)
    TextView column100Protein;
    @BindView(R.id.gda_table_100_salt)
    TextView column100Salt;

    @BindView(R.id.gda_table_portion_energy)
    TextView portionEnergy;
    @BindView(R.id.gda_table_portion_fat)
    TextView portionFat;
    @BindView(R.id.gda_table_portion_saturated_fat)
    TextView portionSaturatedFat;
    @BindView(R.id.gda_table_portion_carb)
    TextView portionCarb;
    @BindView(R.id.gda_table_portion_sugar)
    TextView portionSugar;
    @BindView(R.id.gda_table_portion_fibers)
    TextView portionFibers;
    @BindView(R.id.gda_table_portion_protein)
    TextView portionProtein;
    @BindView(R.id.gda_table_portion_salt)
    TextView portionSalt;

    @BindView(R.id.gda_table_percentage_energy)
    TextView percentageEnergy;
    @BindView(R.id.gda_table_percentage_fat)
    TextView percentageFat;
    @BindView(R.id.gda_table_percentage_saturated_fat)
    TextView percentageSaturatedFat;
    @BindView(R.id.gda_table_percentage_carb)
    TextView percentageCarb;
    @BindView(R.id.gda_table_percentage_sugar)
    TextView percentageSugar;
    @BindView(R.id.gda_table_percentage_fibers)
    TextView percentageFibers;
    @BindView(R.id.gda_table_percentage_protein)
    TextView percentageProtein;
    @BindView(R.id.gda_table_percentage_salt)
    TextView percentageSalt;

    /**
     * Optional; onSourceClick does nothing while it is null.
     */
    private OnSourceLinkClickListener sourceLinkClickListener;

    public NestleGdaTableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come before ButterKnife.bind, since binding looks the ids up among the
        // inflated children.
        inflate(context, R.layout.nestle_gda_table_view, this);
        ButterKnife.bind(this);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ruler_grey));
    }

    public void setSourceLinkClickListener(OnSourceLinkClickListener sourceLinkClickListener) {
        this.sourceLinkClickListener = sourceLinkClickListener;
    }

    public void setData(ProductSummary.Entity.Product.NestleGdaData nestleGdaData) {
        // The portion header joins unit name and amount with a space; for example, name "X" and
        // amount "200" give "X 200".
        column100Header.setText(nestleGdaData.column100Header);
        portionHeader.setText(String.format(Locale.GERMAN, "%s %s",
                nestleGdaData.portionUnitName, nestleGdaData.portionUnitAmount));

        // Energy rows get kcal, the other value rows g and the percentage rows %. All values stay
        // strings; only their decimal point is changed.
        setField(this.column100Energy, nestleGdaData.column100Energy, "kcal");
        setField(this.column100Fat, nestleGdaData.column100Fat, "g");
        setField(this.column100SaturatedFat, nestleGdaData.column100SaturatedFat, "g");
        setField(this.column100Carb, nestleGdaData.column100Carb, "g");
        setField(this.column100Sugar, nestleGdaData.column100Sugar, "g");
        setField(this.column100Fibers, nestleGdaData.column100Fibers, "g");
        setField(this.column100Protein, nestleGdaData.column100Protein, "g");
        setField(this.column100Salt, nestleGdaData.column100Salt, "g");

        setField(this.portionEnergy, nestleGdaData.portionEnergy, "kcal");
        setField(this.portionFat, nestleGdaData.portionFat, "g");
        setField(this.portionSaturatedFat, nestleGdaData.portionSaturatedFat, "g");
        setField(this.portionCarb, nestleGdaData.portionCarb, "g");
        setField(this.portionSugar, nestleGdaData.portionSugar, "g");
        setField(this.portionFibers, nestleGdaData.portionFibers, "g");
        setField(this.portionProtein, nestleGdaData.portionProtein, "g");
        setField(this.portionSalt, nestleGdaData.portionSalt, "g");

        setField(this.percentageEnergy, nestleGdaData.percentageEnergy, "%");
        setField(this.percentageFat, nestleGdaData.percentageFat, "%");
        setField(this.percentageSaturatedFat, nestleGdaData.percentageSaturatedFat, "%");
        setField(this.percentageCarb, nestleGdaData.percentageCarb, "%");
        setField(this.percentageSugar, nestleGdaData.percentageSugar, "%");
        setField(this.percentageFibers, nestleGdaData.percentageFibers, "%");
        setField(this.percentageProtein, nestleGdaData.percentageProtein, "%");
        setField(this.percentageSalt, nestleGdaData.percentageSalt, "%");
    }

    /**
     * ButterKnife wires this handler to the source link id. The click is dropped when no listener
     * is set.
     */
    @OnClick(R.id.gda_table_source_link)
    void onSourceClick(View view) {
        if (sourceLinkClickListener != null) {
            sourceLinkClickListener.onSourceLinkClick();
        }
    }

    /**
     * Null or empty values leave the TextView untouched, so it keeps its layout text or the text
     * from an earlier setData. Otherwise every dot becomes a comma and the unit is appended with a
     * space; for example, "2.5" with "g" gives "2,5 g". The comma comes from replace, not from
     * Locale.GERMAN, which does not change %s output.
     */
    private void setField(TextView view, String value, String unit) {
        if (!TextUtils.isEmpty(value)) {
            view.setText(String.format(Locale.GERMAN, "%s %s", value.replace(".", ","), unit));
        }
    }

    /**
     * Implemented by the card's owner to react to the source link; package-private, like
     * onSourceClick.
     */
    interface OnSourceLinkClickListener {
        void onSourceLinkClick();
    }
}
