/*
 * Exposes native helpers to React Native JavaScript under the module name "ReactNativeModules":
 * Firebase tracking, the auth token, stored entry point JSON, remote config strings and closing
 * the current activity. Dependencies are resolved lazily from the Kodein container found through
 * the React context. Results go back to JavaScript through callbacks.
 */
package br.com.garsavan.client.feature

import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_login.publicinterface.wrapper.LoginWrapper
import br.com.garsavan.library_tracking.tracking.Tracker
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class ReactNativeModules(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext),
    KodeinAware {

    /**
     * Taken from the React context; each injected field below is fetched on first access.
     */
    override val kodein: Kodein by kodein(reactContext)

    private val loginWrapper by instance<LoginWrapper>()
    private val tracker by instance<Tracker>()
    private val sharedPrefController by instance<SharedPrefController>()
    private val remoteConfig by instance<FirebaseRemoteConfig>()

    override fun getName(): String {
        // JavaScript looks this module up by this exact name, so renaming it breaks callers.
        return "ReactNativeModules"
    }

    @ReactMethod
    fun trackFirebase (name: String) {
        tracker.trackFirebase(name, null)
    }

    @ReactMethod
    fun getUserToken(callback: Callback) {
        // runBlocking holds the calling thread until the token arrives; a null token means the
        // callback is never invoked.
        runBlocking {
            loginWrapper.getAuthToken()?.let {
                callback.invoke(it)
            }
        }
    }

    @ReactMethod
    fun getEntryPoint (callback: Callback){
        callback.invoke(sharedPrefController.getEntryPointLoginAsJson())
    }

    @ReactMethod
    fun getRemoteConfig (key: String, callback: Callback){
        callback.invoke(remoteConfig.getString(key))
    }

    @ReactMethod
    fun goBack () {
        reactApplicationContext.currentActivity?.let {
            it.finish()
        }
    }
}
