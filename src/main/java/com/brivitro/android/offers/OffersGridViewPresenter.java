/*
 * Wires click handling for the offers grid. When a view attaches, the presenter registers
 * brochure, product and affiliate listeners on it. Brochure and product clicks first record the
 * configured source element with Mixpanel, then ask the view to open the matching screen. The
 * presenter keeps no state to restore: assembleState returns an empty Bundle and parseState
 * ignores its input.
 */
package com.brivitro.android.offers;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Product;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

public class OffersGridViewPresenter extends Presenter<OffersGridViewPresenter.View> {
	private final TrackingManager trackingManager;
	private final Mixpanel mixpanel;
	private final String loyaltySource;
	/**
	 * When it is null, clicks open screens without setting a Mixpanel source element.
	 */
	private final String mixpanelSourceElement;

	public interface View {
		void startBrochureActivity(Brochure brochure, Brochure.PageList.Page page, SimpleDraweeView view, String previewUrl, String loyaltySource);
		void startProductActivity(Product product);
		void setBrochureClickListener(OffersAdapter.OnBrochureClickListener clickListener);
		void setProductClickListener(OffersAdapter.OnProductClickListener clickListener, OffersAdapter.OnAffiliateProductClickListener affiliateClickListener);
		void showAffiliateProduct(Product product, TrackingManager trackingManager, Mixpanel mixpanel);
	}

	public OffersGridViewPresenter(String loyaltySource, String mixpanelSourceElement, TrackingManager trackingManager, Mixpanel mixpanel) {
		this.loyaltySource = loyaltySource;
		this.mixpanelSourceElement = mixpanelSourceElement;
		this.trackingManager = trackingManager;
		this.mixpanel = mixpanel;
	}

	@Override
	public void attachView(View view) {
		super.attachView(view);

		// Reorders the arguments: the listener supplies position before the view, while
		// onBrochureClick takes the view first.
		view.setBrochureClickListener((brochure, page, position, brochureView, previewUrl) ->
				onBrochureClick(brochure, page, brochureView, position, previewUrl));
		view.setProductClickListener(this::onProductClick, this::onAffiliateProductClick);
	}

	private void onProductClick(Product product, int position) {
		if (mixpanelSourceElement != null) {
			mixpanel.impressions().setSourceElement(mixpanelSourceElement);
		}

		getView().startProductActivity(product);
	}

	/**
	 * Affiliate clicks skip setting the source element and hand both trackers to the view.
	 */
	private void onAffiliateProductClick(Product product) {
		getView().showAffiliateProduct(product, trackingManager, mixpanel);
	}

	private void onBrochureClick(Brochure brochure, Brochure.PageList.Page page, SimpleDraweeView view, int position, String previewUrl) {
		if (mixpanelSourceElement != null) {
			mixpanel.impressions().setSourceElement(mixpanelSourceElement);
		}

		getView().startBrochureActivity(brochure, page, view, previewUrl, loyaltySource);
	}

	@NonNull
	@Override
	public Bundle assembleState() {
		return new Bundle();
	}

	@Override
	public void parseState(@NonNull Bundle state) {
	}
}
