// Stand-in for the Salesforce Marketing Cloud SDK (UrlHandler, not served by the registry): what the app gives
// MarketingCloudConfig.Builder.setUrlHandler to turn a url the SDK opens into a PendingIntent.
package com.salesforce.marketingcloud

import android.app.PendingIntent
import android.content.Context

fun interface UrlHandler {
    fun handleUrl(context: Context, url: String, urlSource: String): PendingIntent?
}
