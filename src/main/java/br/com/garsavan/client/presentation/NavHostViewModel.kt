/*
 * Runs the app's startup sequence and holds shell-level state for the navigation host. loadData
 * starts two independent paths. One is a network-gated chain that fetches the entry point, then
 * categories, then checks the session and loads the user and requests. The other is a remote
 * config fetch that may raise maintenance or force-update prompts. Every outcome becomes an Action
 * passed to sendAction, which onReduceState maps onto a copy of NavHostState, while public calls
 * reload the entry point, refresh the badge and read remote config keys.
 */
package br.com.garsavan.client.presentation

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import br.com.garsavan.client.domain.CategoriesUseCase
import br.com.garsavan.client.domain.CleanUseCase
import br.com.garsavan.client.domain.EntryPointUseCase
import br.com.garsavan.client.domain.FirebaseForceUpdate
import br.com.garsavan.client.domain.FirebaseMaintenanceAlert
import br.com.garsavan.client.domain.MessageUseCase
import br.com.garsavan.client.domain.RequestsUseCase
import br.com.garsavan.client.domain.UserUseCase
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_commons.utils.NetworkUtils
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_login.data.remote.utils.APIException
import br.com.garsavan.library_login.domain.usecase.AuthUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.snowplowanalytics.snowplow.controller.TrackerController
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class NavHostViewModel(
    private val entryPointUseCase: EntryPointUseCase,
    private val cleanUseCase: CleanUseCase,
    private val userUseCase: UserUseCase,
    private val authUseCase: AuthUseCase,
    private val categoriesUseCase: CategoriesUseCase,
    private val requestsUseCase: RequestsUseCase,
    private val messageUseCase: MessageUseCase,
    private val trackerController: TrackerController,
    private val sharedPrefController: SharedPrefController,
    private val context: Context,
    private val remoteConfig: FirebaseRemoteConfig
) :
    BaseViewModel<NavHostState, NavHostViewModel.Action>(NavHostState()) {

    /**
     * Set from each successful entry point emission in loadEntryPoint; it stays false when offline
     * or until the first emission arrives.
     */
    var isReactNativeEnabled = false

    /**
     * Holds the unread count written by loadMessageToBadge, updated directly rather than through
     * sendAction and onReduceState.
     */
    val badgeViewState = BadgeUiState()

    sealed class Action : BaseAction {
        class Error(val errorType: ErrorTypeEnum) : Action()
        object Success : Action()
        object NotLogged : Action()
        object EntryPointReload : Action()
        object BadgeMessage : Action()
        class ShowForceUpdate(val forceUpdate: FirebaseForceUpdate.FirebaseForceUpdateContent) : Action()
        class ShowMaintenanceAlert(val maintenance: FirebaseMaintenanceAlert.FirebaseMaintenanceContent) : Action()
    }

    /**
     * Arguments are positional. Success, Error and NotLogged keep the current fourth and fifth
     * values, and ShowForceUpdate keeps the fifth. ShowMaintenanceAlert clears the fourth, and
     * EntryPointReload clears both. BadgeMessage changes only the first three and keeps the reload
     * flag as it was.
     */
    override fun onReduceState(viewAction: Action): NavHostState = when (viewAction) {
        is Action.Success -> state.copy(false, null, true, entryPointReload = false)
        is Action.Error -> state.copy(true, viewAction.errorType, null, entryPointReload = false)
        is Action.NotLogged -> state.copy(false, null, false, entryPointReload = false)
        is Action.ShowForceUpdate -> state.copy(false, null, false, viewAction.forceUpdate, entryPointReload = false)
        is Action.ShowMaintenanceAlert -> state.copy(false, null, false, null, viewAction.maintenance, false)
        is Action.EntryPointReload -> state.copy(false, null, true, null, null, true)
        is Action.BadgeMessage -> state.copy(false, null, true)
    }

    /**
     * The two calls are not ordered against each other, so remote config prompts may arrive
     * before, between or after the entry point chain's actions.
     */
    internal fun loadData() {
        loadEntryPoint()
        fetchRemoteConfig()
    }

    private fun fetchRemoteConfig() {
        viewModelScope.launch {
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    checkShowForceUpdate()
                    Log.d("FirebaseRemoteConfig", "Started? ${task.isSuccessful}")
                }
        }
    }

    private fun checkShowForceUpdate(){
        // Nothing is sent unless the parsed force update content is non-null; the maintenance
        // check is nested inside, so a maintenance alert alone never shows without that content.
        val firebaseForceUpdateData = FirebaseForceUpdate(getForceUpdate()).getForceUpdateContent()
        firebaseForceUpdateData?.let {
            val firebaseMaintenanceAlert =
                FirebaseMaintenanceAlert(getMaintenanceAlert()).maintenanceContent
            if(firebaseMaintenanceAlert.isMaintenance){
                sendAction(Action.ShowMaintenanceAlert(firebaseMaintenanceAlert))
            }
            // 56 is the version code of this build; a higher remote code forces the update
            if(56 < (firebaseForceUpdateData.code ?: 0)){
                // A missing remote code counts as 0 and never forces an update. For example, code
                // 57 exceeds 56 and sends ShowForceUpdate after any maintenance action sent above.
                sendAction(Action.ShowForceUpdate(it))
            }
        }
    }

    private fun shouldLoadUser() {
        viewModelScope.launch {
            // Reached only after categories emit; without a session the chain ends in NotLogged
            // and the user and requests are not loaded.
            when (authUseCase.hasSession()) {
                true -> loadUser()
                else -> sendAction(Action.NotLogged)
            }
        }
    }

    private suspend fun loadUser() {
        // Each user emission loads requests and then marks Success; a failure in the user flow
        // sends a default error instead.
        userUseCase.execute()
            .catch { sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR)) }
            .collect {
                loadRequests()
                sendAction(Action.Success)
            }
    }

    internal fun loadRequests() {
        viewModelScope.launch {
            // Emissions are ignored, so only a failure changes state, sending a default error that
            // may follow an earlier Success.
            requestsUseCase.execute()
                .catch { sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR)) }
                .collect { }
        }
    }

    private fun loadEntryPoint() {
        // Without network nothing is requested and NO_INTERNET_CONNECTION is sent at once.
        val hasNetwork = NetworkUtils.hasNetwork(context)
        if (hasNetwork) {
            viewModelScope.launch {
                entryPointUseCase.execute()
                    .catch { error ->
                        when (val response = (error as? APIException)?.response) {
                            null -> sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR))
                            else -> when (response.code) {
                                401 -> {
                                    cleanUser()
                                    loadEntryPoint()
                                }
                                else -> sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR))
                            }
                        }
                    }
                    .collect {
                        // The flag is stored before categories load; the user loads once they are stored.
                        isReactNativeEnabled = it.isReactNativeEnabled
                        loadCategories()
                    }
            }
        } else {
            sendAction(Action.Error(ErrorTypeEnum.NO_INTERNET_CONNECTION))
        }
    }

    /**
     * Unlike loadEntryPoint, this skips the network check and the 401 handling and loads neither
     * categories nor the user; each emission only sends EntryPointReload.
     */
    fun reloadEntryPoint(){
        viewModelScope.launch {
            entryPointUseCase.execute()
                .catch { sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR)) }
                .collect {
                    sendAction(Action.EntryPointReload)
                }
        }
    }

    private fun loadCategories() {
        viewModelScope.launch {
            // Each categories emission starts the session check, so the user always loads after
            // categories are fetched.
            categoriesUseCase.execute()
                .catch { sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR)) }
                .collect { shouldLoadUser() }
        }
    }

    fun loadMessageToBadge() {
        // Reads the stored entry point; a missing entry point or flag counts as false and skips
        // the fetch.
        val chatEnable = sharedPrefController.getEntryPoint()?.chatEnabled ?: false

        if (chatEnable) {
            viewModelScope.launch {
                // Errors are swallowed so the badge keeps its last value, and a null response sets
                // the count to 0.
                messageUseCase.execute().catch { }.collect { response ->
                    badgeViewState.badgeMessage.value = response?.unreadConversations ?: 0
                }
            }
        }
    }

    /**
     * Data is cleaned before logout; within this class only the 401 path of loadEntryPoint calls
     * it.
     */
    private suspend fun cleanUser() {
        cleanUseCase.execute()
        authUseCase.logout()
    }

    /**
     * Runs the same cleanup as cleanUser but leaves the session in place.
     */
    internal fun cleanFirebaseToken() {
        viewModelScope.launch {
            cleanUseCase.execute()
        }
    }

    fun updateUserDataLibraries(userId: Int) {
        // Both libraries receive the same decimal string of the id.
        FirebaseCrashlytics.getInstance().setUserId(userId.toString())
        trackerController.subject.setUserId(userId.toString())
    }

    /**
     * These getters return the currently activated remote config values, so before
     * fetchAndActivate completes they give earlier activated or default values.
     */
    fun onboardProRedirectLink() : String {
        return remoteConfig.getString("onboarding_pro_redirect_link")
    }

    fun formProRedirectLink() : String {
        return remoteConfig.getString("form_pro_redirect_link")
    }

    fun homeProRedirectLink() : String {
        return remoteConfig.getString("home_pro_redirect_link")
    }

    fun getForceUpdate() : String {
        return remoteConfig.getString("force_update")
    }

    fun getMaintenanceAlert() : String {
        return remoteConfig.getString("maintenance_alert")
    }

    fun showPreFormContent(): Boolean {
        return remoteConfig.getBoolean("pre_form_content_enabled")
    }

    fun showChatContent() : Boolean {
        return remoteConfig.getBoolean("enable_chat_home")
    }
}
