/*
 * Drives push handling end to end: a logged-in user reaches Home, and push() hands data pairs to
 * the messaging service. The tests read the posted notifications and tap the newest with
 * notification(). They then check where navigation lands, which event reached ApiStandIn, or which
 * outside link was opened. A push lacking a title and text must post nothing, and a new token must
 * be stored locally and passed to Marketing Cloud.
 */
package br.com.garsavan.client

import android.app.Notification
import android.app.NotificationManager
import br.com.garsavan.library_commons.utils.RequestDetailsEnum
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.stubs.server.ApiStandIn
import com.google.gson.JsonParser
import com.salesforce.marketingcloud.MarketingCloudSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class PushTest {
    private val device = Device()
    private val app get() = RuntimeEnvironment.getApplication()
    private val request = "https://api-mobile.service.example/api/requests/102"

    @Before
    fun reset() {
        ApiStandIn.start().reset()
    }

    /**
     * Reads the notifications the system currently shows, so a cancelled one no longer counts.
     */
    private fun notifications() = app.getSystemService(NotificationManager::class.java).activeNotifications.map { it.notification }

    private fun home() = device.logIn().launch().waitFor { device.find("dynamic_list") != null }

    @Test
    fun `a push shows a notification whose tap opens that request's details`() {
        home().push(mapOf(
            "title" to "Profissionais encontrados",
            "message" to "Ana Pereira respondeu ao seu pedido",
            "payload" to """{"requestId":102}""",
            "path" to """[{"name":"profiles_found","href":"$request"}]""",
        ))
        // single() also proves the push posted exactly one notification.
        val notification = notifications().single()
        assertEquals("Profissionais encontrados", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Ana Pereira respondeu ao seu pedido", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // isAt also accepts any destination nested inside the request-details graph, not only its
        // start screen.
        device.notification().waitFor { device.activity.navController().isAt(R.id.featureRequestDetailsNavGraph) }

        val arguments = device.activity.navController().currentBackStackEntry!!.arguments!!
        assertEquals(request, (arguments.getSerializable("requestLink") as Link).url.toString())
        assertEquals(RequestDetailsEnum.NOTIFICATION.type, arguments.getString("type"))
        assertFalse(arguments.getBoolean("openInfo"))
    }

    @Test
    fun `a notification tap is tracked with its title, text and request`() {
        home().push(mapOf("title" to "Pedido atualizado", "message" to "Veja as respostas", "path" to """[{"name":"profiles_found","href":"$request"}]"""))
            .notification().waitFor { ApiStandIn.start().events.any { "request_push_notification_click" in it } }

        // Events are stored as JSON strings; single() fails if the click was tracked more than
        // once.
        val data = JsonParser.parseString(ApiStandIn.start().events.single { "request_push_notification_click" in it }).asJsonObject["data"].asJsonObject
        // This push has no payload pair, so the only 102 the tracked event can carry is the one at
        // the end of the path href.
        assertEquals(listOf("Pedido atualizado", "Veja as respostas", "102"), listOf("title", "body", "request_uuid").map { data[it]?.asString })
    }

    @Test
    fun `a review push opens Home and the review page`() {
        val review = "https://www.provider.example/avaliar/102"
        // The profile tab is opened first, so the tap on the notification must bring Home back,
        // which waitFor then checks through dynamic_list.
        home().push(mapOf(
            "title" to "Avalie o profissional",
            "message" to "Conte como foi o serviço",
            "path" to """[{"name":"request_review","href":"$review"}]""",
        )).tap("featureProfileNavGraph").waitFor { device.find("logout_button") != null }

        device.notification().waitFor { device.find("dynamic_list") != null }

        // The review page belongs to another app: Device.start records any intent that does not
        // resolve inside this package in opened instead of starting it.
        assertTrue(device.opened.any { it.dataString == review })
    }

    @Test
    fun `a push without title or text is dropped`() {
        home().push(mapOf("payload" to """{"requestId":102}""", "path" to """[{"name":"profiles_found","href":"$request"}]"""))

        // No title and no message: the pairs reach the service but nothing is posted.
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun `a new push token is stored and handed to Marketing Cloud`() {
        device.token("push-token-7")

        assertEquals("push-token-7", SharedPrefController(app).getFirebaseToken())
        // The assertion runs inside requestSdk's callback, against the SDK's push manager.
        MarketingCloudSdk.requestSdk { assertEquals("push-token-7", it.pushMessageManager.pushToken) }
    }
}
