/*
 * Loops a circle radius between two values using one growing and one shrinking ValueAnimator. Each
 * runs linearly for one second and reports every value to the callback. StartNextOnEnd listeners
 * start each animator when the other ends, and starting either one cancels the other, so only one
 * runs at a time. Cancelling the running animator ends the loop, because a cancelled run does not
 * start its partner.
 */
package ch.belbelio.android.ui.brochure.viewer.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

/**
 * Starts [next] when the animator it listens to ends, unless that run was cancelled, so a looping
 * pair stops on a cancel.
 */
internal class StartNextOnEnd(private val next: Animator) : AnimatorListenerAdapter() {
    /**
     * Set by a cancel and cleared on each start, so only the run that was cancelled skips starting
     * the next one.
     */
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android calls onAnimationEnd after onAnimationCancel too, so this flag is what separates
        // a cancelled run from a finished one.
        if (!cancelled) next.start()
    }
}

/**
 * creates and handles the circle grow and shrink animation
 * */
class CircleGrowShrinkAnimator(startRadius: Float, endRadius: Float, val callback: Callback) {

    interface Callback {
        fun onRadiusChanged(radius: Float)
    }

    val circleGrowAnimator: ValueAnimator = getAnimator(startRadius, endRadius)
    val circleShrinkAnimator: ValueAnimator = getAnimator(endRadius, startRadius)

    init {

        // logic to loop the animation
        val startShrinkOnEnd: AnimatorListenerAdapter = StartNextOnEnd(circleShrinkAnimator)

        val startGrowOnEnd: AnimatorListenerAdapter = StartNextOnEnd(circleGrowAnimator)

        circleGrowAnimator.addListener(startShrinkOnEnd)
        circleGrowAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // Stops a manual start from leaving both animators running. During normal looping
                // the partner has already ended, so this cancel does nothing.
                circleShrinkAnimator.cancel()
            }

            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        circleShrinkAnimator.addListener(startGrowOnEnd)
        circleShrinkAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                circleGrowAnimator.cancel()
            }

            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    /**
     * create an animator based on start value and end value
     * */
    fun getAnimator(startValue: Float, endValue: Float): ValueAnimator {
        val animator: ValueAnimator = ValueAnimator.ofFloat(startValue, endValue)
        animator.addUpdateListener { animation ->
            val value: Float = animation.animatedValue as Float
            callback.onRadiusChanged(value)
        }
        // 1000 ms per direction, so one full grow-and-shrink cycle takes two seconds.
        animator.duration = 1000
        animator.interpolator = LinearInterpolator()
        return animator
    }
}
