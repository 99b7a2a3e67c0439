// Stand-in for the Snowplow Android tracker v2+ (not served by the registry): the collector request method.
package com.snowplowanalytics.snowplow.network

enum class HttpMethod {
    POST
}
