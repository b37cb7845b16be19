/*
 * Builds a vertical store card that inflates its layout, binds its child views and configures the
 * brochure list as a snapping slider. The owner then calls setStore to fill in the title and
 * address and to wire the info icon to StoreActivity, setAdapter to attach and show the brochure
 * list, and noBrochures to show the empty card. The view forwards later size changes to the
 * adapter so that item widths follow the available width.
 */
package com.brivitro.android.offers;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.entity.Store;
import com.brivitro.android.location.FormattedAddress;
import com.brivitro.android.slider.BrochureSliderAdapter;
import com.brivitro.android.slider.SliderSnapHelper;
import com.brivitro.android.store.StoreActivity;

public class StoreBrochuresSliderView extends LinearLayout {
    @BindView(R.id.store_title) TextView storeTitle;
    @BindView(R.id.store_address) TextView storeAddress;
    @BindView(R.id.brochures_rv) RecyclerView recyclerView;
    @BindView(R.id.no_offers_card) View noOffersCard;
    @BindView(R.id.info_icon) ImageView infoIcon;

    /**
     * Kept so that onSizeChanged can pass new widths to the adapter; null until setAdapter is
     * called.
     */
    private BrochureSliderAdapter adapter;

    public StoreBrochuresSliderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.slider_store_offers, this);
        // Must come before the slider setup, because recyclerView stays null until the inflated
        // views are bound.
        ButterKnife.bind(this);
        SliderSnapHelper.setupRecyclerViewAsSlider(recyclerView);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Widths reach only an adapter already set when the size changes; setAdapter itself passes
        // no width.
        if (adapter != null) {
            // Content width excludes horizontal padding; for example, w=1080 with 16 px padding on
            // each side gives 1048.
            int width = w - getPaddingLeft() - getPaddingRight();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            adapter.setItemMinimumForParentWidth(width, displayMetrics);
        }
    }

    public void setAdapter(BrochureSliderAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // The list becomes visible only once an adapter exists.
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void setStore(Store store) {
        // Each call replaces the previous listener, so the icon opens whichever store was set
        // last, passing it under the "store" extra.
        infoIcon.setOnClickListener((v) -> {
            Intent i = new Intent(getContext(), StoreActivity.class);
            i.putExtra("store", store);
            getContext().startActivity(i);
        });
        storeTitle.setText(store.getTitle());
        FormattedAddress address = store.getFormattedAddress();
        storeAddress.setText(
                address.getAddressLine1() + ", " + address.getZipCode() + " " + address.getCity()
        );
    }

    public void noBrochures() {
        // Only shows the empty card; nothing in this class hides it again or hides the list.
        noOffersCard.setVisibility(View.VISIBLE);
    }
}
