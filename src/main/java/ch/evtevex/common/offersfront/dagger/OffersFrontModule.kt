/*
 * Empty module class; the generated provider factories take its instance.
 */
package ch.evtevex.common.offersfront.dagger

class OffersFrontModule
