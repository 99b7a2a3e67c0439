// Stand-in for the Snowplow Android tracker v2+ (not served by the registry): the configuration classes
// SnowplowFactory builds. They keep what they are given; only the network one is acted on.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.tracker.DevicePlatform
import com.snowplowanalytics.snowplow.util.TimeMeasure

/** What Snowplow.createTracker accepts after the network configuration. */
interface Configuration

/** The collector: [endpoint] is a host or URL (https unless it starts with http://). */
class NetworkConfiguration(val endpoint: String, val method: HttpMethod)

class TrackerConfiguration(val appId: String) : Configuration {
    var base64encoding: Boolean = false
        private set
    var devicePlatform: DevicePlatform? = null
        private set
    var sessionContext: Boolean = false
        private set
    var geoLocationContext: Boolean = false
        private set
    var exceptionAutotracking: Boolean = false
        private set
    var lifecycleAutotracking: Boolean = false
        private set
    var platformContext: Boolean = false
        private set
    var screenViewAutotracking: Boolean = false
        private set
    var screenContext: Boolean = false
        private set
    var applicationContext: Boolean = false
        private set
    var installAutotracking: Boolean = false
        private set

    fun base64encoding(value: Boolean) = apply { base64encoding = value }
    fun devicePlatform(value: DevicePlatform) = apply { devicePlatform = value }
    fun sessionContext(value: Boolean) = apply { sessionContext = value }
    fun geoLocationContext(value: Boolean) = apply { geoLocationContext = value }
    fun exceptionAutotracking(value: Boolean) = apply { exceptionAutotracking = value }
    fun lifecycleAutotracking(value: Boolean) = apply { lifecycleAutotracking = value }
    fun platformContext(value: Boolean) = apply { platformContext = value }
    fun screenViewAutotracking(value: Boolean) = apply { screenViewAutotracking = value }
    fun screenContext(value: Boolean) = apply { screenContext = value }
    fun applicationContext(value: Boolean) = apply { applicationContext = value }
    fun installAutotracking(value: Boolean) = apply { installAutotracking = value }
}

class SessionConfiguration(val foregroundTimeout: TimeMeasure, val backgroundTimeout: TimeMeasure) : Configuration
