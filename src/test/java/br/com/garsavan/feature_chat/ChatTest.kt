/*
 * With enable_chat_home set to true, walks from the chat tab to a conversation opened in
 * ReactNativeActivity. It then checks the screen name and props passed in that activity's intent
 * extras.
 */
package br.com.garsavan.feature_chat

import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.client.presentation.ReactNativeActivity
import br.com.garsavan.stubs.server.ApiStandIn
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ChatTest {
    private val device = Device()
    private val standIn = ApiStandIn.start()

    @Before
    fun reset() = standIn.reset()

    @Test
    fun `the chat tab lists the conversations and a tap opens that chat in React Native`() {
        standIn.remoteConfig["enable_chat_home"] = "true"
        // Waits for the tab before tapping, since tap() fails at once when nothing on screen
        // matches.
        device.logIn().launch().waitFor { device.find("featureChatNavGraph") != null }
            .tap("featureChatNavGraph").waitFor { device.find("Ana Pereira") != null }
        assertTrue(device.find("Juliana Costa") != null && device.find("Rafael Lima") != null)

        // handleActivities, run inside waitFor, starts the activity the tap asked for.
        device.tap("Ana Pereira").waitFor { device.activity is ReactNativeActivity }

        val extras = device.activity.intent.extras!!
        assertEquals("CHAT", extras.getString("screen"))
        val props = JsonParser.parseString(extras.getString("props")).asJsonObject
        assertEquals("1", props["user_id"].asString)
        assertEquals("Ana Pereira", props["user_name"].asString)
        // Only a prefix and a suffix are checked; the rest of these values comes from ApiStandIn's
        // data.
        assertTrue(props["chat_url"].asString.startsWith("chat_"))
        assertTrue(props["profile_url"].asString.endsWith("/pro-3.png"))
    }
}
