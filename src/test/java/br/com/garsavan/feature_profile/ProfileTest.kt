/*
 * Drives the Profile tab end to end with Device taps, typing and waitFor polls, and checks what
 * standIn recorded. The tests cover push token registration on launch, the logout confirmation,
 * the my-data screen with account deletion, and the help options. Most tests start from profile(),
 * which logs in, launches, waits for the home list and taps the profile tab until the user's name
 * shows. standIn is reset before each test.
 */
package br.com.garsavan.feature_profile

import android.content.Intent
import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ProfileTest {
    private val device = Device()
    private val standIn = ApiStandIn.start()
    /**
     * The logged-in user's phone; push tokens and session creation are looked up by it.
     */
    private val phone = "11912345678"

    @Before
    fun reset() = standIn.reset()

    private fun profile() = device.logIn().launch().waitFor { device.find("dynamic_list") != null }
        .tap("featureProfileNavGraph").waitFor { device.find("Maria Oliveira") != null }

    /**
     * Used as the sign that the home is in its logged-out state.
     */
    private fun loggedOutHome() = device.find("login_banner_layout") != null

    @Test
    fun `logged in with a new push token, the app opens on Profile and registers the token`() {
        // With tokenSent = false the app has to send the token itself, and the second waitFor
        // polls standIn until it arrives, since that can happen after the screen shows.
        device.token("push-token-1").logIn(tokenSent = false).launch()
            .waitFor { device.find("Maria Oliveira") != null && device.find("logout_button") != null }
            .waitFor { standIn.pushTokens(phone).isNotEmpty() }

        assertEquals(listOf("push-token-1"), standIn.pushTokens(phone))
    }

    @Test
    fun `logout asks first, cancel keeps the session and confirming ends it`() {
        profile().tap("logout_button").waitFor { device.dialog() != null }.tap("cancel_button")
        // After cancel the logout button must still be there and the logged-out banner must be
        // absent.
        assertTrue(device.find("logout_button") != null && !loggedOutHome())

        // The second logout_button tap goes to the confirmation dialog, which is showing by then.
        device.tap("logout_button").waitFor { device.dialog()?.isShowing == true }.tap("logout_button")
            .waitFor { loggedOutHome() }
    }

    @Test
    fun `my data shows the user and deleting the account takes exactly excluir`() {
        profile().tap("profile_layout").waitFor { device.find("email_value") != null }
        assertTrue(device.screen().contains("\"maria.oliveira@example.com\""))

        device.tap("deleteAccount").waitFor { device.find("field") != null }
            .type("field", "Excluir").tap("continue_button")
        // Case matters: "Excluir" with a capital E leaves continue disabled even after the tap.
        assertFalse(device.find("continue_button")!!.isEnabled)

        device.type("field", "excluir").waitFor { device.find("continue_button")!!.isEnabled }
            .tap("continue_button").waitFor { loggedOutHome() }
        // A failing createSession for the phone shows the account is gone on the server side, not
        // just logged out on the device.
        assertTrue(runCatching { standIn.createSession(phone) }.isFailure)
    }

    @Test
    fun `help offers the e-mail chooser and the web chat`() {
        profile().tap("help_layout").waitFor { device.find("mail_layout") != null }
            .tap("mail_layout")
        // device.opened holds the intents the app started; only the chooser action is checked, not
        // its contents.
        assertTrue(device.opened.any { it.action == Intent.ACTION_CHOOSER })

        device.tap("chat_layout")
        assertTrue(device.find("web_view") != null)
    }
}
