/*
 * Shows a horizontal store slider above a ViewPager of per-store content, and serves as the view
 * for StorefilterPresenter. The presenter pushes data in through the setters, which forward it to
 * the slider adapter, the content adapter or both. Taps inside the adapters go back to the
 * presenter through the listeners wired in setPresenter. The selection methods keep the pager
 * page, the slider's active item and the floating action button's visibility in step. The show
 * methods start other activities and pass their data as intent extras.
 */
package com.brivitro.android.activity.startscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.activity.MoreOffersActivity;
import com.brivitro.android.brochure.BrochureActivity;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.slider.SliderSnapHelper;
import com.brivitro.android.store.StoreActivity;

import java.util.List;

/**
 * The class has no (Context, AttributeSet) constructor because it needs a content adapter, so it
 * can only be created in code and never inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class StorefilterView extends FrameLayout implements StorefilterPresenter.View {
    /**
     * Pager index of the edit page. Store pages come after it, so with the value 0 the first store
     * sits on page 1.
     */
    private static final int EDIT_POSITION = 0;
    /**
     * Set by ButterKnife.bind in the constructor, and null until that call.
     */
    @BindView(R.id.stores) RecyclerView stores;
    @BindView(R.id.store_offers) ViewPager contents;

    private final StorefilterAdapter sliderAdapter;
    private final StorefilterContentAdapter contentAdapter;
    /**
     * Looked up in onAttachedToWindow, so it is still null while the view is detached. Every later
     * use checks for null for that reason.
     */
    private FloatingActionButton mFab;

    public StorefilterView(@NonNull Context context, StorefilterContentAdapter contentAdapter) {
        super(context);

        this.contentAdapter = contentAdapter;

        // The layout must be inflated into this view before bind, because bind looks up the stores
        // and store_offers children and fails if they are missing.
        inflate(context, R.layout.storefilter_view, this);
        ButterKnife.bind(this);

        // This uses stores, so it can only run after bind has assigned the field.
        SliderSnapHelper.setupRecyclerViewAsSlider(stores);

        sliderAdapter = new StorefilterAdapter();

        stores.setAdapter(sliderAdapter);
        contents.setAdapter(contentAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFab = Utils.findFAB(this);
        // The FAB is shown only when the pager is on the edit page. Other pages leave its
        // visibility as it is.
        if (contents.getCurrentItem() == 0) {
            mFab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(@Nullable StorefilterPresenter presenter) {
        // A null presenter clears all six adapter listeners, so taps stop reaching any presenter
        // that was set earlier.
        if (presenter != null) {
            sliderAdapter.setEditModeSelectedListener(presenter::onEditModeSelected);
            sliderAdapter.setStoreSelectedListener(presenter::onStoreSelected);

            contentAdapter.setStoreClickListener(presenter::onStoreClick);
            contentAdapter.setBrochureClickListener(presenter::onBrochureClick);
            contentAdapter.setSingleOfferClickListener(presenter::onSingleOfferClick);
            contentAdapter.setMoreSingleOffersClickListener(presenter::onMoreSingleOffersClick);
        } else {
            sliderAdapter.setEditModeSelectedListener(null);
            sliderAdapter.setStoreSelectedListener(null);

            contentAdapter.setStoreClickListener(null);
            contentAdapter.setBrochureClickListener(null);
            contentAdapter.setSingleOfferClickListener(null);
            contentAdapter.setMoreSingleOffersClickListener(null);
        }
    }

    /**
     * Sets the stores shown in the slider and in the content pager.
     */
    @Override
    public void setStores(List<Store> stores) {
        // Both adapters get the same list, so the slider and the pager show the same stores.
        sliderAdapter.setStores(stores);
        contentAdapter.setStores(stores);
    }

    @Override
    public void setBrochures(Store store, OfferList brochures) {
        contentAdapter.setBrochures(store, brochures);
    }

    @Override
    public void setSingleOffers(Store store, OfferList singleOffers) {
        contentAdapter.setSingleOffers(store, singleOffers);
    }

    @Override
    public void setStoreNewOfferCount(Store store, long newCount) {
        sliderAdapter.setNewOfferCount(store, newCount);
    }

    @Override
    public void selectStore(Store store) {
        // The position is looked up in each adapter separately, because the pager also holds the
        // edit page and may number stores differently from the slider.
        contents.setCurrentItem(contentAdapter.getStorePosition(store));
        sliderAdapter.setActiveStore(store);
        stores.scrollToPosition(sliderAdapter.getStorePosition(store));
        // Store pages hide the FAB.
        if (mFab != null) mFab.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public Store selectFirstStore() {
        // The first store is pager page EDIT_POSITION + 1 but slider index 0. With EDIT_POSITION 0
        // that is page 1 and item 0.
        contents.setCurrentItem(EDIT_POSITION + 1);
        sliderAdapter.setActiveStore(0);
        if (mFab != null) mFab.setVisibility(View.GONE);
        return sliderAdapter.getStore(0);
    }

    @Override
    public void enableEditMode(boolean updateFAB) {
        sliderAdapter.setEditActive();
        contents.setCurrentItem(EDIT_POSITION);
        // With updateFAB false the FAB keeps its current visibility.
        if (updateFAB && mFab != null) mFab.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStore(Store store) {
        Intent intent = new Intent(getContext(), StoreActivity.class);
        // Passing the whole store object requires Store to be Parcelable or Serializable.
        intent.putExtra("store", store);
        getContext().startActivity(intent);
    }

    @Override
    public void showBrochure(Brochure brochure, String previewUrl) {
        Intent i = new Intent(getContext(), BrochureActivity.class);
        // Only the brochure id goes to the activity, together with the preview URL.
        i.putExtra("brochure_id", brochure.getId());
        i.putExtra("preview_url", previewUrl);
        getContext().startActivity(i);
    }

    @Override
    public void showSingleOffer(Product product) {
        Intent intent = new Intent(getContext(), ProductActivity.class);
        intent.putExtra("product", product);
        getContext().startActivity(intent);
    }

    @Override
    public void showMoreSingleOffers(Store store) {
        Intent intent = new Intent(getContext(), MoreOffersActivity.class);
        // Opens MoreOffersActivity in products mode on tab index 1, limited to the given store.
        intent.putExtra("mode", "products");
        intent.putExtra("selected_tab", 1);
        intent.putExtra("store", store);
        getContext().startActivity(intent);
    }
}
