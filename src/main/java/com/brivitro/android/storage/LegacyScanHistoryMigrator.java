/*
 * Moves scan history from a legacy content provider into the ScanHistory table. migrate() reads
 * every legacy row first, then handles each row on its own. Web URLs are stored directly; anything
 * else is treated as a product code and enriched from the CIM service before it is stored, and
 * also from the offer service when a last location exists. Each handled row is emitted as an Item
 * carrying its position and the total, so callers can show progress. When the stream completes, a
 * settings flag records that the migration ran.
 */
package com.brivitro.android.storage;

import android.content.ContentResolver;
import android.database.Cursor;
import android.support.v4.util.Pair;
import android.webkit.URLUtil;

import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.cim.ScanHistoryItem;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.product_summary.ProductSummary;
import com.brivitro.android.provider.RememberedProductProvider;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.rest.OfferService;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LegacyScanHistoryMigrator {
	/**
	 * One progress step: index is 0-based and total is the size of the legacy list.
	 */
	public static class Item {
		/**
		 * Fields stay mutable because type and title are filled in after the row is read.
		 */
		private static class Data {
			public String pi;
			public String pins;
			public String country;
			public int type;
			public String title;

			public Data(String pi, String pins, String country) {
				this.pi = pi;
				this.pins = pins;
				this.country = country;
			}
		}

		public final Data legacyItem;
		public final int index;
		public final int total;

		public Item(Data legacyItem, int index, int total) {
			this.legacyItem = legacyItem;
			this.index = index;
			this.total = total;
		}
	}

	private final OfferService offerService;
	private final CimService cimService;
	private final LocationManager locationManager;
	private final ContentResolver contentResolver;
	private final DatabaseHelper databaseHelper;
	private final Settings settings;

	@Inject
	public LegacyScanHistoryMigrator(Settings settings,
									 LocationManager locationManager,
									 OfferService offerService,
									 @CimBackendScope CimService cimService,
									 ContentResolver contentResolver,
									 DatabaseHelper databaseHelper) {
		this.settings = settings;
		this.locationManager = locationManager;
		this.offerService = offerService;
		this.cimService = cimService;
		this.contentResolver = contentResolver;
		this.databaseHelper = databaseHelper;
	}

	public Observable<Item> migrate() {
		return Single.fromCallable(this::getLegacyScannedItems)
				.flatMapObservable(items -> Observable.range(0, items.size())
					.zipWith(items, (index, item) -> new Item(item, index, items.size()))
					.flatMapSingle(item -> (item.legacyItem.type == ScanHistoryItem.TYPE_URL ? migrateQrCode(item) : migrateProduct(item))
								.doOnError(throwable -> Utils.logThrowable(throwable, "Failed to migrate scan history item"))
								.onErrorResumeNext(Single.just(item))) // always just return original item on any exception, it has type, pi etc.
					.subscribeOn(Schedulers.io())
				)
				.doOnComplete(() -> {
					// mark as migrated no matter if all items are migrated or not
					settings.setBoolean("SCAN_HISTORY_MIGRATED", true);
				});
	}

	private Single<Item> migrateQrCode(Item item) {
		return Single.fromCallable(() -> {
			// A URL row needs no lookup, because pi holds the URL itself.
			ScanHistoryItem historyItem = ScanHistoryItem.createUrl(item.legacyItem.pi);
			insertOrUpdateScanItem(historyItem);
			return item;
		});
	}

	private Single<Item> migrateProduct(Item item) {
		ProductSummary summary = new ProductSummary(item.legacyItem.pi, item.legacyItem.pins, item.legacyItem.country);

		// The CIM lookup is required: if it fails, the zipped single fails, and migrate() falls
		// back to the original item without storing anything.
		Single<ProductSummary.Entity> cimProduct = cimService.getProduct(item.legacyItem.pi, item.legacyItem.pins, item.legacyItem.country);
		UserLocation location = locationManager.getLastLocation();
		Single<Pair<ProductSummary.Entity, List<Product>>> loadDataSingle;

		if (location != null) {
			// also query offers for the product
			Single<List<Product>> offers = offerService.getProductsByEan(item.legacyItem.pi, ApiUtils.getGeo(location))
					.flattenAsObservable(OfferResult::getOffers)
					.cast(Product.class)
					.toList()
					.onErrorReturnItem(Collections.emptyList()); // ignore errors, as we already have cim product

			loadDataSingle = cimProduct.zipWith(offers, Pair::new);
		} else {
			// without location, just cim product
			loadDataSingle = cimProduct.zipWith(Single.just(Collections.<Product>emptyList()), Pair::new);
		}

		return loadDataSingle.flatMap(pair -> {
			summary.updateFrom(pair.first);
			summary.updateFrom(pair.second);

			// save data we currently have
			return Observable.combineLatest(summary.title(), summary.priceRange(), summary.images(), summary.rating(),
					(title, priceRange, images, rating) -> ScanHistoryItem.createProduct(item.legacyItem.pi, item.legacyItem.pins, item.legacyItem.country, title, priceRange, images, rating))
					.firstOrError()
					.map(productScanHistoryItem -> {
						insertOrUpdateScanItem(productScanHistoryItem);
						return item;
					});
		});
	}

	private List<Item.Data> getLegacyScannedItems() {
		List<Item.Data> scannedItems = new ArrayList<>();

		try {
			// Rows come sorted by LastScanDate.
			Cursor cursor = contentResolver.query(RememberedProductProvider.CONTENT_URI,
					null,
					null,
					null,
					"LastScanDate");
			// A null cursor is thrown so that the catch below logs it; the method then returns an
			// empty list.
			if (cursor == null) {
				throw new RuntimeException("Cursor is null");
			}

			try {
				while (cursor.moveToNext()) {
					Item.Data scannedItem = getScannedItem(cursor);
					// isNetworkUrl accepts http and https URLs; such rows become URL entries
					// titled with the URL.
					if (URLUtil.isNetworkUrl(scannedItem.pi)) {
						scannedItem.type = ScanHistoryItem.TYPE_URL;
						scannedItem.title = scannedItem.pi;
					}
					else {
						scannedItem.type = ScanHistoryItem.TYPE_PRODUCT;
					}
					scannedItems.add(scannedItem);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			Timber.w(e, "Error while migrating scan history!");
		}

		return scannedItems;
	}

	private Item.Data getScannedItem(Cursor cursor) {
		// Columns are looked up by name in each row.
		String pi = cursor.getString(cursor.getColumnIndex("Pi"));
		String pins = cursor.getString(cursor.getColumnIndex("Pins"));
		String county = cursor.getString(cursor.getColumnIndex("County"));
		return new Item.Data(pi, pins, county);
	}

	private void insertOrUpdateScanItem(ScanHistoryItem scanItem) {
		ScanHistory.insertOrUpdate(databaseHelper, scanItem);
	}
}
