/*
 * Renders the home screen from a single HomeState LiveData. onViewCreated wires the click
 * listeners, subscribes stateObserver, runs first-launch work and then asks the view model to load
 * data. Each emitted state toggles the loading view, sends errors to the host activity, and fills
 * the requests carousel, category strip, login banner, title and dynamic content list. Navigation
 * casts the activity to NavHostActivity and passes a Bundle, and most clicks send a
 * HomeEventManager event first. Positions from the dynamic list are shifted by
 * initialRelativeIndex before tracking.
 */
package br.com.garsavan.feature_home.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.feature_home.R
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.client.salesforce.MarketingCloudUtils
import br.com.garsavan.feature_home.domain.model.Home
import br.com.garsavan.feature_home.presentation.adapter.CategoriesAdapter
import br.com.garsavan.feature_home.presentation.adapter.HomeAdapter
import br.com.garsavan.feature_home.presentation.adapter.RequestsCarouselAdapter
import br.com.garsavan.feature_home.presentation.utils.FormModel
import br.com.garsavan.feature_home.presentation.utils.HomeKeyEnum
import br.com.garsavan.feature_home.presentation.utils.HomeTypeEnum
import br.com.garsavan.feature_home.tracking.HomeEventManager
import br.com.garsavan.feature_home.tracking.InstallReferrerReceiver
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_login.utils.visible
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.utils.IntentUtils
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_commons.utils.RequestDetailsEnum
import br.com.garsavan.library_core.remote.model.Request
import br.com.garsavan.library_core.remote.model.Root
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.presentation.onboarding.OnboardingDialog
import br.com.garsavan.library_tracking.tracking.contexts.RequestContext

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import org.kodein.di.generic.instance

class HomeFragment : InjectionFragment(R.layout.fragment_home) {

    private val viewModel: HomeViewModel by instance()
    private val homeEventManager: HomeEventManager by instance()
    private val installReferrer: InstallReferrerReceiver by instance()

    companion object {
        // Offset added to positions reported by HomeAdapter before tracking: an item the adapter
        // reports at relative position 0 is sent as global position 2, and an open-all click at
        // position 3 is sent as 5.
        private const val initialRelativeIndex = 2
    }

    /**
     * Runs on every emission. The error and data branches are independent, so a state with both
     * isError set and homeData present navigates to the error screen and still renders the data.
     * When homeData is null, only the loading view and the error check apply.
     */
    private val stateObserver = Observer<HomeState> { state ->
        requireView().findViewById<LinearLayout>(R.id.view_loading).visible(state.isLoading)

        if (state.isError) {
            (requireActivity() as NavHostActivity).navigateToError(state.errorType)
        }

        state.homeData?.run {
            requests?.let { requests -> showRequests(requests._embedded.requests) }

            categories?.let { categories -> showCategories(categories._embedded.categories) }

            // A state without userInfo shows the logged-out banner. With userInfo, the user id as
            // text becomes the Marketing Cloud contact key before the user's attributes are sent.
            userInfo?.let { userInfo ->
                showLoggedInState(userInfo.firstName)
                MarketingCloudUtils.setContactKey(userInfo.id.toString())
                MarketingCloudUtils.setAttributes(userInfo)
            } ?: showLoggedOutState()

            homeContent?.let { homeContent -> showHomeContent(homeContent) }

            // Called for every state that carries homeData, so the entry point can be requested
            // again on later emissions while it is still missing.
            reloadEntryPoint()
        }
    }

    /**
     * The elvis operator triggers a reload when the cached entry point is absent or its
     * chatEnabled value is null. A cached non-null chatEnabled, true or false, skips the reload.
     */
    private fun reloadEntryPoint() {
        val activity = requireActivity() as NavHostActivity
        activity.sharedPrefController.getEntryPoint()?.chatEnabled ?: activity.reloadEntryPoint()
    }

    /**
     * The launcher is created as a property initializer because the Activity Result API only
     * accepts registrations made before the fragment is started. The permission outcome is not
     * used.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The result is ignored
        }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as NavHostActivity).showComponents()

        setSearchClick()
        setLoginBannerClick()
        setOpenRequestsClick()
        // The observer is attached before loadData so that states produced by that call reach
        // stateObserver.
        observe(viewModel.stateLiveData, stateObserver)
        // First-launch handling runs before the data request, so the onboarding dialog can appear
        // while the screen is still loading.
        handleFirstUsage()
        viewModel.loadData()

        homeEventManager.sendHomePageView()

        requestNotificationPermissions()

        // Sets a one-hour minimum fetch interval and fetches with the same 3600-second cache
        // expiration. activate runs in a completion listener, which fires on success and on
        // failure alike, so a failed fetch still activates whatever values were fetched earlier.
        with(FirebaseRemoteConfig.getInstance()) {
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600)
                    .build()
            )
            fetch(3600)
                .addOnCompleteListener {
                    activate()
                }
        }
    }

    /**
     * The first-usage flag is set before tracking and the dialog. A later view creation for which
     * isFirstUsage reports false returns early and skips both.
     */
    private fun handleFirstUsage() {
        if (!viewModel.isFirstUsage()) return
        viewModel.setFirstUsage()

        trackMobileInstall()
        handleOnboardDialog()
    }

    private fun trackMobileInstall() {
        // The safe call skips referrer tracking when the fragment is not attached to an activity.
        activity?.apply {
            installReferrer.connectReferrerAndStartTracking(this)
        }
    }

    private fun handleOnboardDialog() {
        homeEventManager.sendOnboardDialogShowEvent()
        showOnboardDialog()
    }

    private fun showOnboardDialog() {
        // The dialog's pro-app button opens the store using the onboarding redirect link rather
        // than the home-banner link.
        OnboardingDialog(
            fragment = this,
            openProAppButton = {
                openProAppOnGooglePlay((requireActivity() as NavHostActivity).getOnboardProRedirectLink())
            }
        ).show()
    }

    override fun onResume() {
        super.onResume()
        // Hides the keyboard on every resume, including returns from other screens.
        KeyboardUtils.hideKeyboard(requireActivity() as NavHostActivity)
    }

    private fun setOpenRequestsClick() {
        // A debounced listener, so rapid repeated taps do not trigger the event and navigation
        // more than once.
        requireView().findViewById<TextView>(R.id.requests_all).setOnDebouncedClickListener {
            homeEventManager.sendOpenRequestsClick()
            (requireActivity() as NavHostActivity).navigateToOrder()
        }
    }
    
    private fun setLoginBannerClick() {
        requireView().findViewById<ConstraintLayout>(R.id.login_banner_layout)
            .setOnDebouncedClickListener {
                homeEventManager.sendBannerLoginClick()
                (requireActivity() as NavHostActivity).navigateToProfile()
            }
    }
    
    private fun setSearchClick() {
        requireView().findViewById<ConstraintLayout>(R.id.search_container)
            .setOnDebouncedClickListener {
                homeEventManager.sendSearchClick()
                (requireActivity() as NavHostActivity).navigateToSearch()
            }
    }
    
    /**
     * Only the logged-out path hides requests_layout. The logged-in path leaves it alone, and
     * showRequests reveals it only when the list is non-empty.
     */
    private fun showLoggedOutState() {
        requireView().findViewById<ConstraintLayout>(R.id.login_banner_layout).show()
        requireView().findViewById<ConstraintLayout>(R.id.requests_layout).gone()
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.home_title_logged_out)
    }

    private fun showLoggedInState(name: String) {
        requireView().findViewById<ConstraintLayout>(R.id.login_banner_layout).gone()
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.home_title_logged_in, name)
    }

    /**
     * A null or empty list returns without touching the views, so the requests section keeps its
     * previous visibility. A non-empty list rebuilds the layout manager and adapter on each state.
     */
    private fun showRequests(requests: ArrayList<Request>?) = requests?.let {
        if (it.isNotEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.requests_layout).show()

            requireView().findViewById<RecyclerView>(R.id.requests_carousel_list).run {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                // The tracking context labels the request as rootCategory:category joined by a
                // colon. Navigation runs after the event is sent.
                adapter = RequestsCarouselAdapter(it, { link, request, position ->
                    homeEventManager.sendOpenRequestItemClick(
                        request.category,
                        position,
                        RequestContext(
                            request.id,
                            request.leadsNumber,
                            request.status,
                            "${request.rootCategory}:${request.category}"
                        )
                    )
                    openRequestDetails(link, request)
                })
            }
        }
    }

    /**
     * A null list leaves the dynamic list untouched. Otherwise the adapter is replaced with one
     * built from the new items, the click callbacks and the pro-banner flag from the view model.
     */
    private fun showHomeContent(homeList: List<Home>?) = homeList?.let {
        requireView().findViewById<RecyclerView>(R.id.dynamic_list).run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = HomeAdapter(
                it,
                { type, keyTitle, form, openAllUrl, position, relativeItemPosition ->
                    val globalItemPosition = relativeItemPosition + initialRelativeIndex

                    // CAROUSEL and HIGHLIGHT items open the pre-form, and their tracking is
                    // skipped when categoryName or openAllUrl is null. Any other type is routed by
                    // keyTitle: OPEN_EXPLORE goes to Explore, and every other key opens the pro
                    // app with the home redirect link.
                    when (type) {
                        HomeTypeEnum.CAROUSEL.type -> {
                            form?.categoryName?.let { categoryName ->
                                homeEventManager.sendCarouselItemClick(categoryName, position, globalItemPosition)
                            }
                            openPreForm(form)
                        }
                        HomeTypeEnum.HIGHLIGHT.type -> {
                            openAllUrl?.let { url ->
                                homeEventManager.sendOpenHighlightBannerClick(url, globalItemPosition)
                            }
                            openPreForm(form)
                        }
                        else -> {
                            when (keyTitle) {
                                HomeKeyEnum.OPEN_EXPLORE.key -> {
                                    homeEventManager.sendBannerExploreClick(globalItemPosition)
                                    (requireActivity() as NavHostActivity).navigateToExplore()
                                }
                                else -> {
                                    homeEventManager.sendBannerProfessionalClick(globalItemPosition)
                                    openProAppOnGooglePlay((requireActivity() as NavHostActivity).getHomeProRedirectLink())
                                }
                            }
                        }
                    }
                },
                { rootId, name, position ->
                    homeEventManager.sendCarouselOpenAllClick(name, position + initialRelativeIndex)
                    // Opens the root using only its id and name, through the overload that builds
                    // a two-key bundle.
                    openRoot(rootId, name)
                },
                viewModel.homeProRedirectBannerEnabled()
            )
        }
    }

    private fun openProAppOnGooglePlay(redirectLink: String) {
        IntentUtils.openGarsaVanAppOnGooglePlay(requireContext(), redirectLink)
    }

    /**
     * A null form does nothing. Otherwise the link, root name and category name are passed under
     * fixed keys that the pre-form destination reads.
     */
    private fun openPreForm(form: FormModel?) {
        form?.let {
            val bundle = bundleOf(
                "formLink" to it.formLink,
                "rootName" to it.rootName,
                "categoryName" to it.categoryName
            )

            (requireActivity() as NavHostActivity).navigateToPreForm(bundle)
        }
    }

    /**
     * Navigates to request details with a profiles link, the request uuid and state 0 instead of
     * the full Request object.
     */
    @Suppress("SameParameterValue")
    private fun openInstantContactRequestDetails(link: Link, uuid: String) {
        val bundle = bundleOf(
            "profilesLink" to link,
            "currentState" to 0,
            "requestUuid" to uuid,
        )

        (requireActivity() as NavHostActivity).navigateToRequestDetails(bundle)

    }

    private fun openRequestDetails(link: Link, request: Request) {
        // A passiveExperiment value of null or false uses the standard details bundle. Only an
        // explicit true sends the request's "profiles" link and its uuid, or an empty string when
        // the uuid is null.
        if (request.passiveExperiment != true) {
            val bundle = bundleOf(
                "requestLink" to link,
                "type" to RequestDetailsEnum.HOME.type,
                "request" to request,
                "serviceName" to request.category,
                "currentState" to 0,
            )

            (requireActivity() as NavHostActivity).navigateToRequestDetails(bundle)

        } else {
            openInstantContactRequestDetails(request.getLink("profiles"), request.uuid.orEmpty())
        }
    }

    /**
     * sortBy reorders the list from the state in place, and apply returns that same list, so roots
     * and categories refer to one object. The size check skips sorting when there are zero or one
     * entries.
     */
    private fun showCategories(categories: ArrayList<Root>?) = categories?.let {
        val roots = categories.apply {

            fun sortByRank() {
                // Ascending by rank: ranks 3, 1, 2 become 1, 2, 3.
                if (categories.size > 1) { categories.sortBy { category -> category.rank } }
            }

            sortByRank()
        }

        requireView().findViewById<RecyclerView>(R.id.categories_list).run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = CategoriesAdapter(
                roots,
                { root, position ->
                    homeEventManager.sendRootCategoryClick(root.name, position)
                    openRoot(root)
                }
            )
        }
    }

    /**
     * Overload that passes the whole Root object under the "root" key, used by the category strip.
     */
    private fun openRoot(root: Root) {
        val bundle = bundleOf("root" to root)
        (requireActivity() as NavHostActivity).navigateToRoot(bundle)
    }

    /**
     * Overload that passes only rootId and rootName, used by the carousel open-all action.
     */
    private fun openRoot(rootId: String, rootName: String) {
        val bundle = bundleOf(
            "rootId" to rootId,
            "rootName" to rootName,
        )

        (requireActivity() as NavHostActivity).navigateToRoot(bundle)
    }

    private fun requestNotificationPermissions() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu). Older versions
        // skip the request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = Manifest.permission.POST_NOTIFICATIONS
            // The prompt launches on every view creation while the permission is not granted.
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermission.launch(permission)
            }
        }
    }
}
