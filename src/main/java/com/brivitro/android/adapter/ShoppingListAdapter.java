/*
 * Shows the user's saved offers as a grid: items are built from locally stored favorites and then
 * matched to current offer data fetched from the network. updateDataSet, started from the
 * constructor, reads the favorites on an io thread and publishes them on the main thread. It then
 * fetches their current offers and publishes the matches as availableOffers. onBindViewHolder
 * draws a favorite that has a match as an active card that opens a product or brochure screen, and
 * one without a match as a disabled, expired card. Each card's popup menu can delete its favorite,
 * and the item count is padded up to whole grid rows with empty cells.
 */
package com.brivitro.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.R;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Image;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.provider.MarktjagdContract;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.storage.FavoriteOffer;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.widget.BadgeView;
import com.brivitro.android.widget.SaleBadge;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@AutoFactory
public final class ShoppingListAdapter extends RecyclerView.Adapter<ShoppingListAdapter.ViewHolder> {

    private final Context context;
    private final Mixpanel mixpanel;
    private final OfferService offerService;
    private final Toaster toaster;
    private final ShoppingListHelper shoppingListHelper;
    private final RuntimeToggles runtimeToggles;

    /**
     * Favorites in the order the database returned them; positions below its size are real items
     * and any position beyond is a padding cell. It is changed only on the main thread, by
     * updateFavoritedOffers and the delete callback.
     */
    private final List<FavoriteOffer> favoriteOffers;
    /**
     * Matches from the last successful fetch; a favorite with no entry here is drawn as expired.
     */
    private final Map<FavoriteOffer, Offer> availableOffers;

    /**
     * Read once at construction, so every later fetch from this adapter uses this same location.
     */
    private final UserLocation location;

    public ShoppingListAdapter(final Context context,
                               @Provided final Mixpanel mixpanel,
                               @Provided final LocationManager locationManager,
                               @Provided final OfferService offerService,
                               @Provided final Toaster toaster,
                               @Provided final ShoppingListHelper shoppingListHelper,
                               @Provided final RuntimeToggles runtimeToggles) {
        this.context = context;
        this.mixpanel = mixpanel;
        this.offerService = offerService;
        this.toaster = toaster;
        this.shoppingListHelper = shoppingListHelper;
        this.runtimeToggles = runtimeToggles;

        this.favoriteOffers = new ArrayList<>();
        this.availableOffers = new HashMap<>();

        this.location = locationManager.getLastLocation();

        // Loading starts at once; until the database read completes, the adapter reports zero
        // items.
        updateDataSet();
    }

    @Override
    public int getItemViewType(final int position) {
        // The layout resource id doubles as the view type, and onCreateViewHolder inflates it
        // directly.
        if (position < favoriteOffers.size()) {
            return R.layout.grid_item_offer;
        } else {
            return R.layout.grid_item_empty;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new ViewHolder(view, viewType == R.layout.grid_item_empty);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Padding cells have no favorite and their holder fields are null, so they stay as
        // inflated.
        if (position >= favoriteOffers.size()) return;

        final FavoriteOffer favoriteOffer = this.favoriteOffers.get(position);
        final Offer availableOffer = availableOffers.get(favoriteOffer);

        // A recycled holder may still show the previous item's picture; clearing it keeps that
        // picture off a favorite without an image and off a cell whose new image waits for layout.
        holder.image.setImageURI((String) null); // reset old images
        FavoriteOffer.Image source = favoriteOffer.getImage();
        Image image = null;
        if (source != null) {
            // Rebuilds an Image from the stored fields so loadImage and the brochure listener can
            // ask it for a URL at a given width and height.
            image = new Image(source.mUrl, source.mId, source.mWidth, source.mHeight, source.mType);
            loadImage(holder.image, image);
        }

        if (availableOffer != null) {
            // A brochure-page favorite is only ever matched to a Brochure and any other favorite
            // only to a Product (see updateAvailableOffers), so the type checks in the two
            // listener factories hold here.
            if (favoriteOffer.hasBrochurePage()) {
                holder.getView().setOnClickListener(createBrochureOnClickListener(availableOffer, favoriteOffer.getBrochurePage(), holder.image, image));
            } else {
                holder.getView().setOnClickListener(createProductOnClickListener(availableOffer));
            }
            // Re-enabling and hiding the inactive layer is needed because a recycled holder may
            // last have shown an expired item.
            holder.getView().setEnabled(true);
            holder.firstTextLine.setText(availableOffer.getTitle());
            holder.layerInactive.setVisibility(View.GONE);

            if (availableOffer instanceof Product) {
                Product product = (Product) availableOffer;
                // Only a product whose variety is "single" shows a price; any other variety, and
                // any non-product offer, hides the price view.
                if (product.getVariety().equals("single")) {
                    holder.price.setVisibility(View.VISIBLE);
                    holder.price.setText(product.getPriceFormatted(context.getResources()));
                } else {
                    holder.price.setVisibility(View.GONE);
                }
            } else {
                holder.price.setVisibility(View.GONE);
            }

            OfferAdapterHelper.initBadge(holder.offerBadge, holder.saleBadge, availableOffer);

            // Prefers the store of the fresh offer and falls back to the store title saved with
            // the favorite.
            Store store = availableOffer.getStore();
            if (store != null) {
                holder.secondTextLine.setText(store.getTitle());
            } else {
                holder.secondTextLine.setText(favoriteOffer.getStoreTitle());
            }
        } else {
            // No current offer: clicks are removed and the card is dimmed with an expired badge,
            // using only the title and store saved in the database.
            holder.getView().setOnClickListener(null);
            holder.getView().setEnabled(false);
            holder.firstTextLine.setText(favoriteOffer.getTitle());
            holder.layerInactive.setVisibility(View.VISIBLE);
            holder.offerBadge.setBadgeColor(ContextCompat.getColor(context, R.color.background_time_badge));
            holder.offerBadge.setText(R.string.badge_expired);
            holder.offerBadge.setVisibility(View.VISIBLE);
            holder.secondTextLine.setText(favoriteOffer.getStoreTitle());
            holder.price.setVisibility(View.GONE);
            holder.saleBadge.setVisibility(View.GONE);
        }

        // Set up in both branches, so expired favorites can be deleted too.
        holder.popupMenu.setVisibility(View.VISIBLE);
        holder.popupMenu.setOnClickListener(new OnPopupButtonClickListener(favoriteOffer));
    }

    @Override
    public int getItemCount() {
        // Rounds the item count up to whole grid rows. Example: 5 favorites in 2 columns gives
        // ceil(2.5) * 2 = 6, so position 5 is a padding cell; 0 favorites gives 0.
        float columns = (float) context.getResources().getInteger(R.integer.grid_offers_column_count);
        return (int) (Math.ceil(favoriteOffers.size() / columns) * columns);
    }

    public void updateDataSet() {
        // The database read runs on io, then the chain switches to the main thread to publish the
        // favorites and back to io for the network request, because the adapter's lists are only
        // touched on the main thread.
        Single.<List<FavoriteOffer>>fromCallable(this::loadFavoritedOffersFromDatabase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(favorites -> {
                    // Favorites appear before their offers arrive; until then every favorite
                    // without an entry in availableOffers is drawn as expired.
                    updateFavoritedOffers(favorites);
                    notifyDataSetChanged();
                })
                .observeOn(Schedulers.io())
                .flatMap(this::fetchOffersForFavoritedOffers)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(offers -> {
                    updateAvailableOffers(offers);
                    notifyDataSetChanged();
                }, e -> {
                    // If the database read fails, neither list changes; if a request fails, the
                    // new favorites stay but availableOffers keeps its previous contents. Either
                    // way the grid is just redrawn.
                    Utils.logThrowable(e, "Failed to fetch shopping list offers:");
                    notifyDataSetChanged();
                });
    }

    /**
     * Returns an unsorted list of favorited offers already stored in db.
     * Can contain products and brochure pages. Might be empty.
     */
    private List<FavoriteOffer> loadFavoritedOffersFromDatabase() {
        // Stays empty when the query returns a null or empty cursor.
        List<FavoriteOffer> offers = new ArrayList<>();
        final Uri table = MarktjagdContract.FavoriteOffer.CONTENT_URI;
        // This order fixes the indexes read below: 0 id, 1 title, 2 store_title, 3 image_url, 4
        // image_id, 5 image_width, 6 image_height, 7 image_type, 8 brochure_page.
        final String[] projection = new String[] {
                "id",
                "title",
                "store_title",
                "image_url",
                "image_id",
                "image_width",
                "image_height",
                "image_type",
                "brochure_page",
        };
        Cursor cursor = context.getContentResolver().query(table, projection, null, null, null);
        try {
            if (cursor != null && cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    FavoriteOffer.Image image = null;
                    String imageUrl   = cursor.getString(3);
                    String imageType  = cursor.getString(7);
                    // An image is built only when both URL and type are present; otherwise the
                    // favorite has no image and its view is left cleared when bound.
                    if (imageUrl != null && imageType != null) {
                        image = new FavoriteOffer.Image(
                                imageUrl,
                                cursor.getLong   (4),
                                cursor.getInt    (5),
                                cursor.getInt    (6),
                                imageType);
                    }

                    offers.add(new FavoriteOffer(
                            cursor.getLong   (0),
                            cursor.getString (1),
                            cursor.getString (2),
                            image,
                            cursor.getInt    (8)));
                }
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return offers;
    }

    private void updateFavoritedOffers(List<FavoriteOffer> favoriteOffers) {
        // Replaced in place because the same list instance is read by the item count and the bind
        // and delete code.
        this.favoriteOffers.clear();
        this.favoriteOffers.addAll(favoriteOffers);
    }

    /**
     * Takes a list of favorited offers and fetches their recent version from the network.
     * Offers that are no longer for sale will be omitted.
     */
    private Single<OfferList> fetchOffersForFavoritedOffers(final List<FavoriteOffer> favoriteOffers) {
        // No favorites means no request, just an empty result.
        if (favoriteOffers.isEmpty()) return Single.just(new OfferList());

        // The sets drop duplicate ids, so each id is requested once per group.
        final Set<Long> brochureIds = new HashSet<>();
        final Set<Long> productIds = new HashSet<>();

        for (FavoriteOffer o : favoriteOffers) {
            if (o.hasBrochurePage()) {
                brochureIds.add(o.getId());
            } else {
                productIds.add(o.getId());
            }
        }

        // geo may be null; the third argument to both requests is true only when a geo value could
        // be derived.
        final String geo = ApiUtils.getGeo(location, -1);

        Single<OfferList> brochures;
        // An empty group resolves at once to an empty list, so the zip below always has two
        // sources and no needless request is made.
        if (brochureIds.isEmpty()) {
            brochures = Single.just(new OfferList());
        } else {
            brochures = offerService
                    .getOffersByBrochureIds(brochureIds, geo, geo != null)
                    .map(OfferResult::getOffers);
        }

        Single<OfferList> products;
        if (productIds.isEmpty()) {
            products = Single.just(new OfferList());
        } else {
            products = offerService
                    .getOffersByProductIds(productIds, geo, geo != null)
                    .map(OfferResult::getOffers);
        }

        // zip waits for both results; if either request fails, the whole Single fails and neither
        // list is used. Product results are appended to the brochure list, which is returned.
        return Single.zip(brochures, products, (b, p) -> {
            b.concat(p);
            return b;
        });
    }

    /**
     * Matching is by id across all pairs. A Brochure is accepted only for a brochure-page
     * favorite, a Product only for a favorite without one, and a later match overwrites an
     * earlier one.
     */
    private void updateAvailableOffers(OfferList offers) {
        // Clearing first means an offer absent from the newest response is no longer treated as
        // available. Example: a favorite with id 7 and no brochure page, and a response holding
        // only a Brochure with id 7, gets no entry and is drawn as expired.
        availableOffers.clear();
        for (FavoriteOffer favoriteOffer : this.favoriteOffers) {
            for (Offer offer : offers) {
                if (favoriteOffer.getId() != offer.getId()) continue;

                if (favoriteOffer.hasBrochurePage() && offer instanceof Brochure) {
                    availableOffers.put(favoriteOffer, offer);
                } else if (!favoriteOffer.hasBrochurePage() && offer instanceof Product) {
                    availableOffers.put(favoriteOffer, offer);
                }
            }
        }
    }

    private View.OnClickListener createProductOnClickListener(final Offer offer) {
        // The type is checked when the listener is created, at bind time, not when the card is
        // clicked.
        if (!(offer instanceof Product)) throw new IllegalArgumentException();
        return v -> {
            final Intent intent = new Intent(context, ProductActivity.class);
            intent.putExtra("product_id", offer.getId());
            context.startActivity(intent);
        };
    }

    private View.OnClickListener createBrochureOnClickListener(final Offer offer, final int startPage,
                                                               final SimpleDraweeView image,
                                                               final Image imageInfo) {
        if (!(offer instanceof Brochure)) throw new IllegalArgumentException();
        // The toggle is read when the item is bound, so a change applies only to items bound
        // afterwards.
        final Class activityClass = runtimeToggles.hasBrochureviewIteration() ? BrochureActivity.class : com.brivitro.android.brochure.BrochureActivity.class;
        return v -> {
            final Intent intent = new Intent(context, activityClass);
            intent.putExtra("brochure", offer);
            intent.putExtra("start_page", startPage);
            if (imageInfo != null) {
                // Computed at click time from the image view's current size, so the preview
                // matches the size on screen.
                intent.putExtra("preview_url", imageInfo.getUrl(image.getWidth(), image.getHeight()));
            }

            // From Android N on, the tapped image becomes a shared element using its transition
            // name; the cast requires the adapter's context to be an Activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra("wait_for_shared_element", true);

                final ActivityOptionsCompat transition = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, image, ViewCompat.getTransitionName(image));
                context.startActivity(intent, transition.toBundle());
            } else {
                context.startActivity(intent);
            }
        };
    }

    private void loadImage(final SimpleDraweeView view, final Image image) {
        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removes itself first so it runs only on the first draw after binding,
                        // when layout has produced the measured width.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        final int size = view.getMeasuredWidth();
                        // Making the minimum height equal the width keeps the image square, and
                        // the same size is requested for both URL dimensions.
                        view.setMinimumHeight(size);
                        view.setImageURI(image.getUrl(size, size));

                        // Returning true lets the pending draw go ahead.
                        return true;
                    }
                });
    }

    private class OnPopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        private final FavoriteOffer favoriteOffer;

        private OnPopupMenuItemClickListener(final FavoriteOffer favoriteOffer) {
            this.favoriteOffer = favoriteOffer;
        }

        @Override
        public boolean onMenuItemClick(final MenuItem item) {
            // Other items are not consumed, so returning false leaves them to other handlers.
            if (item.getItemId() != R.id.action_delete) {
                return false;
            }

            // Deletion and tracking run on an io thread; the toast and the list change happen only
            // after both complete, back on the main thread.
            Completable.fromRunnable(() -> {
                shoppingListHelper.delete(favoriteOffer);
                mixpanel.trackUserEvent("bookmarklist.offer.remove");
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        toaster.showShort(R.string.shopping_list_toast_unmarked);
                        // Only favoriteOffers is changed; its stale availableOffers entry is never
                        // looked up again, because binding starts from favoriteOffers.
                        favoriteOffers.remove(favoriteOffer);
                        notifyDataSetChanged();
                    });

            return true;
        }
    }

    private class OnPopupButtonClickListener implements View.OnClickListener {
        private final FavoriteOffer favoriteOffer;

        public OnPopupButtonClickListener(final FavoriteOffer favoriteOffer) {
            this.favoriteOffer = favoriteOffer;
        }

        @Override
        public void onClick(final View v) {
            // A new menu is built on every click, anchored at the tapped button and tied to the
            // favorite the card was bound with.
            final PopupMenu popupMenu = new PopupMenu(context, v);
            popupMenu.getMenuInflater().inflate(R.menu.popup_offer_shopping_list, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new OnPopupMenuItemClickListener(favoriteOffer));
            popupMenu.show();
        }
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.offer_image)         SimpleDraweeView image;
        @BindView(R.id.first_text_line)     TextView firstTextLine;
        @BindView(R.id.second_text_line)    TextView secondTextLine;
        @BindView(R.id.offer_layer_inactive) View layerInactive;
        @BindView(R.id.offer_badge)         BadgeView offerBadge;
        @BindView(R.id.sale_badge)          SaleBadge saleBadge;
        @BindView(R.id.price)               TextView price;
        @BindView(R.id.offer_popup_menu)    ImageButton popupMenu;

        private final View view;
        public ViewHolder(final View itemView, boolean empty) {
            super(itemView);
            // Padding cells use a layout without the eight ids the binder requires, so binding is
            // skipped and their view fields stay null.
            if (!empty) ButterKnife.bind(this, itemView);
            this.view = itemView;
        }

        public View getView() {
            return this.view;
        }
    }
}
