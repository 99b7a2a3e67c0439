package br.com.garsavan.client.tracking

import android.os.Bundle
import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.Builder
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType

/**
 * Every event goes through the injected Tracker. This class only picks the context type and
 * payload fields.
 */
class MainEventManagerImpl(private val appTracker: Tracker) : MainEventManager {

    override fun trackNotification(title: String, body: String, requestUUID: String) {
        // All three values come from the tapped notification and are sent as one
        // REQUEST_PUSH_NOTIFICATION_CLICK event.
        appTracker.trackUnstructuredEvent(
            ContextType.REQUEST_PUSH_NOTIFICATION_CLICK,
            Builder()
                .title(title)
                .body(body)
                .requestUUID(requestUUID)
                .build()
        )
    }

    companion object {
        /**
         * The Firebase event name. The AppsFlyer event is identified by
         * ContextType.REQUEST_CREATED instead.
         */
        const val REQUEST_CREATED_EVENT_NAME = "request_created_f_android"
    }

    /**
     * Sends to AppsFlyer and Firebase that a request has been created.
     * @param rootCategory rootCategory in which request was created
     * @param subCategoryId ID of subCategory in which request was created
     * @param userId ID of the user that created the request
     */
    override fun sendRequestCreated(
        uuid: String?,
        rootCategory: String?,
        subCategoryId: String?,
        userId: String?,
    ) {
        // user_id is sent only to Firebase, not to AppsFlyer. The other keys are the same in both
        // events so the reports can be matched.
        appTracker.trackAppsFlyerEvent(
            ContextType.REQUEST_CREATED,
            Builder()
                .customField("request_id", uuid)
                .customField("af_content_type", rootCategory)
                .customField("sub_category_id", subCategoryId)
                .build()
        )

        appTracker.trackFirebase(
            REQUEST_CREATED_EVENT_NAME,
            Bundle().apply {
                // Bundle.putString accepts null, so a missing value is stored as a null entry
                // rather than skipped.
                putString("request_id", uuid)
                putString("af_content_type", rootCategory)
                putString("sub_category_id", subCategoryId)
                putString("user_id", userId)
            })
    }
}
