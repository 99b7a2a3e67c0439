/*
 * Covers the phone-and-PIN login. openLogin taps the profile tab while logged out and waits for
 * LoginCliActivity, and askPin types a phone and waits for the PIN input. The tests then feed
 * standIn's SMS to the device, type a wrong PIN or leave the phone empty. Success is judged by
 * leaving LoginCliActivity and seeing the greeting and the profile name.
 */
package br.com.garsavan.library_login

import android.view.View
import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.library_login.presentation.navhost.LoginCliActivity
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class LoginTest {
    private val device = Device()
    private val standIn = ApiStandIn.start()

    @Before
    fun reset() = standIn.reset()

    private fun openLogin() = device.launch().waitFor { device.find("dynamic_list") != null }
        .tap("featureProfileNavGraph").waitFor { device.activity is LoginCliActivity }

    private fun askPin(phone: String) = openLogin().type("phone_field", phone).tap("continue_button")
        .waitFor { device.find("tokenInput") != null }

    /**
     * Each digit goes into the input at its own index, so a PIN longer than four characters would
     * index past the list and throw.
     */
    private fun typePin(pin: String) = pin.forEachIndexed { index, digit ->
        device.type(listOf("et_first_token_input", "et_second_token_input", "et_third_token_input", "et_fourth_token_input")[index], "$digit")
    }

    @Test
    fun `a known phone logs in by the SMS code and the app shows the user`() {
        askPin("11912345678").sms(standIn.lastSms("11912345678")!!)
            .waitFor { device.activity !is LoginCliActivity && device.find("Olá, Maria! Do que você precisa hoje?") != null }
            .tap("featureProfileNavGraph").waitFor { device.find("Maria Oliveira") != null }
    }

    @Test
    fun `an SMS whose code ends its line also logs in`() {
        // A line is added after the trimmed SMS, so the code ends a line but no longer ends the
        // message.
        askPin("11912345678").sms(standIn.lastSms("11912345678")!!.trimEnd() + "\nNão compartilhe este código.")
            .waitFor { device.activity !is LoginCliActivity }
    }

    @Test
    fun `an empty phone is refused with a message`() {
        openLogin().tap("continue_button")

        // An empty phone must give this toast, and no PIN input may appear.
        assertEquals("Favor inserir o número do telefone", ShadowToast.getTextOfLatestToast())
        assertTrue(device.find("tokenInput") == null)
    }

    @Test
    fun `a wrong PIN shows the error snackbar and keeps the PIN screen`() {
        askPin("11912345678")
        // The code is taken as the four digits with whitespace on both sides, e.g. "... 4821 ..."
        // gives 4821.
        val right = Regex("\\s(\\d{4})\\s").find(standIn.lastSms("11912345678")!!)!!.groupValues[1]
        // Picks a PIN that surely differs from the right one: 0000, or 1111 when the right one is
        // 0000.
        typePin(if (right == "0000") "1111" else "0000")
        device.tap("continue_button").waitFor { device.find("txtMessage") != null }

        assertTrue(device.activity is LoginCliActivity && device.find("tokenInput") != null)
    }
}
