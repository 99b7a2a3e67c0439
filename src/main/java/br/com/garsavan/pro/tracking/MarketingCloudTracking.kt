/*
 * Declares calls that report in-app message shows, closes and link clicks.
 */
package br.com.garsavan.pro.tracking

import com.salesforce.marketingcloud.messages.iam.InAppMessage

interface MarketingCloudTracking {
    fun trackShowInApp(inAppMessage: InAppMessage)
    fun trackCloseInApp(inAppMessage: InAppMessage)
    fun trackClickInApp(url: String)
}
