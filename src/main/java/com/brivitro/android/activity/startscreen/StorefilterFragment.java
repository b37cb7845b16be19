/*
 * Shows the user's favorite stores as a horizontal slider above a pager of per-store content, and
 * acts as the view for StorefilterPresenter. onAttach injects dependencies and keeps the host as
 * content-change listener. onViewCreated builds the presenter and both adapters, attaches the view
 * and starts the favorite-stores loader, whose result arrives in setStores. The presenter drives
 * the View methods to fill content, select stores and open other activities, and setPresenter
 * routes adapter clicks back to it. Edit mode lives in the presenter, survives recreation through
 * saved state, and picks the tracking names used for impressions.
 */
package com.brivitro.android.activity.startscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.activity.MoreOffersActivity;
import com.brivitro.android.activity.StoreListActivity;
import com.brivitro.android.adapter.FavoriteStoreListAdapter;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.slider.SliderSnapHelper;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class StorefilterFragment extends Fragment implements StorefilterPresenter.View,
        OffersAdapter.OnOfferImpressionListener {
    private static final String STATE_STOREFILTER_EDIT_MODE = "storefilter_edit_mode";
    /**
     * Pager position of the edit page. Store pages start one after it, so the first store is pager
     * position 1 but slider position 0 (see selectFirstStore).
     */
    private static final int EDIT_POSITION = 0;
    /**
     * Loader id passed to LoaderUtil.startLoader; it identifies this loader within the fragment.
     */
    private static final int FAVORITE_STORES_LOADER_ID = 4;

    /**
     * Set to true by newInstance and read once in onViewCreated to replace the page impression. It
     * is then removed, so a later view recreation does not replace it again.
     */
    public static final String ARG_FINISH_CURRENT_AND_START_NEXT = "ARG_FINISH_CURRENT_AND_START_NEXT";
    /**
     * Starts false so the first onResume keeps the impression started in onViewCreated. onResume
     * then sets it true, so every later resume discards and restarts the impression.
     */
    public static final String ARG_DISCARD_CURRENT_AND_START_NEXT = "ARG_DISCARD_CURRENT_AND_START_NEXT";
    public static final String TAG = "TAG_STOREFILTER_FRAGMENT";

    @BindView(R.id.favorites_fallback)
    View favoritesFallback;
    @BindView(R.id.stores)
    RecyclerView stores;
    @BindView(R.id.store_offers)
    ViewPager contents;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Field injection needs package-visible fields because the members injector assigns them
     * directly.
     */
    @Inject RuntimeToggles runtimeToggles;
    @Inject Mixpanel mixpanel;
    @Inject FavoriteStoresLoaderFactory favoriteStoresLoaderFactory;
    @Inject StorefilterContentAdapterFactory contentAdapterFactory;
    @Inject StorefilterPresenterFactory storefilterPresenterFactory;
    @Inject TrackingManager trackingManager;
    @Inject StorefilterContentAdapterFactory storefilterContentAdapterFactory;
    @Inject PageImpressionManager pageImpressionManager;
    @Inject FavoriteStoreListAdapter favoriteStoreListAdapter;

    private StorefilterContentAdapter contentAdapter;
    /**
     * Edit mode read back in onCreate and only used to create the presenter; after that the
     * presenter holds the live value.
     */
    private boolean storefilterInEditMode;
    private StorefilterPresenter storefilterPresenter;
    /**
     * The host activity, cast in onAttach; it is told whether the tab shows normal or edit
     * content.
     */
    private TabView.OnContentChangeListener contentChangeListener;

    private StorefilterAdapter sliderAdapter;
    /**
     * The host's floating action button, looked up in the activity's content view rather than
     * owned by this fragment.
     */
    private FloatingActionButton fab;

    /**
     * Arguments start as FINISH=true and DISCARD=false, which makes the first view creation
     * replace the impression and the first resume keep it.
     */
    public static StorefilterFragment newInstance(){
        Bundle args = new Bundle();
        args.putBoolean(ARG_FINISH_CURRENT_AND_START_NEXT, true);
        args.putBoolean(ARG_DISCARD_CURRENT_AND_START_NEXT, false);

        StorefilterFragment fragment = new StorefilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must run before onViewCreated, because that method dereferences the injected
        // factories and adapters.
        AndroidSupportInjection.inject(this);

        // The host context must implement TabView.OnContentChangeListener, or this cast throws
        // ClassCastException.
        contentChangeListener = (TabView.OnContentChangeListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start (null state) or a missing key both mean not in edit mode.
        storefilterInEditMode = savedInstanceState != null ? savedInstanceState.getBoolean(STATE_STOREFILTER_EDIT_MODE, false) : false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_storefilter, container, false);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        progressBar.setVisibility(View.VISIBLE);

        // newInstance puts no "campaign" argument, so this passes null unless a caller adds one.
        favoriteStoreListAdapter.setStoreClickListener(store ->
                StoremapActivity.showStore(getContext(), store, getArguments().getString("campaign")));
        favoriteStoreListAdapter.setStoreImpressionListener(store ->
                trackingManager.trackImpression(store, getActivity().getTitle(), null));

        // The presenter must exist before replacePageImpression below, which reads its edit mode.
        storefilterPresenter = storefilterPresenterFactory.create(storefilterInEditMode, favoriteStoreListAdapter);

        if (getArguments() != null
                && getArguments().getBoolean(ARG_FINISH_CURRENT_AND_START_NEXT, false)) {
            replacePageImpression();
            getArguments().remove(ARG_FINISH_CURRENT_AND_START_NEXT);
        }

        // The third argument lets the content adapter ask the presenter to reload one store's
        // content.
        contentAdapter = contentAdapterFactory.create(favoriteStoreListAdapter,
                this,
                storefilterPresenter::onReloadStoreContent
        );

        // Each edit-mode change tells the host which content is shown, then restarts the
        // impression under the matching tracking name.
        storefilterPresenter.setEditModeToggleListener(editMode -> {
            if (editMode) {
                contentChangeListener.onContentChanged(TabView.CONTENT_STOREFILTER_EDIT_MODE);
            } else {
                contentChangeListener.onContentChanged(TabView.CONTENT_STOREFILTER);
            }

            replacePageImpression();
        });

        fab = Utils.findFAB(getActivity().findViewById(android.R.id.content));
        fab.setImageResource(R.drawable.ic_add_24dp);
        fab.setOnClickListener(v -> startStoreListActivity());

        // The fallback view is freshly bound here, so this only shows the button if the layout
        // starts with the fallback visible.
        if (isFavoritesFallbackVisible()) {
            fab.setVisibility(View.VISIBLE);
        }

        SliderSnapHelper.setupRecyclerViewAsSlider(stores);

        sliderAdapter = new StorefilterAdapter();
        stores.setAdapter(sliderAdapter);

        contents.setAdapter(contentAdapter);

        // Attached only after both adapters exist, because setPresenter dereferences sliderAdapter
        // and contentAdapter.
        storefilterPresenter.attachView(this);

        // The loaded list is delivered to setStores, which hides the progress bar and picks
        // between the fallback and the store views.
        initFavoriteStoresLoader();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reads the presenter, so it is false whenever no presenter has been created yet.
        outState.putBoolean(STATE_STOREFILTER_EDIT_MODE, isInEditMode());
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onResume() {
        super.onResume();

        // the first resume after creation keeps the current impression, later resumes discard it
        if (getArguments().getBoolean(ARG_DISCARD_CURRENT_AND_START_NEXT, false)) {
            discardPageImpression();
        }
        getArguments().putBoolean(ARG_DISCARD_CURRENT_AND_START_NEXT, true);

        // In edit mode the add button stays visible; the next check also shows it while the
        // empty-favorites fallback is shown.
        if (this.fab != null && this.isInEditMode()) {
            this.fab.setVisibility(View.VISIBLE);
        }

        if(isFavoritesFallbackVisible() && fab != null) {
            fab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches before the view goes away so the presenter stops calling View methods on
        // released views.
        storefilterPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void setPresenter(StorefilterPresenter presenter) {
        // A null presenter clears all seven listeners, so slider and content clicks are ignored
        // until a presenter is set again.
        if (presenter != null) {
            sliderAdapter.setEditModeSelectedListener(presenter::onEditModeSelected);
            sliderAdapter.setStoreSelectedListener(presenter::onStoreSelected);
            contentAdapter.setStoreClickListener(presenter::onStoreClick);
            contentAdapter.setBrochureClickListener(presenter::onBrochureClick);
            contentAdapter.setSingleOfferClickListener(presenter::onSingleOfferClick);
            contentAdapter.setMoreSingleOffersClickListener(presenter::onMoreSingleOffersClick);
            contentAdapter.setMoreBrochuresClickListener(presenter::onMoreBrochuresClick);
        } else {
            sliderAdapter.setEditModeSelectedListener(null);
            sliderAdapter.setStoreSelectedListener(null);
            contentAdapter.setStoreClickListener(null);
            contentAdapter.setBrochureClickListener(null);
            contentAdapter.setSingleOfferClickListener(null);
            contentAdapter.setMoreSingleOffersClickListener(null);
            contentAdapter.setMoreBrochuresClickListener(null);
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setStores(List<Store> stores) {
        progressBar.setVisibility(View.GONE);

        sliderAdapter.setStores(stores);
        contentAdapter.setStores(stores);

        // show fallback text and fab if favorites are empty
        if (stores.isEmpty()) {
            // Detaching stops the presenter from driving an empty list; the early return skips
            // presenter.setStores.
            if (storefilterPresenter != null) {
                storefilterPresenter.detachView();
            }
            if(fab != null) {
                fab.setVisibility(View.VISIBLE);
            }
            favoritesFallback.setVisibility(View.VISIBLE);
            this.stores.setVisibility(View.GONE);
            this.contents.setVisibility(View.GONE);
            return;
        }
        // A non-empty list re-attaches the presenter, which may have been detached by an earlier
        // empty result.
        storefilterPresenter.attachView(this);

        if(fab != null) {
            // Outside edit mode the add button is hidden while stores are shown.
            fab.setVisibility(storefilterPresenter.isInEditMode() ? View.VISIBLE : View.GONE);
        }

        favoritesFallback.setVisibility(View.GONE);
        this.stores.setVisibility(View.VISIBLE);
        this.contents.setVisibility(View.VISIBLE);

        // Handed to the presenter last, after the views are visible, so its callbacks fill views
        // that are already laid out.
        storefilterPresenter.setStores(stores);
    }

    @Override
    public void setBrochures(Store store, OfferList brochures) {
        contentAdapter.setBrochures(store, brochures);
    }

    @Override
    public void setSingleOffers(Store store, OfferList offers) {
        contentAdapter.setSingleOffers(store, offers);
    }

    @Override
    public void showNoOffersHint(Store store) {
        contentAdapter.showNoOffersHint(store);
    }

    @Override
    public void showStoreContentLoading(Store store) {
        contentAdapter.setLoading(store);
    }

    @Override
    public void showStoreContentLoadFailure(Store store) {
        contentAdapter.showLoadFailure(store);
    }

    @Override
    public void setStoreNewOfferCount(Store store, long newOffersCount) {
        sliderAdapter.setNewOfferCount(store, newOffersCount);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void selectStore(Store store) {
        // Pager and slider look up the store separately, because the pager also holds the edit
        // page at position 0.
        contents.setCurrentItem(contentAdapter.getStorePosition(store));
        sliderAdapter.setActiveStore(store);
        stores.scrollToPosition(sliderAdapter.getStorePosition(store));

        if (fab != null) {
            fab.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public Store selectFirstStore() {
        // Pager position 1 is the first store because position 0 is the edit page; the slider has
        // no edit entry before its stores, so it uses 0.
        contents.setCurrentItem(1);
        sliderAdapter.setActiveStore(0);
        if (fab != null) {
            fab.setVisibility(View.GONE);
        }
        return sliderAdapter.getStore(0);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void enableEditMode(boolean animate) {
        // Marks the slider's edit entry active and moves the pager to the edit page; the button is
        // only shown when animate is true.
        sliderAdapter.setEditActive();
        contents.setCurrentItem(EDIT_POSITION);
        if (fab != null && animate) {
            fab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showStore(Store store, RuntimeToggles runtimeToggles) {
        // Unlike the favorite-list click handler, this passes no campaign.
        StoremapActivity.showStore(getContext(), store, null);
    }

    @Override
    public void showBrochure(Brochure brochure, Brochure.PageList.Page startPage, final SimpleDraweeView headerImage, String previewUrl) {
        // The runtime toggle chooses between two brochure activities with the same simple name.
        Class<?> cls = runtimeToggles.hasBrochureviewIteration() ?
                BrochureActivity.class :
                com.brivitro.android.brochure.BrochureActivity.class;

        final Intent intent = new Intent(getContext(), cls);

        intent.putExtra("brochure", brochure);
        // Page numbers are 1-based while the extra is 0-based: page 3 starts the viewer at index
        // 2.
        intent.putExtra("start_page", startPage.getNumber() - 1);
        intent.putExtra("preview_url", previewUrl);
        intent.putExtra("loyalty_source", "favorites");

        // On Android N and later the header image animates into the brochure screen as a shared
        // element; older versions start it plainly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra("wait_for_shared_element", true);

            // The cast requires the fragment's context to be an Activity.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (Activity) getContext(),
                    headerImage,
                    ViewCompat.getTransitionName(headerImage)
            );
            getContext().startActivity(intent, options.toBundle());
        } else {
            getContext().startActivity(intent);
        }
    }

    @Override
    public void showSingleOffer(Product product) {
        Intent intent = new Intent(getContext(), ProductActivity.class);
        intent.putExtra("product", product);

        getContext().startActivity(intent);
    }

    @Override
    public void showMoreBrochures(Store store) {
        Intent intentMore = new Intent(getContext(), MoreOffersActivity.class);
        // The sort field ("brochures" here, "products" in showMoreSingleOffers) is the only extra
        // that differs between the two more-offers screens.
        intentMore.putExtra("sortField", "brochures");
        intentMore.putExtra("selected_page", MoreOffersActivity.PAGE_NEW);
        intentMore.putExtra("store", store);
        getContext().startActivity(intentMore);
    }

    @Override
    public void showMoreSingleOffers(Store store) {
        Intent intentMore = new Intent(getContext(), MoreOffersActivity.class);
        intentMore.putExtra("sortField", "products");
        intentMore.putExtra("selected_page", MoreOffersActivity.PAGE_NEW);
        intentMore.putExtra("store", store);
        getContext().startActivity(intentMore);
    }

    @Override
    public void onOfferImpression(Offer offer) {
        trackingManager.trackImpression(offer, getActivity().getTitle(), null);
    }

    public boolean isInEditMode() {
        // Safe to call before onViewCreated or after detach: with no presenter the answer is
        // false.
        return storefilterPresenter != null && storefilterPresenter.isInEditMode();
    }

    public boolean isFavoritesFallbackVisible() {
        // The fallback's visibility doubles as the "no favorites" flag, set in setStores.
        return favoritesFallback.getVisibility() == View.VISIBLE;
    }

    private void initFavoriteStoresLoader() {
        // The load status is created before the loader so the factory can report content loading
        // under the start screen name.
        final Mixpanel.ImpressionManager.ContentLoadStatus loadStatus = mixpanel.impressions().contentLoadStatus("startscreenfavorites");
        LoaderUtil.startLoader(this,
                FAVORITE_STORES_LOADER_ID,
                () -> favoriteStoresLoaderFactory.create(loadStatus),
                loadedStores -> setStores(loadedStores));
    }

    private void replacePageImpression() {
        // Both branches replace the page impression under the same name; only the Mixpanel
        // impression name depends on edit mode.
        if (storefilterPresenter.isInEditMode()) {
            pageImpressionManager.replacePageImpression(getActivity(),
                    "STARTSCREENFAVORITES", null, null);

            mixpanel.impressions().finishCurrentAndStartNext("favoritestores");
        } else {
            pageImpressionManager.replacePageImpression(getActivity(),
                    "STARTSCREENFAVORITES", null, null);

            mixpanel.impressions().finishCurrentAndStartNext("startscreenfavorites");
        }
    }

    private void discardPageImpression() {
        // In edit mode the page impression is replaced, otherwise it is only updated; Mixpanel
        // discards the current impression in both branches.
        if (storefilterPresenter.isInEditMode()) {
            pageImpressionManager.replacePageImpression(getActivity(),
                    "STARTSCREENFAVORITES", null, null);

            mixpanel.impressions().discardCurrentAndStart("favoritestores");
        } else {
            pageImpressionManager.updatePageImpression(getActivity(),
                    "STARTSCREENFAVORITES", null, null);

            mixpanel.impressions().discardCurrentAndStart("startscreenfavorites");
        }
    }

    private void startStoreListActivity() {
        getContext().startActivity(new Intent(getContext(), StoreListActivity.class));
    }
}
