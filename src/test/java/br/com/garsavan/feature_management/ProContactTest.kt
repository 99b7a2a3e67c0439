/*
 * Checks what a client can do from a pro's profile opened on the Passadeira request. Paying a
 * partner pro opens a WebView on the checkout URL that ApiStandIn created. Sending a message is
 * recorded by ApiStandIn, and only once even after two quick taps. A further test checks that a
 * currency-formatted price parses back to the same number.
 */
package br.com.garsavan.feature_management

import android.webkit.WebView
import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.library_commons.utils.formatToCurrency
import br.com.garsavan.library_commons.utils.stringToDouble
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ProContactTest {
    private val device = Device()
    /**
     * Kept as a field so every test reads and resets the same ApiStandIn.
     */
    private val standIn = ApiStandIn.start()
    /**
     * The key passed to standIn.checkouts and standIn.messages to read what this user's session
     * produced.
     */
    private val phone = "11912345678"

    @Before
    fun reset() = standIn.reset()

    private fun partner() = device.openRequests().openRequest("Passadeira").openPro("Juliana Costa")

    @Test
    fun `paying a partner pro opens the checkout page of a new invoice`() {
        partner()
        assertEquals("R$ 180,00", device.text("partnerPrice"))

        device.tap("Pagar").waitFor { device.find("web_view") != null }
        // single() fails unless exactly one checkout exists for this phone, and its URL must be
        // the one the WebView loaded last.
        val checkout = standIn.checkouts(phone).single()
        assertEquals(checkout, shadowOf(device.find("web_view") as WebView).lastLoadedUrl)
    }

    @Test
    fun `a partner price of a thousand reais or more reads as that price`() {
        // The round trip through formatToCurrency and stringToDouble must give back 1180.0
        // exactly, with a delta of 0.0.
        assertEquals(1180.0, 1180.0.formatToCurrency().stringToDouble(), 0.0)
    }

    @Test
    fun `a message to a pro is sent and the success screen goes back to the request`() {
        device.openRequests().openRequest("Passadeira").openPro("Ana Pereira")
        device.tap("Entrar em contato").waitFor { device.find("pro_message") != null }
        assertEquals("Olá! Sou Maria Oliveira e gostaria de conversar sobre o meu pedido.", device.text("pro_message"))

        device.type("pro_message", "Olá, Ana! Você pode passar roupas na sexta?")
            .tap("pro_message_send_button").waitFor { device.find("pro_message_success_button") != null }
        assertEquals("Ana Pereira recebeu a sua mensagem e vai entrar em contato em breve.", device.text("pro_message_success_description"))
        // Each recorded message reads as the pro's name, a colon and the text that was typed.
        assertEquals(listOf("Ana Pereira: Olá, Ana! Você pode passar roupas na sexta?"), standIn.messages(phone))

        device.tap("pro_message_success_button").waitFor { device.find("ll_instant_contact") != null }
    }

    @Test
    fun `two quick taps on send send the message once`() {
        device.openRequests().openRequest("Passadeira").openPro("Ana Pereira")
        device.tap("Entrar em contato").waitFor { device.find("pro_message") != null }
        // Two performClick calls in a row, with no waiting between them, act as a double tap; only
        // one message may reach ApiStandIn.
        device.find("pro_message_send_button")!!.run { performClick(); performClick() }
        device.waitFor { device.find("pro_message_success_button") != null }
        assertEquals(1, standIn.messages(phone).size)
    }
}
