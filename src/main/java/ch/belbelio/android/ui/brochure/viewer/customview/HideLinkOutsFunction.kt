/*
 * RxJava Function that writes each Boolean it receives into the image view's hideLinkOuts flag.
 */
package ch.belbelio.android.ui.brochure.viewer.customview

import io.reactivex.rxjava3.functions.Function

internal class HideLinkOutsFunction<T, R>(val imageView: BelbelioBrochureImageView) : Function<Boolean, Unit> {

    @Throws(Throwable::class)
    override fun apply(aBoolean: Boolean) {
        imageView.hideLinkOuts = aBoolean
    }
}
