/*
 * Adds, removes and looks up favourite offers in a content provider table, where each row is keyed
 * by offer id together with brochure page. Brochure entries use the page position, and products
 * use -1 as the page. On insert the store title is taken from the offer's store, then from its
 * company, and only when both are missing is the company fetched over the network, with the insert
 * happening in the callback.
 */
package com.brivitro.android.misc;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Image;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.provider.MarktjagdContract;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.storage.FavoriteOffer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShoppingListHelper {
    /**
     * Two placeholders for column names, filled as "id = ? AND brochure_page = ?" so the values
     * themselves are passed as arguments.
     */
    private static final String FORMAT_WHERE = "%s = ? AND %s = ?";
    private final ContentResolver contentResolver;
    private final CompanyService companyService;

    public ShoppingListHelper(ContentResolver contentResolver, CompanyService companyService) {
        this.contentResolver = contentResolver;
        this.companyService = companyService;
    }

    /**
     * position is used both as the page index and as the stored brochure_page; pageList.get needs
     * it to be within the list's bounds.
     */
    public void insert(Brochure brochure, int position) {
        Brochure.PageList pages = brochure.getPages();
        List<Brochure.PageList.Page> pageList = pages.getList();
        Image image = null;
        if (pageList != null) {
            boolean notEmpty = !pageList.isEmpty();
            if (notEmpty && pageList.get(position) != null) {
                image = pageList.get(position).getImage();
            }
        }
        doInsert(brochure, image, position);
    }

    /**
     * A product is stored with the first of its images, if it has any, and with page -1.
     */
    public void insert(Product product) {
        List<Image> images = product.getImages();
        Image image = null;
        if (images != null && !images.isEmpty()) {
            image = images.get(0);
        }
        doInsert(product, image, -1);
    }

    public void delete(Brochure brochure, int position) {
        doDelete(brochure.getId(), position);
    }

    /**
     * Removes only the row with page -1, which is how products are stored.
     */
    public void delete(Product product) {
        doDelete(product.getId(), -1);
    }

    /**
     * Uses the saved brochure page, so this works for brochure rows and product rows alike.
     */
    public void delete(FavoriteOffer favoriteOffer) {
        doDelete(favoriteOffer.getId(), favoriteOffer.getBrochurePage());
    }

    public boolean has(long offerId, int brochurePage) {
        return doHas(offerId, brochurePage);
    }

    /**
     * Looks only for product rows, which are stored with page -1.
     */
    public boolean has(long offerId) {
        return doHas(offerId, -1);
    }

    @SuppressLint("CheckResult")
    private void doInsert(Offer offer, Image image, int position) {
        Uri contentUri = MarktjagdContract.FavoriteOffer.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("id", offer.getId());
        values.put("title", offer.getTitle());
        values.put("brochure_page", position);

        // Without an image the image columns are left out of the values and not written.
        if (image != null) {
            values.put("image_url", image.getUrl());
            values.put("image_id", image.getId());
            values.put("image_width", image.getWidth());
            values.put("image_height", image.getHeight());
            values.put("image_type", image.getType());
        }

        Store store = offer.getStore();
        if (store != null) {
            values.put("store_title", store.getTitle());
            contentResolver.insert(contentUri, values);
        }  else {
            // Needs offer.getCompany() to be non-null when the offer has no store.
            if (offer.getCompany().title != null) {
                values.put("store_title", offer.getCompany().title);
                contentResolver.insert(contentUri, values);
            }  else {
                // The values object is captured by the callback and filled in with the fetched
                // company title before it is inserted.
                companyService.getCompanyById(offer.getCompany().id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(company -> {
                            values.put("store_title", company.title);
                            contentResolver.insert(contentUri, values);
                        }, e -> Utils.logThrowable(e, "Failed to fetch company for shopping list"));
            }

        }

    }

    /**
     * Deletes every row matching both the id and the page; when nothing matches, nothing changes.
     */
    private void doDelete(long offerId, int position) {
        Uri contentUri = MarktjagdContract.FavoriteOffer.CONTENT_URI;
        String where = String.format(FORMAT_WHERE, "id", "brochure_page");
        String[] whereArgs = {String.valueOf(offerId), String.valueOf(position)};
        contentResolver.delete(contentUri, where, whereArgs);
    }

    /**
     * Runs a query that fetches only the id column and returns true when at least one row matches
     * both the id and the page.
     */
    private boolean doHas(Long offerId, int position) {
        boolean hasOfferAtPosition = false;
        Uri contentUri = MarktjagdContract.FavoriteOffer.CONTENT_URI;
        String[] projection = {
                "id",
        };
        String selection = String.format(FORMAT_WHERE, "id", "brochure_page");
        String[] selectionArgs = {String.valueOf(offerId), String.valueOf(position)};
        Cursor cursor = contentResolver.query(contentUri, projection, selection, selectionArgs, null);
        // A null cursor is treated as no match.
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    hasOfferAtPosition = true;
                }
            } finally {
                // Closed in finally so the cursor is released even if getCount throws.
                cursor.close();
            }
        }
        return hasOfferAtPosition;
    }
}
