/*
 * Hosts a React Native app inside an Android activity. onCreate loads the native libraries, builds
 * a ReactInstanceManager from the bundled JS asset with the autolinked packages plus
 * ReactNativePackages, and mounts the root component with the launching intent's extras as its
 * initial props. Lifecycle callbacks, the back key, activity results and permission results are
 * then forwarded to that manager. The companion newIntent builders write a "screen" name and,
 * optionally, Gson-serialized "props" into those extras. Screens and ChatProps supply those
 * values; ChatProps' SerializedName annotations give its JSON snake_case keys.
 */
package br.com.garsavan.client.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import br.com.garsavan.client.feature.ReactNativePackages
import com.facebook.react.PackageList
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.ReactRootView
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.facebook.soloader.SoLoader
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class ReactNativeActivity : AppCompatActivity(), DefaultHardwareBackBtnHandler,
    PermissionAwareActivity {
    private val OVERLAY_PERMISSION_REQ_CODE = 1

    /**
     * These stay null until onCreate assigns them, which is why the lifecycle overrides check them
     * before forwarding.
     */
    private var mReactRootView: ReactRootView? = null
    private var mReactInstanceManager: ReactInstanceManager? = null
    /**
     * Holds the listener of the latest pending permission request; a new request replaces any
     * earlier one.
     */
    private var mPermissionListener: PermissionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Native libraries must be loaded before any React view or manager below is created.
        SoLoader.init(this, false)

        mReactRootView = ReactRootView(this)
        // PackageList returns the autolinked packages as a mutable list, so the app's own package
        // can be appended before the manager is built.
        val packages: MutableList<ReactPackage> =
            PackageList(application).packages
        packages.add(ReactNativePackages())

        // Use this method to specify a bundle asset. This asset
        // has to be in assets directory.
        mReactInstanceManager = ReactInstanceManager.builder()
            .setApplication(application)
            .setCurrentActivity(this)
            .setBundleAssetName("index.android.bundle")
            .setJSMainModulePath("index")
            .addPackages(packages)
            .setUseDeveloperSupport(false)
            .setInitialLifecycleState(LifecycleState.RESUMED)
            .build()

        // The string here (e.g. "MyReactNativeApp") has to match
        // the string in AppRegistry.registerComponent() in index.js
        mReactRootView?.startReactApplication(
            mReactInstanceManager,
            "client-app-react-native",
            intent.extras
        )

        // The root view is shown only after startReactApplication has bound it to the manager. The
        // extras, such as "screen" and "props" from newIntent, become the component's initial
        // props.
        setContentView(mReactRootView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so that native modules which started other activities receive their results.
        mReactInstanceManager?.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * React calls this when JS does not consume a back press. It goes to super rather than to the
     * override below, which would hand the press back to React in a loop.
     */
    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        if (mReactInstanceManager != null) {
            mReactInstanceManager?.onHostPause(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mReactInstanceManager != null) {
            // The activity is also passed as the back-button handler, so unhandled presses return
            // through invokeDefaultOnBackPressed.
            mReactInstanceManager?.onHostResume(this, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mReactInstanceManager != null) {
            // The host is destroyed first, then the React component is unmounted from the root
            // view.
            mReactInstanceManager?.onHostDestroy(this)
        }
        if (mReactRootView != null) {
            mReactRootView?.unmountReactApplication()
        }
    }

    override fun onBackPressed() {
        if (mReactInstanceManager != null) {
            // Back presses go to React first and reach the platform only through
            // invokeDefaultOnBackPressed.
            mReactInstanceManager?.onBackPressed()
        } else super.onBackPressed()
    }

    override
    fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // The menu key opens React's developer options dialog and consumes the event; any other
        // key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager?.showDevOptionsDialog()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun requestPermissions(
        permissions: Array<String>?,
        requestCode: Int,
        listener: PermissionListener
    ) {
        mPermissionListener = listener
        // This delegates to the platform's two-argument Activity.requestPermissions, whose result
        // arrives in onRequestPermissionsResult.
        requestPermissions(permissions!!, requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The listener is dropped only when it reports the result as handled by returning true.
        // Otherwise it stays registered for later results.
        if (mPermissionListener?.onRequestPermissionsResult(requestCode, permissions, grantResults) == true) {
            mPermissionListener = null
        }
    }

    /**
     * These values are meant for the screen argument of newIntent.
     */
    object Screens {
        /**
         * Screen de chat
         */
        const val CHAT = "CHAT"
    }

    /**
     * Props do chat.
     */
    class ChatProps(
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("user_name")
        val userName: String,
        @SerializedName("chat_url")
        val chatUrl: String,
        @SerializedName("profile_url")
        val profileUrl: String? = null
    )

    companion object {

        @JvmStatic
        fun newIntent(context: Context?): Intent {
            // This is the base intent without extras; the other overloads add their bundle on top
            // of it.
            return Intent(context, ReactNativeActivity::class.java)
        }

        @JvmStatic
        fun newIntent(
            context: Context?,
            screen: String?
        ): Intent {
            return newIntent(context).apply {
                this.putExtras(
                    Bundle().apply {
                        putString("screen", screen)
                    }
                )
            }
        }

        @JvmStatic
        fun newIntent(
            context: Context?,
            screen: String?,
            props: Any?
        ): Intent {
            return newIntent(context).apply {
                this.putExtras(
                    Bundle().apply {
                        putString("screen", screen)
                        // Gson writes ChatProps with its SerializedName keys, for example
                        // {"user_id":"1","user_name":"Ana","chat_url":"u"}. By Gson's default it
                        // omits null fields, so a null profileUrl leaves out profile_url.
                        putString("props", Gson().toJson(props))
                    }
                )
            }
        }

    }

}
