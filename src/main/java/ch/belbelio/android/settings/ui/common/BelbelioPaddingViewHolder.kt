/*
 * Holder that only wraps a view, with no binding or rendering.
 */
package ch.belbelio.android.settings.ui.common

import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class BelbelioPaddingViewHolder(view: View) : RecyclerView.ViewHolder(view)
