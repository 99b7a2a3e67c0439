/*
 * Checks LoginWrapper's session storage using Kodein wiring built from Robolectric's application
 * context, remoteModule and loginModule. The test stores a parsed SessionResponse twice, reads it
 * back and logs out, and checks hasSession at the start and again after logout.
 */
package br.com.garsavan.library_login.publicinterface

import android.content.Context
import br.com.garsavan.library_core.remote.remoteModule
import br.com.garsavan.library_login.domain.model.SessionResponse
import br.com.garsavan.library_login.loginModule
import br.com.garsavan.library_login.publicinterface.wrapper.LoginWrapper
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.Kodein
import org.kodein.di.direct
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginWrapperSessionTest {
    /**
     * Context is bound to the Robolectric application so that loginModule's dependencies can be
     * built without a device.
     */
    private val kodein = Kodein {
        bind<Context>() with singleton { RuntimeEnvironment.getApplication() }
        import(remoteModule)
        import(loginModule)
    }
    private val loginWrapper: LoginWrapper = kodein.direct.instance()

    private val sessionJson = """{"auth_token": "token-1", "user_id": "7", "_links": {
        "user": {"href": "https://api-mobile.service.example/api/users/7"},
        "mobile_devices": {"href": "https://api-mobile.service.example/api/users/7/devices", "method": "POST"}}}"""

    @Test
    fun `a session is stored once, read back and removed by logout`() = runBlocking {
        // The same Gson the modules use parses the session JSON, so _links are read as the app
        // reads them.
        val gson = kodein.direct.instance<Gson>()
        assertFalse(loginWrapper.hasSession())

        loginWrapper.insertSession(gson.fromJson(sessionJson, SessionResponse::class.java))
        // A second insert with token-2 must not replace the first: the stored token stays token-1.
        loginWrapper.insertSession(gson.fromJson(sessionJson.replace("token-1", "token-2"), SessionResponse::class.java))

        assertTrue(loginWrapper.hasSession())
        assertEquals("token-1", loginWrapper.getAuthToken())
        val stored = loginWrapper.getSession()!!
        // userLink and devicesLink come from the hrefs of the user and mobile_devices links.
        assertEquals("https://api-mobile.service.example/api/users/7", stored.userLink)
        assertEquals("https://api-mobile.service.example/api/users/7/devices", stored.devicesLink)
        // logout returns true here, and afterwards there is no session and getSession gives null.
        assertTrue(loginWrapper.logout())
        assertFalse(loginWrapper.hasSession())
        assertNull(loginWrapper.getSession())
    }
}
