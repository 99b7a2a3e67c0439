/*
 * Checks the start path from the splash screen: a normal launch lands on Home, and a launch
 * without network lands on the error screen, whose button retries and reaches Home. destination()
 * reads the current navigation destination of the top activity.
 */
package br.com.garsavan.client

import android.content.Context
import android.net.ConnectivityManager
import androidx.navigation.findNavController
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class StartupTest {
    /**
     * Declared var because the offline test replaces it with a Device that launches the app anew.
     */
    private var device = Device()

    @Before
    fun reset() = ApiStandIn.start().reset()

    private fun destination() = device.activity.findNavController(R.id.navHostFragment).currentDestination?.id

    @Test
    fun `a logged-out start goes from the splash to Home`() {
        device.launch().waitFor { destination() == R.id.homeFragment }
    }

    @Test
    fun `without network the error screen shows and its retry goes Home`() {
        device.launch().waitFor { destination() == R.id.homeFragment }
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Kept so the network can be restored before the retry.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)

        device = Device().launch().waitFor { destination() == R.id.errorFragment }

        val error = ErrorTypeEnum.NO_INTERNET_CONNECTION
        // title is an id name here; find() tries an id match before a text match.
        assertEquals(device.activity.getString(error.titleId), (device.find("title") as android.widget.TextView).text.toString())
        shadowOf(connectivity).setActiveNetworkInfo(online)
        device.tap("button").waitFor { destination() == R.id.homeFragment }
    }
}
