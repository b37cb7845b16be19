/*
 * A LinearLayout that renders one product's detail screen: title, image gallery, prices, validity,
 * a grid of feature rows, an HTML description, and a card for the product's store or, when it has
 * none, its company. It serves as the view side of ProductPresenter. setPresenter routes clicks on
 * the clickout, the store card and the favorite button to the presenter. The presenter in turn
 * calls setProduct, share, the launch methods and the favorite setters. Each setProduct call
 * appends feature rows without removing earlier ones, and only ever switches optional views to
 * VISIBLE, so it relies on a freshly inflated layout.
 */
package com.brivitro.android.product;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Image;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.FormattedAddress;
import com.brivitro.android.misc.TagHandler;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.widget.GalleryAdapter;
import com.brivitro.android.widget.SaleBadge;

import java.util.Collections;
import java.util.List;

public class ProductView extends LinearLayout implements ProductPresenter.View {
    @BindView(R.id.offer_title) TextView title;
    @BindView(R.id.offer_images) RecyclerView imagesContainer;
    @BindView(R.id.offer_old_price) TextView oldPrice;
    @BindView(R.id.offer_price) TextView price;
    @BindView(R.id.offer_price_vat_included) TextView priceVat;
    @BindView(R.id.offer_sale_badge) SaleBadge priceDiscount;
    @BindView(R.id.offer_validity) TextView validity;
    @BindView(R.id.container_offer_description) ViewGroup descriptionContainer;
    @BindView(R.id.offer_description) TextView description;
    @BindView(R.id.offer_features) ViewGroup featuresContainer;
    @BindView(R.id.product_clickout) View clickout;

    @BindView(R.id.container_store) ViewGroup storeContainer;
    @BindView(R.id.header_store) TextView storeHeader;
    @BindView(R.id.store_logo) SimpleDraweeView storeLogo;
    @BindView(R.id.store_title) TextView storeTitle;
    @BindView(R.id.store_address_line_1) TextView storeAddress1;
    @BindView(R.id.store_address_line_2) TextView storeAddress2;
    @BindView(R.id.store_distance) TextView storeDistance;
    @BindView(R.id.store_btn_favorite) ImageButton storeFavorite;
    @BindView(R.id.store_progress_favorite) ProgressBar storeFavoriteProgress;

    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout's children must exist before ButterKnife.bind, which finds every bound field
        // by id among this view's descendants.
        inflate(context, R.layout.product_view, this);
        setClipChildren(false);
        ButterKnife.bind(this);

        // A RecyclerView lays out nothing without a layout manager; this one makes the gallery
        // scroll sideways.
        imagesContainer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void setPresenter(ProductPresenter presenter) {
        // The lambdas capture this presenter, so a later setPresenter call replaces all three
        // click targets at once.
        clickout.setOnClickListener(v -> presenter.onClickoutClick());
        storeContainer.setOnClickListener(v -> presenter.onStoreClick());
        storeFavorite.setOnClickListener(v -> presenter.onStoreFavoriteClick());
    }

    @Override
    public void setProduct(Product product) {
        Resources resources = getResources();
        title.setText(product.toString());
        List<Image> images = product.getImages();
        // A missing or empty image list becomes a one-element list holding null, so the gallery
        // still gets exactly one item to bind.
        if (images == null || images.isEmpty()) {
            images = Collections.singletonList(null);
        }
        // The adapter receives the gallery's layout height as set in the layout parameters, which
        // is not the measured height.
        imagesContainer.setAdapter(new GalleryAdapter(images, imagesContainer.getLayoutParams().height));
        // Overscroll feedback is enabled only when there is something to swipe through. For
        // example, two images give OVER_SCROLL_ALWAYS, while one image or the null placeholder
        // gives OVER_SCROLL_NEVER.
        imagesContainer.setOverScrollMode(images.size() > 1 ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);

        // The struck-through old price shows when a manufacturer price exists and either there is
        // no current price or the two are not equal. For example, 19.99 against 14.99 shows the
        // old price, while 19.99 against 19.99 leaves it hidden.
        if (product.getManufacturerPrice() != null
                && (product.getPrice() == null || !product.getManufacturerPrice().equals(product.getPrice()))) {
            oldPrice.setText(Utils.getStringInLocale(getResources(), Product.PRICE_LOCALE, R.string.price_format, product.getManufacturerPrice()));
            // OR-ing in the strike flag keeps the paint flags the TextView already had.
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            oldPrice.setVisibility(VISIBLE);
        }

        // Only the "single" variety shows a price, and with it the VAT note and the discount
        // badge. Every other variety hides the price view entirely.
        if (product.getVariety().equals("single")) {
            // SPANNABLE stores the formatted price as Spannable text, so any spans it carries stay
            // editable.
            price.setText(product.getPriceFormatted(resources), TextView.BufferType.SPANNABLE);
            if (product.getPrice() != null) {
                // The VAT note needs a numeric price; a single product without one still gets
                // whatever getPriceFormatted returns, but no VAT note.
                priceVat.setVisibility(VISIBLE);
            }

            if (product.getSpecialPricePercent() != null) {
                priceDiscount.setText(getContext().getString(R.string.badge_special_price_percent, product.getSpecialPricePercent()));
                priceDiscount.setVisibility(VISIBLE);
            }
        } else {
            price.setVisibility(GONE);
        }

        validity.setText(product.getValidityFormatted(resources));
        if (product.getUrl() != null) {
            clickout.setVisibility(VISIBLE);
        }
        // addFeature drops null or empty values, so only attributes the product actually has
        // produce rows, in this fixed order.
        addFeature(R.string.brand, product.getBrandsConcat());
        addFeature(R.string.manufacturer_number, product.getManufacturerNumber());
        addFeature(R.string.ean, product.getEan());
        addFeature(R.string.size, product.getSize());
        addFeature(R.string.color, product.getColor());
        addFeature(R.string.amount, product.getAmount());
        addFeature(R.string.shipping, product.getShipping());
        if (product.getDescription() != null) {
            // The description is HTML; TagHandler receives the tags that Html.fromHtml does not
            // handle itself.
            description.setText(Html.fromHtml(product.getDescription(), null, new TagHandler()));
            description.setVisibility(VISIBLE);
            // The description container is shared with the feature grid, so either a description
            // or at least one feature makes it visible.
            descriptionContainer.setVisibility(VISIBLE);
        }
        initStoreCard(product);
    }

    @Override
    public void share(Product product, String shareLink) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Both strings use the company title, so sharing requires product.getCompany() to be
        // non-null.
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getContext().getString(R.string.msg_product_share_subject, product.getCompany().title));
        intent.putExtra(android.content.Intent.EXTRA_TEXT, getContext().getString(R.string.msg_product_share_text, product.getCompany().title, product.getTitle(), shareLink));
        // The chooser lets the user pick the target app instead of using a default handler.
        getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.share_title_offer)));
    }

    @Override
    public void launchStore(Store store, String origin, RuntimeToggles runtimeToggles) {
        StoremapActivity.showStore(getContext(), store, origin);
    }

    @Override
    public void launchCompany(Company company) {
        Intent i = new Intent(getContext(), DetailActivity.class);
        // Only the id travels in the intent, under the key "company_id".
        i.putExtra("company_id", company.id);
        getContext().startActivity(i);
    }

    @Override
    public void launchUri(Uri uri) {
        // Android throws ActivityNotFoundException here if no installed app handles ACTION_VIEW
        // for this uri.
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void setStoreFavoriteProgress(boolean loading) {
        storeFavoriteProgress.setVisibility(loading ? VISIBLE : GONE);
    }

    @Override
    public void setStoreFavoriteStatus(boolean isFavorite) {
        Resources res = getResources();
        // The filled heart is tinted with the primary color; the grey outline is used as drawn.
        // Both drawables are loaded again on every call.
        Drawable filled = res.getDrawable(R.drawable.ic_favorite_24dp, null);
        filled.setTint(res.getColor(R.color.ci_primary, null));
        Drawable outline = res.getDrawable(R.drawable.ic_favorite_outline_grey_24dp, null);
        storeFavorite.setImageDrawable(isFavorite ? filled : outline);
    }

    /**
     * Adds one feature as two cells, a bold "label:" cell and a normal value cell. For example, a
     * brand "Acme" becomes the brand label string followed by a colon, then "Acme".
     */
    private void addFeature(int key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with the container as parent but without attaching gives the cell the
        // container's LayoutParams type, which the cast below depends on.
        TextView property = (TextView) inflater.inflate(R.layout.text_view_bold, featuresContainer, false);
        property.setText(String.format("%s:", getContext().getString(key)));
        featuresContainer.addView(property);

        TextView content = (TextView) inflater.inflate(R.layout.text_view_normal, featuresContainer, false);
        // The cast requires featuresContainer to be a support GridLayout.
        GridLayout.LayoutParams params = (GridLayout.LayoutParams) content.getLayoutParams();
        // A zero width with FILL_HORIZONTAL makes the value cell take the row's remaining width
        // instead of its text width, so long values wrap.
        params.width = 0;
        params.setGravity(Gravity.LEFT | Gravity.FILL_HORIZONTAL);
        content.setLayoutParams(params);
        content.setText(value);
        featuresContainer.addView(content);

        featuresContainer.setVisibility(VISIBLE);
        descriptionContainer.setVisibility(VISIBLE);
    }

    private void initStoreCard(Product product) {
        // A store fills the full card with logo, title, address and distance. Without one, the
        // card falls back to the company and hides the favorite button, which needs a store.
        Store store = product.getStore();
        if (store != null) {
            FormattedAddress address = store.getFormattedAddress();
            setStoreLogo(store.getLogo());
            storeTitle.setText(store.getTitle());
            storeAddress1.setText(address.getAddressLine1());
            final String addressLine2 = address.getAddressLine2();
            // An empty second address line is hidden rather than left as a blank line.
            if (!TextUtils.isEmpty(addressLine2)) {
                storeAddress2.setText(addressLine2);
            } else {
                storeAddress2.setVisibility(GONE);
            }
            storeDistance.setText(store.getDistance(getResources()));
        } else {
            // The header is relabelled because the card now describes the company; address and
            // distance views are left untouched.
            storeHeader.setText(R.string.company);
            storeFavorite.setVisibility(GONE);
            Company company = product.getCompany();
            // This branch requires product.getCompany() to be non-null.
            setStoreLogo(company.logo);
            storeTitle.setText(company.title);
        }
    }

    /**
     * Loads the logo at the drawee's measured width as a square. For example, a 120px wide view
     * requests getUrl(120, 120). A null logo leaves the drawee unchanged.
     */
    private void setStoreLogo(final Image logo) {
        if (logo == null) {
            return;
        }

        final ViewTreeObserver vto = storeLogo.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int size = storeLogo.getMeasuredWidth();

                // Before the first layout the width is 0. The listener stays registered until a
                // real width appears, then removes itself so the logo is requested only once.
                if (size != 0) {
                    storeLogo.getViewTreeObserver().removeOnPreDrawListener(this);

                    storeLogo.setImageURI(logo.getUrl(size, size));
                }

                // Returning true lets the current draw pass go ahead.
                return true;
            }
        });
    }
}
