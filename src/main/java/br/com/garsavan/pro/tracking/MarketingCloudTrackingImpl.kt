/*
 * Reports Marketing Cloud in-app message events through the shared Tracker as structured events
 * under the category "salesforce_inapp".
 */
package br.com.garsavan.pro.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import com.salesforce.marketingcloud.messages.iam.InAppMessage

class MarketingCloudTrackingImpl(val appTracker: Tracker) : MarketingCloudTracking {

    companion object {
        const val category = "salesforce_inapp"
        const val action_show = "show"
        const val action_close = "close"
        const val action_click = "click"
    }

    override fun trackShowInApp(inAppMessage: InAppMessage) {
        // Sends one event per button, passing the button text and action as the last two
        // arguments; a null button list sends nothing.
        inAppMessage.buttons()?.forEach {
            appTracker.trackStructuredEvent(
                category,
                action_show,
                it.text(),
                it.action()
            )
        }
    }

    override fun trackCloseInApp(inAppMessage: InAppMessage) {
        inAppMessage.buttons()?.forEach {
            appTracker.trackStructuredEvent(
                category,
                action_close,
                it.text(),
                it.action()
            )
        }
    }

    override fun trackClickInApp(url: String) {
        // A click carries no label; the URL goes in the last argument.
        appTracker.trackStructuredEvent(
            category,
            action_click,
            null,
            url
        )
    }

}
