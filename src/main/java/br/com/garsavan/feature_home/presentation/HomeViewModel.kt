/*
 * Drives the home screen state: after checking network and session, it loads home content and
 * categories, plus user info and requests for signed-in users, and reduces the outcome into
 * HomeState through Success and Error actions. Each value emitted by the home flow is merged by
 * getHomeList, wrapped in HomeData and sent as one Success. Any failure, including no network,
 * becomes an Error that clears homeData.
 */
package br.com.garsavan.feature_home.presentation

import android.content.Context

import androidx.lifecycle.viewModelScope

import br.com.garsavan.feature_home.domain.model.Home
import br.com.garsavan.feature_home.domain.model.HomeContent
import br.com.garsavan.feature_home.domain.model.HomeData
import br.com.garsavan.feature_home.domain.usecase.AdvertisingIdUseCase
import br.com.garsavan.feature_home.domain.usecase.CategoriesUseCase
import br.com.garsavan.feature_home.domain.usecase.HomeUseCase
import br.com.garsavan.feature_home.domain.usecase.RequestsUseCase
import br.com.garsavan.feature_home.domain.usecase.UserUseCase
import br.com.garsavan.feature_home.tracking.HomeEventManager
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_commons.utils.NetworkUtils
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_login.domain.usecase.AuthUseCase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.scottyab.rootbeer.RootBeer

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class HomeViewModel(
    private val userUseCase: UserUseCase,
    private val authUseCase: AuthUseCase,
    private val categoriesUseCase: CategoriesUseCase,
    private val requestsUseCase: RequestsUseCase,
    private val homeUseCase: HomeUseCase,
    private val advertisingIdUseCase: AdvertisingIdUseCase,
    private val context: Context,
    private val remoteConfig: FirebaseRemoteConfig,
    private val homeEventManager: HomeEventManager
) : BaseViewModel<HomeState, HomeViewModel.Action>(HomeState()) {

    /**
     * Runs once per instance, before and independent of loadData; the result is not kept in state.
     */
    init {
        requestAdvertisingId()
    }

    private fun requestAdvertisingId() {
        viewModelScope.launch {
            advertisingIdUseCase.execute()
        }
    }

    /**
     * Both branches end loading; Error drops earlier homeData and Success clears errorType. Action
     * is sealed, so a new action needs a branch here.
     */
    override fun onReduceState(viewAction: Action): HomeState {
        return when (viewAction) {
            is Action.Error -> state.copy(isLoading = false, isError = true, errorType = viewAction.errorType, homeData = null)
            is Action.Success -> state.copy(isLoading = false, isError = false, errorType = null, homeData = viewAction.homeData)
        }
    }

    /**
     * Nothing loads until the view calls this, and each call starts a new load.
     */
    internal fun loadData() {
        shouldLoadUser()
    }

    private fun shouldLoadUser() {
        // Without network no coroutine starts and the session is never checked.
        if (NetworkUtils.hasNetwork(context)) {
             viewModelScope.launch {
                try {
                    // This try covers hasSession; both loaders launch their own coroutines, so
                    // their failures are caught inside them, not here.
                    if (authUseCase.hasSession()) {
                        loadLoggedInData()
                    } else {
                        loadLoggedOutData()
                    }
                } catch (e: Exception) {
                    sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR))
                }
            }
        } else {
            sendAction(Action.Error(ErrorTypeEnum.NO_INTERNET_CONNECTION))
        }
    }

    private fun loadLoggedOutData() {
        viewModelScope.launch {
            try {
                // The flow's catch only sees errors from homeUseCase upstream; an exception thrown
                // in collect, such as from categoriesUseCase, reaches the outer try instead.
                homeUseCase.execute()
                    .catch { sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR)) }
                    .collect { homeContent ->
                        val homeList: List<Home>? = getHomeList(homeContent)
                        // Categories are fetched again on every emission.
                        val homeData = HomeData(
                            categories = categoriesUseCase.execute(),
                            homeContent = homeList
                        )
                        sendAction(Action.Success(homeData))
                    }
            } catch (e: Exception) {
                sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR))
            }
        }
    }

    private suspend fun loadLoggedInData() {
        // Although suspend, this returns right after launching a separate coroutine.
        viewModelScope.launch {
            try {
                homeUseCase.execute()
                    .catch { sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR)) }
                    .collect { homeContent ->
                        val homeList = getHomeList(homeContent)
                        val homeData = HomeData(
                            userInfo = userUseCase.execute(),
                            categories = categoriesUseCase.execute(),
                            requests = requestsUseCase.execute(),
                            homeContent = homeList
                        )
                        sendAction(Action.Success(homeData))
                        // Runs after Success, and sendRootTracking catches its own errors, so
                        // tracking never turns a load into an Error.
                        sendRootTracking(homeData.userInfo)
                    }
            } catch (e: Exception) {
                sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR))
            }
        }
    }

    fun sendRootTracking(userInfo: UserInfo?) {
        return try {
            // With a null userInfo or id, the string "null" is sent.
            homeEventManager.sendRootedDeviceStatus(RootBeer(context).isRooted, userInfo?.id.toString())
        } catch (e: Exception) {
            // Only the message is kept, wrapped in a new exception for Crashlytics.
            val error = Exception("Track Root error - ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    // Appends carousels and highlights to the banners list and sorts everything by rank.
    fun getHomeList(homeContent: HomeContent): List<Home>? {
        // When banners is present, the other lists are added into that same list, so homeContent
        // is changed in place. Example: banner ranks [3, 1] and carousel rank [2] give [1, 2, 3].
        val campaignBanners = homeContent._embedded.banners ?: mutableListOf<Home>()
        val carousels = homeContent._embedded.carousels
        val highlights = homeContent._embedded.highlights
        if (carousels != null) {
            campaignBanners?.addAll(carousels)
        }
        if (highlights != null) {
            campaignBanners?.addAll(highlights)
        }
        // sortedBy is stable, so items with equal rank keep their order: banners, then carousels,
        // then highlights. If banners is null, the list starts empty.
        return campaignBanners?.sortedBy { it.rank }?.toMutableList()
    }

    fun isFirstUsage(): Boolean {
        return userUseCase.isFirstUsage()
    }

    fun setFirstUsage() {
        userUseCase.setFirstUsage()
    }

    fun homeProRedirectBannerEnabled(): Boolean{
        // Reads whatever value remote config currently holds for this key; no fetch happens here.
        return remoteConfig.getBoolean("pro_redirect_banner_enabled")
    }

    /**
     * Success carries the merged HomeData, Error the type stored in state.
     */
    sealed class Action : BaseAction {
        class Success(val homeData: HomeData) : Action()
        class Error(val errorType: ErrorTypeEnum) : Action()
    }

}
