// Stand-in for the Snowplow Android tracker v2+ (not served by the registry): the device platform setting.
package com.snowplowanalytics.snowplow.tracker

enum class DevicePlatform {
    Mobile
}
