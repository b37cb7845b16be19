/*
 * Shows offers in a RecyclerView grid, together with a progress bar and a "no offers" hint card.
 * It also serves as the presenter's View: it opens brochure, product and affiliate screens and
 * passes click listeners on to the adapter. The constructor inflates the layout, binds the views
 * and installs a plain grid. setUseStaggeredGrid must run before setOfferAdapter, because the
 * adapter setup reads the layout manager once. setOffers reveals the list and moves the progress
 * bar to the bottom, where scrolling to the end shows it while more offers exist. Methods that
 * touch the adapter need setOfferAdapter first.
 */
package com.brivitro.android.offers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

public class OffersGridView extends FrameLayout implements OffersGridViewPresenter.View{
    @BindView(R.id.offers) RecyclerView recyclerView;
    @BindView(R.id.progress_bar) View progressBar;
    @BindView(R.id.hint_no_offers) CardView hintNoOffers;

    /**
     * Optional; when it is null, the older brochure screen is opened.
     */
    private RuntimeToggles runtimeToggles;
    private OffersAdapter adapter;
    /**
     * Kept so the bar's gravity can switch from the top, used for the first load, to the bottom,
     * used for later pages.
     */
    private final FrameLayout.LayoutParams progressBarLayoutParams;


    public OffersGridView(Context context) {
        this(context, null);
    }

    public OffersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.offers_grid_view, this);
        // The bound fields are null until this line runs, so it must come before any use of them.
        ButterKnife.bind(this);

		setUseStaggeredGrid(false);

		recyclerView.setVisibility(GONE);
		hintNoOffers.setVisibility(GONE);
		progressBar.setVisibility(VISIBLE);
		// The bar starts at the top because the first page is still loading.
		progressBarLayoutParams = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
		progressBarLayoutParams.gravity = Gravity.TOP;
		progressBar.setLayoutParams(progressBarLayoutParams);
	}

	public void setRuntimeToggles(RuntimeToggles runtimeToggles) {
    	this.runtimeToggles = runtimeToggles;
	}

	/**
	 * Replaces the layout manager; call this before setOfferAdapter, because the span setup and
	 * the scroll listener keep the manager present at that time.
	 */
	public void setUseStaggeredGrid(boolean useStaggeredGrid) {
		if (useStaggeredGrid) {
			recyclerView.setLayoutManager(new StaggeredGridLayoutManager(getResources().getInteger(R.integer.grid_offers_column_count), StaggeredGridLayoutManager.VERTICAL));
		} else {
			recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_offers_column_count)));
		}
	}

	public void setOfferAdapter(OffersAdapter adapter) {
		this.adapter = adapter;
		recyclerView.setAdapter(adapter);

		// Captured once; the scroll listener keeps using this manager even if a different one is
		// set later.
		final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

		if (layoutManager instanceof GridLayoutManager) {
			GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
			adapter.setSpanCount(gridLayoutManager.getSpanCount());
			// The adapter decides each position's span, so one item can fill several columns.
			gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					return adapter.getSpanSize(position);
				}
			});
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager staggeredGridLayoutManager =  (StaggeredGridLayoutManager) layoutManager;
			// A staggered grid has no span lookup, so only the column count is passed on.
			adapter.setSpanCount(staggeredGridLayoutManager.getSpanCount());
		}

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Index of the last item; for example, 31 items give 30.
				final int totalItemCount = layoutManager.getItemCount() - 1;
				final int lastVisibleItem;

				if (layoutManager instanceof GridLayoutManager) {
					lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
				} else if (layoutManager instanceof StaggeredGridLayoutManager) {
					// Only the first span's last visible position is checked.
					lastVisibleItem = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)[0];
				} else {
					// This class installs only these two kinds of layout manager.
					throw new RuntimeException("unreachable");
				}

				// The bar shows only while the last item is visible and the adapter reports more
				// offers; otherwise it is hidden.
				if (lastVisibleItem == totalItemCount && adapter.hasMoreOffers()) {
					progressBar.setVisibility(VISIBLE);
				} else {
					progressBar.setVisibility(GONE);
				}
			}
		});

		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				progressBar.setVisibility(GONE);
				hintNoOffers.setVisibility(adapter.isEmpty() ? VISIBLE : GONE);
			}
		});
	}

	public boolean hasOffers() {
		return adapter != null && !adapter.isEmpty();
	}

	public boolean hasAdapter() {
		return adapter != null;
	}

	public void setOffers(OfferList offers) {
		adapter.setOffers(offers);

		recyclerView.setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
		// From now on the bar sits at the bottom and marks loading of further pages.
		progressBarLayoutParams.gravity = Gravity.BOTTOM;
		progressBar.setLayoutParams(progressBarLayoutParams);
	}

	public void reset() {
		// The bar shows again, but its gravity stays at the bottom as set by setOffers.
		adapter.setOffers(null);
		hintNoOffers.setVisibility(GONE);
		progressBar.setVisibility(VISIBLE);
	}

	@Override
	public void startBrochureActivity(Brochure brochure, Brochure.PageList.Page page, SimpleDraweeView view, String previewUrl, String loyaltySource) {
		Class<? extends Activity> activityClass;

		// The newer brochure screen is used only when toggles are set and report the iteration.
		if (runtimeToggles != null && runtimeToggles.hasBrochureviewIteration()) {
			activityClass = BrochureActivity.class;
		} else {
			activityClass = com.brivitro.android.brochure.BrochureActivity.class;
		}

		final Intent intent = new Intent(getContext(), activityClass);
		intent.putExtra("brochure", brochure);
		// The page number is shifted down by one; for example, page 1 becomes start_page 0.
		intent.putExtra("start_page", page.getNumber() - 1);
		intent.putExtra("preview_url", previewUrl);
		intent.putExtra("loyalty_source", loyaltySource);

		// On N and later, a shared-element transition starts from the tapped preview; the cast
		// requires the view's context to be an Activity.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.putExtra("wait_for_shared_element", true);

			ActivityOptionsCompat options =
					ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(),
							view,
							ViewCompat.getTransitionName(view));
			getContext().startActivity(intent, options.toBundle());
		} else {
			getContext().startActivity(intent);
		}
	}

	@Override
	public void startProductActivity(Product product) {
		final Intent intent = new Intent(getContext(), ProductActivity.class);
		intent.putExtra("product", product);
		getContext().startActivity(intent);
	}

	@Override
	public void setBrochureClickListener(OffersAdapter.OnBrochureClickListener clickListener) {
		adapter.setBrochureClickListener(clickListener);
	}

	@Override
	public void setProductClickListener(OffersAdapter.OnProductClickListener clickListener, OffersAdapter.OnAffiliateProductClickListener affiliateClickListener) {
		adapter.setProductClickListener(clickListener);
		adapter.setAffiliateProductClickListener(affiliateClickListener);
	}

	@Override
	public void showAffiliateProduct(Product product, TrackingManager trackingManager, Mixpanel mixpanel) {
		AffiliateSingleOffersView.launchAffiliateSingleOffer(product, null, null, getContext(), trackingManager, mixpanel);
	}
}
