/*
 * Renders a store detail page as a vertical LinearLayout and acts as the display side of three
 * presenters: store details, the store's offers, and related stores. The constructor inflates
 * store_view, binds fields, then wraps four sections in OffersPreview and StoresPreview helpers
 * that each own a RecyclerView, a progress view, an empty hint and a more button. Presenters push
 * data in through the View interface methods. Clicks reach them only through listeners installed
 * by setStorePresenter and setStoreOffersPresenter, so those must run before taps are handled.
 * Opening hours are drawn by the nested HoursFormat, which Store calls back from
 * renderHoursFormat.
 */
package com.brivitro.android.store;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.App;
import com.brivitro.android.R;
import com.brivitro.android.activity.OfferListActivity;
import com.brivitro.android.activity.StoreListActivity;
import com.brivitro.android.adapter.BaseStoreAdapter;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.brochure.BrochureActivity;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Image;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.location.FormattedAddress;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.TagHandler;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.offers.StoreOffersPresenter;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.widget.GalleryAdapter;
import com.brivitro.android.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The only constructor takes a StoreAdapter, so the view is built in code and cannot be inflated
 * from XML; the lint warning for that is silenced.
 */
@SuppressLint("ViewConstructor")
public class StoreView extends LinearLayout implements BaseStoreAdapter.OnStoreClickListener,
        BaseStoreAdapter.OnFavoriteStoreClickListener, StoreOffersPresenter.View, StorePresenter.View,
        StoresPresenter.View {

    /**
     * These fields are filled by ButterKnife.bind(this) in the constructor and stay null until
     * then.
     */
    @BindView(R.id.header)
    TextView header;

    @BindView(R.id.store_logo)
    SimpleDraweeView logo;

    @BindView(R.id.store_title)
    TextView title;

    @BindView(R.id.store_distance)
    TextView distance;

    @BindView(R.id.store_address_line_1)
    TextView addressLine1;

    @BindView(R.id.store_address_line_2)
    TextView addressLine2;

    @BindView(R.id.store_btn_favorite)
    View favorite;

    @BindView(R.id.store_button_website)
    View website;

    @BindView(R.id.store_button_email)
    View email;

    @BindView(R.id.store_button_call)
    View call;

    @BindView(R.id.store_button_route)
    View route;

    @BindView(R.id.store_offers_popular)
    View popularOffersView;

    @BindView(R.id.store_offers_new)
    View newOffersView;

    @BindView(R.id.store_offers_industry_popular)
    View industryOffersView;

    @BindView(R.id.store_stores_near)
    View nearStoresView;

    @BindView(R.id.container_store_images)
    View imagesContainer;

    @BindView(R.id.store_images)
    RecyclerView images;

    @BindView(R.id.container_store_description)
    View descriptionContainer;

    @BindView(R.id.store_description)
    TextView description;

    @BindView(R.id.store_features)
    ViewGroup descriptionFeatures;

    /**
     * Scheme for the Uri.fromParts call in email, giving a mailto: URI.
     */
    private static final String PROTOCOL_MAILTO = "mailto";

    /**
     * Each preview is created once in the constructor and bound to the root view of its section.
     */
    private final OffersPreview popularOffers;
    private final OffersPreview newOffers;
    private final OffersPreview industryOffers;
    private final StoresPreview nearStores;
    private final StoreAdapter relatedStoresAdapter;
    /**
     * One adapter per offer section, so each keeps its own offer list and click listeners with a
     * distinct source label. An adapter is attached to its grid only when the matching show*Offers
     * call arrives.
     */
    private OffersAdapter industryOffersAdapter;
    private OffersAdapter popularOffersAdapter;
    private OffersAdapter newOffersOffersAdapter;
    /**
     * Null until setStoresPresenter runs; onFavoriteStoreClick depends on it being set.
     */
    private StoresPresenter relatedStoresPresenter;

    public StoreView(Context context, StoreAdapter relatedStoresAdapter) {
        super(context, null);

        // inflate adds the children of store_view to this layout; it has to come before
        // ButterKnife.bind, which looks the ids up among those children.
        inflate(context, R.layout.store_view, this);
        ButterKnife.bind(this);

        setOrientation(LinearLayout.VERTICAL);

        // The favorite button is hidden here, and no method in this class shows it again.
        favorite.setVisibility(GONE);

        // Each preview binds its own fields under a section root, so these lines need
        // popularOffersView and the other section fields already bound.
        popularOffers = new OffersPreview(popularOffersView, R.string.offers_popular);
        newOffers = new OffersPreview(newOffersView, R.string.offers_new);
        industryOffers = new OffersPreview(industryOffersView, R.string.offers_industry);

        industryOffersAdapter = new OffersAdapter(App.getInstance().getComponent().getRuntimeToggles());
        popularOffersAdapter = new OffersAdapter(App.getInstance().getComponent().getRuntimeToggles());
        newOffersOffersAdapter = new OffersAdapter(App.getInstance().getComponent().getRuntimeToggles());

        this.relatedStoresAdapter = relatedStoresAdapter;
        // Tapping a related store opens another StoreActivity, and tapping its favorite goes to
        // relatedStoresPresenter.
        relatedStoresAdapter.setStoreClickListener(this);
        relatedStoresAdapter.setFavoriteStoreClickListener(this);

        nearStores = new StoresPreview(nearStoresView, R.string.store_stores, relatedStoresAdapter);

        // A horizontal strip for the store gallery; setImages later reads this RecyclerView's
        // layout height.
        images.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Lets presenters resolve string resources through this view's context.
     */
    @Override
    public String getString(int resId) {
        return getContext().getString(resId);
    }

    @Override
    public String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    /**
     * Every listener captures the presenter passed in, so calling this again replaces all eight
     * click targets with ones bound to the new presenter.
     */
    @Override
    public void setStorePresenter(StorePresenter presenter) {
        email.setOnClickListener((v) ->
                presenter.onEmailClick());

        call.setOnClickListener((v) ->
                presenter.onCallClick());

        route.setOnClickListener((v) ->
                presenter.onRouteClick());

        website.setOnClickListener((v) ->
                presenter.onWebsiteClick());

        popularOffers.setMoreButtonClickListener((v) -> presenter.onPopularOffersMoreButtonClick());
        newOffers.setMoreButtonClickListener((v) -> presenter.onNewOffersMoreButtonClick());
        industryOffers.setMoreButtonClickListener((v) -> presenter.onIndustryOffersMoreButtonClick());
        nearStores.setMoreButtonClickListener((v) -> presenter.onNearStoresMoreButtonClick());
    }

    @Override
    public void share(Store store, String url) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // Subject arguments are the title and then the city, in the order the
        // msg_store_share_subject placeholders expect; store.getAddress() must not be null.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                getContext().getString(R.string.msg_store_share_subject,
                        store.getTitle(),
                        store.getAddress().getCity()));

        // Arguments follow the msg_store_share_text placeholders: title, street, street number,
        // zip code, city, then url.
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                getContext().getString(R.string.msg_store_share_text,
                        store.getTitle(),
                        store.getAddress().getStreet(), store.getAddress().getStreetNumber(),
                        store.getAddress().getZipCode(), store.getAddress().getCity(),
                        url));

        // The chooser asks the user to pick an app every time instead of using a remembered
        // default.
        getContext().startActivity(Intent.createChooser(sendIntent,
                getContext().getString(R.string.share_title_store)));
    }

    @Override
    public void open(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.logThrowable(e, "No activity to open store homepage");
        }
    }

    @Override
    public void email(Store store, String url) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // Uri.fromParts encodes the address as the scheme-specific part, and ACTION_SENDTO with a
        // mailto URI is answered by email apps.
        emailIntent.setData(Uri.fromParts(PROTOCOL_MAILTO, store.getEmail(), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.msg_store_inquiry_subject,
                store.getTitle(),
                store.getAddress().getStreet(), store.getAddress().getStreetNumber(),
                store.getAddress().getZipCode(), store.getAddress().getCity()));
        emailIntent.putExtra(Intent.EXTRA_TEXT, getContext().getString(R.string.msg_store_inquiry_text,
                store.getTitle(),
                store.getAddress().getStreet(), store.getAddress().getStreetNumber(),
                store.getAddress().getZipCode(), store.getAddress().getCity(),
                url));
        getContext().startActivity(emailIntent);
    }

    @Override
    public void call(String phone) {
        // ACTION_DIAL only pre-fills the dialer and needs no call permission; for example, phone
        // 12345 gives the URI tel:12345.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", phone)));

        // resolveActivity returns null when no app can dial. The number is then shown in a dialog
        // so the user can still read it.
        if (callIntent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(callIntent);
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.call_now)
                    .setMessage(getString(R.string.phone_number, phone))
                    .setNeutralButton(R.string.close, (dialog, which) -> {
                        dialog.cancel();
                    })
                    .show();
        }
    }

    @Override
    public void route(Store store) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // Locale.ENGLISH fixes number formatting, so decimal coordinates keep a point separator
        // whatever the device locale is. Uri.encode keeps characters in the title such as spaces
        // or ampersands from breaking the URI.
        intent.setData(Uri.parse(String.format(Locale.ENGLISH, getString(R.string.uri_here_maps),
                store.getLatitude(), store.getLongitude(), Uri.encode(store.getTitle()))));
        getContext().startActivity(intent);
    }

    /**
     * The email, call and website buttons are only ever set to GONE in this class, so hiding them
     * lasts for the life of this view.
     */
    @Override
    public void hideEmailButton() {
        email.setVisibility(GONE);
    }

    @Override
    public void hideCallButton() {
        call.setVisibility(GONE);
    }

    @Override
    public void hideWebsiteButton() {
        website.setVisibility(GONE);
    }

    @Override
    public void setHeader(String header) {
        this.header.setText(header);
    }

    /**
     * Only the container is hidden; the previous gallery adapter stays set until setImages
     * replaces it.
     */
    @Override
    public void resetImages() {
        imagesContainer.setVisibility(GONE);
    }

    @Override
    public void setImages(List<Image> images) {
        // A new GalleryAdapter is built per call, given the height from the RecyclerView's layout
        // params, which is the value from the layout and not a measured size.
        this.images.setAdapter(new GalleryAdapter(images, this.images.getLayoutParams().height));
        // Overscroll feedback is only enabled when there is more than one image to scroll; a
        // single image or an empty list gives OVER_SCROLL_NEVER.
        this.images.setOverScrollMode(images.size() > 1 ?
                View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);

        imagesContainer.setVisibility(VISIBLE);
    }

    @Override
    public void setStoreInfo(final Store store) {
        loadLogo(store);
        title.setText(store.getTitle());
        distance.setText(store.getDistance(getResources()));

        FormattedAddress address = store.getFormattedAddress();

        addressLine1.setText(address.getAddressLine1());
        String addressLine2 = address.getAddressLine2();
        // TextUtils.isEmpty treats null as empty, so a missing second line hides the view instead
        // of leaving stale text.
        if (!TextUtils.isEmpty(addressLine2)) {
            this.addressLine2.setText(addressLine2);
            this.addressLine2.setVisibility(VISIBLE);
        } else {
            this.addressLine2.setVisibility(GONE);
        }

        // A fresh HoursFormat is built on each call; it finds the hours views under this view by
        // id, and Store chooses what list and text to pass to render.
        store.renderHoursFormat(new HoursFormat(this));
    }

    @Override
    public void resetDescription() {
        // Features, text and container are all cleared; setDescription and addDescriptionFeature
        // each make the container visible again.
        descriptionFeatures.removeAllViews();

        description.setText(null);

        descriptionContainer.setVisibility(GONE);
    }

    @Override
    public void setDescription(String descriptionText) {
        // With no image getter passed, embedded images are not loaded; TagHandler receives the
        // tags that Html does not handle itself.
        description.setText(Html.fromHtml(descriptionText, null, new TagHandler()));
        description.setVisibility(VISIBLE);

        descriptionContainer.setVisibility(VISIBLE);
    }

    @Override
    public void addDescriptionFeature(int titleResourceId, String descriptionText) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // Inflating with descriptionFeatures as parent but without attaching gives the views
        // layout params of that parent's type. The cast below therefore holds only while
        // descriptionFeatures is a v7 GridLayout.
        TextView keyView = (TextView) layoutInflater.inflate(R.layout.text_view_normal, descriptionFeatures, false);
        keyView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        // A title resource reading Parking becomes the key text Parking:.
        keyView.setText(String.format("%s:", getString(titleResourceId)));
        descriptionFeatures.addView(keyView);

        TextView valueView = (TextView) layoutInflater.inflate(R.layout.text_view_normal, descriptionFeatures, false);
        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) valueView.getLayoutParams();
        // A width of 0 with FILL_HORIZONTAL makes the value cell take the remaining column width
        // rather than its text width, so long values wrap.
        layoutParams.width = 0;
        layoutParams.setGravity(Gravity.FILL_HORIZONTAL);
        valueView.setLayoutParams(layoutParams);
        valueView.setText(descriptionText);
        descriptionFeatures.addView(valueView);

        descriptionFeatures.setVisibility(VISIBLE);
        descriptionContainer.setVisibility(VISIBLE);
    }

    @Override
    public void launchPopularOffersList(Store store) {

        // No tab extra is set, so OfferListActivity opens on whatever tab it starts with by
        // default.
        Intent intent = new Intent(getContext(), OfferListActivity.class);
        intent.putExtra("store", store);
        getContext().startActivity(intent);
    }

    @Override
    public void launchNewOffersList(Store store) {

        Intent intent = new Intent(getContext(), OfferListActivity.class);
        intent.putExtra("store", store);
        // The only difference from launchPopularOffersList is this tab_current extra of 2.
        intent.putExtra("tab_current", 2);
        getContext().startActivity(intent);
    }

    @Override
    public void launchIndustryOffersList(long industry_id) {

        // The industry list is keyed by industry_id alone and carries no store.
        Intent intent = new Intent(getContext(), OfferListActivity.class);
        intent.putExtra("industry_id", industry_id);
        getContext().startActivity(intent);
    }

    @Override
    public void launchCompanyStoresList(Company company) {

        Intent intent = new Intent(getContext(), StoreListActivity.class);
        intent.putExtra("company", company);
        getContext().startActivity(intent);
    }

    @Override
    public void onFavoriteStoreClick(Store store) {
        // relatedStoresPresenter must already be set by setStoresPresenter; before that this call
        // fails with a null reference.
        relatedStoresPresenter.favorStore(store);
    }

    @Override
    public void onStoreClick(Store store) {
        // A related store opens in a new StoreActivity, stacked on the current page.
        Intent intent = new Intent(getContext(), StoreActivity.class);
        intent.putExtra("store", store);

        getContext().startActivity(intent);
    }

    @Override
    public void showStores(StoreList stores) {
        nearStores.showStores(stores);
    }

    @Override
    public void showNoStoresAvailable() {
        nearStores.showNoStoresAvailable();
    }

    /**
     * On fallback the near-stores section keeps whatever state it had.
     */
    @Override
    public void showStoresFallback() {
        // NOP
    }

    @Override
    public void setStoresPresenter(StoresPresenter presenter) {
        this.relatedStoresPresenter = presenter;
    }

    @Override
    protected void onDetachedFromWindow() {
        // relatedStoresAdapter comes from outside and can outlive this view. Removing every
        // adapter on detach ends each RecyclerView's registration as an adapter observer, so the
        // adapters stop referencing the views.
        industryOffers.recyclerView.setAdapter(null);
        newOffers.recyclerView.setAdapter(null);
        popularOffers.recyclerView.setAdapter(null);
        nearStores.recyclerView.setAdapter(null);

        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only the near-stores adapter is restored, and only when none is set, so a first attach
        // after the constructor does not set it twice.
        if (nearStores.recyclerView.getAdapter() == null) {
            nearStores.recyclerView.setAdapter(relatedStoresAdapter);
        }
    }

    /**
     * The same listener is shared by all three offer sections.
     */
    public void setOfferImpressionListener(OffersAdapter.OnOfferImpressionListener offerImpressionListener) {
        industryOffersAdapter.setOfferImpressionListener(offerImpressionListener);
        newOffersOffersAdapter.setOfferImpressionListener(offerImpressionListener);
        popularOffersAdapter.setOfferImpressionListener(offerImpressionListener);
    }

    public void setOnStoreImpressionListener(BaseStoreAdapter.OnStoreImpressionListener onStoreImpressionListener) {
        relatedStoresAdapter.setStoreImpressionListener(onStoreImpressionListener);
    }
    
    private void loadLogo(final Store store) {
        if (store.getLogo() != null) {
            // Waits for the next pre-draw pass so the logo's measured width is known. The listener
            // removes itself first so it runs once, and returning true lets that frame draw.
            // Without a logo nothing is requested and the previous image stays.
            ViewTreeObserver vto = logo.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @SuppressWarnings("deprecation")
                @Override
                public boolean onPreDraw() {
                    logo.getViewTreeObserver().removeOnPreDrawListener(this);

                    // The image is requested as a square of the measured width. For example, a
                    // width of 240 px sets a minimum height of 240 and asks getUrl(240, 240).
                    int size = logo.getMeasuredWidth();
                    logo.setMinimumHeight(size);

                    logo.setImageURI(store.getLogo()
                            .getUrl(size, size));

                    return true;
                }
            });
        }
    }

    @Override
    public void showPopularOffers(OfferList offerList) {
        // The data is replaced first. setAdapter then attaches the adapter, hides the progress
        // view and hint, and shows the more button.
        popularOffersAdapter.setOffers(offerList);
        popularOffers.setAdapter(popularOffersAdapter);
    }

    @Override
    public void showNoPopularOffersAvailable() {
        // Used when the presenter has no popular offers; the grid keeps any adapter it had, and
        // only the hint replaces progress and the more button.
        popularOffers.showNoOffersHint();
    }

    @Override
    public void showNewOffers(OfferList offerList) {
        newOffersOffersAdapter.setOffers(offerList);
        newOffers.setAdapter(newOffersOffersAdapter);
    }

    @Override
    public void showNoNewOffersAvailable() {
        newOffers.showNoOffersHint();
    }

    @Override
    public void showIndustryOffers(OfferList offerList) {
        industryOffersAdapter.setOffers(offerList);
        industryOffers.setAdapter(industryOffersAdapter);
    }

    @Override
    public void showNoIndustryOffersAvailable() {
        industryOffers.showNoOffersHint();
    }

    @Override
    public void startBrochureActivity(Brochure brochure, Brochure.PageList.Page page, String highlightUrl) {
        Intent intent = new Intent(getContext(), BrochureActivity.class)
                .putExtra("brochure", brochure)
                .putExtra("start_page", page.getNumber() - 1)
                .putExtra("preview_url", highlightUrl);
        getContext().startActivity(intent);
    }

    @Override
    public void setStoreOffersPresenter(StoreOffersPresenter presenter) {
        // Each section passes its own source label with product and brochure clicks, so the
        // presenter can tell which section was tapped. sliderPosition and image are ignored.
        newOffersOffersAdapter.setProductClickListener((product, sliderPosition)
                -> presenter.onProductClick(product, "storedetailpage.newoffer"));

        popularOffersAdapter.setProductClickListener((product, sliderPosition)
                -> presenter.onProductClick(product, "storedetailpage.popularoffer"));

        industryOffersAdapter.setProductClickListener((product, sliderPosition)
                -> presenter.onProductClick(product, "storedetailpage.industryoffer"));

        newOffersOffersAdapter.setBrochureClickListener((brochure, page, sliderPosition, image,
                highlightUrl) -> presenter.onBrochureClick(brochure, page, highlightUrl, "storedetailpage.newoffer"));

        popularOffersAdapter.setBrochureClickListener((brochure, page, sliderPosition, image,
                highlightUrl) -> presenter.onBrochureClick(brochure, page, highlightUrl, "storedetailpage.popularoffer"));

        industryOffersAdapter.setBrochureClickListener((brochure, page, sliderPosition, image,
                highlightUrl) -> presenter.onBrochureClick(brochure, page, highlightUrl, "storedetailpage.industryoffer"));
    }

    @Override
    public void startProductActivity(Product product) {
        Intent intent = new Intent(getContext(), ProductActivity.class);
        intent.putExtra("product", product);
        getContext().startActivity(intent);
    }

    /**
     * Fills the store_hours frame with a weekday table, an optional free text below it, or a
     * no-hours view when neither exists. Views are looked up once in the constructor, and render
     * resets all three on every call, so it can run repeatedly.
     */
    private static class HoursFormat implements Store.HoursFormat {
        private final Resources resources;
        private final LayoutInflater inflater;
        private final ViewGroup frame;
        private final TableLayout table;
        private final TextView hoursText;
        private final View noHours;

        @SuppressWarnings("UtilityClassWithoutPrivateConstructor")
        private static class Constants {
            private Constants() {
            }

            private static final int MONDAY = 1;
            private static final int TUESDAY = 2;
            private static final int WEDNESDAY = 3;
            private static final int THURSDAY = 4;
            private static final int FRIDAY = 5;
            private static final int SATURDAY = 6;
            private static final int SUNDAY = 7;
        }

        /**
         * Fixed row order: the table always starts on Monday, whatever the first day of the week
         * is in the locale.
         */
        private static final int[] WEEKDAYS = {
                Constants.MONDAY,
                Constants.TUESDAY,
                Constants.WEDNESDAY,
                Constants.THURSDAY,
                Constants.FRIDAY,
                Constants.SATURDAY,
                Constants.SUNDAY
        };

        /**
         * view must contain store_hours with the table, text and no-hours children, because render
         * uses all of them.
         */
        public HoursFormat(View view) {
            Preconditions.checkNotNull(view);

            this.resources = view.getResources();
            this.inflater = LayoutInflater.from(view.getContext());
            this.frame = ButterKnife.findById(view, R.id.store_hours);
            this.table = ButterKnife.findById(frame, R.id.store_hours_table);
            this.hoursText = ButterKnife.findById(frame, R.id.store_hours_text);
            this.noHours = ButterKnife.findById(frame, R.id.store_no_hours);
        }

        @Override
        public void render(List<Store.Hour> hours, String hourText) {
            Preconditions.checkNotNull(hours);

            // Reset first so a repeat call does not add rows to the previous table or keep an old
            // text.
            table.removeAllViews();
            table.setVisibility(View.VISIBLE);

            hoursText.setText(null);
            hoursText.setVisibility(View.GONE);

            noHours.setVisibility(View.GONE);

            // Non-empty hours draw the table and non-null hourText shows the text, and both can
            // appear together. Only when hours is empty and hourText is null is the table hidden
            // and noHours shown. With text but no hours, the table stays visible but has no rows.
            if (!hours.isEmpty() || hourText != null) {
                if (!hours.isEmpty()) {
                    Map<Integer, List<String>> hoursStrings = getHoursStrings(hours);

                    for (final int weekday : WEEKDAYS) {

                        final TableRow tableRow = (TableRow) inflater.inflate(R.layout.table_row_hours, table, false);
                        TextView weekDayText = tableRow.findViewById(R.id.table_row_hours_weekday);
                        ViewGroup timesGroup = tableRow.findViewById(R.id.table_row_hours_times);

                        // Today's row gets a sans-serif normal weekday label and the bold time
                        // layout; the check uses the device's current date.
                        if (isCurrentDayOfWeek(weekday)) {
                            weekDayText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                        }

                        weekDayText.setText(getWeekdayString(weekday));

                        int textViewRes;
                        if (isCurrentDayOfWeek(weekday)) {
                            textViewRes = R.layout.text_view_hours_bold;
                        } else {
                            textViewRes = R.layout.text_view_hours;
                        }

                        // get never returns null here, because getHoursStrings fills a list for
                        // every entry of WEEKDAYS.
                        for (String hourString : hoursStrings.get(weekday)) {
                            TextView timeText = (TextView) inflater.inflate(textViewRes, timesGroup, false);
                            timeText.setText(hourString);
                            timesGroup.addView(timeText);
                        }

                        table.addView(tableRow);
                    }
                }

                if (hourText != null) {
                    hoursText.setText(hourText);
                    hoursText.setVisibility(VISIBLE);
                }
            } else {
                table.setVisibility(View.GONE);
                noHours.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Maps each weekday number to its formatted time ranges. A day with no entry or no times
         * gets a single closed string. If a weekday appears twice, the later entry wins because
         * put overwrites. Keys outside 1 to 7 stay in the map but are never drawn. For example,
         * Monday with 9–12 and 14–18 gives two strings under key 1 and closed under keys 2 to 7.
         */
        private Map<Integer, List<String>> getHoursStrings(List<Store.Hour> hours) {
            Map<Integer, List<String>> hoursStringsList = new HashMap<>();

            for (Store.Hour hour : hours) {
                // Sized to the number of times, since each time yields one string.
                List<String> hoursStrings = new ArrayList<>(hour.getTimes().size());

                for (Store.Hour.Time time : hour.getTimes()) {
                    hoursStrings.add(getTimeString(time));
                }

                hoursStringsList.put(hour.getWeekday(), hoursStrings);
            }

            for (int weekday : WEEKDAYS) {
                if (!hoursStringsList.containsKey(weekday)) {
                    hoursStringsList.put(weekday, new ArrayList<>());
                }

                List<String> hoursStrings = hoursStringsList.get(weekday);
                if (hoursStrings.isEmpty()) {
                    hoursStrings.add(resources.getString(R.string.hour_closed));
                }
            }

            return hoursStringsList;
        }

        private String getWeekdayString(Integer weekday) {
            // The calendar is moved to the given weekday of the current week. The Calendar object
            // itself is the format argument, so the hour_weekday_format pattern has to render it
            // with a date conversion.
            GregorianCalendar cal = new GregorianCalendar();
            // Converts Monday-first 1 to 7 into Calendar's Sunday-first values. Monday 1 gives 2
            // (MONDAY), Saturday 6 gives 7 (SATURDAY), and Sunday 7 gives 7 % 7 + 1 = 1 (SUNDAY).
            cal.set(Calendar.DAY_OF_WEEK, weekday % 7 + 1);
            return resources.getString(R.string.hour_weekday_format, cal);
        }

        private boolean isCurrentDayOfWeek(int weekday) {
            Calendar now = new GregorianCalendar();
            // Uses the same conversion as getWeekdayString, compared against today in the default
            // time zone.
            return now.get(Calendar.DAY_OF_WEEK) == weekday % 7 + 1;
        }

        private String getTimeString(Store.Hour.Time time) {
            // Opening and closing values fill the two arguments of hour_time_format, in that
            // order.
            return resources.getString(R.string.hour_time_format, time.getFrom(), time.getTo());
        }
    }

    /**
     * Wraps one offer section: a grid whose column count comes from resources, a spacing
     * decoration, a progress view, an empty hint and a more button.
     */
    static class OffersPreview {
        @BindView(R.id.button_all_offers)
        View moreButton;

        @BindView(R.id.hint_no_offers)
        View noOffersHint;

        @BindView(R.id.preview_offers_grid)
        RecyclerView recyclerView;

        @BindView(R.id.header_offers)
        TextView header;

        @BindView(R.id.progress_offers)
        View progress;

        /**
         * header is a string resource id; setText(int) resolves it. this.header names the TextView
         * field that the parameter shadows.
         */
        public OffersPreview(View view, int header) {
            ButterKnife.bind(this, view);
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(),
                    view.getContext().getResources().getInteger(R.integer.grid_offers_column_count)));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                    view.getContext(),
                    view.getContext().getResources().getInteger(R.integer.grid_offers_column_count),
                    R.dimen.grid_spacing,
                    R.dimen.grid_spacing,
                    false));
            // Turning off nested scrolling lets the grid scroll with the enclosing page instead of
            // on its own.
            recyclerView.setNestedScrollingEnabled(false);
            this.header.setText(header);
        }

        public void setMoreButtonClickListener(OnClickListener onClickListener) {
            moreButton.setOnClickListener(onClickListener);
        }

        public void setAdapter(OffersAdapter offersAdapter) {
            // Attaching the adapter replaces the progress view with the grid, shows the more
            // button and hides the empty hint.
            recyclerView.setAdapter(offersAdapter);
            progress.setVisibility(GONE);
            moreButton.setVisibility(VISIBLE);
            noOffersHint.setVisibility(GONE);
        }

        public void showNoOffersHint() {
            // The grid and its adapter are left as they are; only the hint is shown in place of
            // progress and the more button.
            noOffersHint.setVisibility(VISIBLE);
            progress.setVisibility(GONE);
            moreButton.setVisibility(GONE);
        }
    }

    /**
     * Wraps the near-stores section. The adapter is attached here and again when the view is
     * reattached, and later updates only swap its data.
     */
    static class StoresPreview {
        @BindView(R.id.button_all_stores)
        View moreButton;

        @BindView(R.id.hint_no_stores)
        View noStoresHint;

        @BindView(R.id.preview_stores_list)
        RecyclerView recyclerView;

        @BindView(R.id.progress_stores)
        View progress;

        @BindView(R.id.header_stores)
        TextView header;

        /**
         * The same StoreAdapter instance as StoreView.relatedStoresAdapter; showStores changes its
         * data directly.
         */
        private StoreAdapter adapter;

        public StoresPreview(View view, int header_resource_id, StoreAdapter adapter) {

            ButterKnife.bind(this, view);
            header.setText(header_resource_id);

            this.adapter = adapter;

            // The adapter is set before the layout manager; RecyclerView defers layout until both
            // exist, so this order works.
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(),
                    view.getContext().getResources().getInteger(R.integer.grid_stores_column_count)));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                    view.getContext(),
                    view.getContext().getResources().getInteger(R.integer.grid_stores_column_count),
                    R.dimen.grid_spacing,
                    R.dimen.grid_spacing,
                    false));
            recyclerView.setNestedScrollingEnabled(false);
        }

        public void setMoreButtonClickListener(OnClickListener onClickListener) {
            moreButton.setOnClickListener(onClickListener);
        }

        /**
         * Does not hide noStoresHint; it relies on the hint not having been shown for this view.
         */
        public void showStores(StoreList stores) {
            progress.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
            moreButton.setVisibility(VISIBLE);
            // The data goes to the shared adapter even while it is detached; onAttachedToWindow
            // attaches it again.
            adapter.setStores(stores);
        }

        public void showNoStoresAvailable() {
            progress.setVisibility(GONE);
            // Unlike the offer sections, the list itself is hidden here; showStores makes it
            // visible again.
            recyclerView.setVisibility(GONE);
            moreButton.setVisibility(GONE);
            noStoresHint.setVisibility(VISIBLE);
        }
    }

}
