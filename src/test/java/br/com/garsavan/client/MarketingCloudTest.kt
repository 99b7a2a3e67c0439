/*
 * Checks how the app drives the Marketing Cloud SDK. One test checks its configuration and the
 * logged-in user's contact key and attributes once Home shows. The other checks an in-app message
 * that the listener holds back on one start and shows on the next. Each test drives a Device and
 * reads state straight from the SDK through sdk().
 */
package br.com.garsavan.client

import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.stubs.server.ApiStandIn
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.iam.InAppMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Against the Marketing Cloud stand-in (stubs/sdk/com/salesforce), whose one instance lives as long as the sandbox. */
@RunWith(AppTestRunner::class)
class MarketingCloudTest {
    private val device = Device()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = ApiStandIn.start().reset()

    /**
     * Needs requestSdk to run its callback before it returns; if it did not, sdk would still be
     * null and the !! would throw.
     */
    private fun sdk(): MarketingCloudSdk {
        var sdk: MarketingCloudSdk? = null
        MarketingCloudSdk.requestSdk { sdk = it }
        return sdk!!
    }

    @Test
    fun `configured at start, and Home sets the contact key and attributes of the logged-in user`() {
        // Blanks the key and the three attributes first, so the values checked below can only have
        // come from this launch.
        sdk().registrationManager.edit().setContactKey("")
            .setAttribute("email", "").setAttribute("phone_number", "").setAttribute("first_name", "").commit()

        device.logIn().launch().waitFor { device.find("dynamic_list") != null }

        val config = sdk().marketingCloudConfig!!
        assertEquals(app.getString(R.string.salesforce_app_id), config.applicationId)
        assertEquals(app.getString(R.string.salesforce_mid), config.mid)
        assertEquals("1", sdk().registrationManager.contactKey)
        // The phone_number value equals logIn's default phone, which seeded the session.
        assertEquals(mapOf("email" to "maria.oliveira@example.com", "phone_number" to "11912345678", "first_name" to "Maria"),
            sdk().registrationManager.attributes)
    }

    @Test
    fun `an in-app message held back is shown on the next start`() {
        device.launch().waitFor { device.find("dynamic_list") != null }
        val listener = sdk().inAppMessageManager.inAppMessageListener!!
        // nanoTime gives an id that no earlier test can have put in shownMessageIds.
        val message = InAppMessage("iam-${System.nanoTime()}")

        assertFalse(listener.shouldShowMessage(message))
        assertFalse(message.id() in sdk().inAppMessageManager.shownMessageIds)

        // A second Device launches the app again, standing for the next start of the app.
        Device().launch().waitFor { device.find("dynamic_list") != null }

        assertTrue(message.id() in sdk().inAppMessageManager.shownMessageIds)
        assertTrue(listener.shouldShowMessage(message))
        listener.didShowMessage(message)
        assertEquals("", SharedPrefController(app).getInAppMessageId())
    }
}
