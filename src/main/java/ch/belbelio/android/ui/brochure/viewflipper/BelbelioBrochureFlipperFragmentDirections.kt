/*
 * Builds the navigation action that reloads the brochure flipper under
 * action_reload_brochureFlipper, packing providerId, brochureId, openedViaDeeplink and pageNumber
 * into a Bundle.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.belbelio.android.R

class BelbelioBrochureFlipperFragmentDirections {
/**
 * The secondary constructor takes pageNumber second and brochureId third, and reorders them for
 * the primary. Passing positional arguments meant for one constructor to the other silently swaps
 * their meaning.
 */
data class ActionReloadBrochureFlipper(val providerId:String,val brochureId:String,val openedViaDeeplink:Boolean,val pageNumber:Int):NavDirections{constructor(providerId:String,pageNumber:Int,brochureId:String,openedViaDeeplink:Boolean):this(providerId,brochureId,openedViaDeeplink,pageNumber)
override val actionId get() = R.id.action_reload_brochureFlipper
/**
 * Keys must match those read in BelbelioBrochureFlipperFragmentArgs.fromBundle; all four are
 * always written, so its defaults never apply here.
 */
override val arguments get() = Bundle().apply {
putString("brochureId", this@ActionReloadBrochureFlipper.brochureId)
putString("providerId", this@ActionReloadBrochureFlipper.providerId)
putBoolean("openedViaDeeplink", this@ActionReloadBrochureFlipper.openedViaDeeplink)
putInt("pageNumber", this@ActionReloadBrochureFlipper.pageNumber)}}}
