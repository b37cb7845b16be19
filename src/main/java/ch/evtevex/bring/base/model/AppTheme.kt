package ch.evtevex.bring.base.model

/**
 * The theme the user picked; stored by name. SYSTEM follows the device's night mode.
 */
enum class AppTheme {
    SYSTEM,
    DAY,
    NIGHT,
}
