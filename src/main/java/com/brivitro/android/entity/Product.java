/*
 * A product offer that Simple XML annotations map from XML, that is marked for LoganSquare JSON,
 * and that Android passes between components as a Parcelable. The Parcel constructor and
 * writeToParcel read and write the same fields in the same order, so a change to one must be made
 * in the other too. The full constructor requires a title and a company. The display helpers build
 * a formatted price, a comma-joined brand list and a discount percentage. Variety defaults to
 * single, and the group variety suppresses both the price and the discount.
 */
package com.brivitro.android.entity;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brivitro.android.R;
import com.brivitro.android.misc.ParcelHelper;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
@JsonObject
public class Product extends Offer {

    /**
     * Android calls createFromParcel to rebuild a Product through the private Parcel constructor,
     * and newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Swiss German locale used by getPriceFormatted, so prices format the same way whatever the
     * device locale is.
     */
    public static final Locale PRICE_LOCALE = new Locale("de", "CH");

    /**
     * The two variety values that getVariety and the price helpers compare against.
     */
    public static final String VARIETY_SINGLE = "single";
    public static final String VARIETY_GROUP = "group";

    /**
     * Source-retention marker for String values meant to be one of the VARIETY_ constants; it has
     * no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Variety {
    }

    @Attribute
    private long id;

    @Element(required = false)
    private String number;

    @Element(required = false)
    private String ean;

    /**
     * Simple XML requires an element by default, so parsing fails when title is absent.
     */
    @Element
    private String title;

    @Element(required = false)
    private String description;

    /**
     * Nullable; null makes getPriceFormatted show the unpriced text and makes
     * getSpecialPricePercent return null.
     */
    @Element(required = false)
    private Float price;

    /**
     * When true, the formatted price gets the starting-from prefix.
     */
    @Element(name = "price_variable", required = false)
    private boolean priceVariable;

    @Element(required = false)
    private String shipping;

    /**
     * Base price against which getSpecialPricePercent measures the discount.
     */
    @Element(name = "manufacturer_price", required = false)
    private Float manufacturerPrice;

    @Element(name = "manufacturer_number", required = false)
    private String manufacturerNumber;

    @Element(required = false)
    private String variety;

    @Element(required = false)
    private String url;

    @Element(required = false)
    private String size;

    @Element(required = false)
    private String color;

    @Element(required = false)
    private String amount;

    @Element(name = "valid_from", required = false)
    private Date validFrom;

    @Element(name = "valid_to", required = false)
    private Date validTo;

    @ElementList(required = false, empty = false, entry = "brand")
    private List<String> brands;

    @Element(required = false)
    private Image logo;

    @ElementList(required = false)
    private List<Image> images;

    /**
     * Required element, like title.
     */
    @Element(name = "company")
    private Company company;

    @Attribute(required = false)
    private Float performance;

    @Element(required = false)
    private Store store;

    @Attribute(required = false)
    private boolean favored;

    @ElementList(required = false, name = "tracking_bugs", entry = "tracking_bug", empty = false)
    private List<String> trackingBugs;

    /**
     * Bypasses the null checks of the full constructor, so title and company stay null until
     * something sets them.
     */
    public Product() {}

    /**
     * Every optional field is null and both booleans are false.
     */
    public Product(long id, String title, Company company) {
        this(id, title, company, null, false, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Only title and company are null-checked. The lists and dates are stored as the same
     * references the caller passed, not copies.
     */
    public Product(long id, String title, Company company, Float performance, boolean favored, String number, String ean, String description, Float price, boolean priceVariable, String shipping, Float manufacturerPrice, String manufacturerNumber, @Variety String variety, String url, String size, String color, String amount, Date validFrom, Date validTo, List<String> brands, Image logo, List<Image> images, Store store, List<String> trackingBugs) {
        this.id = id;
        this.title = Preconditions.checkNotNull(title);
        this.company = Preconditions.checkNotNull(company);
        this.performance = performance;
        this.favored = favored;
        this.number = number;
        this.ean = ean;
        this.description = description;
        this.price = price;
        this.priceVariable = priceVariable;
        this.shipping = shipping;
        this.manufacturerPrice = manufacturerPrice;
        this.manufacturerNumber = manufacturerNumber;
        this.variety = variety;
        this.url = url;
        this.size = size;
        this.color = color;
        this.amount = amount;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.brands = brands;
        this.logo = logo;
        this.images = images;
        this.store = store;
        this.trackingBugs = trackingBugs;
    }

    /**
     * The read order here must match writeToParcel exactly, or each following field would read the
     * wrong bytes.
     */
    private Product(Parcel in) {
        id = in.readLong();
        // Booleans travel as int 1 or 0, and any other value reads as false.
        favored = in.readInt() == 1;
        number = in.readString();
        ean = in.readString();
        title = in.readString();
        description = in.readString();
        // The ParcelHelper readers pair with the ParcelHelper writers, which keep nullable values
        // null across the parcel.
        price = ParcelHelper.readFloat(in);
        priceVariable = in.readInt() == 1;
        shipping = in.readString();
        manufacturerPrice = ParcelHelper.readFloat(in);
        manufacturerNumber = in.readString();
        variety = in.readString();
        url = in.readString();
        size = in.readString();
        color = in.readString();
        amount = in.readString();
        validFrom = ParcelHelper.readDate(in);
        validTo = ParcelHelper.readDate(in);
        brands = ParcelHelper.readStringList(in);
        logo = in.readParcelable(Image.class.getClassLoader());
        images = ParcelHelper.readTypedList(in, Image.CREATOR);
        company = in.readParcelable(CompanyLink.class.getClassLoader());
        store = in.readParcelable(Store.class.getClassLoader());
        performance = ParcelHelper.readFloat(in);
        trackingBugs = ParcelHelper.readStringList(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them, with booleans as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(favored ? 1 : 0);
        dest.writeString(number);
        dest.writeString(ean);
        dest.writeString(title);
        dest.writeString(description);
        ParcelHelper.writeFloat(dest, price);
        dest.writeInt(priceVariable ? 1 : 0);
        dest.writeString(shipping);
        ParcelHelper.writeFloat(dest, manufacturerPrice);
        dest.writeString(manufacturerNumber);
        dest.writeString(variety);
        dest.writeString(url);
        dest.writeString(size);
        dest.writeString(color);
        dest.writeString(amount);
        ParcelHelper.writeDate(dest, validFrom);
        ParcelHelper.writeDate(dest, validTo);
        ParcelHelper.writeStringList(dest, brands);
        dest.writeParcelable(logo, flags);
        dest.writeTypedList(images);
        dest.writeParcelable(company, flags);
        dest.writeParcelable(store, flags);
        dest.writeValue(performance);
        ParcelHelper.writeStringList(dest, trackingBugs);
    }

    /**
     * Tracking events refer to a product by the type "product" plus its id.
     */
    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return new Tracking.TrackingObject("product", getId());
    }

    @Override
    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getEan() {
        return ean;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Float getPrice() {
        return price;
    }

    public boolean isPriceVariable() {
        return priceVariable;
    }

    public String getShipping() {
        return shipping;
    }

    public Float getManufacturerPrice() {
        return manufacturerPrice;
    }

    public String getManufacturerNumber() {
        return manufacturerNumber;
    }

    /**
     * A missing variety reads as single, so callers never get null.
     */
    @Variety
    public String getVariety() {
        return variety != null ? variety : VARIETY_SINGLE;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public java.util.Date getValidFrom() {
        return validFrom;
    }

    @Override
    public java.util.Date getValidTo() {
        return validTo;
    }

    @Override
    public Image getLogo() {
        return logo;
    }

    public List<Image> getImages() {
        return images;
    }

    @Override
    public Company getCompany() {
        return company;
    }

    @Override
    public void setCompany(Company company) {
        this.company = company;
    }

    @Override
    public Float getPerformance() {
        return performance;
    }

    @Override
    public Store getStore() {
        return store;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public List<String> getTrackingBugs() {
        return trackingBugs;
    }

    /**
     * A group returns null. A product with no price returns the unpriced string. Otherwise the
     * result is an optional starting-from prefix plus the price_format resource applied to price
     * in PRICE_LOCALE. For example, priceVariable true and price 19.9 give the starting-from text,
     * a space, then 19.9 formatted in Swiss German.
     */
    public String getPriceFormatted(Resources res) {
        if (getVariety().equals(VARIETY_GROUP)) {
            return null;
        } else if (price == null) {
            return res.getString(R.string.unpriced);
        } else {
            StringBuilder sb = new StringBuilder();

            if (isPriceVariable()) {
                sb.append(res.getString(R.string.starting_from)).append(" ");
            }
            sb.append(Utils.getStringInLocale(res, PRICE_LOCALE, R.string.price_format, price));

            return sb.toString();
        }
    }

    /**
     * Joins with a comma and a space, for example "A, B". Both a null list and an empty list give
     * "".
     */
    public String getBrandsConcat() {
        return brands != null ? TextUtils.join(", ", brands) : "";
    }

    /**
     * Computes 100 minus the rounded price as a percentage of the manufacturer price. With price
     * 75 and manufacturerPrice 100, that is 100 − round(75) = 25. Equal prices give 0 and a higher
     * price gives a negative value, and both return null. Null prices, a zero manufacturer price
     * (which guards the division) and the group variety also return null.
     */
    public Integer getSpecialPricePercent() {
        if (price != null && manufacturerPrice != null && manufacturerPrice != 0f && !getVariety().equals(VARIETY_GROUP)) {
            Integer percent = 100 - Math.round(price / manufacturerPrice * 100);

            return percent > 0 ? percent : null;
        } else {
            return null;
        }
    }
}
