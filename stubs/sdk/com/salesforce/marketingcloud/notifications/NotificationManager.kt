// Stand-in for the Salesforce Marketing Cloud SDK (notifications.NotificationManager, not served by the registry):
// createDefaultNotificationChannel makes the SDK's default channel (API 26+) and returns its id.
package com.salesforce.marketingcloud.notifications

import android.app.NotificationChannel
import android.content.Context
import android.os.Build

class NotificationManager private constructor() {

    companion object {
        const val DEFAULT_CHANNEL_ID = "com.salesforce.marketingcloud.DEFAULT_CHANNEL"

        @JvmStatic
        fun createDefaultNotificationChannel(context: Context): String {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
                if (manager.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
                    manager.createNotificationChannel(
                        NotificationChannel(
                            DEFAULT_CHANNEL_ID,
                            "Marketing",
                            android.app.NotificationManager.IMPORTANCE_DEFAULT
                        )
                    )
                }
            }
            return DEFAULT_CHANNEL_ID
        }
    }
}
