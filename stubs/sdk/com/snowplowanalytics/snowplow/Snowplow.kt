// Stand-in for the Snowplow Android tracker v2+ (not served by the registry): Snowplow.createTracker,
// as SnowplowFactory calls it. The returned TrackerController posts each event as JSON to the collector.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController

object Snowplow {

    /**
     * Makes a new tracker under [namespace] sending to the collector in [network]. The context is not
     * kept; the configurations are kept on the controller as given.
     */
    @JvmStatic
    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        vararg configurations: Configuration
    ): TrackerController = TrackerController(namespace, network, configurations.toList())
}
