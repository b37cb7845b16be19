/*
 * Shows a zoomable brochure page image and draws a pulsing circle with a link-out icon over each
 * clickout region. It maps taps and long presses back to those regions. Clickout positions are
 * fractions of the image: onDraw scales them by the attacher's display rect, and hit-testing
 * scales them by the bitmap size. Two animators, created on attach and cancelled on detach, pass
 * radius and alpha through their callbacks into fields that onDraw reads. A tap opens the first
 * clickout it hits through the click listener. A long press goes to the listener when link-outs
 * are hidden or when it lands off every clickout, and while hideLinkOuts is set nothing is drawn
 * over the image and taps are ignored.
 */
package ch.belbelio.android.ui.brochure.viewer.customview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import ch.belbelio.android.R
import ch.belbelio.android.offers.R.styleable
import ch.evtevex.common.offers.model.BrochurePageClickout

import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlin.math.roundToInt

// click listener methods are handled within the PhotoView
@SuppressLint("ClickableViewAccessibility")
class BelbelioBrochureImageView : PhotoView, View.OnLongClickListener, OnPhotoTapListener, View.OnTouchListener,
    CircleGrowShrinkAnimator.Callback, TransparencyAnimator.Callback {

    /**
     * Public so callers can tie subscriptions to this view. It is disposed in
     * onDetachedFromWindow, after which a CompositeDisposable disposes anything added to it
     * straight away.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The one attacher that owns zoom, the image matrix and gesture detection. The overrides below
     * route through it so that drawing, hit-testing and touch fractions all share one transform.
     */
    private val photoViewAttacher: PhotoViewAttacher = PhotoViewAttacher(this)
    /**
     * Icon drawn at each clickout centre. When it is null, no icon is drawn and the tap hit box
     * shrinks to a single point.
     */
    private var clickOutImage: Drawable?
    private var clickOutCircleColor: Int
    /**
     * Upper bound in pixels of the pulsing radius. It also sets the size of the tap hit box.
     */
    private var clickOutCircleRadiusMax: Float
    private var clickOutCircleRadiusMin: Float
    /**
     * Current animated radius, written through onRadiusChanged and read by onDraw for every
     * circle.
     */
    private var circleRadius: Float = 0.0f
    /**
     * Alpha bounds passed to TransparencyAnimator. They fall back to the companion defaults when
     * the layout attribute is missing.
     */
    private var clickOutCircleAlphaMaxPercent: Int
    private var clickOutCircleAlphaMinPercent: Int
    /**
     * Written by onAlphaChanged and used directly as Paint alpha, which takes values from 0 to
     * 255.
     */
    var circleTransparency: Int = 0

    lateinit var circleGrowAndShrinkAnimator: CircleGrowShrinkAnimator
    lateinit var transparencyAnimator: TransparencyAnimator
    /**
     * Regions whose left, top, width and height are multiplied by the image size, so they are
     * fractions of the page. An empty list draws nothing and hits nothing, and list order decides
     * which match onPhotoTap opens.
     */
    var clickOut: List<BrochurePageClickout> = listOf()

    /**
     * flag to hide linkouts. When hideLinkOuts is hidden, clicking on a linkout position is ignored,
     * otherwise the item will be opened
     * */
    var hideLinkOuts: Boolean = false

    /**
     * Position of the last ACTION_DOWN as a fraction of the displayed image. onTouch fills it in
     * and onLongClick reads it, because the long-click callback carries no coordinates.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Null until setClickListener is called. While it is unset, handleTapOnImageView returns null
     * and onLongClick returns false.
     */
    private var brochureClickListener: BelbelioBrochureClickListener? = null

    constructor (
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        // The TypedArray must be recycled, and the finally block recycles it even if reading an
        // attribute throws.
        val imageViewAttributesArray: TypedArray = context.theme
            .obtainStyledAttributes(attrs, styleable.BrochureImageViewAttrs, 0, 0)
        try {
            // extract and init parameter fields
            clickOutImage = imageViewAttributesArray.getDrawable(styleable.BrochureImageViewAttrs_bivClickoutImage)
                ?: ContextCompat.getDrawable(context, R.drawable.drawable_linkout)
            clickOutCircleColor = imageViewAttributesArray
                .getColor(
                    styleable.BrochureImageViewAttrs_bivClickoutCircleColor, ContextCompat.getColor(
                        context, R.color.belbelio_teal_700
                    )
                )
            // getDimension converts the attribute, or the fallback dimen resource, to pixels.
            clickOutCircleRadiusMax = imageViewAttributesArray
                .getDimension(
                    styleable.BrochureImageViewAttrs_bivClickoutCircleRadiusMax,
                    imageViewAttributesArray.resources.getDimension(R.dimen.linkout_circle_radius_max)
                )
            clickOutCircleRadiusMin = imageViewAttributesArray
                .getDimension(
                    styleable.BrochureImageViewAttrs_bivClickoutCircleRadiusMin,
                    imageViewAttributesArray.resources.getDimension(R.dimen.linkout_circle_radius_min)
                )
            clickOutCircleAlphaMaxPercent =
                imageViewAttributesArray.getInteger(
                    styleable.BrochureImageViewAttrs_bivClickoutCircleAlphaMax,
                    CIRCLE_ALPHA_MAX_PERCENT_DEFAULT
                )
            clickOutCircleAlphaMinPercent =
                imageViewAttributesArray.getInteger(
                    styleable.BrochureImageViewAttrs_bivClickoutCircleAlphaMin,
                    CIRCLE_ALPHA_MIN_PERCENT_DEFAULT
                )
        } finally {
            imageViewAttributesArray.recycle()
        }
        // The attacher detects taps and long clicks. Making this view its own touch listener sends
        // every touch into onTouch, which must forward it to the attacher or zooming and gesture
        // detection stop working.
        photoViewAttacher.setOnPhotoTapListener(this)
        this.setOnTouchListener(this)
        photoViewAttacher.setOnLongClickListener(this)
    }

    /**
     * sets the circle radius in px and redraws the view
     *
     * @param value circle radius
     */
    private fun setCircleRadius(value: Float) {
        circleRadius = value
        // Schedules onDraw for the next animation frame, where the new radius is used for every
        // circle.
        postInvalidateOnAnimation()
    }

    /**
     * Matrix and scale type go through this view's attacher so that displayRect and drawing use
     * the same transform.
     */
    override fun getImageMatrix(): Matrix {
        return photoViewAttacher.imageMatrix
    }

    override fun getScaleType(): ScaleType {
        return photoViewAttacher.scaleType
    }

    override fun setScaleType(scaleType: ScaleType) {
        photoViewAttacher.scaleType = scaleType
    }

    /**
     * Returns every clickout whose hit box contains the point (x, y), given as fractions of the
     * image, or null when there is no listener or no drawable. Example: a 1000x2000 bitmap with x
     * 0.5 and y 0.25 gives the touch point (500, 500). A clickout with left 0.4, top 0.2, width
     * 0.2 and height 0.1 is centred at (500, 500). With a max radius of 20 and a 24x24 icon, the
     * hit size is 64, so the box spans 468 to 532 on each axis and the touch hits.
     */
    fun handleTapOnImageView(
        imageview: ImageView,
        x: Float,
        y: Float
    ): ArrayList<BrochurePageClickout>? {
        if (brochureClickListener == null || imageview.drawable == null) {
            return null
        }
        // Requires a BitmapDrawable, because its pixel size is the coordinate space of the hit
        // test.
        val bitmapDrawable = imageview.drawable as BitmapDrawable
        val originalWidth = bitmapDrawable.bitmap.width
        val originalHeight = bitmapDrawable.bitmap.height
        val bmRelTouchX = (x * originalWidth.toFloat()).roundToInt()
        val bmRelTouchY = (y * originalHeight.toFloat()).roundToInt()
        val output = ArrayList<BrochurePageClickout>()
        for (clickout in clickOut) {
            var foundClickout: BrochurePageClickout? = clickout
            val clickoutLeft = (clickout.left * originalWidth).toInt()
            val clickoutTop = (clickout.top * originalHeight).toInt()
            val clickoutWidth = (clickout.width * originalWidth).toInt()
            val clickoutHeight = (clickout.height * originalHeight).toInt()
            val circleCenterX = clickoutLeft + clickoutWidth / 2
            val circleCenterY = clickoutTop + clickoutHeight / 2
            val maxRadius = clickOutCircleRadiusMax
            val linkOutIcon = clickOutImage
            // Box side is twice the max radius plus the icon size. Without an icon it is 0, so
            // only the exact centre pixel matches.
            val hitSize = (if (linkOutIcon != null) maxRadius * 2 + linkOutIcon.intrinsicWidth else 0f).toInt()
            val hitSizeY = (if (linkOutIcon != null) maxRadius * 2 + linkOutIcon.intrinsicHeight else 0f).toInt()
            val left = circleCenterX - hitSize / 2
            val top = circleCenterY - hitSizeY / 2
            // Both bounds are inclusive on each axis.
            if (left <= bmRelTouchX && bmRelTouchX <= left + hitSize && top <= bmRelTouchY && bmRelTouchY <= top + hitSizeY) {
                foundClickout = clickout
            } else {
                foundClickout = null
            }
            // Every matching clickout is kept, in clickOut order.
            if (foundClickout != null) output.add(clickout)
        }
        return output
    }

    override fun hasOnLongClickListeners(): Boolean {
        // Reports a long-click listener as present whether or not one is registered.
        return true
    }

    override fun onAlphaChanged(alpha: Int) {
        // Only stores the alpha without requesting a redraw. It shows on the next draw, such as
        // the one each radius update schedules.
        circleTransparency = alpha
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // New animators are built on each attach. Growing starts from the minimum radius.
        circleGrowAndShrinkAnimator = CircleGrowShrinkAnimator(clickOutCircleRadiusMin, clickOutCircleRadiusMax, this)
        circleGrowAndShrinkAnimator.circleGrowAnimator.start()

        transparencyAnimator = TransparencyAnimator(
            clickOutCircleAlphaMinPercent,
            clickOutCircleAlphaMaxPercent,
            this
        )
        transparencyAnimator.decreaseTransparencyAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling all four stops both loops, because a cancelled run does not start its
        // partner.
        circleGrowAndShrinkAnimator.circleGrowAnimator.cancel()
        circleGrowAndShrinkAnimator.circleShrinkAnimator.cancel()
        transparencyAnimator.decreaseTransparencyAnimator.cancel()
        transparencyAnimator.increaseTransparencyAnimator.cancel()
        // After this the composite stays disposed, so subscriptions added after a later re-attach
        // are disposed at once.
        disposables.dispose()
    }

    /**
     * draw functions for an imageView
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The image is drawn first so that circles and icons sit on top of it.
        super.onDraw(canvas)
        if (drawable == null) {
            return  // nothing to draw (empty bounds)
        }
        if (hideLinkOuts) {
            return
        }
        // On-screen image bounds after zoom and pan. Example: with left 100 and width 800, a
        // clickout with left 0.1 and width 0.2 gets its centre at 100 + 80 + 80 = 260.
        val rectF: RectF = photoViewAttacher.displayRect
        val x = rectF.right - rectF.left
        val y = rectF.bottom - rectF.top
        for (clickout in clickOut) {
            val leftAdjusted = rectF.left + clickout.left * x
            val topAdjusted = rectF.top + clickout.top * y
            val width = clickout.width * x
            val height = clickout.height * y
            val cx = leftAdjusted + width / 2f
            val cy = topAdjusted + height / 2f
            val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            circlePaint.color = clickOutCircleColor
            circlePaint.style = Paint.Style.FILL
            // circle transparency
            circlePaint.alpha = circleTransparency
            canvas.drawCircle(cx, cy, circleRadius, circlePaint)
            val linkOutIcon = clickOutImage
            val linkOutWidth = linkOutIcon?.intrinsicWidth ?: 0
            val linkOutHeight = linkOutIcon?.intrinsicHeight ?: 0
            // Centres the icon on the circle. The icon size is an Int, so it is halved by integer
            // division.
            val linkOutLeft = cx - linkOutWidth / 2
            val linkOutTop = cy - linkOutHeight / 2
            val linkOutRight = linkOutLeft + linkOutWidth
            val linkOutBottom = linkOutTop + linkOutHeight
            linkOutIcon?.setBounds(
                linkOutLeft.toInt(),
                linkOutTop.toInt(),
                linkOutRight.toInt(),
                linkOutBottom.toInt()
            )
            linkOutIcon?.draw(canvas)
        }
    }

    /**
     * Uses the position recorded on ACTION_DOWN. It returns true whenever a listener is set, even
     * when the listener is not called.
     */
    override fun onLongClick(view: View?): Boolean {
        if (brochureClickListener == null) {
            return false
        }
        if (this.hideLinkOuts) {
            brochureClickListener?.onLongPressed()
        } else {
            if (view == null || view !is ImageView) {
                return false
            }
            val clickouts = handleTapOnImageView(view, lastTouchX, lastTouchY)
            // The listener is called only for a press that lands off every clickout. A press on a
            // clickout is consumed without any callback.
            if (clickouts != null && clickouts.isEmpty()) {
                brochureClickListener!!.onLongPressed()
            }
        }
        return true
    }

    /**
     * The attacher supplies the tap as fractions of the displayed image, the same space
     * handleTapOnImageView expects.
     */
    override fun onPhotoTap(view: ImageView?, xFraction: Float, yFraction: Float) {
        if (this.hideLinkOuts) {
            return
        }
        // handle clickouts
        if (view != null) {
            // A non-null result means the listener was set, which the !! below relies on.
            val clickoutsOnImage = handleTapOnImageView(view, xFraction, yFraction)
            // a tap was in a linkout position
            if (clickoutsOnImage != null) {
                // open the first hit clickout
                val clickOut = clickoutsOnImage.firstOrNull()
                if (clickOut != null) {
                    brochureClickListener!!.onLinkOutClicked(clickOut.url)
                }
            }
        }
    }

    override fun onRadiusChanged(radius: Float) {
        setCircleRadius(radius)
    }

    /**
     * forwards the touch to the attacher and remembers the relative position of a touch down
     * */
    override fun onTouch(view: View, ev: MotionEvent): Boolean {
        // Forwarded first so the attacher's gesture detection sees every event, including the
        // down.
        photoViewAttacher.onTouch(view, ev)
        if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
            val rect: RectF? = photoViewAttacher.displayRect
            if (rect != null) {
                // Example: with a display rect at left 100 and width 800, ev.x 500 gives (500 -
                // 100) / 800 = 0.5. Touches outside the image give values outside 0 to 1.
                lastTouchX = (ev.x - rect.left) / rect.width()
                lastTouchY = (ev.y - rect.top) / rect.height()
            }
        }
        // Consumes every touch event.
        return true
    }

    fun setClickListener(brochureClickListener: BelbelioBrochureClickListener) {
        this.brochureClickListener = brochureClickListener
        // Replacing the listener also resets hideLinkOuts to that listener's initial status.
        hideLinkOuts = brochureClickListener.initialLinkOutStatus
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed: Boolean = super.setFrame(l, t, r, b)
        // The attacher matrix is recomputed only when the view's bounds actually changed.
        if (changed) {
            photoViewAttacher.update()
        }
        return changed
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // Calls super first so the attacher fits its matrix to the new drawable.
        super.setImageDrawable(drawable)
        // Update matrix
        photoViewAttacher.update()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        photoViewAttacher.update()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        photoViewAttacher.update()
    }

    companion object {
        /**
         * Percent defaults used when the layout leaves the alpha attributes unset.
         */
        private const val CIRCLE_ALPHA_MAX_PERCENT_DEFAULT = 88
        private const val CIRCLE_ALPHA_MIN_PERCENT_DEFAULT = 32
    }
}
