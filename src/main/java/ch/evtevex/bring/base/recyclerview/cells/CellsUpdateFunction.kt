/*
 * Combines the previous update state with a newly pushed cell list and its flag into the next
 * state. A diff is computed from the previous cells to the new ones only when one is needed.
 */
package ch.evtevex.bring.base.recyclerview.cells

import android.util.Pair
import androidx.recyclerview.widget.DiffUtil
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import io.reactivex.rxjava3.functions.BiFunction

object CellsUpdateFunction : BiFunction<BringRecyclerViewUpdater.BringRecyclerViewUpdates,
        Pair<List<BringRecyclerViewCell>, Boolean>,
        BringRecyclerViewUpdater.BringRecyclerViewUpdates> {
    override fun apply(t1: BringRecyclerViewUpdater.BringRecyclerViewUpdates, t2: Pair<List<BringRecyclerViewCell>, Boolean>): BringRecyclerViewUpdater.BringRecyclerViewUpdates {
        val cells = t2.first
        val useUnsafeUpdate = t2.second
        // The new list always becomes currentCells, and the diff is null when the flag is true or
        // the very same list instance arrives again. Since === checks identity, an equal but
        // separate list is still diffed.
        return BringRecyclerViewUpdater.BringRecyclerViewUpdates(
            cells,
            if (useUnsafeUpdate || cells === t1.currentCells) null else DiffUtil.calculateDiff(
                BringRecyclerViewDiffer(
                    t1.currentCells,
                    cells
                )
            )
        )
    }
}
