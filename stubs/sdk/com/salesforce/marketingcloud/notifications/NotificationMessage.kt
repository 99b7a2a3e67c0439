// Stand-in for the Salesforce Marketing Cloud SDK (NotificationMessage, not served by the registry): a push
// notification's content as the launch intent provider reads it; url() is null when it opens no link.
package com.salesforce.marketingcloud.notifications

class NotificationMessage(private val url: String? = null) {

    fun url(): String? = url
}
