package br.com.garsavan.library_login

import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.library_login.presentation.onboarding.OnboardingDialog
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class OnboardingTest {
    private val device = Device()

    @Before
    fun reset() = ApiStandIn.start().reset()

    private fun onboarding() = ShadowDialog.getShownDialogs().lastOrNull { it is OnboardingDialog && it.isShowing }

    @Test
    fun `onboarding walks four steps to Start, and I'm professional opens the pro app's page`() {
        device.launch().waitFor { onboarding() != null }
        val titles = (1..3).map { device.screen().lines().first { "stepTitle" in it }.also { device.tap("btNext") } }
        assertEquals(3, titles.distinct().size)
        assertEquals("Começar", (device.find("btNext") as android.widget.TextView).text.toString())

        device.tap("btImProfessional")
        assertTrue(device.opened.any { it.dataString.orEmpty().contains("br.com.garsavan.pro") })
        device.tap("btNext")
        assertTrue(onboarding() == null)
    }
}
