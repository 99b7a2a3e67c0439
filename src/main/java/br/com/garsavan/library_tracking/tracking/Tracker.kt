/*
 * An analytics contract covering AppsFlyer events, Firebase events, user properties, structured
 * and unstructured events and page views. Every parameter except preferencesKey is nullable.
 */
package br.com.garsavan.library_tracking.tracking

import android.os.Bundle
import br.com.garsavan.library_tracking.tracking.model.TrackingMap
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import java.util.HashMap

interface Tracker {

    fun trackAppsFlyerEvent(eventType: TrackingMap?, trackingObject: HashMap<String, Any?>?)
    fun trackFirebase(eventName: String?, params: Bundle?)
    fun setUserProperty(preferencesKey: String)
    fun trackUnstructuredEvent(
        eventType: TrackingMap?,
        trackingObject: HashMap<String, Any?>?,
        customContext: List<SelfDescribingJson>? = null
    )

    /**
     * Label, property and contexts default to null, so callers can send just a category and an
     * action.
     */
    fun trackStructuredEvent(
        category: String?,
        action: String?,
        label: String? = null,
        property: String? = null,
        contexts: List<SelfDescribingJson>? = null
    )

    fun pageView(pageName: String?)
}
