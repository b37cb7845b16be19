/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the 32-byte digest as 64 lowercase hex
 * characters.
 */
package ch.evtevex.bring.utils

import java.security.MessageDigest

fun hashSha256(input: String): String {
    val bytes = input.toByteArray()
    val md = MessageDigest.getInstance("SHA-256")
    val digest = md.digest(bytes)
    return digest.fold(StringBuilder("")) { acc, byte ->
        acc.append(String.format("%02x", byte))
    }.toString()
}
