package br.com.garsavan.library_login

import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.library_login.presentation.onboarding.OnboardingDialog
import br.com.garsavan.stubs.server.ApiStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class OnboardingTest {
    private val device = Device()

    /**
     * The pro app's link is read from Remote Config. The app applies two default sets asynchronously and the later
     * one wins, so the test sets the link in the console and waits until the app reads it.
     */
    @Before
    fun reset() {
        ApiStandIn.start().reset()
        ApiStandIn.start().remoteConfig["onboarding_pro_redirect_link"] = PRO_APP_PAGE
    }

    private fun onboarding() = ShadowDialog.getShownDialogs().lastOrNull { it is OnboardingDialog && it.isShowing }

    @Test
    fun `onboarding walks four steps to Start, and I'm professional opens the pro app's page`() {
        device.launch().waitFor { onboarding() != null }
        val titles = (1..3).map { device.screen().lines().first { "stepTitle" in it }.also { device.tap("btNext") } }
        assertEquals(3, titles.distinct().size)
        assertEquals("Começar", (device.find("btNext") as android.widget.TextView).text.toString())

        device.waitFor { FirebaseRemoteConfig.getInstance().getString("onboarding_pro_redirect_link") == PRO_APP_PAGE }
            .tap("btImProfessional").waitFor { device.opened.any { it.dataString == PRO_APP_PAGE } }
        device.tap("btNext")
        assertTrue(onboarding() == null)
    }

    companion object {
        private const val PRO_APP_PAGE = "https://play.google.com/store/apps/details?id=br.com.garsavan.pro"
    }
}
