/*
 * Checks the GID_MOB header on the API calls that ApiStandIn records by the time Home's
 * dynamic_list appears. No call carries it when no advertising id is available. When a value was
 * saved through SharedPrefController before launch, every call carries that value.
 */
package br.com.garsavan.feature_home

import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class AdvertisingIdTest {
    private val device = Device()

    @Before
    fun reset() = ApiStandIn.start().reset()

    @Test
    fun `without Google Play services no advertising id is sent`() {
        device.launch().waitFor { device.find("dynamic_list") != null }

        val calls = ApiStandIn.start().apiCalls
        // isNotEmpty guards against passing trivially when no call was recorded at all.
        assertTrue(calls.isNotEmpty() && calls.none { "GID_MOB" in it })
    }

    @Test
    fun `a stored advertising id goes with every API call`() {
        SharedPrefController(RuntimeEnvironment.getApplication()).setAdvertisingId("ad-1")

        device.launch().waitFor { device.find("dynamic_list") != null }

        val calls = ApiStandIn.start().apiCalls
        // Each call must end with the header line and this exact value; on failure the message
        // prints all recorded calls.
        assertTrue(calls.toString(), calls.isNotEmpty() && calls.all { it.endsWith(" GID_MOB: ad-1") })
    }
}
