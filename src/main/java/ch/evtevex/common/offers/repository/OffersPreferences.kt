/*
 * Persists offers-related user state in a private SharedPreferences file and mirrors each write
 * onto a PublishRelay so observers see changes. Favourite companies are stored as one JSON string
 * through a Moshi list adapter, and the companies being updated are stored as a string set. Each
 * save writes asynchronously with apply and then emits the passed value, so subscribers may hear
 * of a change before it reaches disk. PublishRelays keep no value, so a late subscriber has to
 * read the preferences for the current state.
 */
package ch.evtevex.common.offers.repository

import android.content.Context
import android.content.SharedPreferences

import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.model.LegacyCompanyFavourite

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.inject.Inject

class OffersPreferences @Inject constructor(context: Context) {

	val readBrochuresRelay = PublishRelay.create<Set<String>>()
	val companyFavouritesRelay = PublishRelay.create<List<CompanyFavourite>>()
	val updatingFavouritesRelay = PublishRelay.create<Set<String>>()

	val sharedPreferences: SharedPreferences = context.getSharedPreferences(OFFERS_SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)

	val companyFavouriteAdapter: JsonAdapter<List<CompanyFavourite>>

	val legacyCompanyFavouriteAdapter: JsonAdapter<List<LegacyCompanyFavourite>>

	val stringLongMapAdapter: JsonAdapter<Map<String, Long?>?>

	init {
		val moshi: Moshi = Moshi.Builder().buildWithBaseAdapters()
		companyFavouriteAdapter = moshi.adapter(Types.newParameterizedType(
			List::class.java,
			CompanyFavourite::class.java))
		legacyCompanyFavouriteAdapter = moshi.adapter(Types.newParameterizedType(
			List::class.java,
			LegacyCompanyFavourite::class.java))
		// javaObjectType gives the boxed Long, which lets the adapter hold null values as the
		// declared Map<String, Long?> requires.
		stringLongMapAdapter = moshi.adapter(Types.newParameterizedType(
			Map::class.java,
			String::class.java,
			Long::class.javaObjectType))
	}

	/**
	 * Read from preferences on each access; a missing key gives an empty set, and any null
	 * elements are dropped.
	 */
	val updatingCompanyList: Set<String>
		get() = sharedPreferences.getStringSet(KEY_UPDATE_COMPANY_STATUS, null)?.filterNotNull()?.toSet()
			?: emptySet()

	fun removeCompanyFromUpdatingList(company: String) {
		// Read, subtract, then rewrite: removing "a" from {"a","b"} saves {"b"}, and removing a
		// name that is absent still rewrites and re-emits the unchanged set.
		saveUpdatingCompanyList(updatingCompanyList - company)
	}

	fun saveUpdatingCompanyList(set: Set<String>) {
		// A copy of the set is stored, so later changes to a mutable set passed in do not reach
		// the editor.
		sharedPreferences.edit()
			.putStringSet(KEY_UPDATE_COMPANY_STATUS,
				set.toSet())
			.apply()
		updatingFavouritesRelay.accept(
			set)
	}

	fun setCompanyFavourite(company: List<CompanyFavourite>) {
		// The whole list replaces the stored JSON; an empty list is saved as an empty JSON array.
		sharedPreferences.edit()
			.putString(KEY_LIKED_OFFERS_COMPANIES,
				companyFavouriteAdapter.toJson(
					company))
			.apply()
		companyFavouritesRelay.accept(
			company)
	}

	companion object {
		private const val OFFERS_SHARED_PREFERENCES_FILE_NAME = "offers-data"
		private const val KEY_LIKED_OFFERS_COMPANIES = "liked-offers-companies"
		private const val KEY_UPDATE_COMPANY_STATUS = "update-company-status"
	}
}
