/*
 * Opens app links as ACTION_VIEW intents and checks where NavHostActivity's navigation lands. A
 * numeric category reaches the Root graph with its id, and back from there finishes the activity.
 * An unknown subcategory stays on rootFragment, an unknown root shows the default error toast, and
 * a non-numeric category lands on home. UTM parameters are reported in an event for a logged-in
 * user.
 */
package br.com.garsavan.client

import android.content.Intent
import android.net.Uri
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.stubs.server.ApiStandIn
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** A subcategory link is followed to its pre-form in feature_explore's RootCategoryTest. */
@RunWith(AppTestRunner::class)
class DeepLinkTest {
    private val device = Device()
    private val standIn = ApiStandIn.start()

    @Before
    fun reset() {
        standIn.reset()
    }

    private fun open(link: String) = device.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    private fun navigation() = device.activity.navController()

    /**
     * True only once the current activity is NavHostActivity and its navigation is at the Root
     * graph.
     */
    private fun atRoot() = device.activity is NavHostActivity && navigation().isAt(R.id.featureRootNavGraph)

    @Test
    fun `a category link opens its Root screen on a cold start`() {
        open("https://www.app-host.example/categoria/1").waitFor { atRoot() }

        // The link's category segment must reach both the launching intent, as a string extra, and
        // the Root destination's rootId argument.
        assertEquals("1", device.activity.intent.getStringExtra("category"))
        assertEquals("1", navigation().currentBackStackEntry!!.arguments!!.getString("rootId"))
    }

    @Test
    fun `back from a category link's Root screen leaves the app`() {
        val screen = open("https://www.app-host.example/categoria/1").waitFor { atRoot() }.activity

        device.back()

        assertTrue(screen.isFinishing)
    }

    @Test
    fun `a link to a subcategory its root does not have stays on the root's screen`() {
        open("https://www.app-host.example/categoria/1/99").waitFor { atRoot() && device.find("Eletricista") != null }

        assertEquals(R.id.rootFragment, navigation().currentDestination?.id)
    }

    @Test
    fun `a link to a root category that does not exist shows the default error`() {
        open("https://www.app-host.example/categoria/99").waitFor { atRoot() }

        assertEquals("Não conseguimos carregar as informações agora. Tente de novo em alguns instantes.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `a Marketing Cloud link opened by a logged-in user is tracked`() {
        // The link is opened only after the logged-in app has reached home.
        device.logIn().launch().waitFor { device.find("dynamic_list") != null }
        open("https://www.app-host.example/categoria/2?utm_source=salesforce&utm_medium=email&utm_campaign=inverno")
            .waitFor { atRoot() }
            .waitFor { standIn.events.any { "deep_link_open_cli" in it } }

        // single fails the test if the event was sent more than once.
        val data = JsonParser.parseString(standIn.events.single { "deep_link_open_cli" in it }).asJsonObject["data"].asJsonObject
        assertEquals(1, data["user_id"].asInt)
        assertEquals("home", data["screen_name"].asString)
        assertEquals("salesforce", data["mkt_source"].asString)
        assertEquals("email", data["mkt_medium"].asString)
        assertEquals("inverno", data["mkt_campaign"].asString)
        // mkt_term is absent because the link carries no utm_term.
        assertFalse(data.has("mkt_term"))
    }

    @Test
    fun `a link with a category that is not a number opens the main screen`() {
        open("https://www.app-host.example/categoria/abc").waitFor {
            device.activity is NavHostActivity && navigation().currentDestination?.id == R.id.homeFragment
        }

        // A non-numeric id leaves no category extra on the intent.
        assertNull(device.activity.intent.extras?.getString("category"))
        assertFalse(navigation().isAt(R.id.featureRootNavGraph))
    }
}
