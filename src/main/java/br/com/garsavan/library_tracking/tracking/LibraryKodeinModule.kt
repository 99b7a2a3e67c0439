/*
 * A Kodein module with two singletons: a Snowplow TrackerController built by SnowplowFactory, and
 * a Tracker backed by TrackerImpl. The container resolves TrackerImpl's three constructor
 * arguments by type.
 */
package br.com.garsavan.library_tracking.tracking

import br.com.garsavan.library_tracking.tracking.snowplow.SnowplowFactory
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import com.snowplowanalytics.snowplow.controller.TrackerController

const val MODULE_NAME = "Tracking"

val trackingModule = Kodein.Module("TrackingModule") {
    bind<TrackerController>() with singleton {
        SnowplowFactory.getTracker(instance())
    }

    bind<Tracker>() with singleton {
        TrackerImpl(instance(), instance(), instance())
    }
}
