/*
 * Drives the Explore flow with the pre_form_content_enabled flag set to "true". It goes from Home
 * into a root category, then a subcategory, then the instructions screen and its start button,
 * then the list of services, and finally the order form. Each tap is followed by waitFor on a view
 * of the next screen, so the next find only runs once that screen is up.
 */
package br.com.garsavan.feature_explore

import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The instructions before ordering (Remote Config pre_form_content_enabled) and picking a subcategory. */
@RunWith(AppTestRunner::class)
class PreFormTest {
    private val device = Device()

    @Before
    fun reset() = ApiStandIn.start().reset()

    @Test
    fun `with the flag on, the instructions come first, then the subcategories, then the order form`() {
        // Set before device.start(), so the flag holds from the app's first launch in this test.
        ApiStandIn.start().remoteConfig["pre_form_content_enabled"] = "true"
        device.start()
        device.tap("featureExploreNavGraph").waitFor { device.find("Reformas e Reparos") != null }
        device.tap("Reformas e Reparos").waitFor { device.find("Eletricista") != null }

        // With the flag on, picking a subcategory stops on the instructions screen instead of
        // going to the services.
        device.tap("Eletricista").waitFor { device.find("btStartOrderSolicitation") != null }
        assertNotNull(device.find("Como funciona o seu pedido"))

        device.tap("btStartOrderSolicitation").waitFor { device.find("Troca de chuveiro") != null }
        assertNotNull(device.find("Instalação de tomadas e interruptores"))

        device.tap("Troca de chuveiro").waitFor { device.find("cli_button") != null }
        // Both taps run before waiting, so only the question screen reached after next_button is
        // awaited.
        device.tap("cli_button").tap("next_button").waitFor { device.find("Qual serviço você precisa?") != null }
    }
}
