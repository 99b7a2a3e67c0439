/*
 * Checks how BrazilianPhoneNumberValidator turns a masked phone into server links and how it
 * treats a repeated-digit mask.
 */
package br.com.garsavan.library_login.utils

import br.com.garsavan.library_login.data.remote.hal.Link
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class BrazilianPhoneNumberValidatorTest {
    /**
     * A null base leaves the absolute href as it stands; POST is carried into the derived links.
     */
    private val link = Link(null, "https://api-mobile.example/api/phones", "POST")

    @Test
    fun `the typed phone reaches the server as digits behind +55 with the link's method`() {
        val digits = BrazilianPhoneNumberValidator.clearCurrencyToNumber("(11) 91234-5678")

        val lookup = BrazilianPhoneNumberValidator.completeNumberUrl(link, digits)

        assertEquals("11912345678", digits)
        // The + in +55 is percent-encoded as %2B, so the number reads as +5511912345678 on the
        // server.
        assertEquals("https://api-mobile.example/api/phones?complete_number=%2B5511912345678", lookup.href)
        assertEquals("POST", lookup.method)
        assertEquals("https://api-mobile.example/api/phones?target=user", BrazilianPhoneNumberValidator.targetUrl(link).href)
    }

    @Test
    fun `a masked number made of one repeated digit does not match`() {
        // isPhoneInvalid gives false for this mask made of one repeated digit.
        assertFalse(BrazilianPhoneNumberValidator.isPhoneInvalid("(11) 99999-9999"))
    }
}
