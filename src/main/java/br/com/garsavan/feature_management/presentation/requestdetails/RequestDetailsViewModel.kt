/*
 * Drives the request-details screen by fetching a request, turning its status into one of several
 * actions and reducing each action into RequestDetailsState through BaseViewModel. loadData and
 * loadProfilesData each launch in viewModelScope and send Loading first. They then send either an
 * Error carrying the exception message or a status action built from the emitted response. The
 * reducer keeps at most one response slot filled, so the screen can tell which layout to show from
 * which field is non-null. The seen-pro set is read and written straight through HasSeenProUseCase
 * and never enters the state.
 */
package br.com.garsavan.feature_management.presentation.requestdetails

import android.net.Uri
import androidx.lifecycle.viewModelScope
import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import br.com.garsavan.feature_management.domain.usecase.HasSeenProUseCase
import br.com.garsavan.feature_management.domain.usecase.InstantContactRequestDetailsUseCase
import br.com.garsavan.feature_management.domain.usecase.RequestDetailsUseCase
import br.com.garsavan.library_commons.components.widget.RequestStatusEnum
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import br.com.garsavan.library_login.data.remote.hal.Link
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

/**
 * Starts from a default RequestDetailsState(), and every later state comes from onReduceState.
 */
class RequestDetailsViewModel(
    private val requestDetailsUseCase: RequestDetailsUseCase,
    private val hasSeenProUseCase: HasSeenProUseCase,
    private val instantContactRequestDetailsUseCase: InstantContactRequestDetailsUseCase
) : BaseViewModel<RequestDetailsState, RequestDetailsViewModel.Action>(RequestDetailsState()) {

    // Each action replaces the whole state: only the field it carries is kept, the rest is cleared.
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        // Loading also clears isError and errorMessage, so a reload after a failure drops the old
        // message while the new request runs.
        Action.Loading -> state.copy(
            isLoading = true,
            isError = false,
            errorMessage = null,
            response = null,
            blockedResponse = null,
            distributionResponse = null,
            finalizedResponse = null,
            emptyStatusResponse = null,
            passivefinalizedResponse = null,
            instantContactResponse = null
        )
        is Action.Error -> state.copy(
            isLoading = false,
            isError = true,
            errorMessage = viewAction.errorMessage,
            response = null,
            blockedResponse = null,
            distributionResponse = null,
            finalizedResponse = null,
            emptyStatusResponse = null,
            passivefinalizedResponse = null,
            instantContactResponse = null
        )
        is Action.WaitingStatus -> state.copy(
            isLoading = false,
            isError = false,
            errorMessage = null,
            response = viewAction.requestDetails,
            blockedResponse = null,
            distributionResponse = null,
            finalizedResponse = null,
            emptyStatusResponse = null,
            passivefinalizedResponse = null,
            instantContactResponse = null
        )
        is Action.FinalizedStatus -> state.copy(
            isLoading = false,
            isError = false,
            errorMessage = null,
            response = null,
            blockedResponse = null,
            distributionResponse = null,
            finalizedResponse = viewAction.requestDetails,
            emptyStatusResponse = null,
            passivefinalizedResponse = null,
            instantContactResponse = null
        )
        is Action.PassiveFinalizedStatus -> state.copy(
            isLoading = false,
            isError = false,
            errorMessage = null,
            response = null,
            blockedResponse = null,
            distributionResponse = null,
            finalizedResponse = null,
            emptyStatusResponse = null,
            passivefinalizedResponse = viewAction.requestDetails,
            instantContactResponse = null
        )
        is Action.InstantContactStatus -> state.copy(
            isLoading = false,
            isError = false,
            errorMessage = null,
            response = null,
            blockedResponse = null,
            distributionResponse = null,
            finalizedResponse = null,
            emptyStatusResponse = null,
            passivefinalizedResponse = null,
            instantContactResponse = viewAction.requestDetails
        )
        is Action.BlockedStatus -> state.copy(
            isLoading = false,
            isError = false,
            errorMessage = null,
            response = null,
            blockedResponse = viewAction.requestDetails,
            distributionResponse = null,
            finalizedResponse = null,
            emptyStatusResponse = null,
            passivefinalizedResponse = null,
            instantContactResponse = null
        )
        is Action.SearchingStatus -> state.copy(
            isLoading = false,
            isError = false,
            errorMessage = null,
            response = null,
            blockedResponse = null,
            distributionResponse = viewAction.requestDetails,
            finalizedResponse = null,
            emptyStatusResponse = null,
            passivefinalizedResponse = null,
            instantContactResponse = null
        )
        is Action.EmptyStatus -> state.copy(
            isLoading = false,
            isError = false,
            errorMessage = null,
            response = null,
            blockedResponse = null,
            distributionResponse = null,
            finalizedResponse = null,
            emptyStatusResponse = viewAction.requestDetails,
            passivefinalizedResponse = null,
            instantContactResponse = null
        )
    }

    /**
     * Every status action carries the whole response, and Error holds the exception's message,
     * which may be null.
     */
    sealed class Action : BaseAction {
        class WaitingStatus(val requestDetails: RequestDetailsResponse) : Action()
        class FinalizedStatus(val requestDetails: RequestDetailsResponse) : Action()
        class PassiveFinalizedStatus(val requestDetails: RequestDetailsResponse) : Action()
        class InstantContactStatus(val requestDetails: RequestDetailsResponse) : Action()
        class BlockedStatus(val requestDetails: RequestDetailsResponse) : Action()
        class SearchingStatus(val requestDetails: RequestDetailsResponse) : Action()
        class EmptyStatus(val requestDetails: RequestDetailsResponse) : Action()
        object Loading : Action()
        class Error(val errorMessage: String?) : Action()
    }

    /**
     * Both loaders run the same Loading, Error or status sequence, but only this one dispatches on
     * the response's status.
     */
    internal fun loadData(requestLink: Link) {
        viewModelScope.launch {
            // Loading goes out before the flow starts, so progress shows even when the use case
            // fails at once; the catch below turns that failure into Error.
            sendAction(Action.Loading)
            requestDetailsUseCase.execute(requestLink)
                .catch { e ->
                    sendAction(Action.Error(e.message))
                }
                .collect {
                    // The status string is compared with each RequestStatusEnum value's status,
                    // and any status not listed falls to EmptyStatus. No branch here sends
                    // InstantContactStatus, because that state comes only from loadProfilesData.
                    when (it!!.status) {
                        RequestStatusEnum.WAITING.status -> sendAction(Action.WaitingStatus(it))
                        // A finalized request is split once more by its leads before an action is
                        // chosen.
                        RequestStatusEnum.FINALIZED.status -> it.createFinalizedStatus()
                        RequestStatusEnum.SEARCHING.status -> sendAction(Action.SearchingStatus(it))
                        RequestStatusEnum.BLOCKED.status -> sendAction(Action.BlockedStatus(it))
                        // PASSIVE_DISTRIBUTION maps to the passive-finalized slot in the state,
                        // not to the searching one.
                        RequestStatusEnum.PASSIVE_DISTRIBUTION.status -> sendAction(
                            Action.PassiveFinalizedStatus(it)
                        )
                        else -> sendAction(Action.EmptyStatus(it))
                    }
                }
        }
    }

    fun loadProfilesData(profilesLink: Link, uuid: String?) {
        viewModelScope.launch {
            sendAction(Action.Loading)

            // The profiles link first gets the request_uuid parameter, and each emitted dto is
            // mapped into a RequestDetailsResponse so instant-contact data lands in the same
            // response type.
            instantContactRequestDetailsUseCase.execute(getUUIDlink(profilesLink, uuid))
                .catch { e ->
                    sendAction(Action.Error(e.message))
                }
                .collect { dto ->
                    val response = RequestDetailsResponse.mapIntoRequestDetailsResponse(dto!!)
                    // Only instantContactResponse is filled, so any response slot loaded earlier
                    // is cleared when this arrives.
                    sendAction(Action.InstantContactStatus(response))
                }
        }
    }

    /**
     * Reads the stored set directly and not from state, so the value is current even while a load
     * is running.
     */
    internal fun hasSeenProSet(): Set<String> = hasSeenProUseCase.get()

    /**
     * Hands the set to the use case as given, and nothing in this class copies or merges it.
     */
    internal fun setHasSeenProSet(set: Set<String>) {
        hasSeenProUseCase.set(set)
    }

    /**
     * Sends FinalizedStatus only when the embedded leads list has at least one entry. A null list
     * counts as 0, so with leads null or of size 0 the test 0 > 0 fails and EmptyStatus is sent.
     */
    private fun RequestDetailsResponse.createFinalizedStatus() {
        if (((this._embedded as RequestDetailsResponse.Embedded).leads?.size ?: 0) > 0)
            sendAction(Action.FinalizedStatus(this))
        else sendAction(Action.EmptyStatus(this))
    }

    /**
     * With a null uuid the result is a new Link holding the same URL, parsed and rebuilt.
     */
    private fun getUUIDlink(requestLink: Link, uuid: String?): Link {
        // Going through Uri.Builder keeps any query already on the URL and encodes the appended
        // value, so "/profiles" with uuid "abc" becomes "/profiles?request_uuid=abc".
        val builder: Uri.Builder = Uri.parse(requestLink.url.toString()).buildUpon()
        if (uuid != null) builder.appendQueryParameter(
            "request_uuid",
            uuid
        )
        return Link(builder.build().toString())
    }
}
