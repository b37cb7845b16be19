/*
 * Card showing a nutrition table with a percentage column and a per-100 column, both filled by
 * setData from a GdaData. The volume flag picks the header texts for both columns, and each cell
 * is a raw string with a unit appended. Clicks on the source link and on show details each go to
 * an optional listener; while that listener is null, the click does nothing.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;

import java.util.Locale;

public class GdaTableView extends CardView {
    private OnSourceLinkClickListener sourceLinkClickListener;
    private OnShowDetailsClickListener showDetailsClickListener;

    @BindView(R.id.gda_table_percentage_header)
    TextView percentageHeader;
    @BindView(R.id.gda_table_100_header)
    TextView column100Header;
    @BindView(R.id.gda_table_source_link)
    View sourceLink;
    @BindView(R.id.gda_table_show_details)
    View showDetails;
    @BindView(R.id.gda_table_percentage_energy)
    TextView percentageEnergy;
    @BindView(R.id.gda_table_percentage_protein)
    TextView percentageProtein;
    @BindView(R.id.gda_table_percentage_carb)
    TextView percentageCarb;
    @BindView(R.id.gda_table_percentage_fat)
    TextView percentageFat;
    @BindView(R.id.gda_table_100_energy)
    TextView column100Energy;
    @BindView(R.id.gda_table_100_protein)
    TextView column100Protein;
    @BindView(R.id.gda_table_100_carb)
    TextView column100Carb;
    @BindView(R.id.gda_table_100_fat)
    TextView column100Fat;

    interface OnSourceLinkClickListener {
        void onSourceLinkClick();
    }

    interface OnShowDetailsClickListener {
        void onShowDetailsClick();
    }

    public GdaTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.gda_table_view, this);
        ButterKnife.bind(this);

        // Listeners are read at click time, so one set after construction takes effect on the next
        // click.
        sourceLink.setOnClickListener(view -> {
            if (sourceLinkClickListener != null) {
                sourceLinkClickListener.onSourceLinkClick();
            }
        });

        showDetails.setOnClickListener(view -> {
            if (showDetailsClickListener != null) {
                showDetailsClickListener.onShowDetailsClick();
            }
        });
    }

    public void setSourceLinkClickListener(OnSourceLinkClickListener onSourceLinkClickListener) {
        sourceLinkClickListener = onSourceLinkClickListener;
    }

    public void setShowDetailsClickListener(OnShowDetailsClickListener onShowDetailsClickListener) {
        showDetailsClickListener = onShowDetailsClickListener;
    }

    public void setData(ProductSummary.Entity.Product.GdaData gdaData) {
        // volume true picks the per-volume headers for both columns and false the per-weight ones,
        // so the two headers never mix.
        percentageHeader.setText(gdaData.volume ? R.string.gda_table_per_250_volume_header : R.string.gda_table_per_250_weight_header);
        column100Header.setText(gdaData.volume ? R.string.gda_table_per_100_volume_header : R.string.gda_table_per_100_weight_header);
        // Percentage cells get "%", energy gets "kcal" and the other per-100 cells get "g", each
        // after a space.
        setField(percentageEnergy, gdaData.percentageEnergy, "%");
        setField(percentageProtein, gdaData.percentageProtein, "%");
        setField(percentageCarb, gdaData.percentageCarb, "%");
        setField(percentageFat, gdaData.percentageFat, "%");
        setField(column100Energy, gdaData.column100Energy, "kcal");
        setField(column100Protein, gdaData.column100Protein, "g");
        setField(column100Carb, gdaData.column100Carb, "g");
        setField(column100Fat, gdaData.column100Fat, "g");
    }

    private void setField(TextView textView, String value, String unit) {
        // Strings are placed as given, so "12" with "%" gives "12 %" and "250" with "kcal" gives
        // "250 kcal"; the German locale does not alter %s arguments.
        textView.setText(String.format(Locale.GERMAN, "%s %s", value, unit));
    }
}
