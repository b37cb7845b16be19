/*
 * Extends the brochure grid adapter with up to two optional full-width rows shown before the
 * brochures: a hero banner ad at position 0 while an ad presenter factory is set, then an
 * affiliate products slider. Item count, id, view type, span size and binding all check these rows
 * in the same order and shift the position down by one for each row present before delegating to
 * the superclass. The two setters send insert, change or remove notifications at the row's
 * position before storing the new value, so the RecyclerView stays in step. Runtime toggles choose
 * the offer tile layout and whether tiles show the offer title.
 */
package com.brivitro.android.activity.startscreen;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.offers.BrochureAdapter;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.slider.OffersSliderAdapter;
import com.brivitro.android.slider.SliderSnapHelper;

public class BrochurestreamAdapter extends BrochureAdapter
{
    @Nullable
    private AdPresenterFactory adPresenterFactory = null;
    @Nullable
    private OffersSliderAdapter affiliateOffersSliderAdapter;

    private final RuntimeToggles runtimeToggles;

    public BrochurestreamAdapter(RuntimeToggles runtimeToggles) {
        super(runtimeToggles);
        this.runtimeToggles = runtimeToggles;
    }

    /**
     * The banner row is always position 0. Passing null while no banner is set notifies nothing,
     * and passing a non-null factory again reports a change even if it is the same object.
     */
    public void showHeroBanner(@Nullable AdPresenterFactory adPresenterFactory)
    {
        if(this.adPresenterFactory == null && adPresenterFactory != null) {
            notifyItemInserted(0);
        } else if(this.adPresenterFactory != null) {
            if(adPresenterFactory != null) {
                notifyItemChanged(0);
            } else {
                notifyItemRemoved(0);
            }
        }
        this.adPresenterFactory = adPresenterFactory;
    }

    public void setAffiliateOffersSliderAdapter(@Nullable OffersSliderAdapter offersSliderAdapter)
    {
        // Setting the same instance again, including null over null, skips the notification.
        if(this.affiliateOffersSliderAdapter == offersSliderAdapter) return;
        // The slider row comes right after the banner, so with a banner shown it is inserted,
        // changed or removed at position 1, otherwise at 0.
        int offset = adPresenterFactory != null ? 1 : 0;

        // Reaching here with a null current value means the new one is non-null, because equal
        // values already returned above.
        if(this.affiliateOffersSliderAdapter == null) {
            notifyItemInserted(offset);
        } else if(offersSliderAdapter != null){
            notifyItemChanged(offset);
        } else {
            notifyItemRemoved(offset);
        }
        this.affiliateOffersSliderAdapter = offersSliderAdapter;
    }

    @Override
    public int getItemCount()
    {
        // Each present header row adds one to the brochure count, e.g. banner plus slider plus 10
        // brochures gives 12.
        int offset = 0;
        if (adPresenterFactory != null) {
            offset += 1;
        }
        if (affiliateOffersSliderAdapter != null) {
            offset += 1;
        }
        return offset + super.getItemCount();
    }

    @Override
    public long getItemId(int position)
    {
        // Header rows use their object's hash code as id; brochure positions are shifted back,
        // e.g. position 2 with both rows asks super for id 0.
        if (adPresenterFactory != null) {
            if (position == 0) return adPresenterFactory.hashCode();
            position--;
        }
        if (affiliateOffersSliderAdapter != null) {
            if (position == 0) return affiliateOffersSliderAdapter.hashCode();
            position--;
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position)
    {
        if (adPresenterFactory != null) {
            // Layout resource ids double as view types, so onCreateViewHolder can inflate the type
            // directly.
            if (position == 0) return R.layout.full_width_ad;
            position--;
        }
        if (affiliateOffersSliderAdapter != null) {
            if (position == 0) return R.layout.hot_offers_slider;
            position--;
        }
        return super.getItemViewType(position) ;
    }

    @Override
    public OffersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, @LayoutRes int viewType)
    {
        if (viewType == R.layout.full_width_ad) {
            HeroBannerHolder holder =
                    new HeroBannerHolder(LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false));
            // Header rows are set to full span, which matches getSpanSize giving them the whole
            // span count.
            setFullSpan(holder, true);

            return holder;
        } else if (viewType == R.layout.hot_offers_slider) {
            AffiliateProductsSliderHolder holder =
                    new AffiliateProductsSliderHolder(LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false));
            setFullSpan(holder, true);

            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(OffersAdapter.ViewHolder holder, int position)
    {
        // The banner row returns here; every other row goes on to the position shift below.
        if (holder instanceof HeroBannerHolder) {
            ((HeroBannerHolder) holder).show(adPresenterFactory);
            return;
        } else if (holder instanceof AffiliateProductsSliderHolder) {
            ((AffiliateProductsSliderHolder)holder).setAdapter(affiliateOffersSliderAdapter);
        }

        // Removes the header rows from the index so super sees its own position, e.g. position 5
        // with both rows binds brochure 3.
        if (adPresenterFactory != null) position--;
        if (affiliateOffersSliderAdapter != null) position--;

        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void onBindOfferViewHolder(Offer offer, OffersAdapter.OfferViewHolder holder)
    {
        super.onBindOfferViewHolder(offer, holder);
        // With this toggle the first text line is overwritten with the offer title after super has
        // bound the tile.
        if (runtimeToggles.hasBrochureTitleTile()) {
            holder.firstTextLine.setText(offer.getTitle());
        }
    }

    @Override
    public int getSpanSize(int position)
    {
        if (adPresenterFactory != null) {
            // Each header row fills the whole row of the grid, whatever the span count.
            if (position == 0) return getSpanCount();
            position--;
        }
        if (affiliateOffersSliderAdapter != null) {
            if (position == 0) return getSpanCount();
            position--;
        }
        return super.getSpanSize(position);
    }

    @Override
    protected int getOfferLayout() {
        // The new-tiles toggle switches offers to the staggered grid layout; otherwise the
        // superclass layout is used.
        return runtimeToggles.hasNewTiles() ? R.layout.grid_item_brochure_staggered_grid :
                super.getOfferLayout();
    }

    /**
     * The item view itself must be an AdView whose layout params are margin params, or the casts
     * in the constructor throw.
     */
    private static class HeroBannerHolder extends OffersAdapter.ViewHolder {
        private static final int MARGIN_DP = 2;
        private final AdView ad;
        private boolean initialized = false;

        public HeroBannerHolder(View itemView) {
            super(itemView);
            ad = (AdView) itemView;

            // Converts 2 dp to pixels for the display density, e.g. 6 px at density 3.0; only the
            // left, right and bottom margins are set.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARGIN_DP,
                    itemView.getResources().getDisplayMetrics());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ad.getLayoutParams();
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.bottomMargin = margin;
            ad.setLayoutParams(layoutParams);
        }

        public void show(AdPresenterFactory adPresenterFactory)
        {
            // The presenter is created and attached only on the first bind, so rebinding with
            // another factory keeps the first presenter.
            if (initialized) return;

            AdService adService = new AdService(itemView.getContext());
            adPresenterFactory.create(adService).attachView(ad);
            initialized = true;
        }
    }

    /**
     * Fields are filled by the generated view binding; the title text and slider setup are done
     * once per holder, not on each bind.
     */
    static class AffiliateProductsSliderHolder extends OffersAdapter.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.slider)
        RecyclerView slider;

        public AffiliateProductsSliderHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            title.setText(R.string.hot_deals);
            SliderSnapHelper.setupRecyclerViewAsSlider(slider);
        }

        /**
         * Called on each bind with the adapter's current slider adapter.
         */
        public void setAdapter(OffersSliderAdapter adapter) {
            slider.setAdapter(adapter);
        }
    }
}
