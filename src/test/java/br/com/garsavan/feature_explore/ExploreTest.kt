/*
 * Opens the Explore tab and checks, in the screen dump, the recommended items and root categories
 * and that they follow the expected order.
 */
package br.com.garsavan.feature_explore

import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The Explore tab. */
@RunWith(AppTestRunner::class)
class ExploreTest {
    private val device = Device()

    @Before
    fun reset() = ApiStandIn.start().reset()

    @Test
    fun `the Explore tab shows the recommended carousel and the root categories by rank`() {
        device.start()

        device.tap("featureExploreNavGraph").waitFor { device.find("Troca de chuveiro") != null }

        val screen = device.screen()
        // Each name is wrapped in quotes because screen() prints texts that way, so only a whole
        // text matches.
        listOf("Diarista", "Troca de chuveiro", "Reformas e Reparos", "Serviços Domésticos",
            "Assistência Técnica", "Aulas").forEach { assertTrue(it, screen.contains("\"$it\"")) }
        // Positions in screen() follow the depth-first view tree order.
        assertTrue(screen.indexOf("\"Reformas e Reparos\"") < screen.indexOf("\"Aulas\""))
    }
}
