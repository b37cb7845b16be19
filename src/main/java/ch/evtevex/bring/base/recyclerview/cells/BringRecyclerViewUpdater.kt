/*
 * Holds a relay for new cell lists, each paired with a flag that skips diffing when true. Each
 * update pairs the current cells with an optional diff result.
 */
package ch.evtevex.bring.base.recyclerview.cells

import android.util.Pair
import androidx.recyclerview.widget.DiffUtil
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import com.jakewharton.rxrelay3.PublishRelay

class BringRecyclerViewUpdater {
    val cellsStream = PublishRelay.create<Pair<List<BringRecyclerViewCell>, Boolean>>()

    data class BringRecyclerViewUpdates(val currentCells: List<BringRecyclerViewCell>, val diffResult: DiffUtil.DiffResult?)
}
