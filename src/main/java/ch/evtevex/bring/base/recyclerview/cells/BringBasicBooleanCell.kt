/*
 * Base for cells that accept any other cell as the same item with unchanged content, so they never
 * yield a payload. The differ still requires equal view types first, and the id is fixed at -1.
 */
package ch.evtevex.bring.base.recyclerview.cells

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

abstract class BringBasicBooleanCell : BringRecyclerViewCell {
    final override fun areItemsTheSame(otherItem: BringRecyclerViewCell): Boolean {
        return true
    }

    final override fun contentsTheSame(otherItem: BringRecyclerViewCell): Boolean {
        return true
    }

    final override fun getChangePayload(otherItem: BringRecyclerViewCell): Bundle? {
        return null
    }

    final override fun getItemId(): Long =
        -1L
}
