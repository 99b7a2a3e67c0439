// Stand-in for the Salesforce Marketing Cloud SDK (InitializationStatus, not served by the registry): the
// MarketingCloudSdk instance's initialization status, read through status().
package com.salesforce.marketingcloud

class InitializationStatus(private val status: Status) {

    fun status(): Status = status

    enum class Status { SUCCESS, FAILED }
}
