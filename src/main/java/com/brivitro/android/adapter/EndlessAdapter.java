/*
 * RecyclerView adapter that asks a listener for more items once binding nears the end of the list.
 * hasMore allows one request per growth of the list. pending remembers a threshold hit made while
 * a request is outstanding. A data observer re-arms hasMore when the item count grows and fires
 * any pending request.
 */
package com.brivitro.android.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class EndlessAdapter<T extends RecyclerView.ViewHolder>
		extends RecyclerView.Adapter<T> {
	private static final int ITEMS_TO_DISPLAY_BEFORE_RELOAD = 15;
	private OnLoadMoreThresholdReachedListener loadMoreThresholdReachedListener;
	private boolean setup = false;
	private boolean hasMore = true;
	private boolean pending = false;

	public interface OnLoadMoreThresholdReachedListener {
		void onLoadMoreThresholdReached(int offset);
	}

	@Override
	public void onBindViewHolder(T holder, int position) {
		setupObserver();

		// With 40 items, positions 26 to 39 trigger (position > 25); lists shorter than 15 items
		// never trigger.
		if (position > getItemCount()
				- ITEMS_TO_DISPLAY_BEFORE_RELOAD
				&& ITEMS_TO_DISPLAY_BEFORE_RELOAD <= getItemCount()) {
			if (hasMore) {
				loadMoreItems();
			} else {
				// A request is already outstanding, so the hit is deferred until the item count
				// grows.
				pending = true;
			}
		}
	}

	public void setLoadMoreThresholdReachedListener(OnLoadMoreThresholdReachedListener listener) {
		loadMoreThresholdReachedListener = listener;
		// Setting a listener re-arms loading even if a request was outstanding.
		hasMore = true;
	}

	/**
	 * Registered lazily on the first bind, and only once.
	 */
	private void setupObserver() {
		if (setup) {
			return;
		}
		setup = true;

		registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			private int previousItemCount = getItemCount();

			@Override
			public void onChanged() {
				// Only growth counts; an unchanged or smaller count leaves hasMore as it is.
				if (previousItemCount < getItemCount()) {
					previousItemCount = getItemCount();
					loadMoreIfNeeded();
				}
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				previousItemCount = getItemCount();
				loadMoreIfNeeded();
			}

			private void loadMoreIfNeeded() {
				hasMore = true;
				if (pending) {
					loadMoreItems();
				}
			}
		});
	}

	private void loadMoreItems() {
		pending = false;
		hasMore = false;
		if (loadMoreThresholdReachedListener != null) {
			// The offset passed is the current item count, so with 40 items the next page starts
			// at 40.
			loadMoreThresholdReachedListener.onLoadMoreThresholdReached(getItemCount());
		}
	}
}
