/*
 * Base RecyclerView adapter for a StoreList. It layers click, favorite and impression listeners
 * and per-holder subscription cleanup over EndlessAdapter's load-more trigger. Binding runs the
 * parent's threshold check first, then reports each store's first binding as an impression, once
 * per store. addStores appends later pages, and the resulting notifyDataSetChanged lets
 * EndlessAdapter's observer re-enable loading when the count grows.
 */
package com.brivitro.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.misc.FavoritesManager;

import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseStoreAdapter<T extends BaseStoreAdapter.ViewHolder> extends EndlessAdapter<T>{

	protected StoreList stores = new StoreList();
	protected final FavoritesManager favoritesManager;
	protected OnFavoriteStoreClickListener favoriteStoreClickListener;
	protected OnStoreClickListener storeClickListener;
	private OnStoreImpressionListener storeImpressionListener;
	/**
	 * Holds the stores already reported, matched by Store equality. It is never cleared, so a
	 * store seen before a setStores call is not reported again.
	 */
	private final Set<Store> trackedStores = new HashSet<>(1024);

	public interface OnStoreClickListener {
		void onStoreClick(Store store);
	}

	public interface OnStoreImpressionListener {
		void onStoreImpression(Store store);
	}

	public BaseStoreAdapter(FavoritesManager favoritesManager) {
		this.favoritesManager = favoritesManager;
	}

	@Override
	public void onBindViewHolder(T holder, int position) {
		// Runs the load-more threshold check before the impression tracking.
		super.onBindViewHolder(holder, position);
		final Store store = stores.get(position);

		// The store is recorded even when no listener is set, so a listener attached later never
		// hears about stores that were already bound.
		if (!trackedStores.contains(store)) {
			trackedStores.add(store);
			if (storeImpressionListener != null) {
				storeImpressionListener.onStoreImpression(store);
			}
		}
	}

	public void setStoreImpressionListener(OnStoreImpressionListener listener) {
		storeImpressionListener = listener;
	}

	public void setStoreClickListener(OnStoreClickListener storeClickListener) {
		this.storeClickListener = storeClickListener;
	}

	@Override
	public int getItemCount() {
		return stores.size();
	}

	public void setStores(StoreList storeList) {
		// Keeps the given list itself as the backing list, so addStores later appends into that
		// same object.
		stores = storeList;
		notifyDataSetChanged();
	}

	public interface OnFavoriteStoreClickListener {
		void onFavoriteStoreClick(Store store);
	}

	public void setFavoriteStoreClickListener(OnFavoriteStoreClickListener listener) {
		favoriteStoreClickListener = listener;
	}

	@Override
	public void onViewDetachedFromWindow(T holder) {
		// Disposes the holder's pending work when its view leaves the window.
		holder.setDisposable(null);
		super.onViewDetachedFromWindow(holder);
	}

	public static abstract class ViewHolder extends RecyclerView.ViewHolder {

		Disposable disposable;

		public ViewHolder(View itemView) {
			super(itemView);
		}

		protected void setDisposable(Disposable disposable) {
			// Replacing the disposable disposes the previous one first; passing null only clears
			// it.
			if (this.disposable != null) this.disposable.dispose();
			this.disposable = disposable;
		}

		/**
		 * Waits for the pre-draw pass so the measured width is known, then sets the minimum height
		 * to that width and requests a square size×size logo URL. The listener removes itself so
		 * this runs once, and returning true lets the draw proceed.
		 */
		protected void loadLogo(final Store store, final SimpleDraweeView logo) {
			if (store.getLogo() == null) return;
			logo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					logo.getViewTreeObserver().removeOnPreDrawListener(this);
					final int size = logo.getMeasuredWidth();
					logo.setMinimumHeight(size);
					logo.setImageURI(store.getLogo().getUrl(size, size));
					return true;
				}
			});
		}
	}

	public void addStores(StoreList stores) {
		// With an empty list, the incoming list replaces it; otherwise its items are copied into
		// the current list.
		if (this.stores.isEmpty()) {
			setStores(stores);
		} else {
			this.stores.addAll(stores);
			notifyDataSetChanged();
		}
	}
}
