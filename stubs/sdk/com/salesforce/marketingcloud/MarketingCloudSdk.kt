// Stand-in for the Salesforce Marketing Cloud SDK (MarketingCloudSdk, not served by the registry): one instance
// holding the registration, push and in-app message managers and the config SFMCSdk.configure gave it.
// requestSdk hands that instance to its listener at once. No network.
package com.salesforce.marketingcloud

import com.salesforce.marketingcloud.messages.iam.InAppMessageManager
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.registration.RegistrationManager

class MarketingCloudSdk private constructor() {

    /** Always SUCCESS: the stand-in has nothing that can fail. */
    val initializationStatus = InitializationStatus(InitializationStatus.Status.SUCCESS)

    val registrationManager = RegistrationManager()

    val pushMessageManager = PushMessageManager()

    val inAppMessageManager = InAppMessageManager()

    /** The config SFMCSdk.configure was given; null before that. */
    @Volatile
    var marketingCloudConfig: MarketingCloudConfig? = null
        private set

    fun interface WhenReadyListener {
        fun ready(sdk: MarketingCloudSdk)
    }

    companion object {
        private val instance = MarketingCloudSdk()

        /** Calls [listener] with the SDK instance before returning. */
        @JvmStatic
        fun requestSdk(listener: WhenReadyListener) {
            listener.ready(instance)
        }

        internal fun configure(config: MarketingCloudConfig?) {
            instance.marketingCloudConfig = config
        }
    }
}
