/*
 * Hosts the app's navigation in a single activity that owns a NavHostFragment and a bottom
 * navigation bar, and offers navigate helpers that fragments call to move between feature graphs.
 * On create it wires the bar, the nav manager and the status bar, then asks the view model to load
 * data. The view model's state LiveData reaches stateObserver, which does one of these: shows a
 * blocking maintenance or update dialog, re-shows the chat menu, opens the error screen, or picks
 * a first destination from intent extras and login state. The login state is cached in isLogged
 * and decides whether the chat tab is shown each time the badge is refreshed, which happens on
 * resume and on most tab taps. Push notification extras are handled both from the launching intent
 * and from onNewIntent.
 */
package br.com.garsavan.client.presentation

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import br.com.garsavan.client.R
import br.com.garsavan.client.domain.FirebaseForceUpdate
import br.com.garsavan.client.domain.FirebaseMaintenanceAlert
import br.com.garsavan.client.navigation.NavManager
import br.com.garsavan.client.notificaton.model.NotificationType
import br.com.garsavan.client.notificaton.model.PathPushModel
import br.com.garsavan.client.salesforce.MarketingCloudUtils
import br.com.garsavan.client.tracking.MainEventManager
import br.com.garsavan.client.tracking.NavGraphEventManager
import br.com.garsavan.library_commons.presentation.activity.BaseActivity
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.visible
import br.com.garsavan.library_commons.utils.BottomNavEnum
import br.com.garsavan.library_commons.utils.DialogUtils
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_commons.utils.RequestDetailsEnum
import br.com.garsavan.library_commons.utils.openCustomTab
import br.com.garsavan.library_commons.utils.setBadge
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_login.data.remote.hal.Link
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.URL
import org.kodein.di.generic.instance

/**
 * The layout passed to BaseActivity must contain a NavHostFragment with id navHostFragment and a
 * BottomNavigationView with id bottomNav, because both are looked up without null checks during
 * onCreate.
 */
class NavHostActivity : BaseActivity(R.layout.activity_nav_host) {

    // region Variables
    private val navHost by lazy {
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
    }

    /**
     * Resolved on every access rather than stored. It goes through the lazy navHost, so the
     * fragment from the layout must already exist when it is first read.
     */
    private val navController: NavController
        get() = navHost.findNavController()
    /**
     * Created here rather than injected. initNavManager forwards its events into
     * navController.navigate.
     */
    private val navManager = NavManager()
    /**
     * The view model and the managers below are resolved through Kodein's instance() delegate.
     */
    private val viewModel: NavHostViewModel by instance()
    private val navGraphEventManager: NavGraphEventManager by instance()
    val sharedPrefController: SharedPrefController by instance()
    private val eventManager: MainEventManager by instance()

    /**
     * Set only by showLoggedState and showNotLoggedState. sendLoadBadgeChat passes it to
     * setChatMenuVisibility, so the chat tab stays hidden until a logged state arrives.
     */
    private var isLogged: Boolean = false
    /**
     * Becomes non-null once a maintenance or update dialog has been shown. Both dialog methods
     * return early when it is set and nothing here resets it, so at most one such dialog appears
     * per activity instance.
     */
    private var firebaseDialog: DialogUtils.ConfirmationDialog? = null
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBottomNavigation()
        initNavManager()
        initStatusBarTransparent()
        setLightStatusBar()
        KeyboardUtils.hideKeyboard(this)
        MarketingCloudUtils.shouldShowInAppMessage(this)
        observe(viewModel.stateLiveData, stateObserver)
        // A null badge count is treated as 0, which hides the badge because setChatBadge enables
        // it only for counts above 0.
        viewModel.badgeViewState.badgeMessage
                .observe(this, Observer {
                    setChatBadge(it ?: 0)
                })
        // Starts the view model load whose results come back through stateObserver.
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies chat tab visibility with the cached isLogged whenever the activity returns to
        // the foreground, which also reloads the badge message when the tab is visible.
        sendLoadBadgeChat()
    }

    /**
     * Shows a non-cancelable dialog whose only button runs negativeAction: it finishes every
     * activity in the task and then ends the process with System.exit(0), so the app cannot be
     * used while maintenance is on.
     */
    private fun showMaintenanceScreen(showMaintenance: FirebaseMaintenanceAlert.FirebaseMaintenanceContent) {
        if (firebaseDialog != null) {
            return
        }

        val title = showMaintenance.title
        val message = showMaintenance.message
        val buttonText = getString(R.string.firebase_maintenance_dialog_button_txt)
        val negativeAction: () -> Unit = { finishAffinity(); System.exit(0) }
        val dialog = DialogUtils.ConfirmationDialog(
                appContext = this,
                titleText = title,
                messageText = message,
                actionButtonMsg = buttonText,
                action = negativeAction
        )
        dialog.setCancelable(false)
        dialog.show()
        firebaseDialog = dialog
    }

    /**
     * Follows the same blocking pattern as the maintenance dialog, but the button first opens
     * storeUrl with ACTION_VIEW before closing the task and exiting. A null title or message is
     * shown as empty text.
     */
    private fun showForceUpdateDialog(showForceUpdate: FirebaseForceUpdate.FirebaseForceUpdateContent) {
        if (firebaseDialog != null) {
            return
        }

        val title = showForceUpdate.title ?: ""
        val message = showForceUpdate.message ?: ""
        val buttonText = getString(R.string.firebase_update_dialog_button_txt)
        val negativeAction: () -> Unit = {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(showForceUpdate.storeUrl))
            startActivity(intent)
            finishAffinity()
            System.exit(0)
        }
        val dialog = DialogUtils.ConfirmationDialog(
                appContext = this,
                titleText = title,
                messageText = message,
                actionButtonMsg = buttonText,
                action = negativeAction
        )
        dialog.setCancelable(false)
        dialog.show()
        firebaseDialog = dialog
    }

    /**
     * Handles state in priority order. Maintenance (only when isMaintenance is true), force update
     * and entry point reload each return early. An error navigates to the error screen but does
     * not return, so a state with both isError and a non-null isLogged still reaches the routing
     * below. Routing runs only when isLogged is non-null.
     */
    private val stateObserver = Observer<NavHostState> { state ->
        if (state.showMaintenance != null && state.showMaintenance.isMaintenance) {
            showMaintenanceScreen(state.showMaintenance)
            return@Observer
        }

        if (state.showForceUpdate != null) {
            showForceUpdateDialog(state.showForceUpdate)
            return@Observer
        }

        if (state.entryPointReload) {
            setChatMenuVisibility(true)
            return@Observer
        }

        if (state.isError) {
            navigateToErrorRemovingSplash(state.errorType)
            showComponents()
        }

        state.isLogged?.let { isLogged ->

            val hasPushModel = intent?.extras?.containsKey(EXTRA_PUSH_MODEL) ?: false
            val fcmTokenSent = sharedPrefController.getHasFcmTokenSent()
            val hasCategory = intent?.extras?.containsKey("category") ?: false
            val hasSubCategory = intent?.extras?.containsKey("subcategory") ?: false

            // Deep-link extras take priority over login, and subcategory takes priority over
            // category. Both branches return before updateLoggedState and showComponents. For
            // example, extras category=A and subcategory=B open the root graph with rootId=A and
            // subCategory=B; if only subcategory is present, rootId is null.
            when {
                hasSubCategory -> {
                    navigateToRootCleaningScreens(
                            bundleOf(
                                    "rootId" to intent.extras?.getString("category"),
                                    "subCategory" to intent.extras?.getString("subcategory")
                            )
                    )
                    return@Observer
                }
                hasCategory -> {
                    navigateToRootCleaningScreens(
                            bundleOf(
                                    "rootId" to intent.extras?.getString("category")
                            )
                    )
                    return@Observer
                }
                // A push model is followed only for logged users. If its first path has no href,
                // handlePushNotificationLinking navigates nowhere and the current destination
                // stays.
                isLogged && hasPushModel -> {
                    handlePushNotificationLinking(intent.extras)
                }
                // Logged users whose FCM token flag is set go home, logged users without it go to
                // the profile graph, and anyone not logged in goes home.
                isLogged && fcmTokenSent -> navigateToHomeCleaningScreens()
                isLogged -> navigateToProfileCleaningScreens()
                else -> navigateToHomeCleaningScreens()
            }

            updateLoggedState(isLogged)
            showComponents()
        }
    }

    fun showComponents() {
        showStatusBar()
        showBottomNav()
    }

    fun loadData() {
        viewModel.loadData()
    }

    fun navigateToHomeCleaningScreens() {
        // Popping app_navigation_graph inclusively clears the whole back stack before navigating,
        // so home becomes the only entry.
        val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.app_navigation_graph, true)
                .build()
        navController.navigate(R.id.featureHomeNavGraph, bundleOf(), navOptions)
    }

    /**
     * Remove splash from path when error is shown.
     */
    private fun navigateToErrorRemovingSplash(errorType: ErrorTypeEnum?) {
        // Unlike navigateToError, this pops only up to and including the splash entry, so any
        // screens below it stay. A null errorType falls back to DEFAULT_ERROR.
        val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.splashFragment, true)
                .build()
        navController.navigate(R.id.errorFragment, bundleOf(
                "errorType" to (errorType ?: ErrorTypeEnum.DEFAULT_ERROR)
        ), navOptions)
    }

    /**
     * Pushes the error screen on top of the current stack without popping anything, with the same
     * DEFAULT_ERROR fallback.
     */
    fun navigateToError(errorType: ErrorTypeEnum?) {
        navController.navigate(R.id.errorFragment, bundleOf(
            "errorType" to (errorType ?: ErrorTypeEnum.DEFAULT_ERROR)
        ))
    }

    fun reloadEntryPoint() {
        viewModel.reloadEntryPoint()
    }

    fun reloadRequests() {
        viewModel.loadRequests()
    }

    @Suppress("DEPRECATION")
    private fun initStatusBarTransparent(): Window {
        with(window) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            setWindowFlag()
            statusBarColor = Color.TRANSPARENT
            return this
        }
    }

    // Clears the translucent status flag
    @Suppress("DEPRECATION")
    private fun setWindowFlag(): Window {
        with(window) {
            val winParams = attributes
            // ANDing with the inverted constant clears that single bit and keeps every other
            // window flag. The params are assigned back so the window applies the change.
            winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            window.attributes = winParams
            return this
        }
    }

    private fun initNavManager() {
        navManager.setOnNavEvent {
            navController.navigate(it)
        }
    }

    private fun initBottomNavigation() {
        // setupWithNavController installs its own item listener, and the listener set on the next
        // line replaces it, so tab taps are navigated by hand there.
        findViewById<BottomNavigationView>(R.id.bottomNav).setupWithNavController(navController)
        findViewById<BottomNavigationView>(R.id.bottomNav).setOnItemSelectedListener { item ->
            navController.currentDestination?.parent?.findNode(item.itemId)?.let {
                val navBuilder = NavOptions.Builder()
                navBuilder.setLaunchSingleTop(true)
                val navOptions = navBuilder.build()
                navController.navigate(it.id, null, navOptions)
            }

            // Event Tracking
            when (item.itemId) {

                R.id.featureHomeNavGraph -> {
                    navGraphEventManager.sendNavGraphClickHome()
                    sendLoadBadgeChat()
                }

                R.id.featureExploreNavGraph -> {
                    navGraphEventManager.sendNavGraphClickExplore()
                    sendLoadBadgeChat()
                }

                R.id.featureChatNavGraph -> {
                    // The chat tab sends its tracking event only when user info is stored, and it
                    // clears the badge instead of reloading it.
                    sharedPrefController.getUserInfo()?.let { userInfo ->
                        navGraphEventManager.sendNavGraphClickChat(userInfo.id.toString())
                    }
                    setChatBadge(0)
                }

                R.id.featureProfileNavGraph -> {
                    navGraphEventManager.sendNavGraphClickProfile()
                    sendLoadBadgeChat()
                }

                R.id.featureManagementNavGraph -> {
                    navGraphEventManager.sendNavGraphClickManagement()
                    sendLoadBadgeChat()
                }
            }
            // Returning true marks the tapped item as selected even when no navigation happened.
            return@setOnItemSelectedListener true
        }
    }

    fun showStatusBar(show: Boolean = true) {
        // The status_bar view is optional; when the layout lacks it, this does nothing.
        if (findViewById<View>(R.id.status_bar) != null) {
            findViewById<View>(R.id.status_bar).visible(show)
        }
    }

    fun cleanFirebaseToken() {
        viewModel.cleanFirebaseToken()
    }

    fun updateUserDataLibraries(userId: Int) {
        viewModel.updateUserDataLibraries(userId)
    }

    fun navigateToOrder() {
        navController.navigate(R.id.featureManagementNavGraph)
    }

    fun navigateToProfile() {
        navController.navigate(R.id.featureProfileNavGraph)
    }

    private fun navigateToProfileCleaningScreens() {
        val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.app_navigation_graph, true)
                .build()
        navController.navigate(R.id.featureProfileNavGraph, bundleOf(), navOptions)
    }

    fun navigateToSearch() {
        navController.navigate(R.id.featureSearchNavGraph)
    }

    fun navigateToRoot(bundle: Bundle) {
        navController.navigate(R.id.featureRootNavGraph, bundle)
    }

    private fun navigateToRootCleaningScreens(bundle: Bundle) {
        val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.app_navigation_graph, true)
                .build()
        navController.navigate(R.id.featureRootNavGraph, bundle, navOptions)
    }

    fun navigateToExplore() {
        navController.navigate(R.id.featureExploreNavGraph)
    }

    fun navigateToStepByStep(bundle: Bundle) {
        navController.navigate(R.id.featureStepByStepNavGraph, bundle)
    }

    fun navigateToPreForm(bundle: Bundle) {
        // The view model decides whether the instructions graph is shown before the request form.
        if (viewModel.showPreFormContent()) {
            navigateToPreFormInstructions(bundle)
        } else {
            navigateToPreFormRequests(bundle)
        }
    }

    fun navigateToRequestDetails(bundle: Bundle) {
        navController.navigate(R.id.featureRequestDetailsNavGraph, bundle)
    }

    fun navigateToPreFormRequests(bundle: Bundle) {
        navController.navigate(R.id.featurePreFormNavGraph, bundle)
    }

    fun navigateToPreFormInstructions(bundle: Bundle) {
        navController.navigate(R.id.featurePreFormInstructionsNavGraph, bundle)
    }

    fun navigateToProDetails(bundle: Bundle) {
        navController.navigate(R.id.featureProDetailsNavGraph, bundle)
    }

    fun navigateToProMessage(bundle: Bundle) {
        navController.navigate(R.id.featureProMessageNavGraph, bundle)
    }

    fun navigateToProMessageSuccess(bundle: Bundle) {
        navController.navigate(R.id.featureProMessageSuccessNavGraph, bundle)
    }

    fun navigateToInfoDetails(bundle: Bundle) {
        navController.navigate(R.id.featureInfoDetailsNavGraph, bundle)
    }

    fun navigateToReviewDetails(bundle: Bundle) {
        navController.navigate(R.id.featureReviewDetailsNavGraph, bundle)
    }

    fun navigateToHome() {
        navController.navigate(R.id.featureHomeNavGraph)
    }

    fun setExploreMenuSelected() {
        // Only marks the Explore item as checked in the bar; it does not navigate.
        val menuItem = findViewById<BottomNavigationView>(R.id.bottomNav)
            ?.menu?.findItem(R.id.featureExploreNavGraph)
        menuItem?.isChecked = true
    }

    /**
     * Safe-call chain: when the layout has no bottomNav, nothing happens and null is returned.
     */
    fun showBottomNav(show: Boolean = true) = findViewById<BottomNavigationView>(R.id.bottomNav)?.visible(show)

    fun setLightStatusBar() {
        // The light status bar flag needs API 23. It is ORed into the existing flags, so the
        // fullscreen layout flags stay. Older versions keep the bar as initStatusBarTransparent
        // left it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var flags = window.decorView.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.decorView.systemUiVisibility = flags
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    fun updateLoggedState(logged: Boolean) {
        when  {
            logged -> showLoggedState()
            else -> showNotLoggedState()
        }
    }

    fun showLoggedState() {
        isLogged = true
        setChatMenuVisibility(true)
        setProfileIconTitle(R.string.profile_logged)
    }

    fun showNotLoggedState() {
        isLogged = false
        setChatMenuVisibility(false)
        setProfileIconTitle(R.string.profile_not_logged)
    }

    /**
     * The chat tab is shown only when visible, the stored entry point's chatEnabled and
     * showChatContent are all true, and only then is the badge message loaded. With no stored
     * entry point or a null chatEnabled, the tab is hidden. Items are addressed by menu position
     * from BottomNavEnum, so those ids must match the menu order.
     */
    private fun setChatMenuVisibility(visible: Boolean) {
        val chatContent = viewModel.showChatContent()
        val chatEnabled = sharedPrefController.getEntryPoint()?.chatEnabled
        chatEnabled?.let { enabled ->
            findViewById<BottomNavigationView>(R.id.bottomNav)?.menu?.getItem(BottomNavEnum.CHAT.id)?.isVisible =
                    visible && enabled && chatContent
            if (visible && enabled && chatContent) {
                viewModel.loadMessageToBadge()
            }
        } ?: run {
            findViewById<BottomNavigationView>(R.id.bottomNav)?.menu?.getItem(BottomNavEnum.CHAT.id)?.isVisible = false
        }
    }

    private fun setChatBadge(quantity: Int = 0) {
        // A count of 0 or less disables the badge. For example, 3 shows a badge reading 3, and 0
        // hides it.
        val isEnabled = quantity > 0
        findViewById<BottomNavigationView>(R.id.bottomNav).setBadge(R.id.featureChatNavGraph, isEnabled, quantity)
    }

    private fun setProfileIconTitle(@StringRes titleStringResource: Int) {
        findViewById<BottomNavigationView>(R.id.bottomNav)?.menu?.getItem(BottomNavEnum.PROFILE.id)?.title =
                getString(titleStringResource)
    }

    fun restoreStatusBar() {
        // Re-applies only the transparent status bar setup; the light status bar flag is not set
        // again.
        initStatusBarTransparent()
    }

    fun setSoftInputModeAdjustResize() {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Replaces the host's incoming insets with ones that keep only the bottom system inset, so the
     * layout gets no top, left or right padding from the system bars. The modified insets are also
     * returned to the caller of the listener.
     */
    fun overrideFitsSystemWindows() {
        findViewById<ConstraintLayout>(R.id.host)?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                val defaultInsets = insets.replaceSystemWindowInsets(
                    0, 0, 0, insets.systemWindowInsetBottom
                )
                ViewCompat.onApplyWindowInsets(v, defaultInsets)
                defaultInsets
            }
        }
    }

    /**
     * Clears the stack down to home first, then opens the URL in a custom tab above it.
     */
    private fun goToHomeAndOpenWebDialog(url: URL) {

        navigateToHomeCleaningScreens()

        with(url.toString()) { openCustomTab(this) }
    }

    fun getOnboardProRedirectLink(): String {
        return viewModel.onboardProRedirectLink()
    }

    fun getFormProRedirectLink(): String {
        return viewModel.formProRedirectLink()
    }

    fun getHomeProRedirectLink(): String {
        return viewModel.homeProRedirectLink()
    }

    /**
     * Only the first path of the push model is used, and only when it has an href. The href's last
     * path segment becomes the tracked item id, or an empty string when there is none; an href
     * ending in /42 tracks 42. REQUEST_REVIEW opens the link over home. Any other type opens
     * request details, with openInfo true for ZERO_LEADS or BLOCKED_REQUEST.
     */
    private fun handlePushNotificationLinking(extras: Bundle?) {
        extras?.let {
            if (extras.containsKey(EXTRA_PUSH_MODEL)) {
                val pushModel = extras.getParcelable<PathPushModel>(EXTRA_PUSH_MODEL)
                pushModel?.let {
                    if (pushModel.paths.isNotEmpty()) {
                        val path = pushModel.paths.first()
                        val isZeroLeads = path.name in arrayOf(NotificationType.ZERO_LEADS.typeName, NotificationType.BLOCKED_REQUEST.typeName)
                        val href = path.href
                        if (href != null) {
                            val itemId = Uri.parse(href.toString()).lastPathSegment ?: ""
                            eventManager.trackNotification(pushModel.title, pushModel.message, itemId)
                            if (path.name == NotificationType.REQUEST_REVIEW.typeName) {
                                goToHomeAndOpenWebDialog(href)
                            } else {
                                navigateToRequestDetails(getRequestDetailsBundle(href, isZeroLeads))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the arguments for the request details graph: the URL wrapped in a Link, the
     * NOTIFICATION type, the openInfo flag and a currentState of 0.
     */
    private fun getRequestDetailsBundle(requestURL: URL, openInfo: Boolean = false): Bundle {
        return bundleOf(
            "requestLink" to Link(requestURL),
            "type" to RequestDetailsEnum.NOTIFICATION.type,
            "openInfo" to openInfo,
            "currentState" to 0
        )
    }

    fun hideReactNative(divisorId: Int, sectionId: Int) {
        val divisor: View = findViewById(divisorId)
        val section = findViewById<View>(sectionId) as ConstraintLayout
        // Both views are hidden only when the view model's flag is off; otherwise their visibility
        // is left unchanged.
        if (!viewModel.isReactNativeEnabled) {
            divisor.visibility = View.GONE
            section.visibility = View.GONE
        }
    }

    private fun sendLoadBadgeChat() {
        // Re-applies chat tab visibility from the cached isLogged; the badge message is loaded
        // only when the tab ends up visible.
        setChatMenuVisibility(isLogged)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Handles a push that arrives while the activity already exists. Unlike the startup path,
        // it checks neither login state nor the category extras.
        handlePushNotificationLinking(intent?.extras)
    }
    
    companion object {
        /**
         * Key for the PathPushModel parcelable read from the launching intent and from
         * onNewIntent.
         */
        const val EXTRA_PUSH_MODEL = "push_model"
    }
}
