/*
 * Shows stores as grid cells with a company logo and a heart button for the onboarding step. Each
 * bound cell clears its old logo, sends heart clicks to the shared favorite-click listener, and
 * follows the store's favorite state to set the icon and cell elevation. The listener and
 * favoritesManager used by onBindViewHolder come from BaseStoreAdapter.
 */
package com.brivitro.android.activity.onboarding;

import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.adapter.BaseStoreAdapter;
import com.brivitro.android.entity.Store;
import com.brivitro.android.misc.FavoritesManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FavoriteCompaniesStoreAdapter extends BaseStoreAdapter<FavoriteCompaniesStoreAdapter.ViewHolder> {

    /**
     * Elevations for cells that are not favored (15) and favored (45); favored cells are drawn
     * higher.
     */
    private static final float NEUTRAL_STATE_ELEVATION = 15.0f;
    private static final float PRESS_STATE_ELEVATION = 45.0f;

    public FavoriteCompaniesStoreAdapter(FavoritesManager favoritesManager) {
        super(favoritesManager);
    }

    @Override
    public FavoriteCompaniesStoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_company_item, parent, false);

        return new FavoriteCompaniesStoreAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FavoriteCompaniesStoreAdapter.ViewHolder holder, int position) {
        // The base binding runs first, then this cell's own logo, heart and elevation are set.
        super.onBindViewHolder(holder, position);

        Store store = stores.get(position);
        holder.setStore(store, favoritesManager, favoriteStoreClickListener);
    }

    static class ViewHolder extends BaseStoreAdapter.ViewHolder {
        @BindView(R.id.company_logo)
        SimpleDraweeView companyLogo;
        @BindView(R.id.store_btn_favorite)
        ImageView favoriteButton;
        @BindView(R.id.store_progress_favorite)
        ProgressBar progressFavorite;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void setStore(Store store, FavoritesManager favoritesManager, final OnFavoriteStoreClickListener listener) {
            // A recycled holder could still show the previous store's logo, so the image is
            // cleared before the new one loads.
            companyLogo.setImageURI((String) null);

            favoriteButton.setOnClickListener(v -> {
                // With no listener a tap does nothing, and the spinner stays hidden.
                if (listener != null) {
                    // The spinner stays visible until isFavored emits again after the toggle,
                    // because that emission is the only thing that hides it.
                    progressFavorite.setVisibility(View.VISIBLE);

                    listener.onFavoriteStoreClick(store);
                }
            });

            // update favorite button image
            setDisposable(favoritesManager.isFavored(store)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(favored -> {
                        progressFavorite.setVisibility(View.GONE);
                        favoriteButton.setImageResource(favored ? R.drawable.ic_favorite_24dp : R.drawable.ic_favorite_outline_grey_24dp);

                        ViewCompat.setElevation(itemView, favored ? PRESS_STATE_ELEVATION : NEUTRAL_STATE_ELEVATION);
                    }));

            loadLogo(store, companyLogo);
        }
    }
}
