/*
 * Implements ManagementRepository by delegating to two collaborators. Every remote method passes
 * its Link, an optional body and a response class to RemoteWrapper.doRequest and returns that Flow
 * unchanged. The request list and the seen state go through SharedPrefController. The class keeps
 * no state of its own, so calling a method again repeats the delegated work.
 */
package br.com.garsavan.feature_management.data

import br.com.garsavan.feature_management.domain.model.ProCertificationBadgeResponse
import br.com.garsavan.feature_management.domain.model.ProDetailsCheckoutRequest
import br.com.garsavan.feature_management.domain.model.ProDetailsCheckoutResponse
import br.com.garsavan.feature_management.domain.model.ProDetailsResponse
import br.com.garsavan.feature_management.domain.model.ProMessageRequest
import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import br.com.garsavan.feature_management.domain.model.RequestInstantContactDetailsResponse
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_core.remote.model.Requests
import br.com.garsavan.library_core.remote.service.RemoteWrapper
import br.com.garsavan.library_login.data.remote.hal.Link

import kotlinx.coroutines.flow.Flow

class ManagementRepositoryImpl(
    private val remoteWrapper: RemoteWrapper,
    private val sharedPrefController: SharedPrefController
) : ManagementRepository {

    override fun requests(): Requests? {
        return sharedPrefController.getRequests()
    }

    override suspend fun nextRequests(nextLink: Link) : Flow<Requests?> {
        // The class argument tells the wrapper which type to produce; each method below passes its
        // own response type.
        return remoteWrapper.doRequest(nextLink, Requests::class.java)
    }

    override suspend fun requestDetails(requestLink: Link): Flow<RequestDetailsResponse?> {
        return remoteWrapper.doRequest(requestLink, RequestDetailsResponse::class.java)
    }

    override suspend fun requestInstantContactDetails(requestLink: Link)
            : Flow<RequestInstantContactDetailsResponse?> {
        return remoteWrapper.doRequest(requestLink, RequestInstantContactDetailsResponse::class.java)
    }

    override suspend fun proDetails(proDetailsLink: Link):
            Flow<ProDetailsResponse?> =
        remoteWrapper.doRequest(proDetailsLink, ProDetailsResponse::class.java)

    override suspend fun proDetailsCheckout(
        checkoutLink: Link,
        body: ProDetailsCheckoutRequest
    ): Flow<ProDetailsCheckoutResponse?> {
        // This three-argument overload also sends the checkout body, and sendProInitialMessage
        // uses the same overload.
        return remoteWrapper.doRequest(
            checkoutLink,
            body,
            ProDetailsCheckoutResponse::class.java
        )
    }

    override suspend fun proCertifications(proCertLinks: Link):
            Flow<ProCertificationBadgeResponse?> =
        remoteWrapper.doRequest(proCertLinks, ProCertificationBadgeResponse::class.java)

    /**
     * Void::class.java means no response value is expected, so any emitted element is null.
     */
    override suspend fun sendProInitialMessage(
        link: Link,
        body: ProMessageRequest
    ): Flow<Void?> = remoteWrapper.doRequest(link, body, Void::class.java)

    override fun hasSeenPhoneDialog(): Boolean {
        return sharedPrefController.getHasSeenPhoneDialog()
    }

    override fun setHasSeenPhoneDialog() {
        // This always stores true, and nothing here clears the flag again.
        sharedPrefController.setHasSeenPhoneDialog(true)
    }

    override fun proSeenSet(): Set<String> {
        // orEmpty turns a missing stored set into an empty one, so callers never get null.
        return sharedPrefController.getHasSeenProSet().orEmpty()
    }

    override fun setHasSeenPro(set: Set<String>) {
        // The set is stored as given, with no merge against proSeenSet(), so a caller adding a pro
        // combines the old set with the new entry first.
        sharedPrefController.setHasSeenProSet(set)
    }
}
