/*
 * Compares Home logged out and logged in. Once the dynamic list or the requests carousel shows, it
 * checks the root categories and home content by text, the login banner, and the greeting in the
 * title view. The greeting uses the user's first name when logged in.
 */
package br.com.garsavan.feature_home

import android.widget.TextView
import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HomeTest {
    private val device = Device()

    @Before
    fun reset() = ApiStandIn.start().reset()

    /**
     * Reads the greeting from the view whose id name is title.
     */
    private fun title() = (device.find("title") as TextView).text.toString()

    @Test
    fun `logged out, Home shows the root categories, the home content and the login banner`() {
        device.launch().waitFor { device.find("dynamic_list") != null }

        val screen = device.screen()
        // Each label is searched for in the screen() dump wrapped in double quotes.
        listOf("Reformas e Reparos", "Serviços Domésticos", "Assistência Técnica", "Aulas", "Explore os serviços", "Diarista")
            .forEach { assertTrue(it, screen.contains("\"$it\"")) }
        assertTrue(device.find("login_banner_layout") != null)
        assertEquals("Olá! Do que você precisa hoje?", title())
    }

    @Test
    fun `logged in, Home greets the user by first name and shows the requests carousel`() {
        // logIn() comes before launch(), so the app starts with the user already signed in.
        device.logIn().launch().waitFor { device.find("requests_carousel_list") != null }

        assertEquals("Olá, Maria! Do que você precisa hoje?", title())
        assertNull(device.find("login_banner_layout"))
    }
}
