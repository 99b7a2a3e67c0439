/*
 * Sends analytics to Snowplow, Firebase and AppsFlyer. pageView, trackFirebase and
 * trackStructuredEvent drop the call when a required name is null. trackUnstructuredEvent sends
 * one TrackingMap type and property map to AppsFlyer and then to Snowplow. On the Snowplow side,
 * the type's vendor, value and code fill a schema string resource, and the cleaned map becomes the
 * event data.
 */
package br.com.garsavan.library_tracking.tracking

import android.content.Context
import android.os.Bundle
import br.com.garsavan.library_tracking.R
import br.com.garsavan.library_tracking.tracking.model.TrackingMap
import br.com.garsavan.library_tracking.tracking.utils.HashMapCleaner
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.event.Structured
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class TrackerImpl(
    private val context: Context,
    private val snowTracker: TrackerController,
    private val firebaseAnalytics: FirebaseAnalytics
) : Tracker {

    private val mapCleaner = HashMapCleaner()

    override fun pageView(screenName: String?) {
        screenName?.let { snowTracker.track(ScreenView(it)) }
    }

    override fun trackFirebase(eventName: String?, params: Bundle?) {
        eventName?.let { firebaseAnalytics.logEvent(it, params) }
    }

    override fun setUserProperty(preferencesKey: String) {
        firebaseAnalytics.setUserProperty("accept_language", "pt-BR")
    }

    override fun trackStructuredEvent(
        category: String?,
        action: String?,
        label: String?,
        property: String?,
        contexts: List<SelfDescribingJson>?
    ) {
        // Structured needs both category and action, so if either is null nothing is tracked.
        // Label and property are attached only when they are non-null.
        if (category != null && action != null) {
            val structured = Structured(category, action)

            label?.let { structured.label(it) }
            property?.let { structured.property(it) }
            // An empty context list is handled the same as null.
            contexts?.let { if (it.isNotEmpty()) structured.contexts(it) }

            snowTracker.track(structured)
        }
    }

    override fun trackUnstructuredEvent(
        type: TrackingMap?,
        hashMap: java.util.HashMap<String, Any?>?,
        customContext: List<SelfDescribingJson>?
    ) {
        // Order matters: AppsFlyer logs the event before the Snowplow payload is built, so the
        // event is still sent to AppsFlyer even if that later step throws.
        trackAppsFlyerEvent(type, hashMap)
        trackSnowplowEvent(type, hashMap, customContext)
    }

    private fun trackSnowplowEvent(type: TrackingMap?, hashMap: java.util.HashMap<String, Any?>?, customContext: List<SelfDescribingJson>?) {
        // A null context list becomes an empty list.
        snowTracker.track(getUnstructuredEvent(getSelfDescribingJson(type, hashMap), customContext ?: emptyList()))
    }

    override fun trackAppsFlyerEvent(type: TrackingMap?, hashMap: java.util.HashMap<String, Any?>?) {
        AppsFlyerLib.getInstance().logEvent(context, type?.value(), hashMap)
    }

    private fun getSelfDescribingJson(type: TrackingMap?, hashMap: HashMap<String, *>?): SelfDescribingJson {
        val schema: String = context.resources
            .getString(R.string.analytics_jsonschema, type?.vendor(), type?.value(), type?.code())

        // A null map throws NullPointerException at the !!. The cast to a map of non-null values
        // is not checked at runtime.
        val data: MutableMap<String, Any> = mapCleaner.cleanMap(hashMap!!) as MutableMap<String, Any>

        return SelfDescribingJson(schema, data)
    }

    private fun getUnstructuredEvent(describing: SelfDescribingJson, customContext: List<SelfDescribingJson>): SelfDescribing {
        // contexts returns a more general event type, so the result is cast back to
        // SelfDescribing.
        return SelfDescribing(describing).contexts(customContext) as SelfDescribing
    }
}
