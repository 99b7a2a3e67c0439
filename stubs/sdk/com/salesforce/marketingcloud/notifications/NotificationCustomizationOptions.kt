// Stand-in for the Salesforce Marketing Cloud SDK (NotificationCustomizationOptions, not served by the registry):
// keeps the small icon, launch intent provider and channel id provider it is created with.
package com.salesforce.marketingcloud.notifications

import android.app.PendingIntent
import android.content.Context

class NotificationCustomizationOptions private constructor(
    val smallIconResId: Int,
    val launchIntentProvider: (Context, NotificationMessage) -> PendingIntent?,
    val channelIdProvider: (Context, NotificationMessage) -> String
) {

    companion object {
        @JvmStatic
        fun create(
            smallIconResId: Int,
            launchIntentProvider: (Context, NotificationMessage) -> PendingIntent?,
            channelIdProvider: (Context, NotificationMessage) -> String
        ): NotificationCustomizationOptions =
            NotificationCustomizationOptions(smallIconResId, launchIntentProvider, channelIdProvider)
    }
}
