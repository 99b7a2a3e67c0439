/*
 * Checks the help sheet on the PIN screen. Resending must send a new SMS to the same phone.
 * Changing the number must return to the phone field, from where a second number gets its own SMS.
 * Reading lastSms before and after each step shows whether a message went out.
 */
package br.com.garsavan.library_login

import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.library_login.presentation.navhost.LoginCliActivity
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PinHelpTest {
    private val device = Device()
    private val standIn = ApiStandIn.start()

    @Before
    fun reset() = standIn.reset()

    @Test
    fun `the PIN help sheet resends the code, or goes back to change the number`() {
        device.launch().waitFor { device.find("dynamic_list") != null }
            .tap("featureProfileNavGraph").waitFor { device.activity is LoginCliActivity }
            .type("phone_field", "11912345678").tap("continue_button")
            .waitFor { device.find("tokenInput") != null }
        // The first SMS is kept so the resend can be told apart from it.
        val first = standIn.lastSms("11912345678")

        device.tap("pin_not_received_button").waitFor { device.dialog() != null }
            .tap("continue_button").waitFor { device.find("txtMessage") != null }
        // This relies on the resent SMS text differing from the first; an identical text would
        // fail here.
        assertNotEquals(first, standIn.lastSms("11912345678"))

        device.tap("pin_not_received_button").waitFor { device.dialog()?.isShowing == true }
            .tap("change_number_item").tap("continue_button")
            .waitFor { device.find("phone_field") != null && device.find("tokenInput") == null }
            .type("phone_field", "11955554444").tap("continue_button")
            .waitFor { device.find("tokenInput") != null }
        // A non-null SMS for the new number shows the second phone reached the server.
        assertNotNull(standIn.lastSms("11955554444"))
    }
}
