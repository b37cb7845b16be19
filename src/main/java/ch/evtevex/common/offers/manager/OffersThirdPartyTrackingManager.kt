package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.Store

/**
 * Every call takes a non-null location, so callers must resolve one before tracking.
 */
interface OffersThirdPartyTrackingManager {

  /*
    *Tracks when a brochure page is opened
    * */
  fun trackBrochurePageOpen(brochure: Brochure, pageNo:Int ,location: GeoLocation)

  /*
  *tracks a clickout from a brochure page
  * */
  fun trackOpenBrochureClickout(brochure: Brochure, pageNo:Int, clickoutUrl:String,location: GeoLocation)

  /*
  *Tracks the duration user spends on a brochure page
  * */
  fun trackBrochurePageDuration(brochure: Brochure, duration:Int ,location: GeoLocation)

  /*
  *tracks the detail when user taps on particular brochure
  * */
  fun trackBrochureClick(brochure: Brochure,location: GeoLocation)

  /*
  *tracks user's brochure impression
  * */
  fun trackBrochureImpression(brochure: Brochure,location: GeoLocation)

  /*
  *tracks user's opening a particular store list
  * */
  fun trackStoreOpen(store: Store,location: GeoLocation)

  /*
  *tracking the duration a user spends on store's list
  * */
  fun trackStoreDuration(store: Store,location: GeoLocation)

  /*
  *reset the tracker
  * */
  fun reset()


  /**
   * Every method is empty: calls are accepted and dropped, and reset has no state to clear.
   */
  object Noop : OffersThirdPartyTrackingManager {
    override fun trackBrochurePageOpen(brochure: Brochure, pageNo: Int, location: GeoLocation) {

    }

    // The parameter is named clickout here, so named arguments differ depending on whether the
    // receiver is typed as Noop or as the interface.
    override fun trackOpenBrochureClickout(brochure: Brochure, pageNo: Int, clickout: String, location: GeoLocation) {

    }

    override fun trackBrochurePageDuration(brochure: Brochure, duration: Int, location: GeoLocation) {

    }

    override fun trackBrochureClick(brochure: Brochure, location: GeoLocation) {

    }

    override fun trackBrochureImpression(brochure: Brochure, location: GeoLocation) {

    }

    override fun trackStoreOpen(store: Store, location: GeoLocation) {

    }

    override fun trackStoreDuration(store: Store, location: GeoLocation) {

    }

    override fun reset() {

    }

  }
}
