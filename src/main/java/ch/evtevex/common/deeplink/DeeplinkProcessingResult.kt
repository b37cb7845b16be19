package ch.evtevex.common.deeplink

/**
 * What a DeeplinkManager did with a link. BaseDeeplinkActivity treats each pair of synonyms alike:
 * processed, kept until the user is ready (onboarding / login), or invalid.
 */
enum class DeeplinkProcessingResult {
	DEEPLINK_VALID,
	DEEPLINK_VALID_AND_PROCESSED,
	DEEPLINK_VALID_BUT_UNAUTHENTICATED,
	DEEPLINK_VALID_AND_PENDING_ONBOARDING,
	DEEPLINK_INVALID,
	DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT,
}
