package br.com.garsavan.feature_management

import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.library_login.presentation.navhost.LoginCliActivity
import br.com.garsavan.stubs.server.ApiStandIn
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class MyRequestsTest {
    private val device = Device()

    @Before
    fun reset() = ApiStandIn.start().reset()

    @Test
    fun `my requests are split into this month and older ones, the older pages following next`() {
        device.openRequests()
        assertTrue(device.find("Este mês") != null && device.find("Anteriores") != null)

        // Today's request is this month's; Violão and Inglês, the oldest, only come on the second page.
        device.showRequest("Instalação de tomadas e interruptores")
        device.showRequest("Violão")
        device.showRequest("Inglês")
        assertEquals(1, (device.find("tab_layout") as TabLayout).selectedTabPosition)
    }

    @Test
    fun `logged out, the requests tab offers to make a request or to access the account`() {
        device.openRequests(loggedIn = false)

        assertNull(device.find("view_full_requests"))
        assertEquals("Entre na sua conta para acompanhar seus pedidos ou faça um novo pedido.", device.text("message"))
        assertTrue(device.find("order_button")!!.isShown)

        device.tap("profile_button").waitFor { device.activity is LoginCliActivity }
    }
}
