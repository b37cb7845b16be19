/*
 * Binds a list of stores into grid cells for a RecyclerView. StoreAdapter inflates one cell layout
 * per holder, and on each bind it hands the store at that position and the runtime toggles to its
 * ViewHolder. The holder fills in the title, address, distance and badge, and wires item and
 * favorite clicks to listeners kept on the adapter. It also subscribes to the favorites manager so
 * the heart icon follows the stored favorite state. The store list, the listeners, the favorites
 * manager, setDisposable and loadLogo are inherited from the base adapter and its holder.
 */
package com.brivitro.android.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.FormattedAddress;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.widget.BadgeView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class StoreAdapter extends BaseStoreAdapter<StoreAdapter.ViewHolder> {

    /**
     * Read on every bind to decide whether a store's badge is hidden because of its company.
     */
    private final RuntimeToggles runtimeToggles;

    public StoreAdapter(FavoritesManager manager, RuntimeToggles runtimeToggles) {
        super(manager);
        this.runtimeToggles = runtimeToggles;
    }

    @Override
    public StoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the cell the parent's layout params
        // without adding it, since RecyclerView attaches cells itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_store, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StoreAdapter.ViewHolder holder, int position) {
        // The base binding runs first, then the store-specific fields are set.
        super.onBindViewHolder(holder, position);
        holder.setStore(stores.get(position), runtimeToggles);
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    /**
     * Stays true until the store list reports that it holds all stores.
     */
    public boolean hasMoreStores() {
        return !stores.hasAllStores();
    }

    /**
     * A non-static inner class, so each holder can reach the adapter's listeners and favorites
     * manager through outerAdapter().
     */
    public class ViewHolder extends BaseStoreAdapter.ViewHolder {
        @BindView(R.id.store_progress_favorite) ProgressBar progressFavorite;
        @BindView(R.id.store_btn_favorite) ImageButton btnFavorite;
        @BindView(R.id.store_badge) BadgeView badge;
        @BindView(R.id.store_logo) SimpleDraweeView logo;
        @BindView(R.id.store_title) TextView title;
        @BindView(R.id.store_address_line_1) TextView addressLine1;
        @BindView(R.id.store_address_line_2) TextView addressLine2;
        @BindView(R.id.store_distance) TextView distance;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setStore(Store store, RuntimeToggles runtimeToggles) {
            // Clears the previous image first; otherwise a recycled holder would show the last
            // store's logo until loadLogo sets the new one.
            logo.setImageURI((String) null);
            title.setText(store.getTitle());

            // The badge shows only when the company is not in the hidden set and the store has
            // products or brochures. For example, a store with brochures but a hidden company gets
            // GONE.
            if (runtimeToggles.getHiddenCompanies().contains(store.getCompany().id) || !(store.hasProducts() || store.hasBrochures())) {
                badge.setVisibility(View.GONE);
            } else {
                badge.setVisibility(View.VISIBLE);
            }

            FormattedAddress formattedAddress = store.getFormattedAddress();
            addressLine1.setText(formattedAddress.getAddressLine1());

            String addressLine2Text = formattedAddress.getAddressLine2();
            // TextUtils.isEmpty covers both null and "", and GONE removes the row's space so the
            // cell keeps no blank line.
            if (!TextUtils.isEmpty(addressLine2Text)) {
                addressLine2.setText(addressLine2Text);
                addressLine2.setVisibility(View.VISIBLE);
            } else {
                addressLine2.setVisibility(View.GONE);
            }

            btnFavorite.setVisibility(View.VISIBLE);
            // The listener is looked up at click time, so one set on the adapter after binding
            // still applies. With none set, a click does nothing and the spinner stays hidden.
            btnFavorite.setOnClickListener(v -> {
                if (outerAdapter().favoriteStoreClickListener != null) {
                    // This spinner is hidden again only when the favorite subscription below emits
                    // a value.
                    progressFavorite.setVisibility(View.VISIBLE);
                    outerAdapter().favoriteStoreClickListener.onFavoriteStoreClick(store);
                }
            });

            distance.setText(store.getDistance(distance.getContext().getResources()));

            loadLogo(store, logo);
            itemView.setOnClickListener(v -> {
                if (outerAdapter().storeClickListener != null) {
                    outerAdapter().storeClickListener.onStoreClick(store);
                }
            });

            // Both icons are loaded on every bind: the filled one is tinted with the primary
            // color, and the outline one keeps its own grey.
            Resources resources = itemView.getResources();
            Drawable drawableFav =
                    resources.getDrawable(R.drawable.ic_favorite_24dp, null);
            drawableFav.setTint(resources.getColor(R.color.ci_primary, null));
            Drawable drawableFavOutline =
                    resources.getDrawable(R.drawable.ic_favorite_outline_grey_24dp, null);

            // Values are moved to the main thread because they touch views. Each emitted value
            // hides the spinner and swaps the icon, so a later change in favorite state updates
            // the cell again.
            setDisposable(outerAdapter().favoritesManager.isFavored(store)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isFavored -> {
                        progressFavorite.setVisibility(View.GONE);
                        btnFavorite.setImageDrawable(
                                isFavored ? drawableFav : drawableFavOutline);
                    }));
        }

        /**
         * Gives the click lambdas and the subscription a named path to the enclosing adapter's
         * fields.
         */
        private StoreAdapter outerAdapter() {
            return StoreAdapter.this;
        }
    }
}
