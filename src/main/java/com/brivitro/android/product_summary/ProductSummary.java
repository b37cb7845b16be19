/*
 * Gathers one product's details from a parsed JSON Entity, a list of entity Product offers and a
 * brochure OfferList, and republishes each attribute as an RxJava Observable backed by a
 * BehaviorSubject, so late subscribers get the latest value. Callers push data in through
 * updateFrom(Entity), updateFrom(List), updateBrochures and the two set…Failed methods. Each of
 * these writes into the subjects and replaces the shared OfferAvailability snapshot held in
 * offertypes. The constructor wires derived streams once: images, merged price range, single
 * offers and share info. It also starts two subscriptions that fold every incoming offer price
 * into per-source PriceRange subjects.
 */
package com.brivitro.android.product_summary;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brivitro.android.entity.OfferList;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ProductSummary {
    /**
     * Set once by the constructor and only read back by the getters; no update path uses them.
     */
    private final String pi;
    private final String pins;
    private final String country;
    /**
     * Has no default, so streams built on it, such as shareInfo, stay silent until a first title
     * arrives. updateFrom(List) fills it only while it is still empty.
     */
    private final BehaviorSubject<String> title = BehaviorSubject.create();
    private final BehaviorSubject<String> description = BehaviorSubject.create();
    private final BehaviorSubject<String> categoryName = BehaviorSubject.create();
    private final BehaviorSubject<Integer> categoryTree = BehaviorSubject.create();
    /**
     * Subjects created with a default emit it at once to each new subscriber, which lets the
     * combineLatest streams below produce a first value before any data arrives. Subjects without
     * a default emit nothing until their first onNext.
     */
    private final BehaviorSubject<List<Integer>> industryIdWhitelist = BehaviorSubject.createDefault(Collections.<Integer>emptyList());
    private final BehaviorSubject<Boolean> ambiguousEan = BehaviorSubject.createDefault(false);
    /**
     * Per-source image lists kept apart so combineImages can choose between them instead of
     * merging.
     */
    private final BehaviorSubject<List<Image>> barcooImages = BehaviorSubject.createDefault(Collections.<Image>emptyList());
    private final BehaviorSubject<List<Image>> marktjagdImages = BehaviorSubject.createDefault(Collections.<Image>emptyList());
    /**
     * Built once in the constructor, so every call to images() returns this same stream.
     */
    private final Observable<List<Image>> images;
    private final BehaviorSubject<Entity.Product.Rating> rating = BehaviorSubject.createDefault(Entity.Product.Rating.EMPTY);
    /**
     * Raw offer lists from the two sources; each feeds both the single-offer list and its own
     * price-range subscription.
     */
    private final BehaviorSubject<List<Entity.Product.Offer>> onlineOffers = BehaviorSubject.createDefault(Collections.<Entity.Product.Offer>emptyList());
    private final BehaviorSubject<List<com.brivitro.android.entity.Product>> marktjagdOffers = BehaviorSubject.createDefault(Collections.<com.brivitro.android.entity.Product>emptyList());
    private final Observable<List<SingleOffer>> singleOffers;
    private final BehaviorSubject<OfferList> brochures = BehaviorSubject.create();
    /**
     * Per-source ranges in cents that start as UNKNOWN and only ever widen, driven by the two
     * subscriptions started in the constructor.
     */
    private final BehaviorSubject<PriceRange> barcooPriceRange = BehaviorSubject.createDefault(PriceRange.UNKNOWN);
    private final BehaviorSubject<PriceRange> marktjagdPriceRange = BehaviorSubject.createDefault(PriceRange.UNKNOWN);
    private final Observable<PriceRange> priceRange;
    private final BehaviorSubject<String> shareText = BehaviorSubject.create();
    private final Observable<Pair<String, String>> shareInfo;
    private final BehaviorSubject<String> legacySubtitle = BehaviorSubject.createDefault("");
    private final BehaviorSubject<String> legacyImage = BehaviorSubject.createDefault("");
    /**
     * Has no default, so updateFrom(Entity) can test getValue() for null to learn whether any
     * search title has arrived yet.
     */
    private final BehaviorSubject<String> searchTitle = BehaviorSubject.create();
    /**
     * Starts with all three offer kinds unknown. Every writer reads the current snapshot with
     * getValue() and pushes a derived one, so each call changes exactly one of the three states.
     */
    private final BehaviorSubject<OfferAvailability> offertypes = BehaviorSubject.createDefault(OfferAvailability.INITIAL);
    private final BehaviorSubject<Entity.Product.RedactionalContent> redactionalContent = BehaviorSubject.create();
    /**
     * Only ever set to true here, never reset, so once any response carried health data the flag
     * stays on.
     */
    private final BehaviorSubject<Boolean> healthInfoPresence = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Boolean> enterFoodTrafficLight = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Entity.Product.NestleGdaData> nestleGdaData = BehaviorSubject.create();
    private final BehaviorSubject<Entity.Product.FoodTrafficLight> foodTrafficLight = BehaviorSubject.create();
    private final BehaviorSubject<Entity.Product.GdaData> gdaData = BehaviorSubject.create();
    private final BehaviorSubject<Entity.Product.Lactonaut> lactonaut = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> vegan = BehaviorSubject.create();
    private final BehaviorSubject<Entity.Product.WineTrafficLights> wineTrafficLights = BehaviorSubject.create();
    private final BehaviorSubject<List<Entity.Product.Comments.Comment>> comments = BehaviorSubject.createDefault(Collections.<Entity.Product.Comments.Comment>emptyList());
    private final BehaviorSubject<Entity.Product.TestberichteDe> testberichteDe = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> sustainabilityInfoPresence = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Entity.Product.Co2Info> co2Info = BehaviorSubject.create();
    /**
     * Starts as NONE and is only replaced when a response carries fairtrade data; see
     * updateFrom(Entity).
     */
    private final BehaviorSubject<FairtradeInfo> fairtradeInfo = BehaviorSubject.createDefault(FairtradeInfo.NONE);
    private final BehaviorSubject<Entity.Product.EcoTopTenInfo> ecoTopTenInfo = BehaviorSubject.create();

    /**
     * Builds each derived stream once so the getters hand out stable instances, then starts the
     * two price subscriptions. These run for as long as the subjects emit, because their
     * Disposables are not stored. Each subscription at once receives the current empty offer list
     * and UNKNOWN range.
     */
    public ProductSummary(String pi, String pins, String country) {
        this.pi = pi;
        this.pins = pins;
        this.country = country;

        images = combineImages();
        priceRange = combinePriceRanges();
        singleOffers = combineSingleOffers();
        shareInfo = combineShareInfo();

        updatePriceRangeFromOnlineOffers();
        updatePriceRangeFromMarktjagdOffers();
    }

    public String getPi() {
        return pi;
    }

    public String getPins() {
        return pins;
    }

    public String getCountry() {
        return country;
    }

    public Observable<String> title() {
        return title;
    }

    public Observable<String> description() {
        return description;
    }

    public Observable<String> categoryName() {
        return categoryName;
    }

    public Observable<Integer> categoryTree() {
        return categoryTree;
    }

    public Observable<List<Integer>> industryIdWhitelist() {
        return industryIdWhitelist;
    }

    public Observable<Boolean> ambiguousEan() {
        return ambiguousEan;
    }

    public Observable<List<Image>> images() {
        return images;
    }

    public Observable<Entity.Product.Rating> rating() {
        return rating;
    }

    /**
     * Starts with UNKNOWN, because both per-source ranges default to it, and re-emits whenever
     * either source range changes.
     */
    public Observable<PriceRange> priceRange() {
        return priceRange;
    }

    /**
     * distinct drops any pair already seen on this subscription, not only consecutive repeats.
     * Switching back to an earlier title and share text therefore emits nothing.
     */
    public Observable<Pair<String, String>> shareInfo() {
        return shareInfo.distinct();
    }

    public Observable<String> legacySubtitle() {
        return legacySubtitle;
    }

    public Observable<String> legacyImage() {
        return legacyImage;
    }

    public Observable<List<SingleOffer>> singleOffers() {
        return singleOffers;
    }

    public Observable<String> searchTitle() {
        // Like shareInfo(), distinct suppresses any title seen before on this subscription, not
        // just immediate repeats.
        return searchTitle.distinct();
    }

    public Observable<OfferList> brochures() {
        return brochures;
    }

    /**
     * Emits every snapshot pushed, including repeats, because onNext emits even when a
     * with/without call returned the same instance.
     */
    public Observable<OfferAvailability> offertypes() {
        return offertypes;
    }

    public Observable<Entity.Product.RedactionalContent> redactionalContent() {
        return redactionalContent;
    }

    public Observable<Boolean> healthInfoPresence() {
        return healthInfoPresence;
    }

    public Observable<Boolean> enterFoodTrafficLight() {
        return enterFoodTrafficLight;
    }

    public Observable<Entity.Product.NestleGdaData> nestleGdaData() {
        return nestleGdaData;
    }

    public Observable<Entity.Product.FoodTrafficLight> foodTrafficLight() {
        return foodTrafficLight;
    }

    public Observable<Entity.Product.GdaData> gdaData() {
        return gdaData;
    }

    public Observable<Entity.Product.Lactonaut> lactonaut() {
        return lactonaut;
    }

    public Observable<Entity.Product.WineTrafficLights> wineTrafficLights() {
        return wineTrafficLights;
    }

    public Observable<Boolean> vegan() {
        return vegan;
    }

    public Observable<List<Entity.Product.Comments.Comment>> comments() {
        return comments;
    }

    public Observable<Entity.Product.TestberichteDe> testberichteDe() {
        return testberichteDe;
    }

    public Observable<Boolean> sustainabilityInfoPresence() {
        return sustainabilityInfoPresence;
    }

    public Observable<Entity.Product.Co2Info> co2Info() {
        return co2Info;
    }

    public Observable<FairtradeInfo> fairtradeInfo() {
        return fairtradeInfo;
    }

    public Observable<Entity.Product.EcoTopTenInfo> ecoTopTenInfo() {
        return ecoTopTenInfo;
    }

    /**
     * Applies one parsed response. Keys missing from it leave earlier values in place, except
     * ambiguousEan and enterFoodTrafficLight, which every call overwrites, and the online-offer
     * state, which every call sets. When product is null the call changes nothing.
     */
    public void updateFrom(Entity value) {
        if (value.product == null) return;
        // The displayed title prefers detailedTitle, read from the JSON key fallback_title, while
        // searchTitle below uses the reverse order. Example: title "Cola" and fallback_title "Cola
        // 1,5 l" give title "Cola 1,5 l" and searchTitle "Cola".
        if (!TextUtils.isEmpty(value.product.detailedTitle)) {
            title.onNext(value.product.detailedTitle);
        } else if (!TextUtils.isEmpty(value.product.title)) {
            title.onNext(value.product.title);
        }

        if (value.product.mjIndustryWhitelist != null) {
            industryIdWhitelist.onNext(value.product.mjIndustryWhitelist);
        }

        if (!TextUtils.isEmpty(value.product.title)) {
            searchTitle.onNext(value.product.title);
        } else if (!TextUtils.isEmpty(value.product.detailedTitle)) {
            searchTitle.onNext(value.product.detailedTitle);
        } else if (searchTitle.getValue() == null) {
            // No search title available: mark brochures as unavailable.
            offertypes.onNext(offertypes.getValue().withoutBrochures());
        }

        // Unlike the titles, these accept an empty string; only a missing key keeps the old value.
        if (value.product.description != null) {
            description.onNext(value.product.description);
        }
        if (value.product.categoryName != null) {
            categoryName.onNext(value.product.categoryName);
        }
        if (value.product.categoryTree != null) {
            categoryTree.onNext(value.product.categoryTree);
        }
        // A primitive boolean, so a missing non_unique key arrives as false and clears an earlier
        // true.
        ambiguousEan.onNext(value.product.ambiguousEan);

        updateImagesFromBarcoo(value.product.gallery);

        // Without a rating the subject keeps its previous value, initially Rating.EMPTY.
        if (value.product.rating != null) {
            rating.onNext(value.product.rating);
        }

        // A present list, even an empty one, replaces the previous list and so reaches
        // singleOffers and the price subscription. A missing key keeps the old list but still
        // marks online offers unavailable.
        if (value.product.onlineOffers != null) {
            onlineOffers.onNext(value.product.onlineOffers);
            if (value.product.onlineOffers.isEmpty()) {
                offertypes.onNext(offertypes.getValue().withoutOnlineOffers());
            } else {
                offertypes.onNext(offertypes.getValue().withOnlineOffers());
            }
        } else {
            offertypes.onNext(offertypes.getValue().withoutOnlineOffers());
        }

        // The metadata values are forwarded only when present, so earlier share text and legacy
        // fields survive responses without them.
        if (value.metadata.shareText != null) {
            shareText.onNext(value.metadata.shareText);
        }

        if (value.metadata.infos != null) {
            legacySubtitle.onNext(value.metadata.infos);
        }
        if (value.metadata.image != null) {
            legacyImage.onNext(value.metadata.image);
        }

        if (value.product.redactionalContent != null) {
            redactionalContent.onNext(value.product.redactionalContent);
        }

        // Any one of these five signals is enough to turn the flag on.
        if (value.product.foodTrafficLight != null ||
                value.product.gdaData != null ||
                value.product.nestleGdaData != null ||
                value.product.enterFoodTrafficLight ||
                value.product.lactonaut != null) {
            healthInfoPresence.onNext(true);
        }

        // True only when enter_lma is set and no lma data came with it. For example, enter_lma
        // true together with an lma object gives false.
        enterFoodTrafficLight.onNext(value.product.foodTrafficLight == null && value.product.enterFoodTrafficLight);
        // Only the first present of these four data sets is published per call. If both lma and
        // gda are present, only foodTrafficLight is emitted. Subjects filled by earlier calls keep
        // their values.
        if (value.product.nestleGdaData != null) {
            nestleGdaData.onNext(value.product.nestleGdaData);
        } else if (value.product.foodTrafficLight != null) {
            foodTrafficLight.onNext(value.product.foodTrafficLight);
        } else if (value.product.gdaData != null) {
            gdaData.onNext(value.product.gdaData);
        } else if (value.product.wineTrafficLights != null) {
        	wineTrafficLights.onNext(value.product.wineTrafficLights);
        }

        if (value.product.lactonaut != null) {
            lactonaut.onNext(value.product.lactonaut);
        }

        // If both keys are present, the second onNext wins: subscribers see true and then false.
        if (value.product.veganInfo != null) {
            vegan.onNext(true);
        }
        if (value.product.nonVeganInfo != null) {
            vegan.onNext(false);
        }

        if (value.product.comments != null) {
            comments.onNext(value.product.comments.list);
        }

        if (value.product.testberichteDe != null) {
            testberichteDe.onNext(value.product.testberichteDe);
        }

        if (value.product.co2Info != null) {
            co2Info.onNext(value.product.co2Info);
        }

        // A fairtrade_info object, even an empty one, takes precedence. isFairtrade is a Boolean,
        // so both a missing key (null) and false leave the previous value untouched.
        if (value.product.fairtradeInfo != null) {
            fairtradeInfo.onNext(FairtradeInfo.FAIRTRADE_WITH_SOURCES);
        } else if (value.product.isFairtrade != null && value.product.isFairtrade) {
            fairtradeInfo.onNext(FairtradeInfo.FAIRTRADE);
        }

        if (value.product.ecoTopTenInfo != null) {
            ecoTopTenInfo.onNext(value.product.ecoTopTenInfo);
        }
    }

    /**
     * Only flips the online state; the last onlineOffers list stays published, so its offers
     * remain in singleOffers and its prices in priceRange.
     */
    public void setBarcooFailed() {
        offertypes.onNext(offertypes.getValue().withoutOnlineOffers());
    }

    /**
     * An empty list only marks these offers unavailable and returns, keeping the previous list,
     * titles and images. A non-empty list is published, which drives singleOffers and the price
     * range. The first product then seeds the titles if they are still unset, and supplies images
     * when it has any.
     */
    public void updateFrom(List<com.brivitro.android.entity.Product> products) {
        if (products.isEmpty()) {
            offertypes.onNext(offertypes.getValue().withoutMarktjagdOffers());
            return;
        }

        marktjagdOffers.onNext(products);

        com.brivitro.android.entity.Product first = products.get(0);
        // Take the title from the first Marktjagd offer if not already set, and its images.
        if (!title.hasValue()) {
            title.onNext(first.getTitle());
        }
        if (!searchTitle.hasValue()) {
            searchTitle.onNext(first.getTitle());
        }
        if (!title.hasValue()) {
            title.onNext(first.getTitle());
        }
        updateImagesFromMarktjagd(first.getImages());

        // Marked available only after the list and images are published, so offertypes subscribers
        // that then read other streams already find the offers there.
        offertypes.onNext(offertypes.getValue().withMarktjagdOffers());
    }

    /**
     * Leaves marktjagdOffers as it was; only the availability state changes.
     */
    public void setMarktjagdFailed() {
        offertypes.onNext(offertypes.getValue().withoutMarktjagdOffers());
    }

    /**
     * The list is published even when empty; the availability state follows OfferList.isEmpty().
     */
    public void updateBrochures(OfferList offers) {
        brochures.onNext(offers);
        if (offers.isEmpty()) {
            offertypes.onNext(offertypes.getValue().withoutBrochures());
        } else {
            offertypes.onNext(offertypes.getValue().withBrochures());
        }
    }

    /**
     * An empty gallery is ignored, keeping the previous barcooImages. Otherwise each entry is
     * wrapped in an Image, and the list is published unmodifiable so subscribers cannot change the
     * shared value.
     */
    private void updateImagesFromBarcoo(List<Entity.Product.Image> theImages) {
        if (theImages.isEmpty()) {
            return;
        }

        List<Image> newImages = new ArrayList<>();
        for (Entity.Product.Image image : theImages) {
            newImages.add(new Image(image));
        }

        barcooImages.onNext(Collections.unmodifiableList(newImages));
    }

    /**
     * Unlike the barcoo variant this also tolerates null. An empty or missing list keeps the
     * previous marktjagdImages.
     */
    private void updateImagesFromMarktjagd(List<com.brivitro.android.entity.Image> theImages) {
        if (theImages == null || theImages.isEmpty()) return;

        List<Image> newImages = new ArrayList<>();
        for (com.brivitro.android.entity.Image image : theImages) {
            newImages.add(new Image(image));
        }

        marktjagdImages.onNext(Collections.unmodifiableList(newImages));
    }

    // if Marktjagd images exist ignore Barcoo images
    private Observable<List<Image>> combineImages() {
        // Both inputs have empty-list defaults, so this emits immediately (an empty list) and
        // again whenever either source changes.
        return Observable.combineLatest(marktjagdImages,
                barcooImages,
                new BiFunction<List<Image>, List<Image>, List<Image>>() {
                    @Override
                    public List<Image> apply(List<Image> marktjagdImages,
                                             List<Image> barcooImages) {
                        if (marktjagdImages.size() > 0) {
                            return marktjagdImages;
                        }
                        return barcooImages;
                    }
                });
    }

    /**
     * Marktjagd offers come first. When one side is empty the other list is returned as is;
     * otherwise a new list is built, e.g. 2 marktjagd and 3 online offers give 5 entries with the
     * 2 marktjagd ones leading.
     */
    private Observable<List<SingleOffer>> combineSingleOffers() {
        return Observable.combineLatest(getMarktjagdSingleOffers(),
                getOnlineSingleOffers(),
                new BiFunction<List<SingleOffer>, List<SingleOffer>, List<SingleOffer>>() {
                    @Override
                    public List<SingleOffer> apply(List<SingleOffer> marktjagdOffers,
                                                   List<SingleOffer> onlineOffers) {
                        if (marktjagdOffers.isEmpty()) {
                            return onlineOffers;
                        } else if (onlineOffers.isEmpty()) {
                            return marktjagdOffers;
                        } else {
                            List<SingleOffer> offers = new ArrayList<>(marktjagdOffers.size() + onlineOffers.size());
                            offers.addAll(marktjagdOffers);
                            offers.addAll(onlineOffers);
                            return offers;
                        }
                    }
                });
    }

    /**
     * Online offers without a link are dropped. For example, 3 offers of which one has a null link
     * give 2 SingleOffers. An empty input returns the shared immutable empty list.
     */
    private Observable<List<SingleOffer>> getOnlineSingleOffers() {
        return onlineOffers.map(new Function<List<Entity.Product.Offer>, List<SingleOffer>>() {
            @Override
            public List<SingleOffer> apply(List<Entity.Product.Offer> offers) {
                if (offers.isEmpty()) {
                    return Collections.emptyList();
                }

                List<SingleOffer> singleOffers = new ArrayList<>(offers.size());
                for (Entity.Product.Offer offer : offers) {
                    if (offer.link != null)
                        singleOffers.add(new SingleOffer(offer));
                }
                return singleOffers;
            }
        });
    }

    /**
     * Every product becomes a SingleOffer; no filtering, unlike the online variant.
     */
    private Observable<List<SingleOffer>> getMarktjagdSingleOffers() {
        return marktjagdOffers.map(new Function<List<com.brivitro.android.entity.Product>, List<SingleOffer>>() {
            @Override
            public List<SingleOffer> apply(List<com.brivitro.android.entity.Product> offers) {
                if (offers.isEmpty()) {
                    return Collections.emptyList();
                }

                List<SingleOffer> singleOffers = new ArrayList<>(offers.size());
                for (com.brivitro.android.entity.Product offer : offers) {
                    singleOffers.add(new SingleOffer(offer));
                }
                return singleOffers;
            }
        });
    }

    /**
     * Calls marktjagdRange.merge(barcooRange) on each change. With both still UNKNOWN, merge
     * returns UNKNOWN, so the first emission is UNKNOWN.
     */
    private Observable<PriceRange> combinePriceRanges() {
        return Observable.combineLatest(marktjagdPriceRange,
                barcooPriceRange,
                PriceRange::merge);
    }

    /**
     * Emits nothing until both title and shareText hold a value, then emits a new (title,
     * shareText) pair on each change of either.
     */
    private Observable<Pair<String, String>> combineShareInfo() {
        return Observable.combineLatest(title,
                shareText,
                Pair::new);
    }

    /**
     * Flattens each published list into single prices and zips each price with one emission of
     * barcooPriceRange. That subject first replays its current value, and every result is pushed
     * back into it, which supplies the range for the next price. Prices 1299 then 999 give
     * UNKNOWN→[1299,1299]→[999,1299]. include returns this for 0 or an in-range price, and onNext
     * still emits it, so each price yields one emission and the zip stays aligned. Ranges from
     * later lists build on earlier ones.
     */
    private void updatePriceRangeFromOnlineOffers() {
        onlineOffers.flatMapIterable(offers -> offers)
                .map(offer -> offer.price)
                .zipWith(barcooPriceRange,
                        (price, range) -> range.include(price))
                .subscribe(barcooPriceRange::onNext);
    }

    /**
     * Same feedback loop as the online variant, with product prices scaled by 100 and rounded to
     * cents, e.g. 12.99 becomes 1299. The subject itself is the observer, so an error or
     * completion from this chain would also reach marktjagdPriceRange.
     */
    private void updatePriceRangeFromMarktjagdOffers() {
        marktjagdOffers.flatMapIterable(offers -> offers)
                .map(com.brivitro.android.entity.Product::getPrice)
                .zipWith(marktjagdPriceRange,
                        (price, range) -> range.include(Math.round(price * 100f)))
                .subscribe(marktjagdPriceRange);
    }

    /**
     * Wraps either a single-offer image or a gallery image; each constructor sets one and nulls
     * the other. The Parcel form is an int type tag followed by that variant's payload.
     */
    public static class Image implements Parcelable {
        private static final int TYPE_UNKNOWN = 0;
        private static final int TYPE_SINGLE_OFFER_IMAGE = 1;
        private static final int TYPE_PRODUCT_IMAGE = 2;
        private final com.brivitro.android.entity.Image singleOfferImage;
        private final Entity.Product.Image productImage;

        /**
         * Reads back what writeToParcel wrote, in the same order: tag first, then either the
         * nested Parcelable or the url and thumbnailUrl strings. An unknown tag leaves both null,
         * so every getter then returns null.
         */
        protected Image(Parcel in) {
            switch (in.readInt()) {
                case TYPE_SINGLE_OFFER_IMAGE:
                    singleOfferImage = in.readParcelable(com.brivitro.android.entity.Image.class.getClassLoader());
                    productImage = null;
                    break;
                case TYPE_PRODUCT_IMAGE:
                    singleOfferImage = null;
                    productImage = new Entity.Product.Image();
                    productImage.url = in.readString();
                    productImage.thumbnailUrl = in.readString();
                    break;
                default:
                    singleOfferImage = null;
                    productImage = null;
            }
        }

        Image(Entity.Product.Image image) {
            this.productImage = image;
            this.singleOfferImage = null;
        }

        Image(com.brivitro.android.entity.Image image) {
            this.singleOfferImage = image;
            this.productImage = null;
        }

        /**
         * A single-offer image is asked for a URL fitting maxWidth and maxHeight. A gallery image
         * ignores both arguments and returns its stored url.
         */
        public String getUrl(int maxWidth, int maxHeight) {
            String url = getSingleOfferUrl(maxWidth, maxHeight);
            if (url != null) { return url; }
            if (productImage != null) return productImage.url;
            return null;
        }

        /**
         * Same precedence as getUrl; for gallery images the stored thumbnailUrl is returned
         * regardless of the size arguments.
         */
        public String getThumbnailUrl(int maxWidth, int maxHeight) {
            String url = getSingleOfferUrl(maxWidth, maxHeight);
            if (url != null) { return url; }
            if (productImage != null) return productImage.thumbnailUrl;
            return null;
        }

        /**
         * Gallery images have no placeholder form, so their plain thumbnailUrl is returned
         * instead.
         */
        public String getThumbnailUrlWithDimensionPlaceholders() {
            String url = getSingleOfferUrlWithDimensions();
            if (url != null) { return url; }
            if (productImage != null) return productImage.thumbnailUrl;
            return null;
        }

        /**
         * Dimensions are known only for single-offer images; gallery images give null, as do
         * getThumbnailHeight.
         */
        public Integer getThumbnailWidth() {
            if (singleOfferImage != null) { return singleOfferImage.getWidth(); }
            return null;
        }

        public Integer getThumbnailHeight() {
            if (singleOfferImage != null) { return singleOfferImage.getHeight(); }
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // For TYPE_UNKNOWN only the tag is written, matching the default branch of the Parcel
            // constructor.
            int type = getType();
            dest.writeInt(type);
            switch (type) {
                case TYPE_SINGLE_OFFER_IMAGE:
                    dest.writeParcelable(singleOfferImage, flags);
                    break;
                case TYPE_PRODUCT_IMAGE:
                    dest.writeString(productImage.url);
                    dest.writeString(productImage.thumbnailUrl);
                    break;
            }
        }

        private String getSingleOfferUrl(int maxWidth, int maxHeight) {
            if (singleOfferImage != null) return singleOfferImage.getUrl(maxWidth, maxHeight);
            return null;
        }

        private String getSingleOfferUrlWithDimensions() {
            if (singleOfferImage != null) return singleOfferImage.getUrlWithDimensionPlaceholders();
            return null;
        }

        /**
         * Single-offer image is checked first; both constructors leave at most one field set.
         */
        private int getType() {
            if (singleOfferImage != null) return TYPE_SINGLE_OFFER_IMAGE;
            if (productImage != null) return TYPE_PRODUCT_IMAGE;
            return TYPE_UNKNOWN;
        }

        public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };
    }

    /**
     * An immutable min/max pair in cents. UNKNOWN is a sentinel recognised by identity in
     * isUnknown, not by its stored values.
     */
    public static class PriceRange {
        static final PriceRange UNKNOWN = new PriceRange(-1, -1);
        private final long maximumPrice;
        private final long minimumPrice;

        private PriceRange(long minimumPrice, long maximumPrice) {
            this.minimumPrice = minimumPrice;
            this.maximumPrice = maximumPrice;
        }

        /**
         * A price of 0 is ignored. UNKNOWN becomes a one-point range; values outside widen one
         * bound; values inside return this. Example: UNKNOWN include 999 gives [999,999]; include
         * 1299 gives [999,1299]; include 1100 returns the same instance.
         */
        PriceRange include(long value) {
            if (value == 0) {
                return this;
            }
            if (isUnknown()) {
                return new PriceRange(value, value);
            }
            if (value < minimumPrice) {
                return new PriceRange(value, maximumPrice);
            }
            if (value > maximumPrice) {
                return new PriceRange(minimumPrice, value);
            }
            return this;
        }

        public boolean isUnknown() {
            return this == UNKNOWN;
        }

        /**
         * Returns an existing instance where possible. Example: [500,900] merged with [400,1000]
         * returns the other range because it covers this one. [500,900] with [700,1200] returns a
         * new [500,1200]. Unknown on either side yields the other side.
         */
        public PriceRange merge(PriceRange other) {
            if (isUnknown() || other.covers(this)) {
                return other;
            }
            if (other.isUnknown() || covers(other)) {
                return this;
            }
            return new PriceRange(
                    Math.min(minimumPrice, other.minimumPrice),
                    Math.max(maximumPrice, other.maximumPrice));
        }

        /**
         * Bounds are inclusive. Any comparison involving UNKNOWN is false, so merge handles
         * unknown ranges before relying on covers.
         */
        public boolean covers(PriceRange other) {
            return !(isUnknown() || other.isUnknown())
                    && minimumPrice <= other.minimumPrice
                    && maximumPrice >= other.maximumPrice;
        }

        @Override
        public String toString() {
            // German locale formats a decimal comma: [1299,1299] prints "12,99 €", and [999,1299]
            // prints "9,99 € - 12,99 €".
            if (minimumPrice == maximumPrice) {
                return String.format(Locale.GERMAN, "%.2f €", minimumPrice / 100.0);
            }
            return String.format(Locale.GERMAN, "%.2f € - %.2f €", minimumPrice / 100.0, maximumPrice / 100.0);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (null == o || getClass() != o.getClass()) return false;

            PriceRange that = (PriceRange) o;

            if (minimumPrice != that.minimumPrice) return false;
            return maximumPrice == that.maximumPrice;
        }

        @Override
        public int hashCode() {
            // Folds each 64-bit bound into 32 bits by XOR of its high and low halves, then
            // combines the two with the usual 31 multiplier.
            int x = (int) (minimumPrice ^ (minimumPrice >>> 32));
            int y = (int) (maximumPrice ^ (maximumPrice >>> 32));
            return 31 * x + y;
        }
    }

    /**
     * Holds either a marktjagd product or an online offer; each constructor sets one field and
     * nulls the other, so the two is…Offer checks tell the kinds apart.
     */
    public static class SingleOffer {
        public final com.brivitro.android.entity.Product product;
        public final Entity.Product.Offer onlineOffer;

        SingleOffer(com.brivitro.android.entity.Product product) {
            this.product = product;
            this.onlineOffer = null;
        }

        SingleOffer(Entity.Product.Offer onlineOffer) {
            this.product = null;
            this.onlineOffer = onlineOffer;
        }

        public boolean isMarktjagdOffer() {
            return product != null;
        }

        public boolean isOnlineOffer() {
            return onlineOffer != null;
        }
    }

    /**
     * Three singletons compared by identity: NONE by default, FAIRTRADE when only the flag is set,
     * FAIRTRADE_WITH_SOURCES when a fairtrade_info object is present. isFairtrade is true for both
     * fairtrade states.
     */
    public static class FairtradeInfo {
        static final FairtradeInfo NONE = new FairtradeInfo();
        static final FairtradeInfo FAIRTRADE_WITH_SOURCES = new FairtradeInfo();
        static final FairtradeInfo FAIRTRADE = new FairtradeInfo();

        private FairtradeInfo() { }

        public boolean hasNone() {
            return this == NONE;
        }

        public boolean isFairtrade() {
            return this == FAIRTRADE || this == FAIRTRADE_WITH_SOURCES;
        }

        public boolean hasSources() {
            return this == FAIRTRADE_WITH_SOURCES;
        }
    }

    /**
     * Immutable snapshot of three independent states, each unknown, available or unavailable.
     * Every with/without method returns this when the state already matches, otherwise a copy with
     * that one field changed. Changes are allowed in any direction, e.g. available back to
     * unavailable after setBarcooFailed.
     */
    public static class OfferAvailability {
        private static final int UNKNOWN = 0;
        private static final int AVAILABLE = 1;
        private static final int UNAVAILABLE = 2;

        /**
         * All three states unknown; both isUnknown() and isAnyUnknown() are true for it.
         */
        static final OfferAvailability INITIAL = new OfferAvailability(UNKNOWN, UNKNOWN, UNKNOWN);

        private final int brochureState;
        private final int onlineOffersState;
        private final int marktjagdOffersState;

        private OfferAvailability(int brochureState, int onlineOffersState, int marktjagdOffersState) {
            this.brochureState = brochureState;
            this.onlineOffersState = onlineOffersState;
            this.marktjagdOffersState = marktjagdOffersState;
        }

        OfferAvailability withOnlineOffers() {
            if (onlineOffersState == AVAILABLE) {
                return this;
            }
            return new OfferAvailability(brochureState, AVAILABLE, marktjagdOffersState);
        }

        OfferAvailability withMarktjagdOffers() {
            if (marktjagdOffersState == AVAILABLE) {
                return this;
            }
            return new OfferAvailability(brochureState, onlineOffersState, AVAILABLE);
        }

        OfferAvailability withBrochures() {
            if (brochureState == AVAILABLE) {
                return this;
            }
            return new OfferAvailability(AVAILABLE, onlineOffersState, marktjagdOffersState);
        }

        OfferAvailability withoutOnlineOffers() {
            if (onlineOffersState == UNAVAILABLE) {
                return this;
            }
            return new OfferAvailability(brochureState, UNAVAILABLE, marktjagdOffersState);
        }

        OfferAvailability withoutMarktjagdOffers() {
            if (marktjagdOffersState == UNAVAILABLE) {
                return this;
            }
            return new OfferAvailability(brochureState, onlineOffersState, UNAVAILABLE);
        }

        OfferAvailability withoutBrochures() {
            if (brochureState == UNAVAILABLE) {
                return this;
            }
            return new OfferAvailability(UNAVAILABLE, onlineOffersState, marktjagdOffersState);
        }

        /**
         * Requires all three unavailable; a single unknown state makes it false.
         */
        public boolean hasNone() {
            return onlineOffersState == UNAVAILABLE
                    && marktjagdOffersState == UNAVAILABLE
                    && brochureState == UNAVAILABLE;
        }

        /**
         * isUnknown needs all three unknown, while isAnyUnknown below needs just one, so a
         * snapshot with only brochures still pending satisfies the second only.
         */
        public boolean isUnknown() {
            return onlineOffersState == UNKNOWN
                    && marktjagdOffersState == UNKNOWN
                    && brochureState == UNKNOWN;
        }

        public boolean isAnyUnknown() {
            return onlineOffersState == UNKNOWN
                    || marktjagdOffersState == UNKNOWN
                    || brochureState == UNKNOWN;
        }

        public boolean hasAny() {
            return onlineOffersState == AVAILABLE
                    || marktjagdOffersState == AVAILABLE
                    || brochureState == AVAILABLE;
        }

        /**
         * Unknown counts as not available here, so brochures available while the other two are
         * still unknown already gives true.
         */
        public boolean hasOnlyBrochures() {
            return brochureState == AVAILABLE
                    && onlineOffersState != AVAILABLE && marktjagdOffersState != AVAILABLE;
        }

        public boolean hasOnlineOffers() {
            return onlineOffersState == AVAILABLE;
        }

        public boolean isOnlineOffersUnknown() {
            return onlineOffersState == UNKNOWN;
        }

        public boolean hasMarktjagdOffers() {
            return marktjagdOffersState == AVAILABLE;
        }

        public boolean hasBrochures() {
            return brochureState == AVAILABLE;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            OfferAvailability that = (OfferAvailability) o;

            if (brochureState != that.brochureState) return false;
            if (onlineOffersState != that.onlineOffersState) return false;
            return marktjagdOffersState == that.marktjagdOffersState;
        }

        @Override
        public int hashCode() {
            int result = brochureState;
            result = 31 * result + onlineOffersState;
            result = 31 * result + marktjagdOffersState;
            return result;
        }

        @Override
        public String toString() {
            // Prints online, marktjagd and brochure states in that order, e.g. "<OfferAvailability
            // onlineOffers=available marktjagdOffers=unknown brochures=unavailable>".
            return String.format("<OfferAvailability onlineOffers=%s marktjagdOffers=%s brochures=%s>",
                    stateToString(onlineOffersState),
                    stateToString(marktjagdOffersState),
                    stateToString(brochureState));
        }

        private String stateToString(int state) {
            switch (state) {
                case UNKNOWN: return "unknown";
                case AVAILABLE: return "available";
                case UNAVAILABLE: return "unavailable";
                // Not reached from this class, since the private constructor is only ever called
                // with the three constants.
                default: throw new IllegalArgumentException("invalid state");
            }
        }
    }

    /**
     * JSON model read with LoganSquare annotations; fields are package-private and read directly
     * by updateFrom(Entity).
     */
    @JsonObject
    public static class Entity {
        @JsonField
        Product product;
        @JsonField(name = "metadata")
        Metadata metadata;

        @JsonObject
        public static class Product {
            @JsonField
            String title;
            /**
             * Read from fallback_title, yet updateFrom prefers it over title for the displayed
             * title.
             */
            @JsonField(name = "fallback_title")
            String detailedTitle;
            @JsonField
            String description;
            @JsonField(name = "category_name")
            String categoryName;
            @JsonField(name = "category_tree")
            Integer categoryTree;
            @JsonField(name = "mj_industry_whitelist")
            List<Integer> mjIndustryWhitelist;

            /**
             * Filled from non_unique and published as ambiguousEan.
             */
            @JsonField(name = "non_unique")
            boolean ambiguousEan;
            @JsonField(name = "gallery_images")
            List<Image> gallery;
            @JsonField
            Rating rating;
            /**
             * Boxed, so a missing key stays null and is distinct from an explicit false.
             */
            @JsonField(name = "fairtrade_no_code")
            Boolean isFairtrade;
            /**
             * The nested FairtradeInfo class has no fields; only whether the object is present
             * matters.
             */
            @JsonField(name = "fairtrade_info")
            FairtradeInfo fairtradeInfo;
            @JsonField(name = "eco_top_ten")
            EcoTopTenInfo ecoTopTenInfo;
            /**
             * Online offers come from the key ooffers; a missing key leaves this null, which
             * updateFrom treats as unavailable.
             */
            @JsonField(name = "ooffers")
            List<Offer> onlineOffers;
            @JsonField(name = "redactional_content")
            RedactionalContent redactionalContent;
            /**
             * Food traffic light data comes from lma, and the primitive enterFoodTrafficLight flag
             * from enter_lma.
             */
            @JsonField(name = "lma")
            FoodTrafficLight foodTrafficLight;
            @JsonField(name = "enter_lma")
            boolean enterFoodTrafficLight;
            @JsonField
            Lactonaut lactonaut;
            @JsonField
            Comments comments;
            @JsonField(name = "nestle_gda")
            NestleGdaData nestleGdaData;
            @JsonField(name = "gda")
            GdaData gdaData;
            @JsonField(name = "wine_traffic_lights")
            WineTrafficLights wineTrafficLights;
            /**
             * Only whether each string is present is used, to set the vegan flag.
             */
            @JsonField(name = "vegan_info")
            String veganInfo;
            @JsonField(name = "unvegan_info")
            String nonVeganInfo;
            @JsonField(name = "test_berichte")
            TestberichteDe testberichteDe;
            @JsonField(name = "eco_good")
            Co2Info co2Info;

            @JsonObject
            public static class Rating {
                /**
                 * Shared all-zero default used by the rating subject before any response provides
                 * a rating.
                 */
                public static final Rating EMPTY = new Rating();
                @JsonField
                public float rounded = 0;
                @JsonField
                public int count = 0;
                @JsonField(name = "raw_average")
                public double rawAverage = 0;
            }

            /**
             * Its url and thumbnailUrl are the two strings ProductSummary.Image writes to and
             * reads from a Parcel.
             */
            @JsonObject
            static class Image {
                @JsonField
                String url;
                @JsonField(name = "thumbnail_url")
                String thumbnailUrl;
            }

            /**
             * Offers whose link is null are skipped when building SingleOffers, though their price
             * still reaches the range.
             */
            @JsonObject
            static class Offer {
                @JsonField
                long price; /* in cent */
                @JsonField
                String link;
                @JsonField
                String vendor;
                @JsonField
                String shop_image;
            }

            @JsonObject
            static class RedactionalContent {
                @JsonField
                List<Content> special;
                @JsonField
                List<Content> positive;
                @JsonField
                List<Content> negative;

                @JsonObject
                static class Content {
                    @JsonField
                    String claim;
                }
            }

            @JsonObject
            static class FoodTrafficLight {
                @JsonField(name = "fat_gram")
                String fat;
                @JsonField(name = "fat_color")
                String fatColor;
                @JsonField(name = "df_gram")
                String saturatedFat;
                @JsonField(name = "df_color")
                String saturatedFatColor;
                @JsonField(name = "sugar_gram")
                String sugar;
                @JsonField(name = "sugar_color")
                String sugarColor;
                @JsonField(name = "sodium_gram")
                String sodium;
                @JsonField(name = "sodium_color")
                String sodiumColor;
            }

            @JsonObject
            static class Lactonaut {
                @JsonField
                String url;
                @JsonField
                boolean lactose;
            }

            @JsonObject
            static class Comments {
                @JsonObject
                static class Comment {
                    @JsonField
                    String text;
                }
                /**
                 * The comment list sits under the key content inside comments.
                 */
                @JsonField(name = "content")
                List<Comment> list;
            }

            @JsonObject
            static class NestleGdaData {
                @JsonField(name = "title_per_100g_or_100ml")
                String column100Header;
                @JsonField(name = "cal_per_100g")
                String column100Energy;
                @JsonField(name = "fat_per_100g")
                String column100Fat;
                @JsonField(name = "sat_fat_per_100g")
                String column100SaturatedFat;
                @JsonField(name = "carbs_per_100g")
                String column100Carb;
                @JsonField(name = "sugar_per_100g")
                String column100Sugar;
                @JsonField(name = "fibers_per_100g")
                String column100Fibers;
                @JsonField(name = "protein_per_100g")
                String column100Protein;
                @JsonField(name = "salt_per_100g")
                String column100Salt;
                @JsonField(name = "cal_per_portion")
                String portionEnergy;
                @JsonField(name = "fat_per_portion")
                String portionFat;
                @JsonField(name = "sat_fat_per_portion")
                String portionSaturatedFat;
                @JsonField(name = "carbs_per_portion")
                String portionCarb;
                @JsonField(name = "sugar_per_portion")
                String portionSugar;
                @JsonField(name = "fibers_per_portion")
                String portionFibers;
                @JsonField(name = "protein_per_portion")
                String portionProtein;
                @JsonField(name = "salt_per_portion")
                String portionSalt;
                @JsonField(name = "cal_gda_percentage")
                String percentageEnergy;
                @JsonField(name = "fat_gda_percentage")
                String percentageFat;
                @JsonField(name = "sat_fat_gda_percentage")
                String percentageSaturatedFat;
                @JsonField(name = "carbs_gda_percentage")
                String percentageCarb;
                @JsonField(name = "sugar_gda_percentage")
                String percentageSugar;
                @JsonField(name = "fibers_gda_percentage")
                String percentageFibers;
                @JsonField(name = "protein_gda_percentage")
                String percentageProtein;
                @JsonField(name = "salt_gda_percentage")
                String percentageSalt;
                @JsonField(name = "portion_unit_amount")
                String portionUnitAmount;
                @JsonField(name = "portion_unit_name")
                String portionUnitName;
            }

            @JsonObject
            static class GdaData {
                @JsonField(name = "calorification")
                String column100Energy;
                @JsonField(name = "fat")
                String column100Fat;
                @JsonField(name = "protein")
                String column100Protein;
                @JsonField(name = "carbonhydrate")
                String column100Carb;
                @JsonField(name = "calorification_percent")
                String percentageEnergy;
                @JsonField(name = "fat_percent")
                String percentageFat;
                @JsonField(name = "protein_percent")
                String percentageProtein;
                @JsonField(name = "carbonhydrate_percent")
                String percentageCarb;
                /**
                 * Mapped from the key drink.
                 */
                @JsonField(name = "drink")
                boolean volume;
            }

            @JsonObject
            static class WineTrafficLights {
                @JsonObject
                static class WineTrafficLight {
                    @JsonField
                    String label;
                    @JsonField
                    String color;
                    @JsonField
                    String source;
                }

                @JsonField
                WineTrafficLight rating;
                @JsonField(name = "user_rating")
                WineTrafficLight userRating;
                @JsonField
                WineTrafficLight price;
            }

            @JsonObject
            static class TestberichteDe {
                @JsonField
                String label;
                @JsonField
                String rating;
                @JsonField(name = "link")
                String url;
            }

            @JsonObject
            static class Co2Info {
                @JsonField(name = "mobile_link")
                String url;
            }

            @JsonObject
            static class FairtradeInfo {
            }

            @JsonObject
            static class EcoTopTenInfo {
                @JsonField(name = "detailUrl")
                String url;
            }
        }

        /**
         * Top-level metadata block with upper-case keys; supplies share text and the legacy
         * subtitle and image.
         */
        @JsonObject
        static class Metadata {
            @JsonField(name = "SHARE_TEXT")
            String shareText;
            @JsonField(name = "INFOS")
            String infos;
            @JsonField(name = "IMAGE")
            String image;
        }
    }
}
