// Stand-in for the Salesforce Marketing Cloud SDK (MarketingCloudConfig, not served by the registry): the builder
// keeps each value it is given and build() returns a config holding them.
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

class MarketingCloudConfig private constructor(
    val applicationId: String?,
    val accessToken: String?,
    val marketingCloudServerUrl: String?,
    val mid: String?,
    val senderId: String?,
    val notificationCustomizationOptions: NotificationCustomizationOptions?,
    val urlHandler: UrlHandler?,
    val analyticsEnabled: Boolean
) {

    class Builder {
        private var applicationId: String? = null
        private var accessToken: String? = null
        private var marketingCloudServerUrl: String? = null
        private var mid: String? = null
        private var senderId: String? = null
        private var notificationCustomizationOptions: NotificationCustomizationOptions? = null
        private var urlHandler: UrlHandler? = null
        private var analyticsEnabled = false

        fun setApplicationId(applicationId: String): Builder = apply { this.applicationId = applicationId }

        fun setAccessToken(accessToken: String): Builder = apply { this.accessToken = accessToken }

        fun setMarketingCloudServerUrl(url: String): Builder = apply { marketingCloudServerUrl = url }

        fun setMid(mid: String): Builder = apply { this.mid = mid }

        fun setSenderId(senderId: String): Builder = apply { this.senderId = senderId }

        fun setNotificationCustomizationOptions(options: NotificationCustomizationOptions): Builder =
            apply { notificationCustomizationOptions = options }

        fun setUrlHandler(handler: UrlHandler): Builder = apply { urlHandler = handler }

        fun setAnalyticsEnabled(enabled: Boolean): Builder = apply { analyticsEnabled = enabled }

        /** The context is not kept. */
        fun build(context: Context): MarketingCloudConfig = MarketingCloudConfig(
            applicationId, accessToken, marketingCloudServerUrl, mid, senderId,
            notificationCustomizationOptions, urlHandler, analyticsEnabled
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
