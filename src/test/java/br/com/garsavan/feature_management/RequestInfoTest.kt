/*
 * Checks two list screens reached from the Conserto de vazamentos request. One lists the request's
 * answers as question and answer rows; the other shows a pro's reviews after filtering by five
 * stars. Both read the whole screen() dump and look for each text wrapped in double quotes.
 */
package br.com.garsavan.feature_management

import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RequestInfoTest {
    private val device = Device()

    @Before
    fun reset() = ApiStandIn.start().reset()

    @Test
    fun `a request's answers are listed as rows, lists joined with commas`() {
        device.openRequests().openRequest("Conserto de vazamentos")
            .tap("info_details").waitFor { device.find("info_details_list") != null }

        val screen = device.screen()
        // Banheiro, Cozinha is one row holding a list answer, joined with a comma and a space.
        listOf("Onde é o vazamento?", "Banheiro, Cozinha", "Informações Adicionais", "Mancha no teto do banheiro.")
            .forEach { assertTrue(it, screen.contains("\"$it\"")) }
    }

    @Test
    fun `a pro's reviews filtered by stars show only those stars`() {
        device.openRequests().openRequest("Conserto de vazamentos").openPro("Rafael Lima")
            .tap("Avaliações").waitFor { device.find("filter_button") != null }
            .tap("filter_button").waitFor { device.find("stars_five") != null }
            .tap("stars_five").waitFor { device.find("reviewDetailsToolbar") != null }

        // The filter status names the chosen star count.
        assertEquals("5 estrelas", device.text("filter_status_text"))
        val screen = device.screen()
        assertTrue(screen.contains("\"Fernanda Rocha\"") && screen.contains("\"Marcos Dias\""))
        // Jorge Nunes and Luciana Prado must be absent, their reviews being outside the five-star
        // filter.
        assertTrue(!screen.contains("\"Jorge Nunes\"") && !screen.contains("\"Luciana Prado\""))
    }
}
