/*
 * Models a brochure offer and its pages so it can be read from JSON through LoganSquare and from
 * XML through Simple XML, and passed between Android components as a Parcelable. A Brochure holds
 * a PageList, which holds Pages. Each Page has an image and a list of Links, each a URL with a
 * position and size on the page. Every Parcelable type here reads its fields back in the exact
 * order writeToParcel wrote them, so a field added on one side must go at the same position on the
 * other. isNew checks the visit history on a background scheduler.
 */
package com.brivitro.android.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brivitro.android.misc.ParcelHelper;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.storage.BrochureHistory;
import com.brivitro.android.storage.DatabaseHelper;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@JsonObject
@Root
public class Brochure extends Offer {
    @JsonObject
    public static class PageList implements Parcelable {
        /**
         * Stored as its own value and never derived from list.size().
         */
        @JsonField @Attribute int total;
        /**
         * In XML the page elements sit directly inside pageResult with no wrapper element. In JSON
         * they come from the pages key.
         */
        @JsonField(name = "pages") @ElementList(inline = true) List<Page> list;

        @SuppressWarnings("unused")
        public PageList() { }

        public PageList(List<Page> list, int total) {
            this.list = list;
            this.total = total;
        }

        private PageList(Parcel parcel) {
            // Reads total first and then the typed page list, the order writeToParcel uses.
            total = parcel.readInt();
            list = ParcelHelper.readTypedList(parcel, Page.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(total);
            parcel.writeTypedList(list);
        }

        public static final Parcelable.Creator<PageList> CREATOR = new Parcelable.Creator<PageList>() {
            public PageList createFromParcel(Parcel in) {
                return new PageList(in);
            }

            public PageList[] newArray(int size) {
                return new PageList[size];
            }
        };

        public int getTotal() {
            return total;
        }

        public List<Page> getList() {
            return list;
        }

        @JsonObject
        public static class Page implements Parcelable {
            @JsonField @Attribute int number;
            @JsonField @Element Image image;
            /**
             * Starts as an empty list, so a Page from the no-argument constructor has no links
             * rather than null. The three-argument constructor stores whatever list it is given,
             * null included.
             */
            @JsonField @ElementList(required = false, empty = false) List<Link> links = new ArrayList<>();

            public Page() { }

            public Page(int number, Image image) {
                this.number = number;
                this.image = image;
                this.links = new ArrayList<>();
            }

            public Page(int number, Image image, List<Link> links) {
                this.number = number;
                this.image = image;
                this.links = links;
            }

            private Page(Parcel parcel) {
                number = parcel.readInt();
                // The nested image is recreated with Image's class loader. Number, image and links
                // are read in the order writeToParcel writes them.
                image = parcel.readParcelable(Image.class.getClassLoader());
                links = ParcelHelper.readTypedList(parcel, Link.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeInt(number);
                parcel.writeParcelable(image, flags);
                parcel.writeTypedList(links);
            }

            public static final Parcelable.Creator<Page> CREATOR = new Parcelable.Creator<Page>() {
                public Page createFromParcel(Parcel in) {
                    return new Page(in);
                }

                public Page[] newArray(int size) {
                    return new Page[size];
                }
            };

            public int getNumber() {
                return number;
            }

            public Image getImage() {
                return image;
            }

            public List<Link> getLinks() {
                return links;
            }

            @JsonObject
            public static class Link implements Parcelable {
                /**
                 * Hosts are matched exactly, so a subdomain such as m.youtube.com does not count
                 * as a video.
                 */
                private static final List<String> VIDEO_HOSTS = Arrays.asList("youtube.com", "www.youtube.com", "youtu.be");

                @JsonField @Element String url;
                /**
                 * left, top, width and height give the link's rectangle on the page and pass
                 * unchanged through JSON, XML and parcels.
                 */
                @JsonField @Element float left;
                @JsonField @Element float top;
                @JsonField @Element float width;
                @JsonField @Element float height;

                public Link() {}

                @SuppressWarnings("unused")
                public Link(String url, float left, float top, float width, float height) {
                    this.url = url;
                    this.left = left;
                    this.top = top;
                    this.width = width;
                    this.height = height;
                }

                public boolean isVideo() {
                    return VIDEO_HOSTS.contains(Uri.parse(url).getHost());
                }

                private Link(Parcel parcel) {
                    // url, left, top, width and height must stay in the same order as in
                    // writeToParcel.
                    url = parcel.readString();
                    left = parcel.readFloat();
                    top = parcel.readFloat();
                    width = parcel.readFloat();
                    height = parcel.readFloat();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int flags) {
                    parcel.writeString(url);
                    parcel.writeFloat(left);
                    parcel.writeFloat(top);
                    parcel.writeFloat(width);
                    parcel.writeFloat(height);
                }

                public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
                    public Link createFromParcel(Parcel in) {
                        return new Link(in);
                    }

                    public Link[] newArray(int size) {
                        return new Link[size];
                    }
                };

                public String getUrl() {
                    return url;
                }

                public float getLeft() {
                    return left;
                }

                public float getTop() {
                    return top;
                }

                public float getWidth() {
                    return width;
                }

                public float getHeight() {
                    return height;
                }
            }
        }
    }

    @JsonField @Attribute long id;
    @JsonField @Element String title;
    /**
     * Both dates use snake_case element names in XML (valid_from, valid_to) but camelCase keys in
     * JSON, and either may be absent in XML.
     */
    @JsonField @Element(name = "valid_from", required = false) Date validFrom;
    @JsonField @Element(name = "valid_to", required = false) Date validTo;
    /**
     * pageResult is the name in both formats, and unlike most members here the element is required
     * in XML.
     */
    @JsonField(name = "pageResult") @Element(name = "pageResult") PageList pages;
    @JsonField @Attribute(required = false) boolean favored;
    @JsonField @Element(required = false) String number;
    @JsonField @Element(required = false) Image logo;
    @JsonField @Element(name = "company") Company company;
    @JsonField @Element(required = false) Store store;
    /**
     * In XML the strings are tracking_bug entries inside an optional tracking_bugs element.
     */
    @JsonField @ElementList(name = "tracking_bugs", entry = "tracking_bug", empty = false, required = false)
    List<String> trackingBugs;
    /**
     * Boxed rather than primitive so that a missing performance can be held as null.
     */
    @JsonField @Attribute(required = false) Float performance;

    @SuppressWarnings("unused")
    public Brochure() {
    }

    public Brochure(long id, String title, PageList pages, Company company, Store store) {
        // Delegates with favored false and with number, both dates, logo, tracking bugs and
        // performance set to null.
        this(id, title, pages, company, store, false, null, null, null, null, null, null);
    }

    public Brochure(long id, String title, PageList pages, Company company, Store store,
                    boolean favored, String number, Date validFrom, Date validTo, Image logo,
                    List<String> trackingBugs, Float performance)  {
        this.id = id;
        // title, pages and company go through Preconditions.checkNotNull, while store and every
        // optional value may be null.
        this.title = Preconditions.checkNotNull(title);
        this.pages = Preconditions.checkNotNull(pages);
        this.company = Preconditions.checkNotNull(company);
        this.favored = favored;
        this.number = number;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.logo = logo;
        this.store = store;
        this.trackingBugs = trackingBugs;
        this.performance = performance;
    }

    private Brochure(Parcel parcel) {
        id = parcel.readLong();
        // Fields are read in exactly the order writeToParcel writes them. favored travels as an
        // int, where 1 means true and any other value false.
        favored = parcel.readInt() == 1;
        number = parcel.readString();
        title = parcel.readString();
        // performance was written with writeValue, which records a type tag so that null survives.
        // ParcelHelper.readFloat has to read that same layout.
        performance = ParcelHelper.readFloat(parcel);
        validFrom = ParcelHelper.readDate(parcel);
        validTo = ParcelHelper.readDate(parcel);
        pages = parcel.readParcelable(PageList.class.getClassLoader());
        logo = parcel.readParcelable(Image.class.getClassLoader());
        company = parcel.readParcelable(CompanyLink.class.getClassLoader());
        store = parcel.readParcelable(Store.class.getClassLoader());
        trackingBugs = ParcelHelper.readStringList(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        // Writes in the order the Parcel constructor reads, so changing one side alone shifts
        // every later field.
        parcel.writeInt(favored ? 1 : 0);
        parcel.writeString(number);
        parcel.writeString(title);
        parcel.writeValue(performance);
        ParcelHelper.writeDate(parcel, validFrom);
        ParcelHelper.writeDate(parcel, validTo);
        parcel.writeParcelable(pages, flags);
        parcel.writeParcelable(logo, flags);
        parcel.writeParcelable(company, flags);
        parcel.writeParcelable(store, flags);
        ParcelHelper.writeStringList(parcel, trackingBugs);
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        // Identifies this brochure for tracking by the type name brochure and its id.
        return new Tracking.TrackingObject("brochure", getId());
    }

    public static final Parcelable.Creator<Brochure> CREATOR = new Parcelable.Creator<Brochure>() {
        public Brochure createFromParcel(Parcel in) {
            return new Brochure(in);
        }

        public Brochure[] newArray(int size) {
            return new Brochure[size];
        }
    };

    @Override
    public long getId() {
        return id;
    }

    /**
     * The JSON mapper sets the id through this method while parsing.
     */
    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Date getValidFrom() {
        return validFrom;
    }

    @Override
    public Date getValidTo() {
        return validTo;
    }

    public PageList getPages() {
        return pages;
    }

    @Override
    public Image getLogo() {
        return logo;
    }

    @Override
    public Company getCompany() {
        return company;
    }

    /**
     * The JSON mapper stores a parsed Company through this setter, which, unlike the constructor,
     * accepts null.
     */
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
    public List<String> getTrackingBugs() {
        return trackingBugs;
    }

    /**
     * Nothing runs until the Single is subscribed. The history lookup then runs on the io
     * scheduler and emits true when BrochureHistory does not report this brochure as visited. The
     * result arrives on that scheduler unless the caller adds observeOn.
     */
    public Single<Boolean> isNew(final DatabaseHelper helper) {
        return Single.fromCallable(() -> !BrochureHistory.isVisited(helper, Brochure.this))
                .subscribeOn(Schedulers.io());
    }
}
