/*
 * Opens the React Native chat screen on top of Home and checks both what it receives and what its
 * bridge module answers. The root view shows which JS module and initial props the activity gave
 * it. The native module's callbacks are collected into a map and compared with the login token and
 * remote config. goBack() must finish the activity so that settle() returns to NavHostActivity.
 */
package br.com.garsavan.client

import android.view.ViewGroup
import br.com.garsavan.client.feature.ReactNativeModules
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.client.presentation.ReactNativeActivity
import br.com.garsavan.library_login.publicinterface.wrapper.LoginWrapper
import br.com.garsavan.stubs.server.ApiStandIn
import com.facebook.react.ReactRootView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RuntimeEnvironment

/** Through the React Native stand-in (stubs/sdk/com/facebook/react): no JS runs, so the test calls the bridge module as JS would. */
@RunWith(AppTestRunner::class)
class ReactNativeTest {
    private val device = Device()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = ApiStandIn.start().reset()

    @Test
    fun `the chat screen opens with its props and the bridge module answers`() {
        ApiStandIn.start().remoteConfig["enable_chat_home"] = "true"
        device.logIn().launch().waitFor { device.find("dynamic_list") != null }
        // The fourth argument is null, and the expected props JSON below has only three keys: the
        // null is left out.
        val props = ReactNativeActivity.ChatProps("1", "Ana Pereira", "chat_1", null)
        device.launch(ReactNativeActivity.newIntent(app, ReactNativeActivity.Screens.CHAT, props))

        val root = device.activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ReactRootView
        assertEquals("client-app-react-native", root.jsModuleName)
        assertEquals("CHAT", root.appProperties!!.getString("screen"))
        assertEquals("""{"user_id":"1","user_name":"Ana Pereira","chat_url":"chat_1"}""", root.appProperties!!.getString("props"))

        val module = root.reactInstanceManager!!.currentReactContext!!.getNativeModule(ReactNativeModules::class.java)!!
        // Each callback stores its single argument; the assertions below need the module to call
        // back before they run.
        val answers = mutableMapOf<String, Any?>()
        module.getUserToken { answers["token"] = it.single() }
        module.getEntryPoint { answers["entryPoint"] = it.single() }
        module.getRemoteConfig("enable_chat_home") { answers["remote"] = it.single() }
        module.trackFirebase("chat_opened")

        val token = runBlocking { (app as KodeinAware).kodein.direct.instance<LoginWrapper>().getAuthToken() }
        assertEquals(token, answers["token"])
        assertTrue((answers["entryPoint"] as String).contains("chat/conversations"))
        assertEquals("true", answers["remote"])

        // settle() drops the finishing activity from the Device stack and resumes the one below
        // it.
        module.goBack()
        device.settle()
        assertTrue(device.activity is NavHostActivity)
    }
}
