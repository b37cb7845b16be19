/*
 * Builds the user creation body from a country and language and adds two constant identifying
 * fields.
 */
package ch.belbelio.android.security.rest

data class NewUserRequest(
    val country: String,
    val language: String
){
    /**
     * These are body properties rather than constructor parameters, so the generated equals, copy
     * and component functions use only country and language.
     */
    val application: String = "belbelio"
    val client: String = "android"

    // The fixed fields take part in hashCode and toString as well
    override fun hashCode(): Int {
        var result = application.hashCode()
        result = result * 31 + client.hashCode()
        result = result * 31 + country.hashCode()
        result = result * 31 + language.hashCode()
        return result
    }

    override fun toString(): String =
        "NewUserRequest(application=$application, client=$client, country=$country, language=$language)"

}
