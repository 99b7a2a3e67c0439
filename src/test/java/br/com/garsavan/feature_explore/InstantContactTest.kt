/*
 * Walks an order through Explore, a subcategory, a frequency and a CEP, and checks that it ends on
 * the professionals screen with the chosen subcategory's name.
 */
package br.com.garsavan.feature_explore

import android.widget.TextView
import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** An order of a category in the passive experiment ends on the instant-contact screen. */
@RunWith(AppTestRunner::class)
class InstantContactTest {
    private val device = Device()

    @Before
    fun reset() {
        ApiStandIn.start().reset()
        // Runs after reset(), so every test here starts with this flag off.
        ApiStandIn.start().remoteConfig["pre_form_content_enabled"] = "false"
    }

    @Test
    fun `an instant-contact order shows the professionals screen`() {
        device.logIn().start()
        device.tap("featureExploreNavGraph").waitFor { device.find("Serviços Domésticos") != null }
        device.tap("Serviços Domésticos").waitFor { device.find("Passadeira") != null }
        device.tap("Passadeira").waitFor { device.find("Toda semana") != null }

        // tap() settles after the first tap, so next_button is found on the updated screen.
        device.tap("Toda semana").tap("next_button")
        device.waitFor { device.find("edit") != null }
        // Waits for cep_message so the CEP lookup has answered before next_button is tapped.
        device.type("edit", "20040002").waitFor { device.find("cep_message") != null }
        device.tap("next_button").waitFor { device.find("bt_profiles") != null }

        assertEquals("Passadeira", (device.find("tv_root_name") as TextView).text.toString())
    }
}
