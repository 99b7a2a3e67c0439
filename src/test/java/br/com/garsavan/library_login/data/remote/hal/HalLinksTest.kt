/*
 * Tests HAL link parsing with the Gson that remoteModule provides. A PinResponse keeps each link's
 * href and method, a link array becomes a collection looked up by name, and an entry that is not a
 * link is dropped. Link also resolves a relative href against a base URL.
 */
package br.com.garsavan.library_login.data.remote.hal

import br.com.garsavan.library_core.remote.remoteModule
import br.com.garsavan.library_login.domain.model.PinResponse
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.kodein.di.Kodein
import org.kodein.di.direct
import org.kodein.di.generic.instance
import java.net.URL

class HalLinksTest {
    /**
     * Taken from remoteModule so the test checks the app's own Gson setup rather than a default
     * one.
     */
    private val gson: Gson = Kodein { import(remoteModule) }.direct.instance()

    private val response = """{"_links": {
        "validate": {"href": "cli/validate/11912345678/signup", "method": "POST"},
        "resend": {"href": "https://api-mobile.service.example/api/pin/resend"},
        "requests": [{"href": "https://api-mobile.service.example/api/requests?page=1", "name": "first"}],
        "curies": "dropped"
    }}"""

    @Test
    fun `links keep the server's method and href, arrays become collections and the rest is dropped`() {
        val pin = gson.fromJson(JsonParser.parseString(response), PinResponse::class.java)

        assertEquals("POST", pin.validate.method)
        assertEquals("cli/validate/11912345678/signup", pin.validate.href)
        // resend has no method, so it counts as GET.
        assertTrue(pin.resend.isGetMethod)
        // Entries of the requests array are found by relation and name.
        assertEquals("https://api-mobile.service.example/api/requests?page=1", pin._links.get("requests", "first").href)
        // curies is a plain string, not a link object, so it is left out.
        assertFalse(pin._links.containsKey("curies"))
    }

    @Test
    fun `a relative href resolves against the base url and an absolute one stands alone`() {
        val base = URL("https://api-mobile.service.example/api/")

        assertEquals(
            URL("https://api-mobile.service.example/api/cli/validate/11912345678/signup"),
            Link(base, "cli/validate/11912345678/signup").url
        )
        // With a null base, the absolute href is used as it is.
        assertEquals(URL("https://www.provider.example/api/correios?q=01001000"),
            Link(null, "https://www.provider.example/api/correios?q=01001000").url)
    }
}
