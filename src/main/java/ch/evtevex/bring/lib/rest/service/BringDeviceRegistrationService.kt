/*
 * Declares an empty class with no members, state or behavior.
 */
package ch.evtevex.bring.lib.rest.service

class BringDeviceRegistrationService
