/*
 * Drives the shower order form from the Explore tab to a placed order and checks its guards. Next
 * stays off until a step is answered, an unknown CEP blocks Finish, a lost connection offers a
 * retry, a repeated order is flagged as a duplicate, and a logged-out user goes through SMS login
 * first. answerUpToCep() walks the shared steps, each found by its title through step(), and
 * finishWithCep() enters the CEP and taps Finish once the lookup has answered. ApiStandIn's
 * apiCalls shows how many orders were posted.
 */
package br.com.garsavan.feature_explore

import android.content.Context
import android.net.ConnectivityManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.client.R
import br.com.garsavan.library_commons.components.widget.NoConnectionErrorDialog
import br.com.garsavan.library_commons.utils.dialogs.AskStoreReviewDialog
import br.com.garsavan.library_login.presentation.navhost.LoginCliActivity
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The step-by-step order form, from a recommended category to the placed order. */
@RunWith(AppTestRunner::class)
class OrderFormTest {
    private val device = Device()

    @Before
    fun reset() {
        ApiStandIn.start().reset()
        ApiStandIn.start().remoteConfig["pre_form_content_enabled"] = "false"
    }

    private fun text(id: String) = (device.find(id) as TextView).text.toString()
    /**
     * The !! makes any step without a next_button fail here.
     */
    private fun nextEnabled() = device.find("next_button")!!.isEnabled
    /**
     * Steps are told apart by their title text; waiting on it lets the next step load before its
     * controls are tapped.
     */
    private fun step(title: String) = device.waitFor { (device.find("title") as? TextView)?.text?.toString() == title }

    private fun openShowerForm() {
        device.tap("featureExploreNavGraph").waitFor { device.find("Troca de chuveiro") != null }
        device.tap("Troca de chuveiro").waitFor { device.find("next_button") != null }
    }

    /** Answers every step of the shower form (Reformas e Reparos) up to its CEP step. */
    private fun answerUpToCep() {
        step("Qual serviço você precisa?")
        // No choice yet, so the step cannot be passed.
        assertFalse(nextEnabled())
        device.tap("Instalação").tap("next_button")

        step("Em quais cômodos?")
        device.tap("Banheiro").tap("Cozinha").tap("next_button")

        step("Quando você precisa do serviço?")
        device.tap("edit_horario").tap("Manhã (8h às 12h)")
        // Opens the date picker and accepts whatever day it shows with OK.
        device.tap("edit_dia").tap("OK")
        device.tap("next_button")

        step("Qual o tamanho do local?")
        device.type("edit", "60m")
        // 60m is three characters, one under the four needed; 60 m² below has five.
        assertFalse("under 4 characters", nextEnabled())
        device.type("edit", "60 m²")
        assertTrue(nextEnabled())
        device.tap("next_button")

        step("Conte mais detalhes")
        device.type("edit", "Trocar a resistência do chuveiro").tap("next_button")

        step("Qual o CEP do local do serviço?")
    }

    private fun finishWithCep(cep: String) {
        device.type("edit", cep).waitFor { device.find("cep_message") != null }
        device.tap("next_button")
    }

    @Test
    fun `every step answered, an invalid CEP blocks Finish, a known one places the order`() {
        device.logIn().start()
        openShowerForm()
        answerUpToCep()

        // A CEP the lookup cannot find shows the error icon and its message.
        device.type("edit", "00000000").waitFor { device.find("error_icon") != null }
        assertEquals("CEP não encontrado. Confira os números.", text("cep_message"))
        assertFalse(nextEnabled())

        // A known CEP resolves to an address, which the message shows.
        device.type("edit", "01310100").waitFor { text("cep_message").startsWith("Avenida Paulista") }
        assertTrue(nextEnabled())
        device.tap("next_button").waitFor { device.find("Pedido enviado com sucesso!") != null }

        assertNotNull(device.find("Instalação de tomadas e interruptores"))
        // apiCalls entries are compared as method plus URL strings.
        assertTrue(ApiStandIn.start().apiCalls.contains("POST https://api-mobile.service.example/api/categories/112/requests"))
        device.waitFor { device.dialog() is AskStoreReviewDialog }.tap("closeButton")

        device.tap("open_request_details_button").waitFor { device.find("info_details") != null }
        device.tap("info_details").waitFor { device.find("label") != null }
        // Each row of the details list becomes a label-to-value pair, read through its label and
        // value ids.
        val rows = (device.find("info_details_list") as ViewGroup).children
            .associate { it.findViewById<TextView>(R.id.label).text.toString() to it.findViewById<TextView>(R.id.value).text.toString() }
        assertEquals("Instalação", rows["Serviço"])
        // Both rooms tapped in the rooms step come back joined with a comma.
        assertEquals("Banheiro, Cozinha", rows["Cômodos"])
        assertEquals("60 m²", rows["Tamanho"])
    }

    @Test
    fun `without a connection at Finish, the dialog's retry places the order`() {
        device.logIn().start()
        openShowerForm()
        answerUpToCep()
        device.type("edit", "01310100").waitFor { device.find("cep_message") != null }
        val connectivity = device.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // Offline when Finish is tapped, the order is not placed and the no-connection dialog
        // shows instead.
        device.tap("next_button").waitFor { device.dialog() is NoConnectionErrorDialog }

        shadowOf(connectivity).setActiveNetworkInfo(online)
        // find() searches the top dialog before the activity, so button is the dialog's retry, not
        // a control below it.
        device.tap("button").waitFor { device.find("Pedido enviado com sucesso!") != null }
    }

    @Test
    fun `the same order again is shown as a duplicate`() {
        device.logIn().start()
        openShowerForm()
        answerUpToCep()
        finishWithCep("01310100")
        device.waitFor { device.dialog() is AskStoreReviewDialog }.tap("closeButton")
        // Closes the success screen back to Home so the second order starts from the same place.
        device.tap("close_button").waitFor { device.find("dynamic_list") != null }

        openShowerForm()
        answerUpToCep()
        finishWithCep("01310100")

        device.waitFor { device.find("Você já fez este pedido") != null }
    }

    @Test
    fun `logged out, Finish asks for the login by SMS, then the order goes to the user`() {
        device.start()
        openShowerForm()
        // A logged-out run has a screen with cli_button before the first shared step.
        device.tap("cli_button").tap("next_button")
        answerUpToCep()
        finishWithCep("01310100")

        device.waitFor { device.activity is LoginCliActivity }
        device.type("phone_field", "11912345678").tap("continue_button").waitFor { device.find("tokenInput") != null }
        // lastSms reads the last SMS text sent to this phone, and sms() delivers it through the
        // consent flow to the login screen.
        device.sms(ApiStandIn.start().lastSms("11912345678")!!)
            .waitFor { device.find("Pedido enviado com sucesso!") != null }

        assertTrue(ApiStandIn.start().apiCalls.contains("POST https://api-mobile.service.example/api/categories/112/requests"))
        // A shorter, 5-second wait for the store review dialog after the order.
        device.waitFor(5000) { device.dialog() is AskStoreReviewDialog }
    }

    @Test
    fun `logged out, backing out of the login and finishing again places the order once`() {
        device.start()
        openShowerForm()
        device.tap("cli_button").tap("next_button")
        answerUpToCep()
        finishWithCep("01310100")
        // back() closes the login activity; the form is then waited for before Finish is tapped
        // again.
        device.waitFor { device.activity is LoginCliActivity }.back()
        device.waitFor { device.activity !is LoginCliActivity }.tap("next_button").waitFor { device.activity is LoginCliActivity }

        device.type("phone_field", "11912345678").tap("continue_button").waitFor { device.find("tokenInput") != null }
        device.sms(ApiStandIn.start().lastSms("11912345678")!!).waitFor { device.find("Pedido enviado com sucesso!") != null }
        // Exactly one POST: the abandoned first attempt must not have placed an order.
        assertEquals(1, ApiStandIn.start().apiCalls.count { it == "POST https://api-mobile.service.example/api/categories/112/requests" })
    }
}
