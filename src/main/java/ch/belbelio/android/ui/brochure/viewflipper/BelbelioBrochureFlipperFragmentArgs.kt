/*
 * Holds the four navigation arguments of the brochure flipper and rebuilds them from a Bundle.
 * Only providerId is required; the other three fall back to defaults when their key is absent.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The secondary constructor takes pageNumber second and brochureId third, then reorders them into
 * the primary's order. fromBundle calls it, so the argument positions there must follow it.
 */
data class BelbelioBrochureFlipperFragmentArgs(val providerId:String,val brochureId:String,val pageNumber:Int,val openedViaDeeplink:Boolean):NavArgs{constructor(providerId:String,pageNumber:Int,brochureId:String,openedViaDeeplink:Boolean):this(providerId,brochureId,pageNumber,openedViaDeeplink)
companion object{@JvmStatic
fun fromBundle(bundle:Bundle): BelbelioBrochureFlipperFragmentArgs {bundle.classLoader = BelbelioBrochureFlipperFragmentArgs::class.java.classLoader
// An absent key yields the string "-1L", but a key that is present and holds null throws instead
// of defaulting.
val __brochureId:String;if (bundle.containsKey("brochureId")) {__brochureId = bundle.getString("brochureId")?:throw IllegalArgumentException("Argument \"brochureId\" is marked as non-null but was passed a null value.")} else {__brochureId = "-1L"}
val __pageNumber:Int
if (bundle.containsKey("pageNumber")) {__pageNumber = bundle.getInt("pageNumber")} else {__pageNumber = -1}
val __openedViaDeeplink:Boolean
if (bundle.containsKey("openedViaDeeplink")) {__openedViaDeeplink = bundle.getBoolean("openedViaDeeplink")} else {__openedViaDeeplink = false}
val __providerId:String
// A Bundle without providerId can never produce args, because there is no fallback value for it.
if (bundle.containsKey("providerId")) {__providerId = bundle.getString("providerId")?:throw IllegalArgumentException("Argument \"providerId\" is marked as non-null but was passed a null value.")} else {throw IllegalArgumentException("Required argument \"providerId\" is missing and does not have an android:defaultValue")}
return BelbelioBrochureFlipperFragmentArgs(__providerId,__pageNumber,__brochureId,__openedViaDeeplink)}}}
