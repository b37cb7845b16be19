/*
 * Feeds a RecyclerView start screen with brochure, brand and ad tiles, and runs in one of three
 * modes. While no stream is set it shows a fixed list of placeholder stub layouts; after
 * showFallback it shows one fallback row; after setStream it shows the real stream. In stream mode
 * position 0 is the ad banner, positions 1 to size map to the stream's clusters, and the last
 * position is an all-offers tile. getItemViewType returns layout resource ids that
 * onCreateViewHolder both inflates and switches on, so it must agree with getItemId and
 * getSpanSize about what sits at each position. Holders report clicks and offer impressions back
 * to this adapter, which passes them to optional outer listeners and reports each offer id at most
 * once through a shared set.
 */
package com.brivitro.android.activity.startscreen;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fasterxml.jackson.core.JsonGenerator;
import com.brivitro.android.R;
import com.brivitro.android.adapter.OfferAdapterHelper;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Browsingstream;
import com.brivitro.android.entity.Image;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.offers.BrochureAdapter;
import com.brivitro.android.offers.NewBadgesBrochureAdapter;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.widget.BadgeView;
import com.brivitro.android.widget.EdgeBlurPostprocessor;
import com.brivitro.android.widget.FitEndCenterScaleType;
import com.brivitro.android.widget.FitStartCenterScaleType;
import com.brivitro.android.widget.FitTopEndScaleType;
import com.brivitro.android.widget.GridSpacingItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements the listener interfaces itself so every holder gets this adapter as its one callback
 * target, and outer listeners can be swapped without rebuilding holders.
 */
public class BrowsingstreamAdapter extends RecyclerView.Adapter<BrowsingstreamAdapter.ViewHolder<? extends Browsingstream.Cluster>> implements Browsingstream.OnAllOffersClickListener, Browsingstream.OnBrandClickListener, Browsingstream.OnReloadListener, OffersAdapter.OnBrochureClickListener, OffersAdapter.OnOfferImpressionListener {
    private OffersAdapter.OnBrochureClickListener brochureClickListener;
    private Browsingstream.OnReloadListener reloadListener;
    private Browsingstream.OnAllOffersClickListener allOffersClickListener;

    private final DatabaseHelper databaseHelper;
    private final Mixpanel mixpanel;
    /**
     * When null and showFallback is false, the adapter is in stub mode and shows the STUBS
     * placeholders.
     */
    private List<Browsingstream.Cluster> stream;
    /**
     * When true this takes precedence over stream in every position method, even though
     * showFallback also nulls the stream.
     */
    private boolean showFallback = false;
    /**
     * Placeholder layouts shown in this order while stream is null; the list's size is the
     * stub-mode item count, and each entry serves as both the view type and the item id of its
     * position.
     */
    private static final List<Integer> STUBS = Arrays.asList(
            R.layout.browsingstream_brochures_cluster_stub,
            R.layout.browsingstream_brochures_cluster_stub,
            R.layout.browsingstream_fullwidth_brochure_cluster_stub,
            R.layout.browsingstream_brand_cluster_stub,
            R.layout.browsingstream_brochure_preview_cluster_stub,
            R.layout.browsingstream_brochure_preview_cluster_stub,
            R.layout.browsingstream_fullwidth_brochure_cluster_stub
    );
    private final AdPresenterFactory adPresenterFactory;
    private OffersAdapter.OnOfferImpressionListener offerImpressionListener;
    /**
     * Ids of offers already reported, shared by all holders; setStream does not clear it, so an
     * offer shown again after a reload is not reported twice.
     */
    private Set<Long> trackedOffers = new HashSet<>();
    private Browsingstream.OnBrandClickListener brandClickListener;

    public BrowsingstreamAdapter(@NonNull DatabaseHelper databaseHelper, @NonNull AdPresenterFactory adPresenterFactory, @NonNull Mixpanel mixpanel) {
        this.databaseHelper = databaseHelper;
        this.adPresenterFactory = adPresenterFactory;
        this.mixpanel = mixpanel;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; they come from
        // getItemId.
        setHasStableIds(true);
    }

    public void setOfferImpressionListener(OffersAdapter.OnOfferImpressionListener listener) {
        this.offerImpressionListener = listener;
    }

    public void setBrochureClickListener(OffersAdapter.OnBrochureClickListener listener) {
        this.brochureClickListener = listener;
    }

    public void setAllOffersClickListener(Browsingstream.OnAllOffersClickListener listener) {
        this.allOffersClickListener = listener;
    }

    public void setBrandClickListener(Browsingstream.OnBrandClickListener listener) {
        this.brandClickListener = listener;
    }

    public void setReloadListener(Browsingstream.OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * Leaves fallback mode; passing null puts the adapter back into stub mode rather than fallback
     * mode.
     */
    public void setStream(List<Browsingstream.Cluster> stream) {
        this.stream = stream;
        showFallback = false;
        notifyDataSetChanged();
    }

    /**
     * Drops the stream so that every position method sees only the single fallback row.
     */
    public void showFallback() {
        this.stream = null;
        showFallback = true;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder<? extends Browsingstream.Cluster> onCreateViewHolder(@NonNull ViewGroup parent, @LayoutRes int viewType) {
        // viewType is itself a layout resource id, so it can be inflated directly and then used to
        // choose the holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        ViewHolder<? extends Browsingstream.Cluster> holder;

        switch (viewType) {
            case R.layout.browsingstream_fullwidth_brochure_cluster:
                holder = new FullwidthBrochureHolder(view, this, databaseHelper, mixpanel);
                break;
            case R.layout.browsingstream_brochures_cluster:
                holder = new BrochuresHolder(view, this, this, databaseHelper, mixpanel);
                break;
            // All four stub layouts share StubHolder because placeholders need no binding.
            case R.layout.browsingstream_brochures_cluster_stub:
            case R.layout.browsingstream_fullwidth_brochure_cluster_stub:
            case R.layout.browsingstream_brand_cluster_stub:
            case R.layout.browsingstream_brochure_preview_cluster_stub:
                holder = new StubHolder(view);
                break;
            case R.layout.browsingstream_brochure_preview_cluster:
                holder = new BrochurePreviewHolder(view, this, databaseHelper, mixpanel);
                break;
            case R.layout.browsingstream_all_offers_cluster:
                holder = new AllOffersHolder(view, this);
                break;
            case R.layout.browsingstream_brand_cluster:
                holder = new BrandHolder(view, this, mixpanel);
                break;
            case R.layout.item_content_fallback:
                holder = new FallbackHolder(view, this);
                break;
            case R.layout.browsing_stream_ad_cluster:
                // Each hero banner holder gets its own presenter, built around a new AdService for
                // the parent's context.
                holder = new HeroBannerHolder(view, adPresenterFactory.create(new AdService(parent.getContext())));
                break;
            default:
                // Reached only if getItemViewType returns a layout that this switch does not list.
                throw new RuntimeException("Missing holder!");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<? extends Browsingstream.Cluster> holder, int position) {
        // Fallback and stub rows carry no data, so their holders' setData is never called.
        if (showFallback) return;
        if (stream == null) return;

        // Example: with a stream of 3 clusters, position 0 gets the hero banner, positions 1 to 3
        // get stream.get(0) to stream.get(2), and position 4, the all-offers tile, is left unbound
        // because its holder needs no data.
        if (position == 0) {
            holder.setCluster(HeroBannerCluster.INSTANCE);
        } else if (position <= stream.size()) {
            Browsingstream.Cluster cluster = stream.get(position - 1);
            holder.setCluster(cluster);
            // Offers are only marked as tracked when an outer listener exists, so offers seen
            // before one is set can still be reported later.
            if (offerImpressionListener != null) {
                holder.trackImpression(cluster, trackedOffers, offerImpressionListener);
            }
        }
    }

    /**
     * Returns how many grid columns a position takes. In stub mode the brochures and preview stubs
     * take 1 and the others take 2, so STUBS position 0 gives 1 and position 2 gives 2. In stream
     * mode the hero and all-offers rows take 2, and each cluster uses its own span size.
     */
    public int getSpanSize(int position) {
        if (showFallback) return 2;

        if (stream == null) {
            return STUBS.get(position) == R.layout.browsingstream_brochure_preview_cluster_stub
                    || STUBS.get(position) == R.layout.browsingstream_brochures_cluster_stub
                    ? 1 : 2;
        } else {
            if (position == 0) return 2;
            return position <= stream.size() ? stream.get(position - 1).getSpanSize() : 2;
        }
    }

    @Override
    public int getItemCount() {
        // Stream mode adds two rows, the hero banner and the all-offers tile, so an empty stream
        // still yields 2 items; fallback mode yields 1 and stub mode yields STUBS.size(), which is
        // 7.
        return stream != null ? stream.size() + 2 : (showFallback ? 1 : STUBS.size());
    }

    @Override
    public long getItemId(int position) {
        // Ids by mode: fallback uses a fixed constant, stubs use their layout id, the hero banner
        // uses -2, the all-offers tile uses -1, and clusters use their own getId.
        return showFallback ? 2131361905L :
                stream == null ? STUBS.get(position) :
                        position == 0 ? -2 :
                                position <= stream.size() ? stream.get(position - 1).getId() : -1;
    }

    @LayoutRes
    @Override
    public int getItemViewType(int position) {
        // The order of these checks mirrors getItemCount and getItemId: fallback first, then
        // stubs, then the hero, cluster and all-offers positions.
        if (showFallback) return R.layout.item_content_fallback;

        if (stream == null) return STUBS.get(position);

        if (position == 0) {
            return R.layout.browsing_stream_ad_cluster;
        } else if (position <= stream.size()) {
            Browsingstream.Cluster cluster = stream.get(position - 1);
            // Each cluster class maps to one layout, and onCreateViewHolder maps that layout to
            // the holder whose setData casts to this class.
            if (cluster instanceof Browsingstream.Brochures) {
                return R.layout.browsingstream_brochures_cluster;
            } else if (cluster instanceof Browsingstream.FullwidthBrochure) {
                return R.layout.browsingstream_fullwidth_brochure_cluster;
            } else if (cluster instanceof Browsingstream.BrochurePreview) {
                return R.layout.browsingstream_brochure_preview_cluster;
            } else if (cluster instanceof Browsingstream.Brand) {
                return R.layout.browsingstream_brand_cluster;
            }
            // A cluster of any other class throws here rather than being bound to a holder of the
            // wrong type.
            throw new RuntimeException("Missing cluster type " + cluster.getClass());
        } else {
            return R.layout.browsingstream_all_offers_cluster;
        }
    }

    @Override
    public void onOfferImpression(Offer offer) {
        if (offerImpressionListener != null) {
            offerImpressionListener.onOfferImpression(offer);
        }
    }

    @Override
    public void onBrochureClick(Brochure brochure, Brochure.PageList.Page page, int sliderPosition, String previewUrl) {
        if (brochureClickListener != null) {
            brochureClickListener.onBrochureClick(brochure, page, sliderPosition, previewUrl);
        } else {
            mixpanel.impressions().setSourceElement(null);
        }
    }

    @Override
    public void onBrandClick(String searchTerm, @Nullable long[] industryIds) {
        if (brandClickListener != null) {
            brandClickListener.onBrandClick(searchTerm, industryIds);
        } else {
            mixpanel.impressions().setSourceElement(null);
        }
    }

    @Override
    public void onAllOffersClick() {
        if (allOffersClickListener != null) {
            allOffersClickListener.onAllOffersClick();
        } else {
            mixpanel.impressions().setSourceElement(null);
        }
    }

    @Override
    public void onReload() {
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    public static abstract class ViewHolder<T extends Browsingstream.Cluster> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Unchecked cast that relies on getItemViewType having chosen a holder matching the
         * cluster's class; a mismatch surfaces as a ClassCastException when setData is called.
         */
        public void setCluster(Browsingstream.Cluster cluster) {
            this.setData((T) cluster);
        }

        /**
         * Set.add returns false for an id it already holds, so each offer id reaches the listener
         * at most once across all holders.
         */
        public void trackImpression(Browsingstream.Cluster cluster, Set<Long> trackedOffers, OffersAdapter.OnOfferImpressionListener offerImpressionListener) {
            Collection<Offer> offers = getTrackableOffers((T) cluster);
            for (Offer offer : offers) {
                if (trackedOffers.add(offer.getId())) offerImpressionListener.onOfferImpression(offer);
            }
        }

        /**
         * By default a row reports no offers; the full-width and preview holders override this to
         * report their brochure.
         */
        protected Collection<Offer> getTrackableOffers(T cluster) {
            return Collections.emptyList();
        }

        protected abstract void setData(T cluster);
    }

    static class BrandHolder extends ViewHolder<Browsingstream.Brand> {
        @BindView(R.id.background) SimpleDraweeView background;
        @BindView(R.id.overflow) View overflow;
        private final Browsingstream.OnBrandClickListener brandClickListener;
        private final Mixpanel mixpanel;

        public BrandHolder(View itemView, Browsingstream.OnBrandClickListener brandClickListener, Mixpanel mixpanel) {
            super(itemView);
            this.brandClickListener = brandClickListener;
            this.mixpanel = mixpanel;
            // The overflow menu is wired once in the constructor because it does not depend on the
            // bound cluster; either option only logs an event and shows MissingFeaturePopup.
            overflow.setOnClickListener(v -> {
                PopupMenu popup = new PopupMenu(v.getContext(), v, Gravity.TOP | Gravity.END);
                popup.inflate(R.menu.browsingstream_brand_cluster);
                popup.setOnMenuItemClickListener(item -> {
                    // not_interesting is logged as "notinterested", and any other menu item as
                    // "less".
                    mixpanel.trackUserEvent("startscreen.brandtileoption.click", "option", item.getItemId() == R.id.not_interesting ? "notinterested" : "less");
                    new MissingFeaturePopup(itemView.getContext()).show();
                    return true;
                });
                popup.show();
            });
        }

        @Override
        protected void setData(Browsingstream.Brand cluster) {
            // The image URL depends on the screen's density bucket and on BrowsingstreamView's
            // wide-layout check for the current display metrics.
            background.setImageURI(cluster.getImage().getUrl(getDensity(), BrowsingstreamView.showWideLayout(itemView.getResources().getDisplayMetrics())));
            // The click listener is replaced on every bind so that it captures the current
            // cluster, not the one bound before the holder was recycled.
            itemView.setOnClickListener(v -> {
                mixpanel.impressions().setSourceElement("startscreen.brandtile");
                brandClickListener.onBrandClick(cluster.getSearchTerm(), cluster.getIndustryIds());
            });
        }

        /**
         * Only exact bucket values match; any other dpi, such as 420 or a value below mdpi, falls
         * back to "xhdpi".
         */
        private String getDensity() {
            String density;
            switch (itemView.getResources().getDisplayMetrics().densityDpi) {
                case DisplayMetrics.DENSITY_MEDIUM:
                    density = "mdpi";
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    density = "hdpi";
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    density = "xhdpi";
                    break;
                case DisplayMetrics.DENSITY_XXHIGH:
                    density = "xxhdpi";
                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    density = "xxxhdpi";
                    break;
                default:
                    density = "xhdpi";
            }
            return density;
        }
    }

    static class FullwidthBrochureHolder extends ViewHolder<Browsingstream.FullwidthBrochure> {
        @BindView(R.id.image) SimpleDraweeView image;
        @BindView(R.id.validity) TextView validity;
        @BindView(R.id.title) TextView title;
        @BindView(R.id.subtitle) TextView subtitle;
        @BindView(R.id.badge) BadgeView badge;

        /**
         * Holds the badge subscription and is cleared on each bind, so a recycled holder's
         * previous brochure cannot update the badge.
         */
        private final CompositeDisposable disposables = new CompositeDisposable();

        private final OffersAdapter.OnBrochureClickListener brochureClickListener;
        private final DatabaseHelper databaseHelper;
        private String previewUrl = null;
        private final Mixpanel mixpanel;

        public FullwidthBrochureHolder(View itemView, OffersAdapter.OnBrochureClickListener brochureClickListener, DatabaseHelper databaseHelper, Mixpanel mixpanel) {
            super(itemView);
            this.brochureClickListener = brochureClickListener;
            this.databaseHelper = databaseHelper;
            this.mixpanel = mixpanel;
        }

        @Override
        protected void setData(Browsingstream.FullwidthBrochure cluster) {
            // Resets the image, preview URL and badge so a recycled holder does not show the
            // previous brochure while the new one loads.
            image.setImageURI((String) null);
            previewUrl = null;
            badge.setVisibility(View.GONE);

            disposables.clear();

            Brochure brochure = cluster.getBrochure();

            if (brochure.getStore() != null) {
                title.setText(brochure.getStore().getTitle());
            } else {
                title.setText(brochure.getCompany().title);
            }
            subtitle.setText(brochure.getTitle());
            validity.setText(brochure.getValidityFormatted(validity.getResources()));
            OfferAdapterHelper.initBadge(badge, null, brochure);
            disposables.add(OfferAdapterHelper.showNewBadge(brochure, databaseHelper, badge));

            List<Brochure.PageList.Page> pages = brochure.getPages().getList();
            // The tile always previews the first page; an empty page list throws here.
            Brochure.PageList.Page page = pages.get(0);

            Image preview = page.getImage();
            if (image != null) {
                // The URL needs the view's measured size, so the request waits for the pre-draw
                // pass; the listener removes itself so it runs once per bind.
                image.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        image.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Kept so the click handler can pass the same URL along; a click before
                        // the first draw passes null.
                        previewUrl = preview.getUrl(image.getMeasuredWidth(), image.getMeasuredHeight());
                        image.setImageURI(previewUrl);
                        return true;
                    }
                });
            }

            itemView.setOnClickListener(v -> {
                mixpanel.impressions().setSourceElement("startscreen.fullwidthtile");
                // Slider position 0 matches the first page shown in the tile.
                brochureClickListener.onBrochureClick(brochure, page, 0, previewUrl);
            });
        }

        @Override
        protected Collection<Offer> getTrackableOffers(Browsingstream.FullwidthBrochure cluster) {
            // The brochure itself is this tile's single trackable offer.
            return Collections.singleton(cluster.getBrochure());
        }
    }

    static class BrochurePreviewHolder extends ViewHolder<Browsingstream.BrochurePreview> {
        private static final int BLUR_RADIUS = 4;
        private static final int BLUR_WIDTH_DP = 1;

        @BindView(R.id.first_image) SimpleDraweeView firstImage;
        @BindView(R.id.second_image) SimpleDraweeView secondImage;
        @BindView(R.id.logo) SimpleDraweeView logo;
        @BindView(R.id.validity) TextView validity;
        @BindView(R.id.title) TextView title;
        @BindView(R.id.badge) BadgeView badge;
        @BindView(R.id.page_shadow) ImageView pageShadow;

        private final CompositeDisposable disposables = new CompositeDisposable();
        private final OffersAdapter.OnBrochureClickListener brochureClickListener;
        private final DatabaseHelper databaseHelper;
        private String previewUrl = null;
        private final Mixpanel mixpanel;

        public BrochurePreviewHolder(View itemView, OffersAdapter.OnBrochureClickListener brochureClickListener, DatabaseHelper databaseHelper, Mixpanel mixpanel) {
            super(itemView);
            this.brochureClickListener = brochureClickListener;
            this.databaseHelper = databaseHelper;
            this.mixpanel = mixpanel;

            // Scale types are set once here because they do not depend on the bound brochure.
            firstImage.getHierarchy().setActualImageScaleType(new FitEndCenterScaleType());
            secondImage.getHierarchy().setActualImageScaleType(new FitStartCenterScaleType());
            logo.getHierarchy().setActualImageScaleType(new FitTopEndScaleType());
        }

        @Override
        protected void setData(Browsingstream.BrochurePreview cluster) {
            // Clears both pages, the logo, the preview URL and the badge so a recycled holder
            // shows nothing stale.
            firstImage.setImageURI((String) null);
            secondImage.setImageURI((String) null);
            previewUrl = null;
            logo.setImageURI((String) null);
            badge.setVisibility(View.GONE);

            disposables.clear();

            Brochure brochure = cluster.getBrochure();
            title.setText(brochure.getTitle());
            validity.setText(brochure.getValidityFormatted(validity.getResources()));
            OfferAdapterHelper.initBadge(badge, null, brochure);
            disposables.add(OfferAdapterHelper.showNewBadge(brochure, databaseHelper, badge));

            List<Brochure.PageList.Page> pages = brochure.getPages().getList();
            Brochure.PageList.Page page = pages.get(0);

            Image firstPreview = page.getImage();
            // The second slot is filled only when the brochure has at least two pages; otherwise
            // it stays empty after the clear above.
            final Image secondPreview = pages.size() >= 2 ? pages.get(1).getImage() : null;

            firstImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    firstImage.getViewTreeObserver().removeOnPreDrawListener(this);

                    int width = firstImage.getMeasuredWidth();
                    int height = firstImage.getMeasuredHeight();
                    // The layout's top margin is read here and captured so the shadow can be
                    // placed relative to it once the image arrives.
                    final int topMargin = ((FrameLayout.LayoutParams) firstImage.getLayoutParams()).topMargin;

                    if (firstPreview != null) {
                        previewUrl = firstPreview.getUrl(width, height);

                        // setOldController lets Fresco reuse the view's existing controller, and
                        // the request runs through the edge-blur postprocessor built from the
                        // constants above.
                        DraweeController firstController = Fresco.newDraweeControllerBuilder()
                                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(previewUrl))
                                        .setPostprocessor(new EdgeBlurPostprocessor(firstImage.getContext(), BLUR_RADIUS, 2, BLUR_WIDTH_DP))
                                        .build())
                                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                                    @Override
                                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                                        // The shadow follows the decoded image: its height becomes
                                        // the image height and its top is moved down by half the
                                        // unused space. For example, a view height of 400 and an
                                        // image height of 300 give a shadow height of 300 and the
                                        // margin plus 50; with no image info it uses the full view
                                        // height and the original margin.
                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pageShadow.getLayoutParams();
                                        params.height = imageInfo != null ? imageInfo.getHeight() : height;
                                        params.topMargin = topMargin + (imageInfo != null ? (height - imageInfo.getHeight()) / 2 : 0);
                                        pageShadow.setLayoutParams(params);
                                    }
                                })
                                .setOldController(firstImage.getController())
                                .build();
                        firstImage.setController(firstController);
                    }

                    // The second page is requested with the first image's measured width and
                    // height.
                    if (secondPreview != null) {
                        DraweeController secondController = Fresco.newDraweeControllerBuilder()
                                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(secondPreview.getUrl(width, height)))
                                        .setPostprocessor(new EdgeBlurPostprocessor(secondImage.getContext(), BLUR_RADIUS, 8, BLUR_WIDTH_DP))
                                        .build())
                                .setOldController(secondImage.getController())
                                .build();
                        secondImage.setController(secondController);
                    }

                    return true;
                }
            });

            // The logo comes from the store when the brochure has one, otherwise from the company.
            Image logoImage;
            if (brochure.getStore() != null) {
                logoImage = brochure.getStore().getLogo();
            } else {
                logoImage = brochure.getCompany().logo;
            }

            // With no logo the view stays empty, as cleared at the start of setData; the URL waits
            // for the logo's own measured size.
            if (logoImage != null) {
                final Image constImageToAvoidIdeWarning = logoImage;
                logo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        logo.getViewTreeObserver().removeOnPreDrawListener(this);

                        logo.setImageURI(constImageToAvoidIdeWarning.getUrl(logo.getMeasuredWidth(), logo.getMeasuredHeight()));

                        return true;
                    }
                });
            }


            // Same click path as the full-width tile, tagged as "startscreen.previewtile".
            itemView.setOnClickListener(v -> {
                mixpanel.impressions().setSourceElement("startscreen.previewtile");
                brochureClickListener.onBrochureClick(brochure, page, 0, previewUrl);
            });
        }

        @Override
        protected Collection<Offer> getTrackableOffers(Browsingstream.BrochurePreview cluster) {
            return Collections.singleton(cluster.getBrochure());
        }
    }

    /**
     * The item view itself is a RecyclerView with a nested two-column grid of brochures.
     */
    private static class BrochuresHolder extends ViewHolder<Browsingstream.Brochures> {
        private final RecyclerView view;
        private final BrochureAdapter adapter;

        public BrochuresHolder(View itemView, OffersAdapter.OnBrochureClickListener brochureClickListener, OffersAdapter.OnOfferImpressionListener offerImpressionListener, DatabaseHelper databaseHelper, Mixpanel mixpanel) {
            super(itemView);
            view = (RecyclerView) itemView;
            view.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
            view.addItemDecoration(new GridSpacingItemDecoration(view.getContext(), 2, R.dimen.default_ui_element_margin, R.dimen.default_ui_element_margin, false));
            adapter = new NewBadgesBrochureAdapter(databaseHelper);
            // The listener passed in is the outer adapter, so nested impressions reach the outer
            // listener through onOfferImpression without going through trackedOffers.
            adapter.setOfferImpressionListener(offerImpressionListener);
            // Wraps the click so the source element is tagged "startscreen.regulartile" before the
            // outer callback.
            adapter.setBrochureClickListener((brochure, page, sliderPosition, previewUrl) -> {
                mixpanel.impressions().setSourceElement("startscreen.regulartile");
                brochureClickListener.onBrochureClick(brochure, page, sliderPosition, previewUrl);
            });
            view.setAdapter(adapter);
        }

        @Override
        protected void setData(Browsingstream.Brochures cluster) {
            // Replaces the nested list on every bind.
            adapter.setOffers(cluster.getOfferList());
        }
    }

    /**
     * All behavior is in the click listener, which opens all offers; there is no data to bind.
     */
    private static class AllOffersHolder extends ViewHolder<AllOffersCluster> {
        public AllOffersHolder(View itemView, Browsingstream.OnAllOffersClickListener allOffersClickListener) {
            super(itemView);
            itemView.setOnClickListener(v -> allOffersClickListener.onAllOffersClick());
        }

        @Override
        protected void setData(AllOffersCluster cluster) {
        }
    }

    private static class FallbackHolder extends ViewHolder<StubCluster> {
        /**
         * Tapping the fallback row asks the adapter to reload; the row is set visible regardless
         * of the layout's initial visibility.
         */
        public FallbackHolder(View itemView, Browsingstream.OnReloadListener reloadListener) {
            super(itemView);
            itemView.setOnClickListener(v -> reloadListener.onReload());
            itemView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void setData(StubCluster cluster) {
        }
    }

    private static class StubHolder extends ViewHolder<StubCluster> {
        public StubHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void setData(StubCluster cluster) {
        }
    }

    /**
     * Placeholder cluster with constant values; serialize writes a JSON null.
     */
    private static class StubCluster implements Browsingstream.Cluster {
        public static final StubCluster INSTANCE = new StubCluster();

        @Override
        public long getId() {
            return -1;
        }

        @Override
        public String getType() {
            return "stub";
        }

        @Override
        public void serialize(JsonGenerator gen) throws IOException {
            gen.writeNull();
        }

        /**
         * Not consulted by the adapter, whose getSpanSize answers stub positions from STUBS
         * directly.
         */
        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    private static class AllOffersCluster implements Browsingstream.Cluster {
        public static final AllOffersCluster INSTANCE = new AllOffersCluster();

        /**
         * Matches the id getItemId gives the trailing all-offers position.
         */
        @Override
        public long getId() {
            return -1;
        }

        @Override
        public String getType() {
            return "all_offers";
        }

        @Override
        public void serialize(JsonGenerator gen) throws IOException {
            gen.writeNull();
        }

        /**
         * Not consulted by the adapter, whose getSpanSize returns 2 for the trailing position
         * itself.
         */
        @Override
        public int getSpanSize() {
            return 2;
        }
    }

    /**
     * Bound at position 0; its id -2 matches what getItemId returns for that position.
     */
    private static class HeroBannerCluster implements Browsingstream.Cluster {
        public static final HeroBannerCluster INSTANCE = new HeroBannerCluster();

        @Override
        public long getId() {
            return -2;
        }

        @Override
        public String getType() {
            return "hero_banner";
        }

        @Override
        public void serialize(JsonGenerator gen) throws IOException {
            gen.writeNull();
        }

        @Override
        public int getSpanSize() {
            return 2;
        }
    }

    /**
     * Acts as its presenter's view and forwards display, navigation and presenter calls to the
     * AdView in the layout.
     */
    private static class HeroBannerHolder extends ViewHolder<HeroBannerCluster> implements AdPresenter.View {
        private final AdView adView;
        private final AdPresenter presenter;

        public HeroBannerHolder(View view, AdPresenter presenter) {
            super(view);
            // findViewById returns null if the layout lacks the ad view, and setData then skips
            // attaching the presenter.
            adView = (AdView) view.findViewById(R.id.full_width_ad);
            this.presenter = presenter;
        }

        @Override
        protected void setData(HeroBannerCluster cluster) {
            if (adView != null) {
                // Attaches on every bind; each holder has its own presenter from
                // onCreateViewHolder.
                presenter.attachView(this);
            }
        }

        @Override
        public void displayAd(Drawable drawable) {
            // The row is made visible only once an ad drawable arrives.
            itemView.setVisibility(View.VISIBLE);
            adView.displayAd(drawable);
        }

        @Override
        public void openUrl(ActivityNavigationUriMatcherListenerFactory uriMatcherListenerFactory, Uri uri, AppUriMatcher uriMatcher) {
            adView.openUrl(uriMatcherListenerFactory, uri, uriMatcher);
        }

        @Override
        public void setPresenter(AdPresenter presenter) {
            adView.setPresenter(presenter);
        }
    }
}
