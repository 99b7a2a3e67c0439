/*
 * Receives Firebase Cloud Messaging events. A new token is stored in shared preferences and sent
 * on to Marketing Cloud. Each incoming message goes either to the Marketing Cloud SDK or to
 * PathPushManager, which builds an Android notification that sendNotification then posts.
 * Dependencies come from the Kodein container closest to the service. Any exception while handling
 * a message is recorded in Crashlytics instead of propagating.
 */
package br.com.garsavan.client.notificaton

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import br.com.garsavan.client.R
import br.com.garsavan.client.notificaton.manager.PathPushManager
import br.com.garsavan.client.salesforce.MarketingCloudUtils
import br.com.garsavan.library_core.local.shared.SharedPrefController

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.push.PushMessageManager

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class FCMReceiver : FirebaseMessagingService(), KodeinAware {

    private val sharedPrefController: SharedPrefController by instance()

    private val _kodein by closestKodein()
    /**
     * The service's own container extends the closest one and is built lazily, so instance()
     * lookups such as sharedPrefController resolve through it on first use.
     */
    override val kodein = Kodein.lazy {
        extend(_kodein)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        sharedPrefController.setFirebaseToken(token)
        MarketingCloudUtils.sendToken(token = token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
                MarketingCloudSdk.requestSdk { sdk -> sdk.pushMessageManager.handleMessage(remoteMessage) }
            } else {
                handlePushNotification(remoteMessage)
            }

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

    }

    private fun handlePushNotification(remoteMessage: RemoteMessage) {
        val gson = Gson()
        val pushManager = PathPushManager()
        val notification = pushManager.getNotification(remoteMessage.data, applicationContext, gson)
        // The id is the hash of the data map, so a later push with identical data replaces the
        // shown notification instead of adding a second one.
        sendNotification(remoteMessage.data.hashCode(), notification)
    }


    private fun sendNotification(notificationId: Int, notification: Notification) {
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On Android O and later the channel is created before notify. Its name is the
        // notification's title and its description is the text. A missing title or text throws
        // here, and onMessageReceived catches and records that exception.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannelId = applicationContext.getString(R.string.default_notification_channel_id)
            val notificationTitle = notification.extras.get(Notification.EXTRA_TITLE)!!.toString()
            val notificationChannel = NotificationChannel(notificationChannelId, notificationTitle, NotificationManager.IMPORTANCE_DEFAULT)
            val notificationDescription = notification.extras.get(Notification.EXTRA_TEXT)!!.toString()
            notificationChannel.description = notificationDescription
            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationManager.notify(notificationId, notification)
    }

}
