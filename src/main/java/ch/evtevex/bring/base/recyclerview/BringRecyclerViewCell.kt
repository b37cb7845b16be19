/*
 * Describes one list item by its view type, identity and content checks, a change payload and an
 * id.
 */
package ch.evtevex.bring.base.recyclerview

import android.os.Bundle

interface BringRecyclerViewCell {
    val viewType: Int

    fun areItemsTheSame(otherItem: BringRecyclerViewCell): Boolean

    fun contentsTheSame(otherItem: BringRecyclerViewCell): Boolean

    fun getChangePayload(otherItem: BringRecyclerViewCell): Bundle?

    fun getItemId(): Long
}
