/*
 * Wraps Marketing Cloud SDK setup. Each runtime helper hands its work to a
 * MarketingCloudSdk.requestSdk callback instead of touching the SDK directly. Contact key, profile
 * attributes and push token go to the registration and push managers. In-app display is gated by
 * two shared-preference values: the listener stores the id of a suppressed message, and
 * shouldShowInAppMessage later sets the flag and replays that id. configMarketingCloud builds the
 * SDK config from string resources, together with notification and URL click handlers.
 */
package br.com.garsavan.client.salesforce

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import br.com.garsavan.client.ClientApplication
import br.com.garsavan.client.R
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.pro.tracking.MarketingCloudTracking
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import java.util.Random

class MarketingCloudUtils {
    companion object {
        fun setContactKey(userId: String) {
            // An empty userId is skipped, so no registration edit is made and any contact key set
            // earlier stays as it was.
            if (hasUserId(userId)) {
                MarketingCloudSdk.requestSdk { sdk: MarketingCloudSdk ->
                    sdk.registrationManager.edit().setContactKey(userId).commit()
                }
            }
        }

        private fun hasUserId(userId: String): Boolean {
            return userId.isNotEmpty()
        }

        fun setAttributes(user: UserInfo) {
            MarketingCloudSdk.requestSdk { sdk: MarketingCloudSdk ->
                sdk.registrationManager.edit()
                    .let {
                        // All three attributes are staged on one editor and committed together in
                        // a single commit.
                        it.setAttribute("email", user.email)
                        it.setAttribute("phone_number", user.firstUserPhone)
                        it.setAttribute("first_name", user.firstName)
                        it.commit()
                    }
            }
        }

        fun sendToken(token: String) {
            MarketingCloudSdk.requestSdk { sdk ->
                sdk.pushMessageManager.setPushToken(token)
            }
        }

        /**
         * Replays the message id that the listener from initMarketingCloudInApp stored when it
         * held a message back. With no stored id, nothing changes and the show flag keeps its
         * value.
         */
        fun shouldShowInAppMessage(context: Context) {
            val prefController = SharedPrefController(context)
            MarketingCloudSdk.requestSdk { sdk ->
                val inAppMessageId = prefController.getInAppMessageId()
                if (inAppMessageId.isNotEmpty()) {
                    // The flag must be true before showMessage, because the listener's
                    // shouldShowMessage returns this flag. Otherwise the replayed message would be
                    // stored again instead of shown.
                    prefController.setShowInAppMessage(true)
                    sdk.inAppMessageManager.showMessage(inAppMessageId)
                }
            }
        }

        fun initMarketingCloudInApp(
            context: Context,
            marketingSdkTracking: MarketingCloudTracking
        ) {
            val prefController = SharedPrefController(context)
            MarketingCloudSdk.requestSdk { sdk ->
                if (sdk.isInitialized()) {
                    sdk.addInAppListener(prefController, marketingSdkTracking) {
                        // Example: a message arrives while the flag is false, so its id is stored
                        // and false is returned, and the SDK does not show it. Once
                        // shouldShowInAppMessage sets the flag to true, the replayed message
                        // returns true and is shown. didShowMessage then resets the flag and
                        // clears the id.
                        val showInApp = prefController.getShowInAppMessage()
                        if (!showInApp) prefController.setInAppMessageId(it.id())
                        showInApp
                    }
                }
            }
        }

        /**
         * Applies the resource-based ids, server URL and sender id to this builder, wires the
         * notification and URL handlers, and returns the built config bound to the application
         * context.
         */
        fun MarketingCloudConfig.Builder.configMarketingCloud(
            garsaVanApplication: ClientApplication,
            tracking: MarketingCloudTracking
        ): MarketingCloudConfig {
            setApplicationId(garsaVanApplication.getString(R.string.salesforce_app_id))
            setAccessToken(garsaVanApplication.getString(R.string.salesforce_access_token))
            setMarketingCloudServerUrl(garsaVanApplication.getString(R.string.salesforce_market_url))
            setMid(garsaVanApplication.getString(R.string.salesforce_mid))
            setSenderId(garsaVanApplication.getString(R.string.fcm_sender_id))
            // Builds the tap target for a push notification: a message without a URL opens
            // NavHostActivity, and any other message opens its URL with ACTION_VIEW.
            val onCreateNotif: (Context, NotificationMessage) -> PendingIntent? =
                { context, notificationMessage ->
                    val requestCode = Random().nextInt()
                    if (notificationMessage.url().isNullOrEmpty()) {
                        val intent = Intent(context, NavHostActivity::class.java)
                        PendingIntent.getActivity(
                            context,
                            requestCode,
                            intent,
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                // Below Android 12 (S) no mutability flag is passed. From S on one
                                // is required, and this branch uses FLAG_MUTABLE.
                                PendingIntent.FLAG_UPDATE_CURRENT
                            } else PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    } else PendingIntent.getActivity(
                        context,
                        requestCode,
                        Intent(Intent.ACTION_VIEW, Uri.parse(notificationMessage.url())),
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        } else PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

            // The channel callback ignores the message and always delegates to
            // NotificationManager.createDefaultNotificationChannel.
            setNotificationCustomizationOptions(
                NotificationCustomizationOptions.create(
                    R.mipmap.ic_notification, onCreateNotif,
                    { context, _ ->
                        NotificationManager.createDefaultNotificationChannel(context)
                    }
                )
            )

            // urlSource is ignored, so every URL routed here is tracked as an in-app click before
            // the view intent is built.
            setUrlHandler { context, url, urlSource ->
                tracking.trackClickInApp(url)
                // Request code 0 is fixed, but intents with different URLs differ in their data,
                // so they do not collapse into one PendingIntent.
                getActionViewPendingintent(context, 0, url)
            }

            setAnalyticsEnabled(true)

            return build(garsaVanApplication.applicationContext)
        }

        /**
         * Wraps url in an ACTION_VIEW PendingIntent. From Android 12 (S) on it adds FLAG_IMMUTABLE
         * to FLAG_UPDATE_CURRENT; below that it passes FLAG_UPDATE_CURRENT alone.
         */
        private fun getActionViewPendingintent(
            context: Context,
            requestCode: Int,
            url: String?
        ): PendingIntent? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context, requestCode, Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(
                    context, requestCode, Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }
    }
}
