package ch.belbelio.android.notifications.ui

data class BelbelioUpdateNotificationReadStatusReducer(
        private val readNotificationBrn: Set<String>
)
    : BelbelioNotificationReducer {
    override fun reduce(previousState: BelbelioNotificationViewState): BelbelioNotificationViewState {
        // The relay always carries the whole stored read set (empty after a reset), so it replaces
        // the previous one.
        val readNotificationBrns = readNotificationBrn
        // Only notification cells are copied, and every other cell keeps its instance.
        val cells = previousState.cells.map {
            if (it is BelbelioNotificationCell) {
                it.copy(read = readNotificationBrns.contains(it.id))
            } else {
                it
            }
        }
        return previousState.copy(cells = cells, readNotificationBrns = readNotificationBrns)
    }
}
