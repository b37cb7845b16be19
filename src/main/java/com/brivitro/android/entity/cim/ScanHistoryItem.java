/*
 * Holds one scan-history entry and builds it through static factories that fill every field and
 * stamp the current time. createUrl and the two shorter createProduct overloads all end in create.
 * The product-summary overload first derives the image, rating and price from the loaded summary.
 * type is TYPE_PRODUCT or TYPE_URL and tells which of the other fields carry data.
 */
package com.brivitro.android.entity.cim;

import com.brivitro.android.product_summary.ProductSummary;

import java.util.Date;
import java.util.List;

/**
 * One row of the scan history (storage.ScanHistory): a scanned product (type 1, identified by pi,
 * pins and country) or a scanned URL (type 2, the URL in pi and title).
 */
public class ScanHistoryItem {

    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_URL = 2;

    public int type;
    public String pi;
    public String pins;
    public String country;
    public String title;
    public String imageUrl;
    public Integer imageWidth;
    public Integer imageHeight;
    public Float rating;
    public String priceRange;
    /**
     * Every factory except create sets this to new Date(), so it records when the item was built.
     */
    public Date date;

    /**
     * Copies each argument unchecked into a new item, and every other factory funnels through it.
     */
    public static ScanHistoryItem create(int type, String pi, String pins, String country, String title,
                                         String imageUrl, Integer imageWidth, Integer imageHeight,
                                         Float rating, String priceRange, Date date) {
        ScanHistoryItem item = new ScanHistoryItem();
        item.type = type;
        item.pi = pi;
        item.pins = pins;
        item.country = country;
        item.title = title;
        item.imageUrl = imageUrl;
        item.imageWidth = imageWidth;
        item.imageHeight = imageHeight;
        item.rating = rating;
        item.priceRange = priceRange;
        item.date = date;
        return item;
    }

    public static ScanHistoryItem createUrl(String url) {
        // The URL fills both pi and title, so a URL row shows the URL itself as its title. All
        // product-only fields stay null.
        return create(TYPE_URL, url, null, null, url, null, null, null, null, null, new Date());
    }

    public static ScanHistoryItem createProduct(String pi, String pins, String country, String title) {
        return createProduct(pi, pins, country, title, null);
    }

    public static ScanHistoryItem createProduct(String pi, String pins, String country, String title, String imageUrl) {
        // An empty image URL is stored as null, so readers see "" and null the same way.
        return create(TYPE_PRODUCT, pi, pins, country, title, imageUrl == null || imageUrl.isEmpty() ? null : imageUrl,
                null, null, null, null, new Date());
    }

    /**
     * From a loaded product summary: the first image's thumbnail, the rounded rating (none when no
     * one rated) and the formatted price range (none when unknown).
     */
    public static ScanHistoryItem createProduct(String pi, String pins, String country, String title,
                                                ProductSummary.PriceRange priceRange,
                                                List<ProductSummary.Image> images,
                                                ProductSummary.Entity.Product.Rating rating) {
        String imageUrl = null;
        Integer imageWidth = null;
        Integer imageHeight = null;
        // Only the first image counts. A null or empty list leaves the URL, width and height all
        // null.
        if (images != null && !images.isEmpty()) {
            ProductSummary.Image image = images.get(0);
            imageUrl = image.getThumbnailUrlWithDimensionPlaceholders();
            imageWidth = image.getThumbnailWidth();
            imageHeight = image.getThumbnailHeight();
        }
        // A rating nobody gave is stored as null rather than zero. For example, count 0 gives
        // null, while count 3 with rounded 4.5 gives 4.5.
        Float ratingValue = rating != null && rating.count > 0 ? rating.rounded : null;
        // An unknown price range is stored as null instead of its text form.
        String price = priceRange != null && !priceRange.isUnknown() ? priceRange.toString() : null;
        return create(TYPE_PRODUCT, pi, pins, country, title, imageUrl, imageWidth, imageHeight, ratingValue, price,
                new Date());
    }

    @Override
    public String toString() {
        // Leaves out the image, rating, price and date.
        return "ScanHistoryItem{type=" + type + ", pi=" + pi + ", pins=" + pins + ", country=" + country
                + ", title=" + title + "}";
    }
}
