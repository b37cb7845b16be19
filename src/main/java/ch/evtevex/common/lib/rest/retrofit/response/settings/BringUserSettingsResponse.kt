/*
 * Moshi-mapped data classes for a settings response: a top-level object holds setting groups for
 * each list plus a flat list of key/value settings, and the JSON names userlistsettings and
 * usersettings map onto camel-case properties.
 */
package ch.evtevex.common.lib.rest.retrofit.response.settings

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringUserSettingsResponse(
	@Json(name = "userlistsettings")
	val userListSettings: List<BringUserListSettingsResponse>,
	@Json(name = "usersettings")
	val userSettings: List<BringUserSettingResponse>
) {
	
	/**
	 * One setting, where the key must be present and the value may be null.
	 */
	@Keep
	@JsonClass(generateAdapter = true)
	data class BringUserSettingResponse(
		val key: String,
		val value: String?
	)
	
	/**
	 * Settings for a single list; both the list id and its settings list may be missing or null.
	 */
	@Keep
	@JsonClass(generateAdapter = true)
	data class BringUserListSettingsResponse(
		val listUuid: String?,
		@Json(name = "usersettings")
		val userSettings: List<BringUserSettingResponse>?
	)
}
