package ch.evtevex.common.location;

/**
 * Java interface, so implementors override the getters while Kotlin callers read language and
 * preferredLanguage as properties.
 */
public interface LanguageManager {
	/**
	 * language may be null, while preferredLanguage never is.
	 */
	String getLanguage();

	String getPreferredLanguage();
}
