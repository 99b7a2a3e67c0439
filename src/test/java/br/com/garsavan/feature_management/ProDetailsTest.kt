/*
 * Walks a pro's profile opened from the Conserto de vazamentos request. It reads the verified
 * badge, the review count, the about text, reviews and badges, then uses the call and WhatsApp
 * buttons and the reviews tab. Intents the app starts are read from device.opened, so dialing and
 * WhatsApp can be checked while the test stays in the app.
 */
package br.com.garsavan.feature_management

import android.content.Intent
import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.library_commons.components.widget.PhoneDialog
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ProDetailsTest {
    private val device = Device()

    @Before
    fun reset() = ApiStandIn.start().reset()

    @Test
    fun `a pro's profile shows about, reviews and badges, and calls or WhatsApp after the first-time dialog`() {
        device.openRequests().openRequest("Conserto de vazamentos").openPro("Rafael Lima")
        assertEquals("Profissional verificado", device.text("verified_id"))
        assertEquals("4 avaliações", device.text("number_of_reviews"))
        assertTrue(device.find("Hidráulica residencial") != null && device.find("Fernanda Rocha") != null)
        assertTrue(device.find("Documentos verificados") != null && device.find("Bem avaliado") != null)

        // The first contact shows PhoneDialog; continue_button goes on to the dialer.
        device.tap("pro_details_call_button").waitFor { device.dialog() is PhoneDialog }.tap("continue_button")
        // The WhatsApp link below carries the same digits with 55 put in front.
        assertTrue(device.opened.any { it.action == Intent.ACTION_DIAL && it.dataString == "tel:11987650002" })

        // Seen once, the dialog does not come back.
        device.tap("close_button").tap("pro_details_whatsapp_button")
        // With no dialog this time, the WhatsApp tap opens the link directly.
        assertTrue(device.dialog() == null)
        assertTrue(device.opened.any { it.dataString == "https://api.whatsapp.com/send?phone=5511987650002" })

        // The reviews tab and the filtered screen after it both show the same total of 4.
        device.tap("Avaliações").waitFor { device.find("review_status_view") != null }
        assertEquals("4 avaliações", device.text("review_details_total"))

        // A star filter opens the reviews screen, which shows the summary too.
        device.tap("filter_button").tap("stars_five").waitFor { device.find("review_details_title") != null }
        assertEquals("4 avaliações", device.text("review_details_total"))
    }
}
