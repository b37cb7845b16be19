/*
 * Reads the first entry of an Android LocaleList, the one ranked first.
 */
package ch.evtevex.common.location

import android.os.LocaleList

import java.util.Locale

object LocaleListHelper {
	fun firstLocale(list: LocaleList): Locale {
		return list[0]
	}
}
