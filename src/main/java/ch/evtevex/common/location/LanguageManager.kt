/*
 * Exposes an optional language and a non-null preferred language.
 */
package ch.evtevex.common.location

interface LanguageManager {
	val language: String?
	val preferredLanguage: String
}
