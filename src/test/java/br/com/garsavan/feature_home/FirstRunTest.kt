/*
 * Sets up a Play Store install referrer service under Robolectric and checks the work done on
 * first launch. The app should send a single mobile_installs event carrying the utm source and
 * campaign, and show OnboardingDialog. installedFrom registers the store package, its service and
 * its intent filter with the shadow package manager, then binds a stub that answers with the given
 * referrer. It is called before Device().launch(), so the service is in place when the app first
 * starts.
 */
package br.com.garsavan.feature_home

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.library_login.presentation.onboarding.OnboardingDialog
import br.com.garsavan.stubs.server.ApiStandIn
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class FirstRunTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = ApiStandIn.start().reset()

    /** The phone's store answers the install referrer of this install, as Play services would. */
    private fun installedFrom(referrer: String) {
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = store.packageName; versionCode = 80837300 })
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        shadowOf(app).setComponentNameAndServiceForBindService(store,
            object : IGetInstallReferrerService.Stub() {
                // Every request is answered with the same referrer string, whatever the Bundle
                // passed in holds.
                override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
            })
    }

    /**
     * Counts the dialogs Robolectric recorded as shown that are OnboardingDialog and still
     * showing, so a dismissed one does not count.
     */
    private fun onboardingShows() = ShadowDialog.getShownDialogs().count { it is OnboardingDialog && it.isShowing }

    @Test
    fun `the first launch sends the install referrer and shows onboarding, the next launch neither`() {
        installedFrom("utm_source=google&utm_medium=cpc&utm_campaign=launch")

        // The two waits run in turn: first onboarding, then the install event reaching ApiStandIn.
        Device().launch().waitFor { onboardingShows() == 1 }
            .waitFor { ApiStandIn.start().events.any { "mobile_installs" in it } }
        val install = ApiStandIn.start().events.single { "mobile_installs" in it }
        assertTrue(install, "\"installSource\":\"google\"" in install && "\"installCampaign\":\"launch\"" in install)

        // Dismissing first means the second launch is counted only on a newly shown onboarding.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        Device().launch()
        assertEquals(0, onboardingShows())
        // Still one event overall, so the second launch added no mobile_installs.
        assertEquals(1, ApiStandIn.start().events.count { "mobile_installs" in it })
    }

    @Test
    fun `an empty referrer value keeps the values after it`() {
        // utm_term is empty between two & separators, yet the source before it and the campaign
        // after it must still be read.
        installedFrom("utm_source=google&utm_term=&utm_campaign=launch")

        Device().launch().waitFor { ApiStandIn.start().events.any { "mobile_installs" in it } }
        val install = ApiStandIn.start().events.single { "mobile_installs" in it }
        assertTrue(install, "\"installSource\":\"google\"" in install && "\"installCampaign\":\"launch\"" in install)
    }
}
