/*
 * Adds two helpers to MarketingCloudSdk: a check that initialization reported SUCCESS, and a
 * listener for in-app messages. The listener lets a caller-supplied predicate decide whether each
 * message is shown. After a message is shown, it tracks the display and resets the stored show
 * flag and pending message id.
 */
package br.com.garsavan.client.salesforce

import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.pro.tracking.MarketingCloudTracking
import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.iam.InAppMessage
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager

fun MarketingCloudSdk.isInitialized(): Boolean {
    return initializationStatus.status() == InitializationStatus.Status.SUCCESS
}

fun MarketingCloudSdk.addInAppListener(
        prefController: SharedPrefController,
        tracking: MarketingCloudTracking,
        onReceive: (InAppMessage) -> Boolean
){
    inAppMessageManager.setInAppMessageListener(object : InAppMessageManager.EventListener {
        override fun shouldShowMessage(inAppMessage: InAppMessage): Boolean {
            // The returned Boolean decides whether the SDK displays this message now.
            return onReceive(inAppMessage)
        }

        override fun didShowMessage(inAppMessage: InAppMessage) {
            tracking.trackShowInApp(inAppMessage)
            // Resetting both values here means the next message is held back again until the flag
            // is set to true once more.
            prefController.setShowInAppMessage(false)
            prefController.setInAppMessageId("")
        }

        override fun didCloseMessage(inAppMessage: InAppMessage) {
            tracking.trackCloseInApp(inAppMessage)
        }
    })
}
