/*
 * Sets remote config values in ApiStandIn before launch and checks when a blocking
 * ConfirmationDialog appears: either a force update whose code is above the build's, or a
 * maintenance alert. forceUpdate always switches maintenance off, so the third test turns it back
 * on afterwards.
 */
package br.com.garsavan.client

import br.com.garsavan.library_commons.utils.DialogUtils
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class RemoteConfigDialogTest {
    private val device = Device()

    @Before
    fun reset() = ApiStandIn.start().reset()

    /**
     * Only the newest dialog of that type still showing counts; other dialogs are ignored.
     */
    private fun blockingDialog() = ShadowDialog.getShownDialogs().filterIsInstance<DialogUtils.ConfirmationDialog>().lastOrNull { it.isShowing }

    private fun forceUpdate(code: Int) {
        ApiStandIn.start().remoteConfig["maintenance_alert"] = """{"isMaintenance": false}"""
        ApiStandIn.start().remoteConfig["force_update"] =
            """{"code": $code, "title": "Atualize o app", "message": "Nova versão", "storeUrl": "https://play.google.com/store/apps/details?id=br.com.garsavan.client"}"""
    }

    @Test
    fun `a force update above this build's code blocks the app`() {
        forceUpdate(57)

        device.launch().waitFor { blockingDialog() != null }

        // screen() lists each dialog's views after its header line, so [1] is the first of them,
        // expected here to be the title. The text between the first pair of quotes on that line,
        // Atualize o app, is what gets compared.
        assertEquals("Atualize o app", device.screen().lines().dropWhile { !it.startsWith("dialog ConfirmationDialog") }[1].substringAfter('"').substringBefore('"'))
        device.back()
        // back() goes to the dialog first, so the dialog still showing means back cannot dismiss
        // it.
        assertEquals(true, blockingDialog()?.isShowing)
    }

    @Test
    fun `a force update with this build's own code shows nothing`() {
        forceUpdate(56)

        device.launch().waitFor { device.find("dynamic_list") != null }

        assertNull(blockingDialog())
    }

    @Test
    fun `a maintenance alert blocks the app`() {
        forceUpdate(1)
        ApiStandIn.start().remoteConfig["maintenance_alert"] =
            """{"isMaintenance": true, "title": "Em manutenção", "message": "Voltamos logo", "image": ""}"""

        device.launch().waitFor { blockingDialog() != null }

        assertEquals(true, device.screen().contains("\"Em manutenção\""))
    }
}
