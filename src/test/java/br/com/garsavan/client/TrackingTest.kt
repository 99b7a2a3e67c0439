/*
 * Checks the events that reach ApiStandIn's collector: a tab tap recorded as a button click, and a
 * deep-link event whose empty and non-numeric values are dropped. event() parses every stored
 * event and returns the newest whose schema names the wanted type.
 */
package br.com.garsavan.client

import br.com.garsavan.client.deeplink.tracking.DeepLinkEventManager
import br.com.garsavan.stubs.server.ApiStandIn
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RuntimeEnvironment

/** What the event managers track reaches the Snowplow collector (the stand-in keeps each event). */
@RunWith(AppTestRunner::class)
class TrackingTest {
    private val device = Device()
    private val standIn = ApiStandIn.start()

    @Before
    fun reset() = standIn.reset()

    /**
     * The slashes around the type require it as a whole path segment of the schema, so a longer
     * name that merely contains it does not match.
     */
    private fun event(type: String): JsonObject? = standIn.events.map { JsonParser.parseString(it).asJsonObject }
        .lastOrNull { it["schema"]?.asString.orEmpty().contains("/$type/") }

    @Test
    fun `a tab tap reaches the collector as a button click`() {
        device.logIn().launch().waitFor { device.find("dynamic_list") != null }
            .tap("featureProfileNavGraph").waitFor { event("button_click") != null }

        val event = event("button_click")!!
        assertEquals("self_describing", event["kind"].asString)
        assertEquals("nav_profile", event["data"].asJsonObject["button_name"].asString)
    }

    @Test
    fun `empty values and a user id that is not a number are left out`() {
        val events = (RuntimeEnvironment.getApplication() as KodeinAware).kodein.direct.instance<DeepLinkEventManager>()
        // Of the seven values, abc is not a number and two are empty; the four left give the four
        // expected keys.
        events.trackDeepLink("abc", "home", "email", "salesforce", "", "", "inverno")
        device.waitFor { event("deep_link_open_cli") != null }

        val data = event("deep_link_open_cli")!!["data"].asJsonObject
        assertEquals(setOf("screen_name", "mkt_medium", "mkt_source", "mkt_campaign"), data.keySet())
    }
}
