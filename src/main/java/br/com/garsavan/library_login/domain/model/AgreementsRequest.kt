/*
 * Request body holding a name, email, phone number, consent flag and pin, with the country code
 * defaulting to "BR".
 */
package br.com.garsavan.library_login.domain.model

class AgreementsRequest(
        val name: String,
        val email: String,
        val phoneNumber: String,
        val agreementConsent: Boolean,
        val pin: String,
        val countryCode: String = "BR"
)
