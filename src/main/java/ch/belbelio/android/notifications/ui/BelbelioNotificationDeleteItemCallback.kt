/*
 * An abstract ItemTouchHelper callback that lets only BelbelioNotificationViewHolder rows swipe,
 * and only to the left. While a row moves, onChildDraw fills the strip it uncovers with a magenta
 * background. It then draws a delete icon stacked above a label, the pair centred vertically and
 * aligned to the row's right margin. Sizes and text used in that drawing are computed lazily on
 * the first draw. Subclasses still have to supply onSwiped, which ItemTouchHelper.Callback leaves
 * abstract.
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
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.R
import ch.evtevex.bring.utils.extensions.dip2px

abstract class BelbelioNotificationDeleteItemCallback(val context: Context) : ItemTouchHelper.Callback() {

    /**
     * Lazy, so deleteDrawable, which is declared further down, is already set when this is first
     * read; the !! throws if the drawable resource resolved to null.
     */
    private val iconWidth by lazy {
        deleteDrawable!!.intrinsicWidth
    }
    private val iconHeight by lazy {
        deleteDrawable!!.intrinsicHeight
    }
    private val textPaint by lazy {
        Paint().apply {
            typeface = ResourcesCompat.getFont(context, R.font.museo_sans_rounded_500)
            color = Color.WHITE
            style = Paint.Style.FILL
            // Scales 10 by the system display density, not the context's resources, so a density
            // of 2.0 gives a 20 px text size.
            textSize = 10 * Resources.getSystem().displayMetrics.density
        }
    }
    private val marginEnd by lazy {
        16.dip2px()
    }
    private val spaceBetweenIconAndText by lazy {
        12.dip2px()
    }
    private val text by lazy {
        context.getString(R.string.BELBELIO_MESSAGES_DELETE_MESSAGE)
    }
    private val textWidth by lazy {
        textPaint.measureText(text)
    }
    private val textHeight by lazy {
        // Ascent is negative, so subtracting it adds its size: ascent -24 and descent 6 give a
        // height of 30.
        textPaint.fontMetrics.run { descent - ascent }
    }
    private val deleteDrawablePaint = Paint().apply {
        // CLEAR mode erases every pixel this paint covers rather than painting a colour.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val deleteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_belbelio_delete)
    private val deleteBackgroundColor = ColorDrawable(ContextCompat.getColor(context, R.color.belbelio_magenta_700))

    // Only notification rows can be swiped, and only to the left
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder is BelbelioNotificationViewHolder) {
            // No drag directions and left as the only swipe direction.
            ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
        } else {
            0
        }
    }

    /**
     * Refusing every move means rows can never be reordered by dragging.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    /**
     * The row must be dragged past 70% of its width before the swipe counts.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.7f

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val itemView = viewHolder.itemView
        val itemHeight = itemView.height
        if (dX == 0f && !isCurrentlyActive) {
            // Swipe cancelled: clear the area behind the row
            canvas.drawRect(
                (itemView.right + dX),
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat(),
                deleteDrawablePaint
            )
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        } else {
            // dX is negative on a left swipe, so the background spans the uncovered strip: right
            // 1080 and dX -300 give left 780, a strip 300 px wide.
            deleteBackgroundColor.apply {
                setBounds(
                    itemView.right + dX.toInt(),
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
            }.draw(canvas)

            // Icon above the text, both vertically centered in the row
            val heightForIconAndText = iconHeight + spaceBetweenIconAndText + textHeight
            // Example: row 200, icon 48, spacing 36 and text 30 give a block of 114 and a top
            // padding of 43.
            val topItemPadding = (itemHeight - heightForIconAndText) / 2

            // The text ends marginEnd from the row's right edge. Its baseline is the top of the
            // text area plus the ascent's size, so the glyph tops start just under the icon and
            // spacing.
            canvas.drawText(
                text,
                itemView.right - marginEnd - textWidth,
                itemView.top + topItemPadding + iconHeight + spaceBetweenIconAndText - textPaint.ascent(),
                textPaint
            )

            deleteDrawable!!.apply {
                // Centres the icon horizontally over the label, whatever the label's width.
                val center = itemView.right - marginEnd - (textWidth / 2)
                val left = (center - (iconWidth / 2)).toInt()
                val right = (left + iconWidth)
                val top = (itemView.top + topItemPadding).toInt()
                val bottom = (top + iconHeight)
                setBounds(left, top, right, bottom)
            }.draw(canvas)

            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
