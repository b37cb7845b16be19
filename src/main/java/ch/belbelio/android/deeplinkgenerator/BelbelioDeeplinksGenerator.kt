/*
 * Holds a list of BelbelioDeeplinkGenerator entries, empty unless one is given.
 */
package ch.belbelio.android.deeplinkgenerator

data class BelbelioDeeplinksGenerator(val list: List<BelbelioDeeplinkGenerator> = emptyList())
