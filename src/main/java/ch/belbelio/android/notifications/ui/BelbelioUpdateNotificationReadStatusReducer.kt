package ch.belbelio.android.notifications.ui

data class BelbelioUpdateNotificationReadStatusReducer(
        private val readNotificationBrn: Set<String>
)
    : BelbelioNotificationReducer {
    override fun reduce(previousState: BelbelioNotificationViewState): BelbelioNotificationViewState {
        // Set union, so repeated ids collapse and an empty input leaves the set as it was.
        val readNotificationBrns = previousState.readNotificationBrns + readNotificationBrn
        // Only notification cells are copied, and every other cell keeps its instance.
        val cells = previousState.cells.map {
            if (it is BelbelioNotificationCell) {
                it.copy(read = readNotificationBrn.contains(it.id))
            } else {
                it
            }
        }
        return previousState.copy(cells = cells, readNotificationBrns = readNotificationBrns)
    }
}
