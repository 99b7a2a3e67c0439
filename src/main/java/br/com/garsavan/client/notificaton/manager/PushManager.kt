/*
 * Base for push handlers. Subclasses turn a push data map into a Notification, and
 * buildNotification gives them a shared layout: the app icon, the title as content and ticker,
 * expandable message text, auto-cancel, default sound, vibration and lights, and a tap action that
 * starts the given intent. show is an optional hook that does nothing unless a subclass overrides
 * it.
 */
package br.com.garsavan.client.notificaton.manager

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentManager

import br.com.garsavan.client.R
import br.com.garsavan.client.notificaton.content.NotificationContent

import com.google.gson.Gson

import java.util.Random

abstract class PushManager {

    abstract fun getNotification(message: Map<String, String>, context: Context, gson: Gson): Notification

    open fun show(context: Context, manager: FragmentManager) {}

    fun buildNotification(intent: Intent,
                          notificationContent: NotificationContent,
                          context: Context): Notification {
        val notificationBuilder = NotificationCompat.Builder(context)
        notificationBuilder.setSmallIcon(R.mipmap.ic_notification)
        val icon = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_notification)
        notificationBuilder.setLargeIcon(icon)
        notificationBuilder.setContentTitle(notificationContent.notificationTitle)
        notificationBuilder.setTicker(notificationContent.notificationTitle)
        notificationBuilder.setContentText(notificationContent.notificationMessage)
        val random = Random()
        // The request code is random in 0..9999. With FLAG_UPDATE_CURRENT, each new push then
        // usually gets its own PendingIntent instead of overwriting the extras of an earlier one.
        // Equal draws still share one.
        val pendingIntent = PendingIntent.getActivity(
            context.applicationContext,
            random.nextInt(10000),
            intent,
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(notificationContent.notificationMessage))
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This is the same channel id that FCMReceiver creates before posting, so the
            // notification lands in that channel.
            val notificationChannelId = context.getString(R.string.default_notification_channel_id)
            notificationBuilder.setChannelId(notificationChannelId)
        }

        return notificationBuilder.build()
    }

}
