/*
 * Tests the Requests tab through the helpers in Requests.kt. Logged in, the list splits requests
 * into Este mês and Anteriores tabs, and a swipe on the pager moves between them. Logged out, the
 * tab shows a message with buttons to order or to log in. Requests are found by the text on their
 * cards, and showRequest scrolls through each tab's list until the card appears.
 */
package br.com.garsavan.feature_management

import android.os.SystemClock
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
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
        // showRequest last had to select Anteriores to reach Inglês, so the tab at position 1 is
        // selected.
        assertEquals(1, (device.find("tab_layout") as TabLayout).selectedTabPosition)
    }

    @Test
    fun `back from a request of this month, swiping the pager shows the older requests`() {
        device.openRequests().openRequest("Instalação de tomadas e interruptores")
        // Back from the details returns to the full requests view, still on this month's tab.
        device.tap("back_button").waitFor { device.find("view_full_requests") != null }

        val pager = device.find("view_pager")!!
        // The swipe runs along the pager's vertical middle, with event times counted from this
        // start.
        val (start, y) = SystemClock.uptimeMillis() to pager.height / 2f
        // Four events drag from 90% to 10% of the pager's width, 20 ms apart (at 0, 20, 40 and 60
        // ms). Dragging right to left pages forward to the older requests.
        listOf(ACTION_DOWN to 0.9f, ACTION_MOVE to 0.5f, ACTION_MOVE to 0.1f, ACTION_UP to 0.1f).forEachIndexed { i, (action, x) ->
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, action, pager.width * x, y, 0))
        }
        // Waiting on the tab position confirms the swipe changed pages and did not just scroll.
        device.waitFor { (device.find("tab_layout") as TabLayout).selectedTabPosition == 1 }
        assertEquals("Conserto de vazamentos", device.text("service_name"))
    }

    @Test
    fun `logged out, the requests tab offers to make a request or to access the account`() {
        device.openRequests(loggedIn = false)

        assertNull(device.find("view_full_requests"))
        assertEquals("Entre na sua conta para acompanhar seus pedidos ou faça um novo pedido.", device.text("message"))
        assertTrue(device.find("order_button")!!.isShown)

        // The profile button leads to the login activity.
        device.tap("profile_button").waitFor { device.activity is LoginCliActivity }
    }
}
