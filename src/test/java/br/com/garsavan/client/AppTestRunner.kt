package br.com.garsavan.client

import br.com.garsavan.stubs.server.ApiStandIn
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import org.junit.runners.model.FrameworkMethod
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycle
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import java.lang.reflect.Method
import javax.net.ssl.SSLContext

/**
 * Runs a test as the app on Robolectric against the API stand-in. The stand-in starts here, outside
 * the sandbox and before Robolectric installs its TLS provider, and the sandbox shares its classes.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        SSLContext.getDefault().createSSLEngine()
        ApiStandIn.start()
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("br.com.garsavan.stubs.server")
            .build()

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = FreshFirebase::class.java

    /** Each test's ClientApplication starts Firebase anew: no Remote Config values or files carry over. */
    class FreshFirebase : DefaultTestLifecycle() {
        override fun afterTest(method: Method) {
            FirebaseApp.clearInstancesForTest()
            ConfigCacheClient.clearInstancesForTest()
            ConfigStorageClient.clearInstancesForTest()
            super.afterTest(method)
        }
    }
}
