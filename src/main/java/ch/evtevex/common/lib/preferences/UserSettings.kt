/*
 * Defines a mutable user identifier and a nullable account name with accessors.
 */
package ch.evtevex.common.lib.preferences

interface UserSettings {

    var userIdentifier: String

    fun getUserAccountName(): String?

    fun setUserAccountName(accountName: String)
}
