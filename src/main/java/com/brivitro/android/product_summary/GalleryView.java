/*
 * Wraps a ViewPager of images with a CircleIndicator: the adapter is created first, the layout is
 * inflated and bound, and the indicator is tied both to the pager and to the adapter's data set
 * observer so that setImages refreshes its dots.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class GalleryView extends FrameLayout {
    private final GalleryAdapter adapter;

    @BindView(R.id.gallery_pager)
    ViewPager pager;
    @BindView(R.id.gallery_pager_indicator)
    CircleIndicator indicator;
    @BindColor(R.color.white)
    int white;

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new GalleryAdapter();

        inflate(context, R.layout.product_summary_gallery_view, this);
        ButterKnife.bind(this);

        // white holds 0 until ButterKnife.bind runs, so this call has to come after it.
        setBackgroundColor(white);

        pager.setAdapter(adapter);

        indicator.setViewPager(pager);
        adapter.registerDataSetObserver(indicator.getDataSetObserver());
    }

    public void setImages(List<ProductSummary.Image> images) {
        adapter.setImages(images);
        // Dots appear only for two or more images; with a single image there is nothing to page
        // between, so the indicator is GONE.
        indicator.setVisibility(images.size() > 1 ? VISIBLE : GONE);
    }
}
