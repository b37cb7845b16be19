/*
 * Draws the background, icon and label behind a notification row as the user swipes it right, and
 * limits swiping to notification rows. Subclasses supply onSwiped. All drawing happens in
 * onChildDraw, on the RecyclerView canvas beneath the row. The drawable, color, text, paint and
 * measurements are built once per callback instance, mostly lazily on the first swipe frame, and
 * are reused for every frame.
 */
package ch.belbelio.android.notifications.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.R
import ch.evtevex.bring.utils.extensions.dip2px

/**
 * Swipe-right-to-mark-as-read handler; subclasses supply onSwiped. Only
 * BelbelioNotificationViewHolder rows can be swiped.
 */
internal abstract class BelbelioNotificationReadItemCallback(
    private val context: Context,
) : ItemTouchHelper.Callback() {

    /**
     * The CLEAR transfer mode makes any shape drawn with this paint erase canvas pixels instead of
     * painting colour.
     */
    private val readDrawablePaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val readDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_belbelio_read)
    private val readBackgroundColor =
        ColorDrawable(ContextCompat.getColor(context, R.color.belbelio_teal_700))
    /**
     * The non-null assertion throws on first use if the read drawable could not be loaded.
     */
    private val iconWidth by lazy { readDrawable!!.intrinsicWidth }
    private val iconHeight by lazy { readDrawable!!.intrinsicHeight }
    private val textPaint by lazy {
        Paint().apply {
            typeface = ResourcesCompat.getFont(context, R.font.museo_sans_rounded_500)
            color = Color.WHITE
            style = Paint.Style.FILL
            // Scales 10 by the system display density, so on a density-3 screen the text is 30 px.
            textSize = 10.times(Resources.getSystem().displayMetrics.density)
        }
    }
    private val marginStart by lazy { 16.dip2px() }
    private val spaceBetweenIconAndText by lazy { 12.dip2px() }
    private val text: String by lazy { context.getString(R.string.BELBELIO_MESSAGES_READ_MESSAGE) }
    private val textWidth by lazy { textPaint.measureText(text) }
    /**
     * Ascent is negative, so descent minus ascent gives the full line height.
     */
    private val textHeight by lazy { textPaint.fontMetrics.run { descent - ascent } }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // Only BelbelioNotificationViewHolder rows get a right-swipe flag. Returning 0 for any
        // other row disables both dragging and swiping for it.
        return if (viewHolder is BelbelioNotificationViewHolder) {
            makeMovementFlags(0, ItemTouchHelper.RIGHT)
        } else {
            0
        }
    }

    /**
     * Returning false means rows are never reordered. The drag flags are 0 anyway.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        holder: RecyclerView.ViewHolder,
    ): Boolean = false

    /**
     * The row counts as swiped only after moving past 70% of its width, so a 1000 px row must
     * travel 700 px.
     */
    override fun getSwipeThreshold(holder: RecyclerView.ViewHolder): Float = 0.7f

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The base implementation moves the row view by dX and dY, and the drawing below fills the
        // strip that movement uncovers.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        viewHolder.itemView.apply {
            // With the row at rest and no finger down, the method draws with the clearing paint
            // over the span from right + dX to right. It then returns without drawing the
            // background, icon or label.
            if (dX == 0f && !isCurrentlyActive) {
                canvas.drawRect(
                    right + dX,
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    readDrawablePaint
                )
                super.onChildDraw(
                    canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
                return
            }

            // The teal strip runs from the row's left edge to left + dX, so it widens as the swipe
            // goes on: a dX of 300 gives a 300 px strip.
            readBackgroundColor.apply {
                setBounds(left, top, left + dX.toInt(), bottom)
                draw(canvas)
            }

            // The icon, the gap and the text line form one block that is centred vertically in the
            // row. For example, height 200, icon 48, gap 36 and text 30 give a total of 114 and a
            // top offset of 43.
            val iconTotalHeight = iconHeight + spaceBetweenIconAndText + textHeight
            val iconTopOffset = (height - iconTotalHeight) / 2

            // The baseline is placed below the icon and the gap. Because ascent is negative,
            // subtracting it moves the baseline down so that the top of the text sits at the end
            // of the gap.
            canvas.drawText(
                text,
                marginStart.toFloat() + left,
                top + iconTopOffset + iconHeight + spaceBetweenIconAndText - textPaint.ascent(),
                textPaint
            )

            // The icon is centred horizontally over the label. With marginStart 48, left 0 and
            // textWidth 100, the centre is 98, so a 48 px icon starts at 74.
            val center = marginStart + left + textWidth / 2
            val iconTop = (top + iconTopOffset).toInt()
            val iconLeft = (center - iconWidth / 2).toInt()

            readDrawable!!.apply {
                setBounds(
                    iconLeft,
                    iconTop,
                    iconLeft + iconWidth,
                    iconTop + iconHeight
                )
                draw(canvas)
            }

            super.onChildDraw(
                canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }
}
