/*
 * Opens seeded requests in each state from the Requests tab and checks what their details screen
 * shows. That covers the status texts, the countdown and interested pros while searching, and the
 * contact and review buttons once finished. It also covers the more-info screen for blocked or
 * unanswered requests, and the WhatsApp and instant-contact options. back() returns to the request
 * list between requests, so each openRequest starts from there.
 */
package br.com.garsavan.feature_management

import android.content.Intent
import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.library_commons.presentation.activity.moreinfo.MoreInfoActivity
import br.com.garsavan.stubs.server.ApiStandIn
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RequestDetailsTest {
    private val device = Device()

    @Before
    fun reset() = ApiStandIn.start().reset()

    @Test
    fun `waiting, searching and finalized requests show their status and the pros who answered`() {
        device.openRequests().openRequest("Instalação de tomadas e interruptores")
        assertEquals("Pedido em análise", device.text("status_title"))
        assertEquals("Estamos analisando seu pedido", device.text("title"))
        // No pro has answered a request under analysis, so the leads card is absent.
        assertNull(device.find("request_detail_leads_card"))

        device.back().openRequest("Diarista")
        assertEquals("Buscando profissionais", device.text("status_title"))
        assertTrue(device.find("countdown_text")!!.isShown)
        assertEquals("2 profissionais interessados", device.text("status_message"))
        // Pro names are matched with three trailing spaces, the form in which these cards show
        // them and which openPro also taps.
        assertTrue(device.find("Ana Pereira   ") != null && device.find("Juliana Costa   ") != null)

        device.back().openRequest("Conserto de vazamentos")
        assertEquals("Busca encerrada", device.text("status_title"))
        assertTrue(device.find("Rafael Lima   ") != null && device.find("phone_button") != null)
        device.tap("btReview")
        // btReview starts a VIEW intent whose URL ends in /avaliar, read from device.opened.
        assertTrue(device.opened.any { it.action == Intent.ACTION_VIEW && it.dataString!!.endsWith("/avaliar") })
    }

    @Test
    fun `blocked and zero-lead requests explain why on the more-info screen`() {
        device.openRequests().openRequest("Pintor")
        assertEquals("Pedido bloqueado", device.text("title"))
        device.tap("button").waitFor { device.activity is MoreInfoActivity }
        assertEquals("Por que meu pedido foi bloqueado?", device.text("txtTitle"))

        // Two backs: one leaves MoreInfoActivity and one leaves the request details, before the
        // next request is opened.
        device.back().back().openRequest("Troca de chuveiro")
        assertEquals("Nenhum profissional respondeu", device.text("title"))
        device.tap("button").waitFor { device.activity is MoreInfoActivity }
        assertEquals("Por que não recebi respostas?", device.text("txtTitle"))
    }

    @Test
    fun `a passively finished request offers its pros on WhatsApp, an instant-contact one its chosen pros`() {
        device.openRequests().openRequest("Geladeira e freezer")
        assertTrue(device.find("ll_passive_dist")!!.isShown)
        // The WhatsApp button first shows a dialog, and continue_button opens the link, which is
        // checked only by its prefix.
        device.tap("whats_button").waitFor { device.dialog() != null }.tap("continue_button")
        assertTrue(device.opened.any { it.dataString.orEmpty().startsWith("https://api.whatsapp.com/send?phone=5511987650006") })

        device.tap("close_button").back().openRequest("Passadeira")
        assertTrue(device.find("ll_instant_contact")!!.isShown)
        assertEquals("Profissionais para o seu pedido", device.text("tv_request_detail_title"))
        // An instant-contact request lists the pros chosen for it, including one who declined.
        assertTrue(listOf("Ana Pereira   ", "Juliana Costa   ", "Beatriz Santos   ").all { device.find(it) != null })
        // A pro who turned the request down is not available.
        device.tap("Beatriz Santos   ").waitFor { device.dialog() != null }
        assertEquals("Profissional indisponível", device.text("dialog_title"))

        // The how-it-works modal's button is tracked as a click of the modal.
        device.back().tap("instant_contact_button").waitFor { device.find("dialog_confirmation_button") != null }
            .tap("dialog_confirmation_button")
        // Each event is parsed as JSON, and events without a data object are skipped by
        // mapNotNull. The wait ends when one has label got_it_works and action click.
        device.waitFor {
            ApiStandIn.start().events.mapNotNull { JsonParser.parseString(it).asJsonObject["data"] as? JsonObject }
                .any { it["label"]?.asString == "got_it_works" && it["action"]?.asString == "click" }
        }
    }
}
