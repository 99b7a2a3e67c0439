/*
 * Walks sign-up for a phone no user has. nameScreen requests the PIN, feeds standIn's SMS back and
 * stops at the name field. One test goes on through name, e-mail and agreements to the
 * WelcomeDialog; the other checks each step's validation. The successful path ends with standIn
 * able to create a session for the new phone, which shows the account exists.
 */
package br.com.garsavan.library_login

import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.library_login.presentation.navhost.LoginCliActivity
import br.com.garsavan.library_login.utils.WelcomeDialog
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class SignUpTest {
    private val device = Device()
    private val standIn = ApiStandIn.start()

    @Before
    fun reset() = standIn.reset()

    /** A phone no user has: sign-up mode, its PIN by SMS, then the name screen. */
    private fun nameScreen() = device.launch().waitFor { device.find("dynamic_list") != null }
        .tap("featureProfileNavGraph").waitFor { device.activity is LoginCliActivity }
        .type("phone_field", "11987654321").tap("continue_button")
        .waitFor { device.find("tokenInput") != null }
        .sms(standIn.lastSms("11987654321")!!)
        .waitFor { device.find("name_field") != null }

    @Test
    fun `a new phone signs up through name, e-mail and agreements to the welcome dialog`() {
        // Continue is enabled only once the name is accepted, so the tap waits for that.
        nameScreen().type("name_field", "Ana Souza").waitFor { device.find("continue_button")!!.isEnabled }.tap("continue_button")
            .waitFor { device.find("mail_field") != null }
            .type("mail_field", "ana.souza@example.com").tap("continue_button")
            .waitFor { device.find("agreements_link") != null }
            .tap("continue_button")
            .waitFor { ShadowDialog.getShownDialogs().any { it is WelcomeDialog && it.isShowing } }
            .tap("start_button").waitFor { device.activity !is LoginCliActivity }

        // A session with an auth_token for the new phone shows the sign-up reached the server.
        assertTrue(standIn.createSession("11987654321").contains("auth_token"))
    }

    @Test
    fun `a short name and a malformed e-mail show their errors, a taken e-mail is refused`() {
        // "Ana" alone is too short: the error shows and continue stays disabled.
        nameScreen().type("name_field", "Ana").waitFor { device.find("error_text") != null }
        assertTrue(!device.find("continue_button")!!.isEnabled)

        // Fixing the name must clear the error before the e-mail step can be reached.
        device.type("name_field", "Ana Souza").waitFor { device.find("error_text") == null }.tap("continue_button").waitFor { device.find("mail_field") != null }
            .type("mail_field", "abc").tap("continue_button")
        // "abc" is malformed, so an error shows and the agreements step never appears.
        assertTrue(device.find("error_text") != null && device.find("agreements_link") == null)

        // This address already belongs to the known user shown in ProfileTest, so the server
        // refuses it and a toast names the reason.
        device.type("mail_field", "maria.oliveira@example.com").tap("continue_button")
        assertEquals("Email já existente, favor inserir outro", ShadowToast.getTextOfLatestToast())
    }
}
