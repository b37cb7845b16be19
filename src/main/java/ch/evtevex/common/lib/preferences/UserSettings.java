package ch.evtevex.common.lib.preferences;

/**
 * Java interface, so implementors override getters and setters while Kotlin callers use
 * userIdentifier and userAccountName as properties.
 */
public interface UserSettings {

    String getUserIdentifier();

    void setUserIdentifier(String userIdentifier);

    String getUserAccountName();

    void setUserAccountName(String accountName);
}
