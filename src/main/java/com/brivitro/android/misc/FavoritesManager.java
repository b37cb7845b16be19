/*
 * Keeps the user's favored stores in three places: an in-memory map keyed by store id, a local
 * SQLite table, and the user's favorites on the backend. The constructor loads the table into the
 * map. Each later change updates the map, writes the table on the io scheduler without waiting,
 * and publishes the map's key set through a replaying subject. add and remove keep their pending
 * request on the store's Entry, so repeated calls share one request. updateFromServer pages
 * through the backend list and reconciles the map with it, and userRegister supplies the user id
 * for every backend call.
 */
package com.brivitro.android.misc;

import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.brivitro.android.entity.Favorite;
import com.brivitro.android.entity.FavoriteList;
import com.brivitro.android.entity.Store;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.rest.UserService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.FavoriteStore;
import com.brivitro.android.user_registration.UserRegister;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FavoritesManager {

	/**
	 * Page size for backend fetches; page n starts at offset n times this value, so page 2 starts
	 * at 2000.
	 */
	private static final int FAVORITES_FETCH_PER_PAGE = 1000;

	private final SQLiteOpenHelper databaseHelper;
	private final DateFormat dateFormat;
	private final UserService userService;
	private final UserRegister userRegister;

	/**
	 * An entry whose favoriteStore is null is an add still pending on the backend. Because the key
	 * set is what gets published, a pending add already counts as favored.
	 */
	private final Map<Long, Entry> entries;

	/**
	 * BehaviorSubject replays the latest id set to each new subscriber, so isFavored and toggle
	 * get a value at once. toSerialized lets the io threads below emit concurrently. The emitted
	 * value is the map's live key set view, not a snapshot.
	 */
	@NonNull
	private final Subject<Collection<Long>> favoredStoresIds = BehaviorSubject.<Collection<Long>> create().toSerialized();


	public FavoritesManager(DatabaseHelper databaseHelper,
	                        DateFormat dateFormat,
	                        UserService userService,
	                        UserRegister userRegister) {
		this.databaseHelper = databaseHelper;
		this.dateFormat = dateFormat;
		this.userService = userService;
		this.userRegister = userRegister;

		this.entries = new ConcurrentHashMap<>();

		// Runs a synchronous query on the calling thread, so the map and subject are filled before
		// any other method can run.
		loadFromDatabase();
	}

	/**
	 * Return an unmodifiable collection of all favored stores.
	 */
	public Collection<FavoriteStore> getFavoriteStores() {
		// Entries still waiting on their add have no FavoriteStore and are skipped, so this can
		// hold fewer items than getAllIds.
		Collection<FavoriteStore> stores = new ArrayList<>(entries.size());
		for (Entry e : entries.values()) {
			if (e.favoriteStore != null) {
				stores.add(e.favoriteStore);
			}
		}
		return Collections.unmodifiableCollection(stores);
	}

	public Observable<Boolean> isFavored(final Store store) {
		// Re-evaluated on each id-set emission, so it emits again whenever any favorite changes,
		// not only this store.
		return favoredStoresIds.map(favoredStoresIds -> favoredStoresIds.contains(store.getId()));
	}

	public Single<Boolean> add(final Store store, @Nullable UserLocation location) {
		return add(store, location, 0L);
	}

	public Single<Boolean> add(final Store store, @Nullable UserLocation location, final long newOffersCount) {
		// A pending add returns its cached request so repeated taps post once; a store already
		// synced succeeds without any request.
		Entry entry = entries.get(store.getId());

		if (entry != null && entry.addRequest != null) {
			return entry.addRequest;
		} else if (entry != null && entry.favoriteStore != null) {
			return Single.just(true);
		}

		// The chain reads the user id, posts a Favorite with the store id and location, turns the
		// response into a FavoriteStore and persists it. cache() makes every subscriber share one
		// execution, and nothing is sent until the first subscription.
		Single<Boolean> single = Single.fromCallable(userRegister::getId)
				.flatMap(id -> {
					Favorite favorite = new Favorite();
					favorite.setStoreId(store.getId());

					if (location != null) {
						favorite.setLatitude(location.getLatitude());
						favorite.setLongitude(location.getLongitude());
					} else {
						// fall back to a fixed default location
						favorite.setLatitude(51.056);
						favorite.setLongitude(13.7267);
					}

					return userService.postUserFavorite(id, favorite);
				})
				.flatMap(response -> {
					// createFavoritStore throws when the body lacks either id; that error reaches
					// doOnError below, which drops the entry, and the caller gets false.
					FavoriteStore favoriteStore = createFavoritStore(response.body(), newOffersCount);
					Entry current = entries.get(favoriteStore.getId());
					if (current == null) {
						// The store was unfavored while the add was pending, so the new server
						// favorite is deleted again and nothing is stored locally.
						return userService.deleteUserFavorite(userRegister.getId(), favoriteStore.getApiId())
								.map(deleted -> false);
					}
					// The row is queued for writing before addRequest is cleared and the new id
					// set is published.
					insert(favoriteStore);
					current.onAddComplete(favoriteStore);
					favoredStoresIds.onNext(entries.keySet());
					return Single.just(true);
				})
				.doOnError(throwable -> {
					// Any failure, network or bad body, removes the pending entry so the store
					// reads as not favored again, and the error becomes false.
					entries.remove(store.getId());
					favoredStoresIds.onNext(entries.keySet());
				})
				.onErrorReturnItem(false)
				.subscribeOn(Schedulers.io())
				.cache();

		// Registered before anyone subscribes, so the callback above finds this entry.
		entries.put(store.getId(), new Entry(store.getId(), single));

		return single;
	}

	/**
	 * Builds the local record from a server favorite. Visit and check times are both set to now
	 * through dateFormat, and a negative count is clamped, so -3 is stored as 0.
	 */
	private FavoriteStore createFavoritStore(Favorite favorite, final long newOffersCount) {
		if (favorite.getId() == null) {
			throw new IllegalArgumentException("Missing Favorite ID");
		}

		if (favorite.getStoreId() == null) {
			throw new IllegalArgumentException("Missing Favorite store ID");
		}

		FavoriteStore store = new FavoriteStore(favorite.getStoreId());
		store.setNewOffersCount(newOffersCount < 0 ? 0 : newOffersCount);
		String now = dateFormat.format(new Date());
		store.setVisitedAt(now);
		store.setCheckedAt(now);
		store.setApiId(favorite.getId());

		return store;
	}

	public Observable<Collection<Long>> favoredStoresIds() {
		return favoredStoresIds;
	}

	/**
	 * Stores a new backend id for a known favorite. Returns false when the store is not favored or
	 * its add is still pending, and throws when either id is missing.
	 */
	public boolean update(Favorite favorite) {
		String apiId = favorite.getId();

		if (apiId == null) {
			throw new IllegalArgumentException("Favorite must contain ID");
		}

		Long storeId = favorite.getStoreId();
		if (storeId == null) {
			throw new IllegalArgumentException("Favorite must contain store ID");
		}

		FavoriteStore fav = getFavoriteStore(storeId);
		if (fav == null) {
			return false;
		}

		fav.setApiId(apiId);
		insert(fav);
		return true;
	}

	private FavoriteStore getFavoriteStore(long storeId) {
		Entry entry = entries.get(storeId);
		return entry != null
				? entry.favoriteStore
				: null;
	}

	/**
	 * Returns true only when the count changed and was written; setting 5 on a store already at 5
	 * returns false and skips the write.
	 */
	public boolean setNewOffersCount(long storeId, long newOffersCount) {
		FavoriteStore favoriteStore = getFavoriteStore(storeId);
		if (favoriteStore == null || favoriteStore.getNewOffersCount() == newOffersCount) {
			return false;
		}

		favoriteStore.setNewOffersCount(newOffersCount);
		insert(favoriteStore);
		return true;
	}

	public boolean setVisitedAt(long storeId, Date date) {
		FavoriteStore favoriteStore = getFavoriteStore(storeId);
		if (favoriteStore == null) {
			return false;
		}

		// Compared as formatted strings, so two dates that format alike count as unchanged and
		// trigger no write.
		String dateStr = dateFormat.format(date);
		if (favoriteStore.getVisitedAt().equals(dateStr)) {
			return false;
		}

		favoriteStore.setVisitedAt(dateStr);
		insert(favoriteStore);
		return true;
	}

	public boolean setCheckedAt(long storeId, Date date) {
		FavoriteStore favoriteStore = getFavoriteStore(storeId);
		if (favoriteStore == null) {
			return false;
		}

		// Same string comparison as setVisitedAt, applied to the checked time.
		String dateStr = dateFormat.format(date);
		if (favoriteStore.getCheckedAt().equals(dateStr)) {
			return false;
		}

		favoriteStore.setCheckedAt(dateStr);
		insert(favoriteStore);
		return true;
	}

	public @NonNull Single<Boolean> remove(final Store store) {
		final Entry entry = entries.get(store.getId());

		if (entry == null) {
			// was never favored, nothing to do
			return Single.just(true);
		}

		// Removing an entry whose add is still pending makes that add's callback find no entry,
		// and it then deletes the favorite it just created on the server.
		if (entry.favoriteStore == null) {
			// was never synced with backend, remove from entries but there is nothing in the backend to remove
			entries.remove(store.getId());
			return Single.just(true);
		}

		// A removal already started is returned as is; that Single is not cached, so each
		// subscription sends its own delete.
		if (entry.removeRequest != null) {
			return entry.removeRequest;
		}

		Single<Boolean> userFavoritesRemove = Single.fromCallable(userRegister::getId)
				.flatMap(id -> userService.deleteUserFavorite(id, entry.favoriteStore.getApiId()))
				.map(response -> {
					// 204 and 404 both mean the favorite is gone on the server, so the entry and
					// its row are dropped. Any other code returns false and keeps the store
					// favored.
					if (response.code() == HTTP_NO_CONTENT || response.code() == HTTP_NOT_FOUND) {
						entries.remove(store.getId());
						delete(entry.favoriteStore.getId());
						favoredStoresIds.onNext(entries.keySet());
						return true;
					}
					return false;
				})
				.doOnError(throwable -> favoredStoresIds.onNext(entries.keySet()))
				.onErrorReturnItem(false)
				.subscribeOn(Schedulers.io());

		entry.startRemove(userFavoritesRemove);
		return userFavoritesRemove;
	}

	public @NonNull Single<Boolean> toggle(final Store store, final @Nullable UserLocation location) {
		// Reads the current state once, runs the opposite operation, and emits the new state. A
		// false result becomes an IllegalStateException error; for example, a favored store whose
		// delete returns 204 emits false.
		return isFavored(store).firstOrError().flatMap(isFavored -> (isFavored ? remove(store) : add(store, location)).map(added -> {
			if (added) {
				return !isFavored;
			} else {
				throw new IllegalStateException("Couldn't update favorite store state!");
			}
		}));
	}

	public Set<Long> getAllIds() {
		// Live view of the map's keys, so it includes pending adds and changes as favorites
		// change.
		return Collections.unmodifiableSet(entries.keySet());
	}

	public Set<Long> getAllIdsWithNewOffers() {
		Set<Long> set = new HashSet<>();

		for (Entry entry : entries.values()) {
			// Pending adds are skipped, and only counts above zero are included.
			if (entry.favoriteStore != null && entry.favoriteStore.getNewOffersCount() > 0) {
				set.add(entry.favoriteStore.getId());
			}
		}

		return set;
	}

	/**
	 * The server list wins. Unknown remote favorites are added with zero new offers. Local entries
	 * missing remotely are dropped unless an add or a removal is in progress.
	 */
	public Completable updateFromServer() {
		// The first request uses offset 0; fetchAllFavorites then appends later pages, starting at
		// page 1, until the list reports hasAll.
		return Single.fromCallable(userRegister::getId)
				.flatMap(id -> userService.getUserFavorites(id, ApiUtils.getLimit(0, FAVORITES_FETCH_PER_PAGE))
						.map(result -> new Pair<>(id, result.getFavorites())))
				.compose(fetchAllFavorites(1))
				.subscribeOn(Schedulers.io())
				.doOnSuccess(remoteFavorites -> {
					Collection<Long> removedStoreIds = new ArrayList<>();
					Collection<Long> remoteStoreIds = new ArrayList<>();

					for (Favorite favorite : remoteFavorites) {
						// Only stores unknown locally are inserted, with zero new offers; existing
						// entries keep their local counts and times.
						if (!this.entries.containsKey(favorite.getStoreId())) {
							FavoriteStore store = createFavoritStore(favorite, 0L);
							insert(store);
							entries.put(favorite.getStoreId(), new Entry(favorite.getStoreId(), store));
						}

						remoteStoreIds.add(favorite.getStoreId());
					}

					// find entries that are no longer favored according to server
					for (Long storeId : entries.keySet()) {
						// Entries with an add or removal in flight are kept even when absent
						// remotely, so the pending request settles them.
						if (!remoteStoreIds.contains(storeId) && entries.get(storeId).removeRequest == null
								&& entries.get(storeId).addRequest == null) {
							removedStoreIds.add(storeId);
							entries.remove(storeId);
						}
					}

					// One batched delete covers all stores the server no longer lists.
					delete(removedStoreIds);
					favoredStoresIds.onNext(entries.keySet());
				})
				.ignoreElement();
	}

	/**
	 * Recursive: each step checks hasAll on the accumulated list. If it is not complete, the step
	 * fetches the page at offset page times 1000, appends it to the same FavoriteList, and
	 * recurses with page + 1. The Pair carries the user id to each follow-up request.
	 */
	private SingleTransformer<Pair<Long, FavoriteList>, FavoriteList> fetchAllFavorites(int page) {
		return single -> single.flatMap(result -> result.second.hasAll()
				? Single.just(result.second)
				: userService.getUserFavorites(result.first, ApiUtils.getLimit(page * FAVORITES_FETCH_PER_PAGE, FAVORITES_FETCH_PER_PAGE))
				.map(favoriteResult -> {
					result.second.addAll(favoriteResult.getFavorites());
					return result;
				})
				.compose(fetchAllFavorites(page + 1)));
	}

	private void loadFromDatabase() {
		try (Cursor cursor = databaseHelper.getReadableDatabase().query("favorite_store",
				new String[] {
						"_id",
						"notification_enabled",
						"new_offers_count",
						"modified_at",
						"checked_at",
						"api_id"
				},
				null,
				null,
				null, null, null)) {
			while (cursor.moveToNext()) {
				// Each row becomes a synced entry; the modified_at column feeds visitedAt.
				FavoriteStore store = new FavoriteStore(cursor.getLong(0));

				store.setNewOffersCount(cursor.getLong(2));
				store.setVisitedAt(cursor.getString(3));
				store.setCheckedAt(cursor.getString(4));
				store.setApiId(cursor.getString(5));

				entries.put(store.getId(), new Entry(store.getId(), store));
			}

			// Emits even when the table is empty, so subscribers get an empty set instead of
			// waiting.
			favoredStoresIds.onNext(entries.keySet());
		}
	}

	private void insert(final FavoriteStore favoriteStore) {
		// Fire and forget on the io scheduler: the caller returns before the row is written.
		// CONFLICT_REPLACE makes this an upsert keyed by _id.
		Completable.fromAction(() -> {
			ContentValues values = new ContentValues();
			values.put("_id", favoriteStore.getId());
			values.put("new_offers_count", favoriteStore.getNewOffersCount());
			values.put("modified_at", favoriteStore.getVisitedAt());
			values.put("checked_at", favoriteStore.getCheckedAt());
			values.put("api_id", favoriteStore.getApiId());

			databaseHelper.getWritableDatabase().insertWithOnConflict("favorite_store", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		})
				.subscribeOn(Schedulers.io())
				.subscribe();
	}

	private void delete(Long storeId) {
		List<Long> list = new ArrayList<>(1);
		list.add(storeId);
		delete(list);
	}

	private void delete(final Collection<Long> storeIds) {
		Completable.fromAction(() -> {
			// Joins the numeric ids with commas; ids 3 and 7 give "_id IN (3,7)".
			final String where = "_id IN (" + TextUtils.join(",", storeIds) + ")";
			databaseHelper.getWritableDatabase().delete("favorite_store", where, null);
		})
				.subscribeOn(Schedulers.io())
				.subscribe();
	}

	/**
	 * Per-store state: addRequest is set while posting, favoriteStore once synced, and
	 * removeRequest while deleting.
	 */
	private static class Entry {
		final long storeId;
		@Nullable FavoriteStore favoriteStore;
		@Nullable Single<Boolean> addRequest;
		@Nullable Single<Boolean> removeRequest;

		public Entry(long storeId, Single<Boolean> addRequest) {
			this.storeId = storeId;
			this.addRequest = addRequest;
		}

		public Entry(long storeId, FavoriteStore favoriteStore) {
			this.storeId = storeId;
			this.favoriteStore = favoriteStore;
		}

		/**
		 * Turns a pending entry into a synced one; clearing addRequest lets updateFromServer treat
		 * the entry as settled.
		 */
		void onAddComplete(FavoriteStore favoriteStore) {
			this.favoriteStore = favoriteStore;
			addRequest = null;
		}

		void startRemove(Single<Boolean> removeRequest) {
			this.removeRequest = removeRequest;
		}
	}
}
