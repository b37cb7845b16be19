/*
 * Binds a list of favorite stores into grid cells and lets the user unfavorite a store with a
 * temporary undo. onBindViewHolder fills each ViewHolder and reports each store's impression at
 * most once. A removal sets undoStore and cross-fades the cell to its undo view. setStores keeps
 * that pending store in its old slot, and completePendingRemoval drops it from the list for good.
 * Each holder keeps one Rx subscription for its favorite add or remove call; a new call, a reset
 * or detaching the view disposes it.
 */
package com.brivitro.android.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.entity.Store;
import com.brivitro.android.location.FormattedAddress;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.widget.BadgeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FavoriteStoreListAdapter extends RecyclerView.Adapter<FavoriteStoreListAdapter.ViewHolder> {
    /**
     * Ids already reported to the impression listener; nothing clears it, so each id is reported
     * once per adapter instance.
     */
    private final Set<Long> trackedStoreIds = new HashSet<>();

    private List<Store> stores;
    private Set<Long> storesWithNewOffers;
    private OnStoreClickListener storeClickListener;
    /**
     * The single store whose removal can still be undone, or null. Its cell shows the undo view
     * and it stays in stores until completePendingRemoval runs.
     */
    private Store undoStore;
    /**
     * Layout inflated by onCreateViewHolder; changing it only affects holders created afterwards.
     */
    private int itemLayout = R.layout.grid_item_fav_store;
    private OnStoreImpressionListener storeImpressionListener;

    private final Toaster toaster;
    private final FavoritesManager favoritesManager;
    private final LocationManager locationManager;
    private final Mixpanel mixpanel;

    public FavoriteStoreListAdapter(Toaster toaster,
                             FavoritesManager favoritesManager,
                             LocationManager locationManager,
                             Mixpanel mixpanel) {
        super();
        this.toaster = toaster;
        this.favoritesManager = favoritesManager;
        this.locationManager = locationManager;
        this.mixpanel = mixpanel;
        // Stable ids come from getItemId, which returns each store's id.
        this.setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Store store = stores.get(position);
        // A null entry clears the recycled cell so it shows nothing from its previous store.
        if (store == null)
            holder.reset();
        else {
            boolean hasNewOffers = storesWithNewOffers != null && storesWithNewOffers.contains(store.getId());
            holder.setStore(store, storeClickListener, hasNewOffers);

            if (storeImpressionListener != null) {
                // Impressions fire only while a listener is set; stores bound with no listener are
                // not recorded, so they can still be reported later.
                if (!trackedStoreIds.contains(store.getId())) {
                    trackedStoreIds.add(store.getId());
                    storeImpressionListener.onStoreImpression(store);
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // Disposing here drops a pending add or remove result so it cannot animate a cell that has
        // been detached and may be recycled.
        holder.setDisposable(null);
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return stores != null ? stores.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 only while stores is null, when getItemCount is 0 anyway.
        return stores == null ? -1 : stores.get(position).getId();
    }

    public void setStoreClickListener(OnStoreClickListener storeClickListener) {
        this.storeClickListener = storeClickListener;
    }

    public void setStoreImpressionListener(OnStoreImpressionListener storeImpressionListener) {
        this.storeImpressionListener = storeImpressionListener;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    /**
     * If a store is removed from favorites, we give the user the chance to undo this action
     * temporarily. This call takes this information into account as good as possible.
     */
    public void setStores(List<Store> stores) {
        // Copies the input so the caller's list is never changed by the undo insertion below.
        List<Store> newStores = new ArrayList<>(stores);

        if (undoStore != null && newStores.contains(undoStore)) {
            // Found the deleted store in our new dataset. We forget about our last removal and
            // prevent it from being committed later.
            // However we force the UI to update for this formerly deleted item.
            int index = this.stores.indexOf(undoStore);
            undoStore = null;
            if (this.stores != null)
                notifyItemChanged(index);
        }
        if (undoStore != null && this.stores != null)
        {
            // Keep the pending removal visible at its former position (or at the end if the list
            // got shorter) until it is completed.
            newStores.add(Math.min(this.stores.indexOf(undoStore), newStores.size()), undoStore);
        }

        // An empty result nulls stores so getItemCount reports 0. An empty list with no old list
        // goes to the next branch and is stored as is.
        if (newStores.isEmpty() && this.stores != null) {
            this.stores = null;
            notifyDataSetChanged();
        } else if (this.stores == null || !newStores.equals(this.stores)) {
            this.stores = newStores;
            storesWithNewOffers = this.favoritesManager.getAllIdsWithNewOffers();
            notifyDataSetChanged();
        }
    }

    public void completePendingRemoval() {
        if (undoStore != null) {
            // Notifies before removing because the index must still be found in stores.
            notifyItemRemoved(stores.indexOf(undoStore));
            stores.remove(undoStore);
            undoStore = null;
        }
    }

    public interface OnStoreClickListener {
        void onStoreClick(Store store);
    }

    public interface OnStoreImpressionListener {
        void onStoreImpression(Store store);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * badge and distance are null-checked below, so the code allows layouts that lack them.
         */
        @BindView(R.id.store_badge)
        BadgeView badge;
        @BindView(R.id.store_logo)
        SimpleDraweeView logo;
        @BindView(R.id.store_title)
        TextView title;
        @BindView(R.id.store_distance)
        TextView distance;
        @BindView(R.id.store_address_line_1)
        TextView addressLine1;
        @BindView(R.id.store_address_line_2)
        TextView addressLine2;
        @BindView(R.id.store_btn_favorite)
        ImageButton btnFavorite;
        @BindView(R.id.store_progress_favorite)
        ProgressBar progressFavorite;
        @BindView(R.id.store_btn_undo)
        View btnUndo;
        @BindView(R.id.store_view_undo)
        View viewUndo;
        @BindView(R.id.store_view_main)
        View viewMain;
        @BindInt(android.R.integer.config_shortAnimTime)
        int shortAnimTime;

        /**
         * The one in-flight favorite call for this cell; replace it only through setDisposable.
         */
        private Disposable disposable;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void reset() {
            logo.setImageURI((String) null);
            title.setText(null);
            addressLine1.setText(null);
            addressLine2.setText(null);
            if (badge != null)
                badge.setVisibility(View.GONE);
            viewMain.setOnClickListener(null);
            btnFavorite.setOnClickListener(null);
            btnUndo.setOnClickListener(null);
            btnFavorite.setImageResource(R.drawable.ic_favorite_outline_grey_24dp);
            progressFavorite.setVisibility(View.GONE);
            setDisposable(null);
        }

        public void setStore(Store store,
                      OnStoreClickListener storeClickListener,
                      boolean hasNewOffers) {
            // Clears the old image first so a recycled cell does not show the previous store's
            // logo while the new one waits for measurement.
            logo.setImageURI((String) null);
            loadLogo(store);
            title.setText(store.getTitle());
            FormattedAddress formattedAddress = store.getFormattedAddress();
            addressLine1.setText(formattedAddress.getAddressLine1());
            String addressLine2Text = formattedAddress.getAddressLine2();
            if (!TextUtils.isEmpty(addressLine2Text)) {
                addressLine2.setText(addressLine2Text);
                addressLine2.setVisibility(View.VISIBLE);
            } else
                addressLine2.setVisibility(View.GONE);

            if (distance != null)
                distance.setText(store.getDistance(distance.getResources()));

            if (badge != null) {
                if (hasNewOffers) {
                    badge.setText(R.string.badge_new);
                    badge.setVisibility(View.VISIBLE);
                } else {
                    badge.setVisibility(View.GONE);
                }
            }

            // Always starts from the main view at full opacity, since a recycled cell may still be
            // in undo state.
            viewUndo.setVisibility(View.GONE);
            viewMain.setVisibility(View.VISIBLE);
            viewMain.setOnClickListener(view -> {
                markAsVisited(store);
                if (storeClickListener != null)
                    storeClickListener.onStoreClick(store);
            });

            viewMain.setAlpha(1);
            progressFavorite.setVisibility(View.GONE);

            Resources res = itemView.getResources();

            Drawable drawable = res.getDrawable(R.drawable.ic_favorite_24dp, null);
            drawable.setTint(res.getColor(R.color.ci_primary, null));

            btnFavorite.setImageDrawable(drawable);
            btnFavorite.setOnClickListener(view -> onRemove(store));

            btnUndo.setOnClickListener(view -> onUndo(store));

            // Rebinding the pending store restores its undo view, for example after scrolling away
            // and back.
            if (undoStore != null && store.equals(undoStore)) {
                // We are restoring a view from the recyclerview's view pool instead of creating a
                // new one. This view holds the element that was just removed from the view and
                // shall now be restored.
                crossFadeToUndo();
            }
        }

        /**
         * Commits any earlier pending removal first, so only one store can be undone at a time.
         */
        private void onRemove(Store store) {
            completePendingRemoval();
            mixpanel.trackUserEvent("favoritestores.favorite.click", "state", "removed");
            undoStore = store;

            progressFavorite.setVisibility(View.VISIBLE);
            setDisposable(FavoriteStoreListAdapter.this.favoritesManager.remove(store)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(success -> {
                        // On failure the store stays a favorite, so undoStore is cleared and the
                        // cell keeps its main view; the spinner is hidden in both cases.
                        if (success)
                            crossFadeToUndo();
                        else {
                            getOuter().undoStore = null;
                            getOuter().toaster.showLong(R.string.fav_stores_network_failure);
                        }
                        progressFavorite.setVisibility(View.GONE);
                    }));
        }

        /**
         * undoStore is cleared before the add call so a removal committed meanwhile does not
         * remove this store.
         */
        private void onUndo(Store store) {
            mixpanel.trackUserEvent("favoritestores.favorite.click", "state", "undo");
            undoStore = null;

            setDisposable(FavoriteStoreListAdapter.this.favoritesManager.add(store, locationManager.getLastLocation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(success -> {
                            if (success)
                                crossFadeToMain();
                            else {
                                // Restores the pending state on failure unless another store's
                                // removal has taken the slot in the meantime.
                                if (getOuter().undoStore == null)
                                    getOuter().undoStore = store;
                                getOuter().toaster.showLong(R.string.fav_stores_network_failure);
                            }
                        }));
        }

        /**
         * Disposes any previous subscription first; passing null just cancels it.
         */
        private void setDisposable(Disposable disposable) {
            if (this.disposable != null)
                this.disposable.dispose();

            this.disposable = disposable;
        }

        /**
         * Stores without a logo keep the empty image set by setStore.
         */
        private void loadLogo(Store store) {
            if (store.getLogo() == null)
                return;

            // We need to load the logo at its final (measured) size, otherwise it gets reloaded
            // once the view gets measured.
            logo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself, so the logo is requested once per bind.
                    logo.getViewTreeObserver().removeOnPreDrawListener(this);

                    int size = logo.getMeasuredWidth();
                    // Uses the measured width for both sides, making the cell square; a 200px wide
                    // view requests a 200x200 image.
                    logo.setMinimumHeight(size);
                    logo.setImageURI(store.getLogo().getUrl(size, size));

                    return true;
                }
            });
        }

        private void markAsVisited(Store store) {
            // Visited and checked share one timestamp, and the new-offer count is reset to 0.
            Date now = new Date();
            favoritesManager.setVisitedAt(store.getId(), now);
            favoritesManager.setCheckedAt(store.getId(), now);
            favoritesManager.setNewOffersCount(store.getId(), 0L);
        }

        private void crossFadeToMain() {
            // Set the content view to 0% opacity but visible, so that it is visible
            // (but fully transparent) during the animation.
            viewMain.setAlpha(0f);
            viewMain.setVisibility(View.VISIBLE);

            // The null listener replaces the end listener set by crossFadeToUndo, since a view
            // reuses its animator; otherwise viewMain could be hidden after it fades in.
            viewMain.animate()
               .alpha(1f)
               .setDuration(shortAnimTime)
               .setListener(null);

            viewUndo.animate()
              .alpha(0f)
              .setDuration(shortAnimTime)
              .setListener(new AnimatorListenerAdapter() {
                  @Override
                  public void onAnimationEnd(Animator animation) {
                      viewUndo.setVisibility(View.GONE);
                  }
              });
        }

        private void crossFadeToUndo() {
            // Set the undo view to 0% opacity but visible, so that it is visible
            // (but fully transparent) during the animation.
            viewUndo.setAlpha(0f);
            viewUndo.setVisibility(View.VISIBLE);

            viewUndo.animate()
              .alpha(1f)
              .setDuration(shortAnimTime)
              .setListener(null);

            // Main goes INVISIBLE rather than GONE, so it keeps its space and the cell does not
            // resize while the undo view shows.
            viewMain.animate()
              .alpha(0f)
              .setDuration(shortAnimTime)
              .setListener(new AnimatorListenerAdapter() {
                  @Override
                  public void onAnimationEnd(Animator animation) {
                      viewMain.setVisibility(View.INVISIBLE);
                  }
              });
        }

        private FavoriteStoreListAdapter getOuter() {
            return FavoriteStoreListAdapter.this;
        }
    }
}
