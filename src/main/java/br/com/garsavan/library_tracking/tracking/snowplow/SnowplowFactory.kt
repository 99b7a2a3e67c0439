/*
 * Builds the analytics tracker: a Snowplow tracker under the namespace "cliApp" that sends events
 * by POST to a fixed collector host.
 */
package br.com.garsavan.library_tracking.tracking.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.tracker.DevicePlatform
import com.snowplowanalytics.snowplow.util.TimeMeasure
import java.util.concurrent.TimeUnit

object SnowplowFactory {

    /**
     * Every call asks Snowplow to create a tracker with the same namespace and settings. Payloads
     * are base64-encoded, and session, geolocation, platform, screen and application contexts are
     * attached. Exceptions, lifecycle and installs are tracked automatically, but screen views are
     * not.
     */
    fun getTracker(context: Context): TrackerController {
        // Sessions time out after 30 minutes, both in the foreground and in the background.
        return Snowplow.createTracker(
            context, "cliApp",
            NetworkConfiguration("analytics.sample.example", HttpMethod.POST),
            TrackerConfiguration("Sample-Customer-Android-1.1.10")
                .base64encoding(true)
                .devicePlatform(DevicePlatform.Mobile)
                .sessionContext(true)
                .geoLocationContext(true)
                .exceptionAutotracking(true)
                .lifecycleAutotracking(true)
                .platformContext(true)
                .screenViewAutotracking(false)
                .screenContext(true)
                .applicationContext(true)
                .installAutotracking(true),
            SessionConfiguration(TimeMeasure(30, TimeUnit.MINUTES), TimeMeasure(30, TimeUnit.MINUTES))
        )
    }
}
