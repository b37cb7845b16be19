/*
 * Shows the prices of one product as a view driven by a PricesTabPresenter. The presenter calls
 * the show and set methods to fill the price range, the horizontal single-offer list and the
 * brochure list, and to toggle the empty state and the location hint. Taps go back the other way,
 * through listeners installed in setPresenter. The presenter answers with the open methods, which
 * start activities. setPresenter can replace the presenter or clear it at any time.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivitro.android.R;
import com.brivitro.android.activity.LocationActivity;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.startup.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Prices" tab of the ProductSummaryActivity: price range, a slider of single offers (local
 * products and online shops) and the brochures that hold the product; an empty state when there
 * is none, and a hint to set a location.
 */
public class PricesTab extends FrameLayout implements PricesTabPresenter.View {
    private final TextView priceRange;
    private final RecyclerView singleOffers;
    private final RecyclerView brochures;
    private final View brochuresHeader;
    private final View emptyState;
    private final View locationHint;
    /**
     * Both adapters live as long as the tab; only their data and listeners change.
     */
    private final SingleOffersAdapter singleOffersAdapter = new SingleOffersAdapter();
    private final BrochuresAdapter brochuresAdapter = new BrochuresAdapter();
    /**
     * Null until setPresenter is called, and it may be set back to null. The open methods call
     * into it without a null check.
     */
    private PricesTabPresenter presenter;

    public PricesTab(Context context) {
        super(context);
        inflate(context, R.layout.prices_tab_view, this);
        priceRange = findViewById(R.id.prices_price_range);
        singleOffers = findViewById(R.id.prices_single_offers);
        brochures = findViewById(R.id.prices_brochures);
        brochuresHeader = findViewById(R.id.prices_brochures_header);
        emptyState = findViewById(R.id.prices_empty);
        locationHint = findViewById(R.id.prices_location_hint);

        // Horizontal and not reversed, so the single offers scroll sideways in one row.
        singleOffers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        singleOffers.setAdapter(singleOffersAdapter);
        brochures.setLayoutManager(new LinearLayoutManager(context));
        brochures.setNestedScrollingEnabled(false);
        brochures.setAdapter(brochuresAdapter);
    }

    @Override
    public void setPresenter(PricesTabPresenter presenter) {
        this.presenter = presenter;
        // The lambdas capture the presenter argument, not the field. Clearing them in the else
        // branch is therefore what stops taps from reaching a presenter that was replaced by null.
        if (presenter != null) {
            singleOffersAdapter.setProductClickListener(presenter::onProductClick);
            // The adapter reports the whole offer and its position; only the offer's link and the
            // position are passed on to the presenter.
            singleOffersAdapter.setOnlineOfferClickListener((offer, position) -> presenter.onOnlineOfferClick(offer.link, position));
            locationHint.setOnClickListener(v -> presenter.onLocationHintClick());
        } else {
            singleOffersAdapter.setProductClickListener(null);
            singleOffersAdapter.setOnlineOfferClickListener(null);
            locationHint.setOnClickListener(null);
        }
    }

    @Override
    public void showPriceRange(String text) {
        priceRange.setVisibility(VISIBLE);
        priceRange.setText(text);
    }

    @Override
    public void hidePriceRange() {
        priceRange.setVisibility(GONE);
    }

    @Override
    public void showSingleOffers(List<ProductSummary.SingleOffer> offers) {
        // An empty list hides the row but is still handed to the adapter, so the adapter also
        // drops its old offers.
        singleOffers.setVisibility(offers.isEmpty() ? GONE : VISIBLE);
        singleOffersAdapter.setItemMinimum(0);
        singleOffersAdapter.setSingleOffers(offers);
    }

    @Override
    public void showBrochures(List<Offer> offers) {
        // The header and the list are hidden together when there are no brochures, so no header is
        // left above an empty list.
        brochuresHeader.setVisibility(offers.isEmpty() ? GONE : VISIBLE);
        brochures.setVisibility(offers.isEmpty() ? GONE : VISIBLE);
        brochuresAdapter.setBrochures(offers);
    }

    @Override
    public void setEmptyStateVisible(boolean visible) {
        emptyState.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setLocationHintVisible(boolean visible) {
        locationHint.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void openProduct(long productId, Long companyId) {
        // This calls presenter.getRuntimeToggles(), so it needs a non-null presenter. companyId is
        // a boxed Long and is passed on as given, null included.
        new ActivityLauncher(getContext(), presenter.getRuntimeToggles()).productActivity(productId, companyId, null).start();
    }

    @Override
    public void openBrochure(long brochureId, Long companyId) {
        new ActivityLauncher(getContext(), presenter.getRuntimeToggles()).brochureActivity(brochureId, 0, companyId, null).start();
    }

    @Override
    public void openUrlExternal(String url) {
        // If no installed app handles ACTION_VIEW for the URL, startActivity throws
        // ActivityNotFoundException.
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void openLocationPicker() {
        // An explicit Intent that targets LocationActivity by class.
        getContext().startActivity(new Intent(getContext(), LocationActivity.class));
    }

    /** One row per brochure: its title and company. */
    private final class BrochuresAdapter extends RecyclerView.Adapter<BrochuresAdapter.Holder> {
        /**
         * The adapter's own copy of the brochures, filled only by setBrochures.
         */
        private final List<Offer> items = new ArrayList<>();

        void setBrochures(List<Offer> brochures) {
            items.clear();
            items.addAll(brochures);
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prices_brochure, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Offer brochure = items.get(position);
            holder.title.setText(brochure.getTitle());
            // A brochure without a company gets null text, which the TextView shows as empty.
            holder.company.setText(brochure.getCompany() != null ? brochure.getCompany().title : null);
            // A new listener is set on each bind and replaces the one left from the row's previous
            // item.
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time because the row may have moved since it was
                // bound. Both NO_POSITION, for example while an adapter update is pending, and a
                // cleared presenter make the tap do nothing.
                int p = holder.getAdapterPosition();
                if (presenter != null && p != RecyclerView.NO_POSITION) {
                    // items.get(p) picks the brochure the row shows now, not the one captured at
                    // bind time.
                    presenter.onBrochureClick(items.get(p), p);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        final class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView company;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.prices_brochure_title);
                company = itemView.findViewById(R.id.prices_brochure_company);
            }
        }
    }
}
