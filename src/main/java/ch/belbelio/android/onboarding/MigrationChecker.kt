package ch.belbelio.android.onboarding

/**
 * Recognises the uuid stored by the legacy app: 32 hex digits, with or without the hyphens of the
 * canonical 8-4-4-4-12 form.
 */
object MigrationChecker {

    val validUuidRegex = Regex("^[0-9a-fA-F]{8}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{12}$")

    /**
     * Five groups of 8, 4, 4, 4 and 12 hex digits of an unhyphenated uuid.
     */
    val captureUuidPartsRegex = Regex("^([0-9a-fA-F]{8})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]{12})$")
}
