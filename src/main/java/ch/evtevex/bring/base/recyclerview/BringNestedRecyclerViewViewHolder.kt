/*
 * Marks a holder with a nested list and exposes its linear layout manager.
 */
package ch.evtevex.bring.base.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager

interface BringNestedRecyclerViewViewHolder {
    val layoutManager: LinearLayoutManager
}
