/*
 * Custom layout that shows a grid preview of related offers with a header and a "more" button. The
 * constructor inflates the layout into this view, binds the child views and wires a
 * RelatedOffersAdapter into the RecyclerView. The setters then forward product, brochure and
 * impression listeners to that adapter. The preview container starts hidden, and setOffers reveals
 * it once a non-empty list arrives.
 */
package com.brivitro.android.product;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.entity.Offer;

import java.util.List;

public class RelatedOffersView extends RelativeLayout {
    @BindView(R.id.preview_offers)
    ViewGroup container;
    @BindView(R.id.header_offers)
    TextView header;
    @BindView(R.id.button_all_offers)
    View moreButton;
    @BindView(R.id.progress_offers)
    View progressBar;
    @BindView(R.id.preview_offers_list)
    RecyclerView recyclerView;

    private final RelatedOffersAdapter adapter;

    private OnMoreButtonClickListener moreButtonClickListener;

    public RelatedOffersView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come before ButterKnife.bind, because binding looks up the child views by
        // id inside the inflated layout.
        inflate(context, R.layout.related_offers_view, this);

        // Lets child views draw outside this layout's bounds.
        setClipChildren(false);

        ButterKnife.bind(this);

        adapter = new RelatedOffersAdapter();

        recyclerView.setAdapter(adapter);
        // The column count comes from an integer resource, so it can vary with the device
        // configuration.
        recyclerView.setLayoutManager(new GridLayoutManager(context, getResources().getInteger(R.integer.grid_offers_column_count)));
        // With nested scrolling off, the list does not take part in nested scroll gestures and
        // leaves scrolling to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        container.setVisibility(GONE);

        header.setText(R.string.related_offers);

        moreButton.setVisibility(VISIBLE);
        // The listener field is read at click time, so it may be set after construction; while it
        // is null, a click does nothing.
        moreButton.setOnClickListener(v -> {
            if (moreButtonClickListener != null) {
                moreButtonClickListener.onMoreButtonClick();
            }
        });

        // Nothing in this class shows the progress bar again.
        progressBar.setVisibility(GONE);
    }

    public void setProductClickListener(RelatedOffersAdapter.OnProductClickListener productClickListener) {
        adapter.setProductClickListener(productClickListener);
    }

    public void setBrochureClickListener(RelatedOffersAdapter.OnBrochureClickListener brochureClickListener) {
        adapter.setBrochureClickListener(brochureClickListener);
    }

    public void setOfferImpressionListener(RelatedOffersAdapter.OnOfferImpressionListener impressionListener) {
        adapter.setOfferImpressionListener(impressionListener);
    }

    public void setMoreButtonClickListener(OnMoreButtonClickListener listener) {
        moreButtonClickListener = listener;
    }

    /**
     * An empty list leaves visibility unchanged, so a container shown by an earlier call stays
     * visible. A null list throws NullPointerException from isEmpty.
     */
    public void setOffers(List<Offer> offers) {
        if (!offers.isEmpty()) {
            container.setVisibility(VISIBLE);
        }

        adapter.setOffers(offers);
    }

    public interface OnMoreButtonClickListener {
        void onMoreButtonClick();
    }
}
