/*
 * Shows the user's requests screen. It observes a ManagementState from the injected view model
 * and, for each non-null part of a state, switches to the loading, error, empty, single-list or
 * two-page (current month / old) layout. onViewCreated wires the empty-screen buttons, builds the
 * pager adapter and tabs, then starts observing and asks the view model to load data. Tabs and
 * pager are kept in step in both directions. Clicks open request details through NavHostActivity
 * with a bundle and send tracking events.
 */
package br.com.garsavan.feature_management.presentation.management

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.LoadNextRequests
import br.com.garsavan.feature_management.tracking.ManagementEventManager
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_login.utils.visible
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.utils.RequestDetailsEnum
import br.com.garsavan.library_core.remote.model.Lead
import br.com.garsavan.library_core.remote.model.Request
import br.com.garsavan.library_login.data.remote.hal.Link

import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout

import org.kodein.di.generic.instance

class ManagementFragment :
    InjectionFragment(R.layout.fragment_management) {

    /**
     * Created empty in initList and filled by createFullRequestsScreen; it must be assigned before
     * the state observer or a tab listener touches it, or the lateinit access throws.
     */
    private lateinit var fullRequestsFragmentAdapter: FullRequestsFragmentAdapter

    private val viewModel: ManagementViewModel by instance()
    private val eventManager: ManagementEventManager by instance()

    /**
     * Each part of a state is handled on its own, so one emission can, for example, show the
     * single list and also ask for the next page.
     */
    private val stateObserver: Observer<ManagementState> =
        Observer { state ->
            with(state) {
                requireView()
                    .findViewById<LinearLayout>(R.id.view_loading).visible(isLoading)

                // The host is cast to NavHostActivity here and for every navigation below, so any
                // other host activity makes these casts throw.
                if (isError) (requireActivity() as NavHostActivity).navigateToError(errorType)

                this.isLoggedOut?.let { isLoggedOut -> showEmptyScreen(isLoggedOut) }
                this.singleRequests?.let { singleRequests -> createSingleRequestsScreen(singleRequests) }
                // A non-null nextRequests means another page is wanted; its link and the list
                // loaded so far go back to the view model.
                this.nextRequests?.let { newItemLoaded -> loadNextRequests(newItemLoaded) }

                // The two-page screen is built only when both lists are present; if either is
                // null, nothing is built for this emission.
                if (
                    arrayOf(this.currentMonthRequests, this.oldRequests).all {
                        it != null
                    }
                ) {
                    // Both entries are known non-null here, so filterNotNull keeps both in order:
                    // index 0 is the current month, index 1 the old requests.
                    val list = arrayOf(this.currentMonthRequests, this.oldRequests).filterNotNull()

                    createFullRequestsScreen(
                        currentMonthRequests = list[0],
                        oldRequests = list[1]
                    )
                }
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as NavHostActivity).showStatusBar()
        setProfileClick()
        setOrderClick()
        initList()
        initTabs()
        // Observing starts only after the adapter and tabs exist, because state handling uses
        // both; loadData then produces the first emissions.
        observe(viewModel.stateLiveData, stateObserver)
        viewModel.loadData()
        eventManager.sendManagementPageViewEvent()
    }

    private fun initTabs() {
        // Tab 0 is the current month and tab 1 the old requests, matching the pager pages and
        // trackTabChanged.
        requireView().findViewById<TabLayout>(R.id.tab_layout)
            .addTab(
                requireView().findViewById<TabLayout>(R.id.tab_layout).newTab()
                    .setText(getString(R.string.management_my_requests_tab_current_month_requests))
            )
        requireView().findViewById<TabLayout>(R.id.tab_layout)
            .addTab(
                requireView().findViewById<TabLayout>(R.id.tab_layout).newTab()
                    .setText(getString(R.string.management_my_requests_tab_old_requests))
            )
        requireView().findViewById<TabLayout>(R.id.tab_layout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tracks only when the pager is not already on this page. A tap tracks here,
                    // and the pager callback then finds the tab already selected. A swipe tracks
                    // in onPageSelected, and this check skips it, so each change sends one event.
                    if (requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem != tab.position) trackTabChanged(tab.position)
                    requireView().findViewById<ViewPager2>(R.id.view_pager)
                        .setCurrentItem(tab.position)
                    // The adapter is told the shown page on every selection, including one caused
                    // by a swipe.
                    fullRequestsFragmentAdapter.setIndexPosition(tab.position)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            })

        requireView().findViewById<ViewPager2>(R.id.view_pager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Mirrors the check in onTabSelected; selecting a tab that is already selected
                    // only reaches the no-op onTabReselected.
                    if (requireView().findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition != position) trackTabChanged(position)
                    requireView().findViewById<TabLayout>(R.id.tab_layout).selectTab(
                        requireView().findViewById<TabLayout>(R.id.tab_layout)
                            .getTabAt(position)
                    )
                }
            })


    }

    private fun trackTabChanged(position: Int) {
        // Any position other than 0 is reported with the old-requests label.
        if (position == 0) {
            eventManager.sendManagementChangeNavTabEvent(getString(R.string.management_my_requests_tab_current_month_requests))
        } else {
            eventManager.sendManagementChangeNavTabEvent(getString(R.string.management_my_requests_tab_old_requests))
        }
    }

    private fun initList() {
        // Starts with empty lists, and real data arrives later through updateData; hasSeenProSet
        // is read once here from the view model.
        fullRequestsFragmentAdapter =
            FullRequestsFragmentAdapter(
                fragment = this,
                currentMonthRequests = arrayListOf(),
                oldRequests = arrayListOf(),
                hasSeenProSet = viewModel.hasSeenProSet()
            )
        requireView().findViewById<ViewPager2>(R.id.view_pager).adapter =
            fullRequestsFragmentAdapter
    }

    private fun setOrderClick() {
        // Both empty-state buttons sit inside view_empty, so users can reach them only after
        // showEmptyScreen shows that view.
        requireView().findViewById<LinearLayout>(R.id.view_empty)
            .findViewById<MaterialButton>(R.id.order_button).setOnDebouncedClickListener {
                (requireActivity() as NavHostActivity).navigateToExplore()
                eventManager.sendManagementDoRequestClickEvent()
            }
    }

    private fun setProfileClick() {
        requireView().findViewById<LinearLayout>(R.id.view_empty)
            .findViewById<MaterialButton>(R.id.profile_button).setOnDebouncedClickListener {
                (requireActivity() as NavHostActivity).navigateToProfile()
                eventManager.sendManagementAccessAccountClickEvent()
            }
    }

    private fun loadNextRequests(loadNextRequests: LoadNextRequests) {
        viewModel.loadNextRequestsList(
            nextLink = loadNextRequests.link,
            requestsList = loadNextRequests.requestsList
        )
    }

    /**
     * Each call replaces the layout manager and builds a new adapter over the given list, so a
     * repeated emission rebuilds the whole list.
     */
    private fun createSingleRequestsScreen(singleRequests: ArrayList<Request>) {
        requireView().findViewById<LinearLayout>(R.id.view_single_requests).show()

        requireView().findViewById<RecyclerView>(R.id.requests_list).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // In openProDetails, trackingInfo pairs the card index (first) with the request (second);
        // the request's self link becomes the details link and the pro URL is passed along too.
        requireView().findViewById<RecyclerView>(R.id.requests_list).adapter = RequestListAdapter(
            requests = singleRequests,
            hasSeenProSet = viewModel.hasSeenProSet(),
            openRequestDetails = { requestLink, requestModel, index ->
                openRequestDetails(requestLink, requestModel)
                trackRequestClick(requestModel, index)
            },
            openProDetails = { proDetailsUrl, _, lead, currentIndex, trackingInfo ->
                openRequestDetails(
                    requestModel = trackingInfo.second,
                    requestLink = trackingInfo.second._links["self"]!!,
                    proDetailsLink = proDetailsUrl
                )
                trackProfileClick(trackingInfo.second, lead, currentIndex, trackingInfo.first)
            },
            setHasSeenPro = {
                viewModel.setHasSeenProSet(set = it)
            }
        )
    }

    private fun trackProfileClick(
        requestModel: Request,
        lead: Lead,
        currentIndex: Int,
        cardIndex: Int
    ) {
        // categorySlug joins root category and category with a colon, e.g. rootCategory a and
        // category b give a:b.
        eventManager.sendManagementProfileClickEvent(
            proIndex = currentIndex,
            cardIndex = cardIndex,
            requestId = requestModel.id,
            leadCount = requestModel.leadsNumber,
            distributionState = requestModel.status,
            categorySlug = "${requestModel.rootCategory}:${requestModel.category}",
            leadId = lead.id
        )
    }

    private fun trackRequestClick(
        requestModel: Request,
        index: Int
    ) {
        // The same root:category string is sent as both label and categorySlug.
        eventManager.sendManagementRequestClickEvent(
            label = "${requestModel.rootCategory}:${requestModel.category}",
            index = index,
            requestId = requestModel.id,
            leadCount = requestModel.leadsNumber,
            distributionState = requestModel.status,
            categorySlug = "${requestModel.rootCategory}:${requestModel.category}"
        )
    }

    private fun createFullRequestsScreen(
        currentMonthRequests: ArrayList<Request>,
        oldRequests: ArrayList<Request>,
    ) {
        with(requireView().findViewById<LinearLayout>(R.id.view_full_requests)) {
            show()

            // Listens for a page index stored under CURRENT_STATE in the current back stack
            // entry's saved state. Old observers are removed first, so rebuilding the screen on a
            // later emission leaves a single observer.
            this.findNavController().currentBackStackEntry?.savedStateHandle
                ?.getLiveData<Int>(CURRENT_STATE)
                ?.also { it.removeObservers(viewLifecycleOwner) }
                ?.observe(viewLifecycleOwner) {
                    // A received index moves pager, tab and adapter together, as a tab tap does.
                    findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(it)
                    findViewById<TabLayout>(R.id.tab_layout).selectTab(
                        findViewById<TabLayout>(R.id.tab_layout).getTabAt(it)
                    )
                    fullRequestsFragmentAdapter.setIndexPosition(it)

                }
        }

        // The adapter receives the lists only after the screen is shown and the saved-state
        // listener is set.
        fullRequestsFragmentAdapter.updateData(
            currentMonthRequests = currentMonthRequests,
            oldRequests = oldRequests
        )
    }

    private fun showEmptyScreen(isLoggedOut: Boolean) {
        with(requireView().findViewById<LinearLayout>(R.id.view_empty)) {
            show()
            // The profile button shows only when logged out; the message is replaced only in that
            // case, so otherwise the layout's own text stays.
            findViewById<MaterialButton>(R.id.profile_button).visible(isLoggedOut)

            if (isLoggedOut) {
                findViewById<TextView>(R.id.message).text =
                    getString(R.string.management_my_requests_empty_state_message_logged_out)
            }
        }
    }

    private fun openRequestDetails(
        requestLink: Link,
        requestModel: Request,
        proDetailsLink: Link? = null
    ) {
        // currentState records which pager page was shown; proDetailsUrl stays null when a request
        // card, not a pro, was clicked.
        val bundle = bundleOf(
            "requestLink" to requestLink,
            "type" to RequestDetailsEnum.MANAGEMENT.type,
            "request" to requestModel,
            "serviceName" to requestModel.category,
            "currentState" to requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem,
            "proDetailsUrl" to proDetailsLink
        )

        (requireActivity() as NavHostActivity).navigateToRequestDetails(bundle = bundle)

    }

    companion object {
        /**
         * Key of the saved-state page index read in createFullRequestsScreen.
         */
        const val CURRENT_STATE="current_state"
    }
}
