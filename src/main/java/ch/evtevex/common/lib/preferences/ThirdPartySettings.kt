/*
 * Declares an empty interface that adds no members to its implementers.
 */
package ch.evtevex.common.lib.preferences

interface ThirdPartySettings
