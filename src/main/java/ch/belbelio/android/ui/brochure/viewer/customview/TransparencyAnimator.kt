/*
 * Two linear one-second ValueAnimators run over the same percentage range in opposite directions,
 * and each reports its value to the callback as a 0–255 alpha. The init block wires them so that
 * each one's end starts the other and each one's start cancels the other, which keeps the two from
 * overlapping. Callers begin the loop by calling start on either public animator.
 */
package ch.belbelio.android.ui.brochure.viewer.customview

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

/**
 * Fades alpha back and forth between two percentage values. Each direction's end starts the other,
 * so once started it loops until it is cancelled.
 */
class TransparencyAnimator(startValue: Int, endValue: Int, private val callback: Callback) {
    val increaseTransparencyAnimator = ValueAnimator.ofInt(startValue, endValue)
        .apply {
            addUpdateListener {
                // Converts the percentage to 0–255 with integer division, so 50 gives 127.
                callback.onAlphaChanged((it.animatedValue as Int) * 255 / 100)
            }
            duration = 1000
            interpolator = LinearInterpolator()
        }
    val decreaseTransparencyAnimator = ValueAnimator.ofInt(endValue, startValue)
        .apply {
            addUpdateListener {
                callback.onAlphaChanged((it.animatedValue as Int) * 255 / 100)
            }
            duration = 1000
            interpolator = LinearInterpolator()
        }

    /**
     * Runs after both animators are initialised, which the cross-references below depend on.
     */
    init {
        with(increaseTransparencyAnimator) {
            addListener(
                // The reverse fade's end listener restarts this one, which closes the loop; a
                // cancel ends it.
                StartNextOnEnd(decreaseTransparencyAnimator),
            )
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Starting one direction stops the other, so two fades never write alpha
                        // at the same time.
                        decreaseTransparencyAnimator.cancel()
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                },
            )
        }

        with(decreaseTransparencyAnimator) {
            addListener(
                StartNextOnEnd(increaseTransparencyAnimator),
            )
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        increaseTransparencyAnimator.cancel()
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                },
            )
        }
    }

    /**
     * Declared as a fun interface, so it can be passed as a lambda.
     */
    fun interface Callback {
        fun onAlphaChanged(alpha: Int)
    }
}
