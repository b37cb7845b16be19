/*
 * Renders a page with a card for the next brochure, a grid of related brochures, loading
 * indicators and a fallback view. It implements RelatedOffersPresenter.View, so a presenter drives
 * it through these methods. Changes to the grid go to its RelatedOffersAdapter, while taps, scroll
 * requests and impression tracking go out to the RelatedOffersPageHolder passed in. The
 * constructor creates the adapter and attaches it after binding the views, so every method can
 * rely on both being present.
 */
package com.brivitro.android.brochure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Image;

import io.reactivex.Observable;

import java.util.List;

/**
 * The only constructor takes a holder, so this view is created in code and cannot be inflated from
 * XML; the lint annotation acknowledges that.
 */
@SuppressLint("ViewConstructor")
public class RelatedOffersPageView extends FrameLayout implements RelatedOffersPresenter.View {
	@BindView(R.id.next_brochure) View nextBrochureCard;
	@BindView(R.id.next_brochure_header) View nextBrochureHeader;
	@BindView(R.id.next_brochure_image) SimpleDraweeView nextBrochureImage;
	@BindView(R.id.next_brochure_title) TextView nextBrochureTitle;
	@BindView(R.id.next_brochure_company) TextView nextBrochureCompany;
	@BindView(R.id.next_brochure_validity) TextView nextBrochureValidity;
	@BindView(R.id.related_offers_header) View relatedOffersHeader;
	@BindView(R.id.related_offers) RecyclerView recyclerView;
	@BindView(R.id.related_offers_fallback) View relatedOffersFallback;
	@BindView(R.id.loading_next_brochure) View loadingNextBrochure;
	@BindView(R.id.loading_related_offers) View loadingRelatedOffers;

	private final RelatedOffersAdapter relatedOffersAdapter;
	private final RelatedOffersPageHolder holder;

	public RelatedOffersPageView(Context context, RelatedOffersPageHolder relatedOffersPageHolder) {
		super(context);

		inflate(context, R.layout.related_offers_page_view, this);
		// Binds against this view itself, which is the root of the layout just inflated into it.
		ButterKnife.bind(this);

		holder = relatedOffersPageHolder;
		relatedOffersAdapter = new RelatedOffersAdapter(context);

		initRecyclerView();
	}

	@Override
	public void hideRelatedOffersProgressbar() {
		// Hides both loading indicators at once: the one for the next-brochure card and the one
		// for the grid.
		loadingNextBrochure.setVisibility(GONE);
		loadingRelatedOffers.setVisibility(GONE);
	}

	@Override
	public void updateRelatedBrochures(List<Brochure> relatedBrochures) {
		// An empty list hides the grid but leaves relatedOffersHeader unchanged; only
		// removeRelatedBrochure and showFallback change the header.
		recyclerView.setVisibility(relatedBrochures.isEmpty() ? GONE : VISIBLE);
		relatedOffersAdapter.updateOffers(relatedBrochures);
	}

	@Override
	public void removeRelatedBrochure(Brochure brochure) {
		relatedOffersAdapter.remove(brochure);
		// Removing the last related brochure also hides the header above the grid.
		relatedOffersHeader.setVisibility(relatedOffersAdapter.getItemCount() > 0 ? VISIBLE : GONE);
	}

	@Override
	public void setOnBrochureClickListener(RelatedOffersAdapter.OnBrochureClickListener brochureClickListener) {
		relatedOffersAdapter.setBrochureClickListener(brochureClickListener);
	}

	@Override
	public void setBrochureFirstTimeVisibleListener(RelatedOffersAdapter.OnBrochureFirstTimeVisibleListener brochureFirstTimeVisibleListener) {
		relatedOffersAdapter.setBrochureFirstTimeVisibleListener(brochureFirstTimeVisibleListener);
	}

	@Override
	public void trackRelatedBrochurePageImpression(Brochure brochure, Brochure.PageList.Page page) {
		holder.trackRelatedOffersPageImpression(brochure, page);
	}

	@Override
	public void scrollToBrochure(Brochure brochure) {
		holder.onScrollToBrochure(brochure);
	}

	@Override
	public void setNextBrochure(Brochure brochure) {
		// A null brochure hides the next-brochure header and card, and the method returns before
		// reading any field.
		if (brochure == null) {
			nextBrochureHeader.setVisibility(GONE);
			nextBrochureCard.setVisibility(GONE);
			return;
		}

		nextBrochureHeader.setVisibility(VISIBLE);
		nextBrochureCard.setVisibility(VISIBLE);

		// The click carries no brochure, so the holder decides what opens.
		nextBrochureCard.setOnClickListener(v -> holder.onNextBrochureClicked());

		nextBrochureTitle.setText(brochure.getTitle());
		nextBrochureValidity.setText(brochure.getValidityFormatted(getResources()));

		// The brochure needs at least one page, because get(0) throws on an empty list.
		Image image = brochure.getPages().getList().get(0).getImage();
		if (image != null) {
			loadImage(nextBrochureImage, image);
		}

		Company company = brochure.getCompany();
		if (company != null) {
			nextBrochureCompany.setText(company.title);
		} else {
			// Without a company, the brochure title moves into the company line and the title line
			// is hidden, so the title is not shown twice.
			nextBrochureCompany.setText(brochure.getTitle());
			nextBrochureTitle.setVisibility(GONE);
		}
	}

	@Override
	public void showFallback() {
		nextBrochureHeader.setVisibility(GONE);
		nextBrochureCard.setVisibility(GONE);
		relatedOffersHeader.setVisibility(GONE);
		recyclerView.setVisibility(GONE);

		// Replaces the next-brochure block and the grid with the fallback view; the loading
		// indicators are left for hideRelatedOffersProgressbar to hide.
		relatedOffersFallback.setVisibility(VISIBLE);
	}

	private void initRecyclerView() {
		// The column count comes from a resource, so it can change with screen configuration;
		// nested scrolling is turned off so the grid scrolls along with its parent.
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_offers_column_count)));
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setAdapter(relatedOffersAdapter);
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_offers_column_count)));
	}

	@SuppressWarnings("Convert2Lambda")
	private void loadImage(final SimpleDraweeView view, Image image) {
		final ViewTreeObserver observer = view.getViewTreeObserver();
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				int width = view.getMeasuredWidth();
				// Until layout gives a real width, the listener stays registered and returns true
				// so drawing goes on; the image is requested on the first pre-draw with a positive
				// width.
				if (width <= 0) {
					return true;
				}

				view.getViewTreeObserver().removeOnPreDrawListener(this);

				int height = width; // force square aspect
				view.setMinimumHeight(height);

				// A measured width of 320 px sets a minimum height of 320 and requests a 320 by
				// 320 image.
				view.setImageURI(image.getUrl(width, height));

				return true;
			}
		});
	}

	/**
	 * Callbacks the view sends to its owner: impression tracking, scroll requests and taps on the
	 * next-brochure card, plus a source of BrochureModel values.
	 */
	interface RelatedOffersPageHolder {
		void trackRelatedOffersPageImpression(Brochure brochure, Brochure.PageList.Page page);
		void onScrollToBrochure(Brochure brochure);
		void onNextBrochureClicked();
		Observable<BrochureModel> getBrochureModel();
	}
}
