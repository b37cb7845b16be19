/*
 * Shows onboarding stores as a grid of company logos, each with a favorite button. The adapter
 * inflates one item layout per holder. On bind it hands the holder its store together with the
 * favorites manager and click listener kept by BaseStoreAdapter. Each holder subscribes to the
 * store's favored stream and redraws the heart icon and card elevation on every emission. A button
 * click only shows a spinner and forwards the store to the listener, which does the actual toggle.
 */
package com.brivitro.android.activity.onboarding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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

public class OnboardingCompaniesStoreAdapter extends BaseStoreAdapter<OnboardingCompaniesStoreAdapter.ViewHolder> {
    /**
     * Item elevation for a favored store. Unfavored items use NEUTRAL_STATE_ELEVATION, so
     * favorites stand out as raised cards.
     */
    private static final float PRESS_STATE_ELEVATION = 45.0f;
    private static final float NEUTRAL_STATE_ELEVATION = 15.0f;

    public OnboardingCompaniesStoreAdapter(FavoritesManager favoritesManager) {
        super(favoritesManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_company_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OnboardingCompaniesStoreAdapter.ViewHolder holder, int position) {
        // The base bind runs first, then the holder is set up with the store at this position.
        super.onBindViewHolder(holder, position);
        holder.setStore(stores.get(position), favoritesManager, favoriteStoreClickListener);
    }

    static class ViewHolder extends BaseStoreAdapter.ViewHolder {
        @BindView(R.id.store_btn_favorite)
        ImageView favoriteButton;
        @BindView(R.id.store_progress_favorite)
        ProgressBar progressFavorite;
        @BindView(R.id.company_logo)
        SimpleDraweeView companyLogo;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void setStore(Store store, FavoritesManager favoritesManager, OnFavoriteStoreClickListener favoriteStoreClickListener) {
            // Clears the previous image first, because holders are recycled and would otherwise
            // show the last store's logo until loadLogo finishes.
            companyLogo.setImageURI((String) null);

            favoriteButton.setOnClickListener(v -> {
                // Without a listener the click does nothing, so no spinner is shown that nothing
                // would hide.
                if (favoriteStoreClickListener != null) {
                    progressFavorite.setVisibility(View.VISIBLE);
                    favoriteStoreClickListener.onFavoriteStoreClick(store);
                }
            });

            setDisposable(favoritesManager.isFavored(store)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(favored -> {
                        // The spinner shown on click is hidden by the next favored emission, so it
                        // stays up until the favorites manager reports a state for this store.
                        progressFavorite.setVisibility(View.GONE);

                        Resources resources = itemView.getResources();

                        Drawable liked = resources.getDrawable(R.drawable.ic_favorite_24dp, null);
                        liked.setTint(resources.getColor(R.color.ci_primary, null));

                        Drawable unliked = resources.getDrawable(R.drawable.ic_favorite_outline_grey_24dp, null);

                        // Example: favored true picks the filled heart tinted with the primary
                        // color and elevation 45; false picks the grey outline and elevation 15.
                        Drawable drawable = favored ? liked : unliked;
                        favoriteButton.setImageDrawable(drawable);
                        ViewCompat.setElevation(itemView, favored ? PRESS_STATE_ELEVATION : NEUTRAL_STATE_ELEVATION);
                    }));

            loadLogo(store, companyLogo);
        }
    }
}
