/*
 * Drives a profile screen that first asks the view model whether a session exists. If one does, it
 * loads the user and shows logged-in content; otherwise it fetches login parameters and launches
 * an external login flow. Every view-model result arrives through one observer on uiSingleEvent,
 * which branches on whichever ProfileState fields are set. A "LOGIN_CLI" local broadcast then
 * reloads the user with goToHome true and uploads the FCM token. isLogged and userInfo are shared
 * across callbacks, and the login receiver is registered when login params arrive and unregistered
 * in onDestroyView.
 */
package br.com.garsavan.feature_profile.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController

import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.client.presentation.ReactNativeActivity
import br.com.garsavan.feature_profile.BuildConfig
import br.com.garsavan.feature_profile.R
import br.com.garsavan.feature_profile.domain.model.LoginParams
import br.com.garsavan.feature_profile.tracking.ProfileEventManager
import br.com.garsavan.library_commons.components.widget.LogoutBottomSheet
import br.com.garsavan.library_commons.components.widget.WebAlertDialog
import br.com.garsavan.library_commons.presentation.extension.copyToClipboard
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.visible
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.utils.FixedEndpoints
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_login.publicinterface.wrapper.LoginWrapper
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener

import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging

import org.kodein.di.generic.instance

class ProfileFragment : InjectionFragment(R.layout.fragment_profile) {

    private val loginWrapper: LoginWrapper by instance()
    internal val viewModel: ProfileViewModel by instance()
    internal val profileEventManager: ProfileEventManager by instance()
    private val sharedPrefController: SharedPrefController by instance()

    /**
     * Stays null until the session check resolves. It becomes true when a user load starts and
     * false after the login flow is launched, and onStart reads it.
     */
    private var isLogged: Boolean? = null
    /**
     * Holds the last loaded user; the help and my-data clicks do nothing while it is null.
     */
    private var userInfo: UserInfo? = null

    /**
     * One state can carry several fields, and they are handled in this order: loading indicator,
     * user, login params, error, session, logout, token-sent flag. A null field skips its branch.
     */
    private val stateObserver = Observer<ProfileState> {
        requireView().findViewById<LinearLayout>(R.id.view_loading).visible(it.isLoading)
        it.userInfo?.let(::loadUserSuccess)
        it.loginParams?.let(::loadLoginParamsSuccess)
        if (it.isError) {
            (requireActivity() as NavHostActivity).navigateToError(it.errorType)
        }
        // A session of true loads the user without going home. False shows the not-logged state
        // and requests login params, whose arrival later starts the login flow.
        it.hasSession?.run {
            if (it.hasSession == true) {
                loadUserInfo(goToHome = false)
            } else {
                loadLoginParams()
            }
        }
        // A logout of true clears the Firebase token and returns home in the not-logged state;
        // false falls back to loading login params.
        it.logout?.run {
            if (it.logout == true) {
                threatLogout()
            } else {
                loadLoginParams()
            }
        }
        // Persists the upload result so that verifyFcmTokenStatus skips re-sending once it is
        // true.
        it.tokenSent?.let {
            sharedPrefController.setHasFcmTokenSent(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as NavHostActivity).showStatusBar()

        // The observer is attached before viewModel.hasSession() is called, since that call starts
        // the flow handled in stateObserver.
        observe(viewModel.uiSingleEvent, stateObserver)
        setLogoutClick()
        setMyDataClick()
        setHelpClick()
        setPrivacyClick()
        setAppVersion()
        setChatClick()
        viewModel.hasSession()
        profileEventManager.sendProfilePageView()
    }

    private fun setAppVersion() {
        requireView().findViewById<TextView>(R.id.appVersion).apply {
            text = String.format(
                resources.getString(R.string.app_version),
                requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
            )
        }

        // In the homolog flavor only, a long press copies the current FCM token to the clipboard
        // and shows it in a toast. It returns true, so the long press is consumed in every flavor.
        val onLongClick = {
            if (BuildConfig.FLAVOR == HOMOLOG_FLAVOR_NAME) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // A null token result becomes an empty string before it is copied and
                        // shown.
                        val value = task.result ?: ""
                        copyToClipboard(value)
                        Toast.makeText(requireContext(), value, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            true
        }

        requireView().findViewById<TextView>(R.id.appVersion).apply {
            setOnLongClickListener { onLongClick.invoke() }
        }
    }

    private fun setChatClick() {
        requireView().findViewById<ConstraintLayout>(R.id.chat_layout).setOnDebouncedClickListener {
            profileEventManager.sendProfileMenuClickChat()
            val props = ReactNativeActivity.ChatProps(
                userId = "123456789",
                userName = "Sample Owner",
                chatUrl = "924c2ec8439072e96874",
                profileUrl = "<optional_profile_url>"
            )
            // Opens the React Native screen with the "CHAT" route and the fixed props above.
            startActivity(ReactNativeActivity.newIntent(requireContext(), "CHAT", props))
        }
    }

    private fun setPrivacyClick() {
        requireView().findViewById<ConstraintLayout>(R.id.privacy_layout).setOnDebouncedClickListener {
            profileEventManager.sendProfileMenuClickPrivacy()
            WebAlertDialog(requireContext(), FixedEndpoints.PRIVACY.link).show()
        }
    }

    private fun setHelpClick() {
        requireView().findViewById<ConstraintLayout>(R.id.help_layout).setOnDebouncedClickListener {
            // Navigates only after a user has loaded, passing that UserInfo as the navigation
            // argument.
            userInfo?.let {
                profileEventManager.sendProfileMenuClickHelpCentral()
                val action = ProfileFragmentDirections.actionProfileFragmentToHelpFragment(userInfo = it)
                findNavController().navigate(action)
            }
        }
    }

    private fun setMyDataClick() {
        requireView().findViewById<ConstraintLayout>(R.id.profile_layout).setOnDebouncedClickListener {
            userInfo?.let {
                profileEventManager.sendProfileMenuClickMyData()
                val action = ProfileFragmentDirections.actionProfileFragmentToDataFragment(userInfo = it)
                findNavController().navigate(action)
            }
        }
    }

    private fun setLogoutClick() {
        requireView().findViewById<TextView>(R.id.logout_button).apply {
            setOnDebouncedClickListener {
                profileEventManager.sendProfileMenuClickLogout()
                profileEventManager.sendProfileLogoutConfirmationShow()
                // The exit callback calls viewModel.logout(), and its outcome returns through the
                // state's logout field. Each of the three callbacks sends its own tracking event.
                LogoutBottomSheet(
                    context = requireContext(),
                    logout = {
                        profileEventManager.sendProfileLogoutConfirmationClickExit()
                        viewModel.logout()
                    },
                    cancel = {
                        profileEventManager.sendProfileLogoutConfirmationClickCancel()
                    },
                    close = {
                        profileEventManager.sendProfileLogoutConfirmationClickClose()
                    }
                )
            }
        }
    }

    /**
     * Clears the token first, then switches the activity to the not-logged state, then navigates
     * home.
     */
    private fun threatLogout() {
        val activity = (requireActivity() as NavHostActivity)
        activity.cleanFirebaseToken()
        activity.showNotLoggedState()
        activity.navigateToHome()
    }

    override fun onStart() {
        super.onStart()
        // Only false (login launched but not completed) sends the user home; null and true do
        // nothing. For example, if the user opens the login flow and backs out, isLogged is false
        // and the restart navigates home.
        isLogged?.run {
            if (!this) {
                (requireActivity() as NavHostActivity).navigateToHome()
            }
        }
    }

    private fun loadUserInfo(goToHome: Boolean) {
        // Setting true before the load keeps onStart from navigating home while the user is being
        // fetched.
        isLogged = true
        viewModel.loadUser(goToHome)
    }

    private fun loadLoginParams() {
        (requireActivity() as NavHostActivity).showNotLoggedState()
        viewModel.loadLoginParams()
    }

    /**
     * first is the user and second says whether to go home. The login broadcast passes true, and
     * an existing session passes false.
     */
    private fun loadUserSuccess(data: Pair<UserInfo, Boolean>) {
        userInfo = data.first
        val goToHome = data.second
        setProfileAvatar(data.first.avatar)
        setProfileName(data.first.name)
        val activity = (requireActivity() as NavHostActivity)
        // Asks the activity to hide the chat entry and its divider for logged users.
        activity.hideReactNative(R.id.divisor_four, br.com.garsavan.client.feature_profile.R.id.chat_layout)
        activity.showLoggedState()
        activity.updateUserDataLibraries(data.first.id)
        activity.reloadRequests()
        if (goToHome) {
            activity.navigateToHome()
        }
        // Runs after the activity has been switched to logged state and its libraries updated with
        // the user id.
        verifyFcmTokenStatus()
    }

    private fun verifyFcmTokenStatus() {
        val hasFcmTokenSent = sharedPrefController.getHasFcmTokenSent()
        // Sends only when the shared-prefs flag says no token has been sent yet.
        if (!hasFcmTokenSent)
            saveFCMToken()
    }

    private fun setProfileName(profileName: String?) {
        requireView().findViewById<TextView>(R.id.name).text = profileName
    }

    private fun setProfileAvatar(avatarUrl: String?) {
        Glide.with(requireContext())
            .load(avatarUrl)
            .circleCrop()
            .placeholder(br.com.garsavan.client.R.drawable.ic_avatar_default)
            .into(requireView().findViewById<ImageView>(R.id.avatar))
    }

    private fun loadLoginParamsSuccess(loginParams: LoginParams) {
        // The receiver is registered before the login flow starts, so the completion broadcast can
        // reach loadUserInfo.
        registerLoginReceiver()
        loginWrapper.startLoginCliFlow(
            context = requireContext(),
            entryPoint = loginParams.entryPoint,
            firebaseToken = loginParams.firebaseToken
        )

        (requireActivity() as NavHostActivity)
            .overridePendingTransition(br.com.garsavan.client.R.anim.slide_up_dialog, br.com.garsavan.client.R.anim.nothing)
        // Marks the screen as waiting on login; onStart uses this to go home if the user returns
        // without logging in.
        isLogged = false
    }

    /**
     * Sends the cached token when it is not blank. Otherwise it asks Firebase, caches the token
     * and sends it; a failed task or null result sends nothing.
     */
    private fun saveFCMToken() {
        val firebaseToken = sharedPrefController.getFirebaseToken()
        if (firebaseToken.isNullOrBlank()) {
            FirebaseMessaging.getInstance()
                .token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        task.result?.let {
                            sharedPrefController.setFirebaseToken(it)
                            viewModel.sendMobileDevices(it)
                        }
                    }
                }
        } else {
            viewModel.sendMobileDevices(firebaseToken)
        }
    }

    private fun registerLoginReceiver() {
        // Unregistering first means repeated login-param loads leave only one registration of the
        // receiver.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(loginReceiver, IntentFilter("LOGIN_CLI"))
    }

    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // On login completion, the user is loaded with goToHome true and the token upload is
            // attempted directly.
            if (intent.action.equals("LOGIN_CLI")) {
                loadUserInfo(goToHome = true)
                saveFCMToken()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerLoginReceiver so the receiver does not outlive the fragment's view.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
    }

    companion object {
        /**
         * Compared with BuildConfig.FLAVOR to enable the token long-press on the version label.
         */
        const val HOMOLOG_FLAVOR_NAME = "homolog"
    }
}
