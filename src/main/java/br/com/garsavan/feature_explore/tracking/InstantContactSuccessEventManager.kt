/*
 * Contract for the two instant-contact success events, each tied to a request id.
 */
package br.com.garsavan.feature_explore.tracking

interface InstantContactSuccessEventManager {
    fun sendInstantContactSuccessView(requestId: String)
    fun sendInstantContactSuccessClick(requestId: String)
}
