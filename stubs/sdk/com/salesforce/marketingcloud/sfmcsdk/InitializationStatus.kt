// Stand-in for the Salesforce Marketing Cloud SDK (sfmcsdk InitializationStatus, not served by the registry):
// the status SFMCSdk.configure reports to its callback, 1 for success and -1 for failure.
package com.salesforce.marketingcloud.sfmcsdk

class InitializationStatus(val status: Int) {

    companion object {
        const val SUCCESS = 1
        const val FAILURE = -1
    }
}
