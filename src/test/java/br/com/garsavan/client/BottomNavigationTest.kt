/*
 * Runs against ApiStandIn, which is reset before each test. The first test checks that the five
 * tab graphs appear in menu order and that chat is hidden for a logged-out user. The second checks
 * that with the remote value enable_chat_home set to true and a logged-in user, the chat tab is
 * visible and its badge reads 2.
 */
package br.com.garsavan.client

import android.widget.TextView
import br.com.garsavan.stubs.server.ApiStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class BottomNavigationTest {
    private val device = Device()

    @Before
    fun reset() = ApiStandIn.start().reset()

    /**
     * The menu is looked up anew on each call so that waitFor sees the current menu.
     */
    private fun menu() = (device.find("bottomNav") as BottomNavigationView).menu

    @Test
    fun `five tabs in order, and no chat tab while logged out`() {
        // Waiting for dynamic_list makes sure the home screen has loaded before the menu is read.
        device.launch().waitFor { device.find("dynamic_list") != null }

        val ids = (0 until menu().size()).map { menu().getItem(it).itemId }
        assertEquals(listOf(R.id.featureHomeNavGraph, R.id.featureExploreNavGraph, R.id.featureManagementNavGraph,
            R.id.featureChatNavGraph, R.id.featureProfileNavGraph), ids)
        assertFalse(menu().findItem(R.id.featureChatNavGraph).isVisible)
    }

    @Test
    fun `logged in with chat enabled, the chat tab shows the unread count`() {
        ApiStandIn.start().remoteConfig["enable_chat_home"] = "true"

        device.logIn().launch().waitFor { menu().findItem(R.id.featureChatNavGraph).isVisible }
            .waitFor { device.find("number_badge_notification") != null }

        assertEquals("2", (device.find("number_badge_notification") as TextView).text.toString())
    }
}
