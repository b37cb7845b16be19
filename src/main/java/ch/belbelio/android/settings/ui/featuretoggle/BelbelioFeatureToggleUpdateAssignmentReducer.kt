/*
 * Refreshes the toggle list after assignments change, without rebuilding which cells it contains.
 * It rebuilds the toggle-to-assignment map from the supplied assignments, keeping the same toggles
 * as keys. It then rewrites every variant and toggle cell from that map, and other cells pass
 * through. The previous state must already hold a map entry for each variant and toggle cell it
 * contains.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope

internal data class BelbelioFeatureToggleUpdateAssignmentReducer(
    val allFeatureToggleAssignments: List<FeatureToggleAssignment>,
    val featureToggleWithDevOverride: List<String>,
    ) : BringMviReducer<BelbelioFeatureToggleViewState> {

    override fun reduce(previousState: BelbelioFeatureToggleViewState): BelbelioFeatureToggleViewState {
        // Keys come from the previous map, so no toggle is added or dropped; a toggle with no
        // assignment matching both ids maps to null.
        val featureToggleAssignmentMap = previousState.featureToggleAssignmentMap.map { (toggle, _) ->
            toggle to allFeatureToggleAssignments.find {
                it.toggleId == toggle.id && it.featureId == toggle.featureId
            }
        }.toMap()

        val cellList = previousState.cells.map { cell ->
            when (cell) {
                is BelbelioFeatureToggleVariantCell -> {
                    // first() throws if no map key matches the cell's ids, so every variant cell
                    // needs its toggle in the map.
                    val (toggle, assignment) = featureToggleAssignmentMap.filter {
                        it.key.id == cell.featureToggleId &&
                            it.key.featureId == cell.featureToggleFeatureId
                    }.toList().first()

                    // isActive compares the variant id with the assigned state id, or with the
                    // toggle's default state when there is no assignment; with no assignment and
                    // default A, variant A becomes active and B inactive.
                    BelbelioFeatureToggleVariantCell(
                        featureToggleId = cell.featureToggleId,
                        featureToggleFeatureId = cell.featureToggleFeatureId,
                        variant = cell.variant,
                        isLastVariant = cell.isLastVariant,
                        isActive = cell.variant.id == (assignment?.toggleStateId ?: toggle.states.default.id)
                    )
                }

                is BelbelioFeatureToggleCell -> {
                    // Matches on both ids, like variant cells.
                    val (toggle, assignment) = featureToggleAssignmentMap.filter {
                        it.key.id == cell.featureToggleId &&
                            it.key.featureId == cell.featureToggleFeatureId
                    }.toList().first()

                    // Scope falls back to CLIENT without an assignment; overriddenFeatureToggles
                    // lists the other toggles sharing this featureId, e.g. T2 and T3 for T1.
                    BelbelioFeatureToggleCell(
                        featureToggleId = cell.featureToggleId,
                        featureToggleFeatureId = cell.featureToggleFeatureId,
                        featureToggleName = cell.featureToggleName,
                        scope = assignment?.featureScope ?: FeatureToggleScope.CLIENT,
                        overriddenFeatureToggles = featureToggleAssignmentMap.filter { (otherToggle, _) ->
                            otherToggle.featureId == toggle.featureId
                        }.keys.map { toggleAssignment ->
                            toggleAssignment.name
                        }.minus(toggle.name).toList()
                    )
                }

                else -> {
                    cell
                }
            }
        }

        return BelbelioFeatureToggleViewState(
            cells = cellList,
            featureToggleAssignmentMap = featureToggleAssignmentMap
        )
    }
}
