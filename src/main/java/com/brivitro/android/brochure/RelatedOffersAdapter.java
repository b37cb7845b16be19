/*
 * Feeds a grid of related brochures into a RecyclerView. The list is replaced with updateOffers or
 * changed with remove and insertBefore, and each of these then calls notifyDataSetChanged for the
 * whole list. Binding a cell fills in the store or company name, the validity dates and the
 * badges, and loads the first page image at the cell's measured width. Clicks and each brochure's
 * first appearance are reported through the two optional listeners, and trackedOfferIds makes sure
 * the first-appearance callback fires only once for each brochure id.
 */
package com.brivitro.android.brochure;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.adapter.OfferAdapterHelper;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Image;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.Store;
import com.brivitro.android.widget.BadgeView;
import com.brivitro.android.widget.SaleBadge;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RelatedOffersAdapter extends RecyclerView.Adapter<RelatedOffersAdapter.ViewHolder> {

	private final Context context;
	private final List<Offer> offers;
	/**
	 * Ids already reported to brochureFirstTimeVisibleListener; the set is never cleared, so an id
	 * stays tracked across updateOffers calls for as long as the adapter lives.
	 */
	private final Set<Long> trackedOfferIds;

	private OnBrochureClickListener brochureClickListener;
	private OnBrochureFirstTimeVisibleListener brochureFirstTimeVisibleListener;

	public RelatedOffersAdapter(Context context) {
		this.context = context;
		offers = new ArrayList<>();
		trackedOfferIds = new HashSet<>();
	}

	public void setBrochureClickListener(OnBrochureClickListener brochureClickListener) {
		this.brochureClickListener = brochureClickListener;
	}

	public void setBrochureFirstTimeVisibleListener(OnBrochureFirstTimeVisibleListener brochureFirstTimeVisibleListener) {
		this.brochureFirstTimeVisibleListener = brochureFirstTimeVisibleListener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(context).inflate(R.layout.grid_item_offer, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		// Every stored offer must be a Brochure, or this cast throws ClassCastException.
		final Brochure brochure = (Brochure) offers.get(position);

		// Clearing the old image first keeps a recycled cell from showing the previous brochure
		// while the new image loads.
		holder.logo.setImageURI((String) null);
		holder.itemView.setOnClickListener(v -> {
			// The listener is read when the click happens, so a listener set after binding still
			// receives clicks.
			if (brochureClickListener != null) {
				brochureClickListener.onBrochureClicked(brochure);
			}
		});
		holder.itemView.setEnabled(true);

		// Fallback text only; it is replaced below by the store title or, if there is no store, by
		// the company title.
		holder.firstTextLine.setText(brochure.getTitle());

		holder.layerInactive.setVisibility(View.GONE);

		OfferAdapterHelper.initBadge(holder.offerBadge, holder.saleBadge, brochure);

		Store store = brochure.getStore();
		if (store != null) {
			holder.firstTextLine.setText(store.getTitle());
		} else if (brochure.getCompany() != null) {
			holder.firstTextLine.setText(brochure.getCompany().title);
		}

		holder.secondTextLine.setText(brochure.getFormattedDatesRange(context.getResources()));

		// The brochure must have at least one page, or get(0) throws.
		Image image = brochure.getPages().getList().get(0).getImage();
		if (image != null) {
			loadImage(holder.logo, image);
		}

		// Binding id 7 for the first time adds it to the set and notifies the listener; binding id
		// 7 again after scrolling finds it in the set and notifies nothing.
		if (!trackedOfferIds.contains(brochure.getId())) {
			trackedOfferIds.add(brochure.getId());

			if (brochureFirstTimeVisibleListener != null) {
				brochureFirstTimeVisibleListener.onBrochureFirstTimeVisible(brochure);
			}
		}
	}

	@Override
	public void onViewRecycled(ViewHolder holder) {
		holder.logo.setImageURI((String) null);
		super.onViewRecycled(holder);
	}

	public void updateOffers(List<? extends Offer> offers) {
		this.offers.clear();
		this.offers.addAll(offers);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return offers.size();
	}

	public void remove(final Offer offer) {
		offers.remove(offer);
		notifyDataSetChanged();
	}

	/**
	 * x is removed first so it never appears twice. For [A, B, C], insertBefore(C, A) removes A,
	 * finds C at index 1 and gives [B, A, C]. A null or absent before puts x at index 0.
	 */
	public void insertBefore(final Offer before, final Offer x) {
		if (offers.contains(x)) {
			offers.remove(x);
		}

		final int index = before != null ? offers.indexOf(before) : -1;
		final int insertAt = index != -1 ? index : 0;

		offers.add(insertAt, x);
		notifyDataSetChanged();
	}

	@SuppressWarnings("Convert2Lambda")
	private void loadImage(final SimpleDraweeView view, Image image) {
		final ViewTreeObserver observer = view.getViewTreeObserver();
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// The listener removes itself first, so the image loads only once, on the first
				// pre-draw after binding.
				view.getViewTreeObserver().removeOnPreDrawListener(this);

				int width = view.getMeasuredWidth();
				int height = width; // force square aspect
				view.setMinimumHeight(height);

				// The URL asks for an image at the measured pixel size, with height equal to width
				// for a square cell.
				view.setImageURI(image.getUrl(width, height));

				return true;
			}
		});
	}

	interface OnBrochureClickListener {
		void onBrochureClicked(Brochure brochure);
	}

	interface OnBrochureFirstTimeVisibleListener {
		void onBrochureFirstTimeVisible(Brochure brochure);
	}

	static final class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.offer_image) SimpleDraweeView logo;
		@BindView(R.id.first_text_line) TextView firstTextLine;
		@BindView(R.id.second_text_line) TextView secondTextLine;
		@BindView(R.id.offer_layer_inactive) View layerInactive;
		@BindView(R.id.offer_badge) BadgeView offerBadge;
		@BindView(R.id.sale_badge) SaleBadge saleBadge;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
