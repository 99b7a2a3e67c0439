// Stand-in for the Snowplow Android tracker v2+ (not served by the registry): a duration in a time unit.
package com.snowplowanalytics.snowplow.util

import java.util.concurrent.TimeUnit

class TimeMeasure(val value: Long, val unit: TimeUnit)
