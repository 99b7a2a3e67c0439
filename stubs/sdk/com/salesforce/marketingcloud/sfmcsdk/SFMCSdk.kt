// Stand-in for the Salesforce Marketing Cloud SDK (SFMCSdk, not served by the registry): configure keeps the
// push module's config on the MarketingCloudSdk instance and reports success to its callback at once. No network.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.MarketingCloudSdk

class SFMCSdk private constructor() {

    companion object {

        /**
         * Hands [config]'s push module config to the MarketingCloudSdk instance and calls [onInitialized]
         * with a SUCCESS status before returning. The context is not kept.
         */
        @JvmStatic
        fun configure(
            context: Context,
            config: SFMCSdkModuleConfig,
            onInitialized: (InitializationStatus) -> Unit
        ) {
            MarketingCloudSdk.configure(config.pushModuleConfig)
            onInitialized(InitializationStatus(InitializationStatus.SUCCESS))
        }
    }
}
