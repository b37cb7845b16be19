/*
 * Feeds a RecyclerView grid with offer tiles, brochures or products, and interleaves ad banners
 * among them. With span count s, banner k sits at position s + k*(3s+1): the first follows the
 * first row, then one follows every three rows, up to one per configured ad unit. getItemCount,
 * isDfpBannerPosition, isOfferPosition, getOfferPosition and getDfpBannerPosition all depend on
 * that same formula and must change together. Binding an offer resets the reused holder, installs
 * click listeners, reports the impression once and loads the image after the view is measured.
 * Banner ad views are built lazily per ad unit, cached, and moved between holders. Changes to
 * offers, span count, tile style or ad units trigger a full notifyDataSetChanged.
 */
package com.brivitro.android.offers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.brivitro.android.R;
import com.brivitro.android.adapter.EndlessAdapter;
import com.brivitro.android.adapter.OfferAdapterHelper;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Image;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.widget.BadgeView;
import com.brivitro.android.widget.SaleBadge;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashSet;
import java.util.Set;

import static java.lang.Math.ceil;
import static java.lang.Math.min;

@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public class OffersAdapter extends EndlessAdapter<OffersAdapter.ViewHolder> {

	// Offers already reported to the impression listener, compared by Offer equality and hashing.
	// It is never cleared, not even by setOffers, so each offer is reported at most once for the
	// adapter's lifetime.
	@NonNull private final Set<Offer> trackedOffers = new HashSet<>(1024);
	// One ad unit per banner slot. Its length caps how many banners are interleaved, and null or
	// empty disables banners entirely.
	private String[] dfpBannerAdUnits;
	@Nullable
	private PublisherAdView[] dfpBanners;
	@Nullable protected OnBrochureClickListener brochureClickListener;
	@Nullable protected OnProductClickListener productClickListener;
	@Nullable protected OnAffiliateProductClickListener affiliateProductClickListener;
	@Nullable protected OnOfferImpressionListener offerImpressionListener;
	// useNewTiles selects the new offer layout and the product price and badge restyling.
	// newTilesForSlider keeps the tiles at their layout width instead of stretching them.
	protected boolean useNewTiles = false;
	private boolean newTilesForSlider = false;
	private OfferList offers = new OfferList();
	// Columns of the grid. The banner spacing scales with it, so it must match the layout
	// manager's span count.
	private int spanCount = 1;

	public interface OnBrochureClickListener {
		void onBrochureClick(Brochure brochure, Brochure.PageList.Page page, int position, SimpleDraweeView image, String previewUrl);
	}

	public interface OnProductClickListener {
		void onProductClick(Product product, int position);
	}

	public interface OnAffiliateProductClickListener {
		void onAffiliateProductClick(Product product);
	}

	public interface OnOfferImpressionListener {
		void onOfferImpression(Offer offer);
	}

	private final RuntimeToggles runtimeToggles;

	public OffersAdapter(RuntimeToggles runtimeToggles) {
		this.runtimeToggles = runtimeToggles;

		// Ids come from getItemId: offer ids for offers, and the ad unit string's hash for
		// banners.
		setHasStableIds(true);
	}

	public void setUseNewTiles(boolean enabled, boolean forSlider) {
		useNewTiles = enabled;
		newTilesForSlider = forSlider;
		// The offer view type is the layout id, so switching tile style needs a full refresh.
		notifyDataSetChanged();
	}

	public void setOffers(OfferList offers) {
		// Compared by reference against the adapter's own list. The stored list is always a
		// freshly constructed OfferList, so passing the caller's list again still rebuilds and
		// notifies. Null becomes an empty list.
		if (this.offers != offers) {
			this.offers = offers != null ? new OfferList(offers) : new OfferList();
			notifyDataSetChanged();
		}
	}

	public void setBrochureClickListener(@Nullable OnBrochureClickListener listener) {
		this.brochureClickListener = listener;
	}

	public void setProductClickListener(@Nullable OnProductClickListener listener) {
		this.productClickListener = listener;
	}

	public void setAffiliateProductClickListener(@Nullable OnAffiliateProductClickListener listener) {
		this.affiliateProductClickListener = listener;
	}

	public void setOfferImpressionListener(@Nullable OnOfferImpressionListener listener) {
		this.offerImpressionListener = listener;
	}

	@Override
	public int getItemCount() {
		if (getOfferCount() == 0) {
			return 0;
		} else {
			final int bannerCount = dfpBannerAdUnits != null ? dfpBannerAdUnits.length : 0;

			// A banner is counted only once an offer follows its slot. With spanCount 2, 3 offers
			// give (3-1+4)/6 = 1 banner, and 9 offers give 12/6 = 2 banners, so 11 items. The
			// count is capped by the number of ad units.
			return getOfferCount() + min(bannerCount, (getOfferCount() - 1 + spanCount * 2) / (spanCount * 3));
		}
	}

	@Override
	public long getItemId(int position) {
		if (isDfpBannerPosition(position)) {
			//noinspection ConstantConditions
			return dfpBannerAdUnits[getDfpBannerPosition(position)].hashCode();
		} else if (isOfferPosition(position)) {
			return offers.get(getOfferPosition(position)).getId();
		} else {
			// Stub positions, which are neither offers nor banners, have no id.
			return RecyclerView.NO_ID;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// View types are layout resource ids, so onCreateViewHolder can inflate them directly.
		if (isOfferPosition(position)) {
			return getOfferLayout();
		} else if (isDfpBannerPosition(position)) {
			return R.layout.item_dfp_banner_frame;
		} else {
			return getStubLayout();
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

		// The holder class is chosen by comparing the inflated layout id with the same ids
		// getItemViewType returns.
		if (viewType == getOfferLayout()) {
			return new OfferViewHolder(view, runtimeToggles);
		} else if (viewType == getStubLayout()) {
			return new StubViewHolder(view);
		} else if (viewType == R.layout.item_dfp_banner_frame) {
			return new DfpBannerHolder(view);
		} else {
			throw new IllegalStateException("Unhandled view type");
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);

		if (holder instanceof OffersAdapter.OfferViewHolder) {
			onBindOfferViewHolder(offers.get(getOfferPosition(position)), (OfferViewHolder) holder);
		} else if (holder instanceof DfpBannerHolder) {
			// Banners take the full row in a staggered grid. The cached ad view for this slot is
			// then moved into this holder's container.
			setFullSpan(holder, true);
			((DfpBannerHolder) holder).setAdView(getAdView((DfpBannerHolder) holder, position));
		}
	}

	@Override
	public void onViewRecycled(ViewHolder holder) {
		super.onViewRecycled(holder);

		// Detaches the cached ad view so it has no parent when another holder later adds it,
		// because Android's addView refuses a child that already has a parent.
		if (holder instanceof DfpBannerHolder) {
			((DfpBannerHolder) holder).removeAllViewsFromContainer();
		}
	}

	@Override
	public void onViewDetachedFromWindow(ViewHolder holder) {
		// Disposes the tile's subscriptions once it leaves the screen.
		if (holder instanceof OfferViewHolder) {
			((OfferViewHolder)holder).disposables.clear();
		}

		super.onViewDetachedFromWindow(holder);
	}

	protected void onBindOfferViewHolder(Offer offer, OfferViewHolder holder) {
		// Subscriptions from the holder's previous offer are disposed before it is reused.
		holder.disposables.clear();
		holder.init(offer, brochureClickListener, productClickListener, affiliateProductClickListener);
		triggerOfferImpression(offer);
		
		// Only in new-tile mode outside a slider does the tile stretch to the column width.
		if (useNewTiles && !newTilesForSlider) {
			//set width = match_parent for the tiles
			ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			holder.itemView.setLayoutParams(layoutParams);
		}

		// In new-tile mode, a product's price and sale badge are restyled after init has filled
		// them.
		if (useNewTiles && offer instanceof Product) {
			showNewSingleOfferTile((Product) offer, holder);
		}
	}

	protected int getOfferCount() {
		return offers == null ? 0 : offers.size();
	}

	public boolean hasMoreOffers() {
		return !offers.hasAllOffers();
	}

	public boolean isEmpty() {
		return getOfferCount() == 0;
	}

	@UiThread
	public void addOffers(@NonNull OfferList offers) {
		// When the list is empty, the first page goes through setOffers. Later pages are appended
		// to the stored list in place.
		if (this.offers.isEmpty()) {
			setOffers(offers);
		} else {
			this.offers.addAll(offers);
			notifyDataSetChanged();
		}
	}

	public int getSpanSize(int position) {
		// Banners report spanCount so they fill a whole row. Every offer and stub takes one
		// column.
		return isDfpBannerPosition(position) ? spanCount : 1;
	}

	protected int getOfferLayout() {
		return useNewTiles ? R.layout.grid_item_offer_new : R.layout.grid_item_offer;
	}

	protected int getStubLayout() {
		return R.layout.grid_item_empty;
	}

	protected int getSpanCount() {
		return spanCount;
	}

	public void setSpanCount(int value) {
		// Changing the span moves every banner slot, hence the full refresh.
		spanCount = value;
		notifyDataSetChanged();
	}

	protected void setFullSpan(ViewHolder holder, boolean value) {
		// Only staggered-grid layout params support full span; under any other layout manager this
		// does nothing.
		if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
			((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(value);
		}
	}

	public void setDfpBannerAdUnits(@Nullable String[] dfpBannerAdUnits) {
		this.dfpBannerAdUnits = dfpBannerAdUnits;
		// Every cached ad view is destroyed and the old array dropped; new ones are built and
		// loaded on the next bind.
		if (dfpBanners != null) {
			for (PublisherAdView adView : dfpBanners) {
				if (adView != null) {
					adView.destroy();
				}
			}
		}
		// The cache is sized to the ad units so that one banner ordinal indexes both arrays.
		dfpBanners = dfpBannerAdUnits != null ? new PublisherAdView[dfpBannerAdUnits.length] : null;
		notifyDataSetChanged();
	}

	private boolean isDfpBannerPosition(int position) {
		if (dfpBannerAdUnits == null || dfpBannerAdUnits.length == 0) {
			return false;
		}

		// Banner k sits at spanCount + k*(3*spanCount+1), so with spanCount 2 the banners are at
		// 2, 9 and 16. Positions in between give a fraction, and positions before spanCount give a
		// small negative fraction, so both fail the integer check.
		float apparentPosition = (float)(position - spanCount) / (spanCount * 3 + 1);
		return apparentPosition == Math.ceil(apparentPosition) && apparentPosition < dfpBannerAdUnits.length;
	}

	private boolean isOfferPosition(int position) {
		if (isDfpBannerPosition(position)) {
			return false;
		} else if (offers == null || offers.isEmpty()) {
			return false;
		} else if (dfpBannerAdUnits == null || dfpBannerAdUnits.length == 0) {
			// Without banners, positions map one to one onto offers.
			return position < offers.size();
		} else {
			// s counts the banner slots before this position. For example, with spanCount 2,
			// position 10 gives ceil(8/7) = 2.
			int s = (int) ceil((position - spanCount) / (spanCount * 3.f + 1));

			return position - (s + 1) < offers.size();
		}
	}

	private int getDfpBannerPosition(int position) {
		if (!isDfpBannerPosition(position)) {
			throw new IllegalArgumentException("position is not a banner position");
		}
		// Ordinal of the banner. With spanCount 2, position 9 gives 7/7 = 1, the second ad unit.
		return (int) ((position - spanCount) / (spanCount * 3.f + 1));
	}

	private int getOfferPosition(int position) {
		if (!isOfferPosition(position)) {
			throw new IllegalArgumentException("position is not an offer position");
		} else if (dfpBannerAdUnits == null || dfpBannerAdUnits.length == 0) {
			return position;
		} else {
			// Subtracts the banners before this position, capped at the ad unit count because
			// slots beyond it hold offers. With spanCount 2, position 10 gives ceil(8/7) = 2 and
			// offer index 8.
			int s = min(
				(int)ceil((position - spanCount) / (spanCount * 3.f + 1)),
				dfpBannerAdUnits.length
			);

			return position - s;
		}
	}

	@NonNull
	private PublisherAdView getAdView(DfpBannerHolder holder, int position) {
		//noinspection ConstantConditions
		int i = getDfpBannerPosition(position);

		// Built once per slot with the first holder's context, then given its ad unit and loaded.
		// Later binds of the same slot reuse it without reloading.
		if (dfpBanners[i] == null) {
			dfpBanners[i] = holder.buildAdView();
		    dfpBanners[i].setAdUnitId(dfpBannerAdUnits[i]);
			Utils.loadBannerAds(dfpBanners[i]);
		}

		return dfpBanners[i];
	}

	public static class OfferViewHolder extends ViewHolder {
		/**
		 * Subscriptions tied to the currently bound offer. They are cleared on rebind and on
		 * detach.
		 */
		public final CompositeDisposable disposables = new CompositeDisposable();

		@BindView(R.id.offer_image)
		public SimpleDraweeView image;
		@BindView(R.id.first_text_line)
		public TextView firstTextLine;
		@BindView(R.id.price)
		@Nullable
		public
		TextView price;
		@BindView(R.id.second_text_line)
		public TextView secondTextLine;
		@BindView(R.id.offer_badge)
		public BadgeView offerBadge;
		@BindView(R.id.clickout_indicator)
		@Nullable
		View clickoutIndicator;
		@BindView(R.id.sale_badge)
		public SaleBadge saleBadge;

		/**
		 * URL of the image at the tile's measured size. It is set from the pre-draw listener, so
		 * it keeps the previously bound offer's value until the new image view is measured.
		 */
		public String previewUrl;

		private final RuntimeToggles runtimeToggles;

		/**
		 * Pending measurement listener, kept so a rebind can remove it before the new image is
		 * loaded.
		 */
		private ViewTreeObserver.OnPreDrawListener imageOnPreDrawListener;

		public OfferViewHolder(View parent, RuntimeToggles runtimeToggles) {
			super(parent);
			this.runtimeToggles = runtimeToggles;

			ButterKnife.bind(this, parent);
		}

		public void init(Offer offer, @Nullable final OnBrochureClickListener brochureClickListener, @Nullable final OnProductClickListener productClickListener, @Nullable final OnAffiliateProductClickListener affiliateProductClickListener) {
			// reset before reusing
			image.setImageURI((String) null);
			itemView.setOnClickListener(null);

			// Offers must be either a Brochure or a Product; anything else fails the cast in the
			// else branch.
			if (offer instanceof Brochure) {
				setBrochure((Brochure) offer, getRetailerTitle(offer), brochureClickListener);
			} else {
				setProduct((Product) offer, getRetailerTitle(offer), productClickListener, affiliateProductClickListener);
			}

			OfferAdapterHelper.initBadge(this.offerBadge, this.saleBadge, offer);
		}

		public String getPreviewUrl() {
			return previewUrl;
		}

		private String getRetailerTitle(Offer offer) {
			Store store = offer.getStore();

			if (null != store) {
				return store.getTitle();
			} else {
				Company company = offer.getCompany();

				if (null != company) {
					return company.title;
				} else {
					return null;
				}
			}
		}

		private void setProduct(final Product product, String retailerTitle, @Nullable final OnProductClickListener productClickListener, @Nullable final OnAffiliateProductClickListener affiliateProductClickListener) {
			// A runtime toggle keyed by company id decides whether this product uses the affiliate
			// flow. That flow requires the affiliate listener and shows the clickout indicator.
			boolean hasAffiliateProducts = this.runtimeToggles.hasAffiliateProducts(product.getCompany().id);

			if (hasAffiliateProducts) {
				if (affiliateProductClickListener == null) {
					throw new IllegalStateException("No affiliate product click listener set!");
				}

				itemView.setOnClickListener(v -> affiliateProductClickListener.onAffiliateProductClick(product));
			} else if (productClickListener != null) {
				OffersAdapter.OfferViewHolder holder = this;
				itemView.setOnClickListener(v -> {
					// Position is read at click time, not bind time, so it reflects later moves.
					// It can be NO_POSITION if the holder is no longer bound.
					int p = holder.getAdapterPosition();
					productClickListener.onProductClick(product, p);
				});
			}

			if (this.clickoutIndicator != null) {
				this.clickoutIndicator.setVisibility(hasAffiliateProducts ? View.VISIBLE : View.GONE);
			}

			if (product.getImages() != null && !product.getImages().isEmpty()) {
				// Only the first image is shown. Without images, the view stays cleared from init.
				loadImage(product.getImages().get(0));
			}

			this.firstTextLine.setText(product.getTitle());
			this.secondTextLine.setText(retailerTitle);

			if (price != null) {
				// Price is shown only for single-variety products. Layouts without a price view
				// skip this block.
				if (product.getVariety().equals("single")) {
					price.setVisibility(View.VISIBLE);
					price.setText(product.getPriceFormatted(itemView.getResources()));
				} else {
					price.setVisibility(View.GONE);
				}
			}
		}

		private void setBrochure(final Brochure brochure, String retailerTitle, @Nullable final OnBrochureClickListener brochureClickListener) {
			// Requires at least one page. The first page supplies the tile image and is passed to
			// the click listener.
			final Brochure.PageList.Page page = brochure.getPages().getList().get(0);

			if (this.price != null) {
				this.price.setVisibility(View.GONE);
			}

			if (this.clickoutIndicator != null) {
				this.clickoutIndicator.setVisibility(View.GONE);
			}

			this.firstTextLine.setText(retailerTitle);
			this.secondTextLine.setText(brochure.getFormattedDatesRange(itemView.getResources()));

			if (brochureClickListener != null) {
				OffersAdapter.OfferViewHolder holder = this;
				itemView.setOnClickListener(v -> {
					int p = holder.getAdapterPosition();
					// previewUrl is read at click time, so the listener gets the URL the tile
					// actually loaded.
					brochureClickListener.onBrochureClick(brochure, page, p, holder.image, holder.previewUrl);
				});
			}

			loadImage(page.getImage());
		}

		private void loadImage(final Image image) {
			final SimpleDraweeView view = this.image;
			final ViewTreeObserver observer = view.getViewTreeObserver();
			// A listener left from a previous bind is removed so it cannot later load the old
			// image into this reused view.
			if (imageOnPreDrawListener != null) {
				observer.removeOnPreDrawListener(imageOnPreDrawListener);
				imageOnPreDrawListener = null;
			}

			if (image != null) {
				imageOnPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// Width is 0 before the first layout. Returning true lets the frame draw
						// while the listener keeps waiting, and it removes itself once a width is
						// known.
						if (view.getMeasuredWidth() > 0) {
							view.getViewTreeObserver().removeOnPreDrawListener(this);

							int w = view.getMeasuredWidth();

							if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
								ViewGroup.LayoutParams params = view.getLayoutParams();
								// Staggered tiles take the image's aspect ratio. Width 300 with a
								// 600x900 image gives height 450, and the URL then requests
								// exactly 300x450.
								params.height = (int) ((float) w * image.getHeight() / image.getWidth());
								view.setLayoutParams(params);
								previewUrl = image.getUrl(w, params.height);
							} else {
								// Other layouts get a square of at least the measured width and a
								// w by w URL.
								view.setMinimumHeight(w);
								previewUrl = image.getUrl(w, w);
							}

							view.setImageURI(previewUrl);
							return true;
						} else {
							return true;
						}
					}
				};

				observer.addOnPreDrawListener(imageOnPreDrawListener);
			}
		}
	}

	public static abstract class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	private static class DfpBannerHolder extends ViewHolder {
		private final FrameLayout container;
		private final int adViewMargin;

		private static final int AD_VIEW_MARGIN_DP = 4;

		public DfpBannerHolder(View itemView) {
			super(itemView);
			// The banner layout's root must be a FrameLayout, because ad views are added to it
			// directly.
			container = (FrameLayout) itemView;
			// 4 dp converted to pixels, for example 8 px at density 2.
			adViewMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				AD_VIEW_MARGIN_DP, itemView.getResources().getDisplayMetrics());
		}

		public Context getContext() {
			return container.getContext();
		}

		public void removeAllViewsFromContainer() {
			container.removeAllViews();
		}

		public void setAdView(PublisherAdView adView) {
			container.removeAllViews();
			container.addView(adView);
		}

		@NonNull
		public PublisherAdView buildAdView() {
			// Set the ad view's layout and ad sizes.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = adViewMargin;
			params.bottomMargin = adViewMargin;
			params.leftMargin = adViewMargin;
			params.rightMargin = adViewMargin;
			params.gravity = Gravity.CENTER_HORIZONTAL;

			PublisherAdView result = new PublisherAdView(container.getContext());
			// The ad may fill either a standard banner or a medium rectangle. The view starts
			// GONE.
			result.setAdSizes(AdSize.BANNER, AdSize.MEDIUM_RECTANGLE);
			result.setLayoutParams(params);
			result.setVisibility(View.GONE);

			return result;
		}
	}

	// Holder for the empty layout used at positions that are neither offers nor banners.
	private static class StubViewHolder extends ViewHolder {
		public StubViewHolder(View itemView) {
			super(itemView);
		}
	}

	private void triggerOfferImpression(@NonNull Offer offer) {
		// Without a listener nothing is recorded, so offers bound before a listener is set are
		// still reported on a later bind.
		if (offerImpressionListener == null) {
			return;
		}

		if (!trackedOffers.contains(offer)) {
			trackedOffers.add(offer);
			offerImpressionListener.onOfferImpression(offer);
		}
	}

	private void showNewSingleOfferTile(@NonNull Product product, OfferViewHolder holder) {
		final Float price = product.getPrice();

		final SpannableString priceFormatted;

		if (price != null) {
			// The price is formatted in Product.PRICE_LOCALE through the prefix_price_format
			// string.
			priceFormatted = SpannableString.valueOf(Utils.getStringInLocale(holder.itemView.getResources(), Product.PRICE_LOCALE, R.string.prefix_price_format, price));

			//Just select the last two characters and style them
			priceFormatted.setSpan(new AbsoluteSizeSpan(8, true), priceFormatted.length() - 2, priceFormatted.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			// Spans cover indices length-2 to length, so a 6-character result styles characters 4
			// and 5 at 8 dp, raised.
			priceFormatted.setSpan(new SuperscriptSpan(), priceFormatted.length() - 2, priceFormatted.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		} else {
			// A missing price clears the price text.
			priceFormatted = null;
		}

		holder.price.setText(priceFormatted);

		//Prepend dash to all sale badges
		final CharSequence badgeText = holder.saleBadge.getText();

		if (badgeText != null) {
			// Runs after init has set the badge through OfferAdapterHelper, so the dash goes in
			// front of that text: X becomes -X.
			holder.saleBadge.setText("-" + badgeText.toString());
		}
	}
}
