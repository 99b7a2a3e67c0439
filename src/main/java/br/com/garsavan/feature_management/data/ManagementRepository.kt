/*
 * Declares the management feature's data operations: reading the stored request list and seen
 * flags, and fetching remote resources by following a Link. Remote methods are suspend functions
 * that return a Flow of a nullable response, so callers collect the result asynchronously. Local
 * reads and writes are plain synchronous calls.
 */
package br.com.garsavan.feature_management.data

import br.com.garsavan.feature_management.domain.model.ProCertificationBadgeResponse
import br.com.garsavan.feature_management.domain.model.ProDetailsCheckoutRequest
import br.com.garsavan.feature_management.domain.model.ProDetailsCheckoutResponse
import br.com.garsavan.feature_management.domain.model.ProDetailsResponse
import br.com.garsavan.feature_management.domain.model.ProMessageRequest
import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import br.com.garsavan.feature_management.domain.model.RequestInstantContactDetailsResponse
import br.com.garsavan.library_core.remote.model.Requests
import br.com.garsavan.library_login.data.remote.hal.Link

import kotlinx.coroutines.flow.Flow

interface ManagementRepository {

    /**
     * This method takes no link and isn't suspend, so it returns the current list directly or
     * null; later pages come only through nextRequests.
     */
    fun requests(): Requests?
    suspend fun nextRequests(nextLink: Link): Flow<Requests?>
    suspend fun requestDetails(requestLink: Link): Flow<RequestDetailsResponse?>

    suspend fun requestInstantContactDetails(requestLink: Link):
            Flow<RequestInstantContactDetailsResponse?>

    suspend fun proDetails(proDetailsLink: Link): Flow<ProDetailsResponse?>

    suspend fun proDetailsCheckout(
        checkoutLink: Link,
        body: ProDetailsCheckoutRequest
    ): Flow<ProDetailsCheckoutResponse?>

    suspend fun proCertifications(proCertLinks: Link): Flow<ProCertificationBadgeResponse?>
    /**
     * Void has no instances, so any value this Flow emits is null and carries no response data.
     */
    suspend fun sendProInitialMessage(link: Link, body: ProMessageRequest): Flow<Void?>
    fun hasSeenPhoneDialog(): Boolean
    fun setHasSeenPhoneDialog()
    fun proSeenSet(): Set<String>
    fun setHasSeenPro(set: Set<String>)
}
