/*
 * Renders the detail screen of one service request from the navigation arguments and the data
 * loaded by RequestDetailsViewModel. Once the view exists, the fragment asks the view model to
 * load, observes its RequestDetailsState, and for each non-null response in that state runs a
 * matching create…Status method. Each of these fills the shared header (category, service, status
 * title, color, icon, message, countdown) and then a body for that status, such as a lead list, a
 * placeholder holder or an instant-contact panel. Every create method first stores its response in
 * requestDetails, which later click handlers, tracking calls and navigation bundles read. The
 * hasOpenedInfo flag survives recreation and back-stack returns, so the automatic opening of pro
 * details or the more-info screen does not repeat once done.
 */
package br.com.garsavan.feature_management.presentation.requestdetails

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.Lead
import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import br.com.garsavan.feature_management.presentation.requestdetails.adapter.RequestDetailsInstantContactAdapter
import br.com.garsavan.feature_management.presentation.requestdetails.adapter.RequestDetailsLeadsAdapter
import br.com.garsavan.feature_management.presentation.requestdetails.adapter.RequestDetailsZeroLeadsAdapter
import br.com.garsavan.feature_management.tracking.ManagementEventManager
import br.com.garsavan.feature_management.tracking.PassiveDistributionDataEvents
import br.com.garsavan.feature_management.tracking.RequestDetailsInstantContactEventManager
import br.com.garsavan.library_commons.components.widget.DialogBottomSheet
import br.com.garsavan.library_commons.presentation.activity.moreinfo.MoreInfoActivity
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_login.utils.visible
import br.com.garsavan.library_commons.utils.DateUtils
import br.com.garsavan.library_commons.utils.RequestDetailsEnum
import br.com.garsavan.library_commons.utils.openCustomTab
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.invisible
import br.com.garsavan.library_commons.presentation.extension.observe
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import org.kodein.di.generic.instance

class RequestDetailsFragment : InjectionFragment(R.layout.fragment_request_details) {

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores hasOpenedInfo and onViewCreated reads
         * it back.
         */
        const val HAS_OPENED_INFO_KEY = "has_opened_info"
    }

    /**
     * True once an automatic navigation (pro details or more info) has run or been reported back.
     * While true, the create methods skip opening those screens again.
     */
    private var hasOpenedInfo = false

    private val viewModel: RequestDetailsViewModel by instance()
    private val args: RequestDetailsFragmentArgs by navArgs()
    private val eventManager: ManagementEventManager by instance()
    /**
     * Internal rather than private, so code outside this class in the same module can reach it.
     * Used for every instant-contact event, including the ones the instant-contact adapter sends.
     */
    internal val instantContactEventManager: RequestDetailsInstantContactEventManager by instance()
    private val dialogEventManager: PassiveDistributionDataEvents by instance()
    /**
     * Last response rendered by any create…Status method. Null until the first state with a
     * response arrives, and every click handler that reads it does nothing in that case.
     */
    var requestDetails: RequestDetailsResponse? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no saved bundle (first creation) the flag starts false. With a bundle that lacks
        // the key, the default of true applies, so a restored fragment never auto-opens a screen
        // it may already have shown.
        hasOpenedInfo = savedInstanceState?.getBoolean(HAS_OPENED_INFO_KEY, true) ?: false

        (requireActivity() as NavHostActivity).showStatusBar()

        // Must be registered before loading starts below, so the loading state emitted by the view
        // model is not missed.
        observe(viewModel.stateLiveData, stateObserver)

        // Reads a Boolean that another destination may place in this entry's savedStateHandle. On
        // return to this screen it overwrites hasOpenedInfo, so a reported visit to pro details
        // stops the automatic reopening.
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("has_opened_pro_details")
            ?.observe(viewLifecycleOwner, Observer {
                hasOpenedInfo = it
            })

        // profilesLink takes priority and loads profile data for requestUuid. requestLink is used
        // only when profilesLink is null, and with neither link set nothing is loaded.
        args.profilesLink?.let {
            viewModel.loadProfilesData(it, args.requestUuid)
        } ?: args.requestLink?.let {
            viewModel.loadData(it)
        }

        setBackButton()
        setInfoDetailsButton()
        eventManager.sendRequestDetailsPageViewEvent()
    }

    private fun setInfoDetailsButton() {
        // Before any response has been rendered, requestDetails is null and the click does
        // nothing. Afterwards it navigates with the response under the "requestDetails" key, then
        // sends the review-request tracking event.
        val details = this.requireView().findViewById<TextView>(R.id.info_details)
        details.setOnDebouncedClickListener {
            requestDetails?.let { requestDetailsResponse ->
                (requireActivity() as NavHostActivity).navigateToInfoDetails(bundleOf(
                        Pair("requestDetails", requestDetailsResponse)
                ))
                eventManager.sendRequestDetailsReviewRequestClickEvent(
                        requestId = requestDetailsResponse.id,
                        leadCount = requestDetailsResponse._embedded.leadsCount,
                        distributionState = requestDetailsResponse.status,
                        categorySlug = requestDetailsResponse.categorySlug
                )
            }
        }
    }

    /**
     * Shows the finalized-without-professionals state: a warning-colored finalized title, a static
     * warning icon instead of the animation, the empty finalized message and the empty-state
     * holder. createSearchingStatus also calls it when the request has expired with no leads.
     */
    private fun createEmptyStatus(response: RequestDetailsResponse) {
        requestDetails = response
        showRequestCountDownTimer(false)
        setCategoryName(response.categoryPath.first())
        setServiceName(response.serviceName)
        val statusTitle = requireContext().getString(
            R.string.commons_request_card_view_status_finalized_title)
        setStatusTitle(statusTitle)
        setStatusColor(R.color.warning_500)
        // The status icon and its Lottie animation share the header slot, so the animation is
        // hidden before the static icon is set. The safe call tolerates layouts without the
        // animation view.
        requireView().findViewById<LottieAnimationView>(R.id.status_icon_animation)?.gone()
        setStatusIcon(R.drawable.ic_warning_filled)
        val statusMessage = requireContext().getString(
            R.string.commons_request_card_view_status_finalized_empty_message
        )
        setStatusMessage(statusMessage)
        showEmptyStateScreen()
    }

    /**
     * Reuses the shared request_detail_holder_status view. Every field it changes (icon, title,
     * message, button) is set explicitly, because other state screens write the same views.
     */
    private fun showEmptyStateScreen() {
        val holder = requireView().findViewById<View>(R.id.request_detail_holder_status)
        holder.show()

        val icon = holder.findViewById<ImageView>(R.id.icon)
        icon.setImageResource(R.drawable.ic_request_detail_empty_finalized)

        val title = holder.findViewById<TextView>(R.id.title)
        title.text = requireContext().getString(R.string.request_details_empty_finalized_title)

        val message = holder.findViewById<TextView>(R.id.message)
        message.gone()

        // The holder's single button is reconfigured each time: it is made visible, given the
        // empty-state text and help icon, and has its click listener replaced. Its earlier setup
        // from another state therefore does not carry over.
        holder.findViewById<LinearLayout>(R.id.button_view).show()
        holder.findViewById<LinearLayout>(R.id.button_view)
            .findViewById<MaterialButton>(R.id.button).text =
            requireContext().getString(R.string.request_details_empty_finalized_button)
        holder.findViewById<LinearLayout>(R.id.button_view)
            .findViewById<MaterialButton>(R.id.button).icon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_help_white)
        holder.findViewById<LinearLayout>(R.id.button_view)
            .findViewById<MaterialButton>(R.id.button).iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        holder.findViewById<LinearLayout>(R.id.button_view)
            .findViewById<MaterialButton>(R.id.button).setOnClickListener {
                // Each tap opens the zero-leads more-info screen, then logs the reason click with
                // the current request's id, lead count, status and category slug.
                startActivity(
                    MoreInfoActivity.newInstance(
                        context = requireContext(),
                        title = getString(R.string.zero_leads_order_title),
                        infoBody = getText(R.string.zero_leads_more_info_text).toString()
                    )
                )
                requestDetails?.let {
                    eventManager.sendRequestDetailsZeroLeadsReasonClickEvent(
                        requestId = it.id,
                        leadCount = it._embedded.leadsCount,
                        distributionState = it.status,
                        categorySlug = it.categorySlug
                    )
                }
            }

        // Auto-opens the same more-info screen once, only when the caller asked for it through
        // args.openInfo. Setting the flag afterwards keeps re-rendering and recreation from
        // opening it again.
        if (args.openInfo && !hasOpenedInfo) {
            startActivity(
                MoreInfoActivity.newInstance(
                    context = requireContext(),
                    title = getString(R.string.zero_leads_order_title),
                    infoBody = getText(R.string.zero_leads_more_info_text).toString()
                )
            )
            hasOpenedInfo = true
        }
    }

    /**
     * Waiting state: highlight color, clock icon, waiting texts, no countdown. The holder is shown
     * without a button.
     */
    private fun createWaitingStatus(response: RequestDetailsResponse) {
        requestDetails = response
        showRequestCountDownTimer(false)
        setCategoryName(response.categoryPath.first())
        setServiceName(response.serviceName)
        val statusTitle = requireContext().getString(R.string.commons_request_card_view_status_waiting_title)
        setStatusTitle(statusTitle)
        setStatusColor(R.color.highlight_500)
        requireView().findViewById<LottieAnimationView>(R.id.status_icon_animation)?.gone()
        setStatusIcon(R.drawable.ic_time)
        val statusMessage = requireContext().getString(R.string.commons_request_card_view_status_waiting_message)
        setStatusMessage(statusMessage)
        showWaitingStateScreen()
    }

    private fun showWaitingStateScreen() {
        val holder = requireView().findViewById<View>(R.id.request_detail_holder_status)
        holder.show()

        val icon = holder.findViewById<ImageView>(R.id.icon)
        icon.setImageResource(R.drawable.ic_waiting)

        val title = holder.findViewById<TextView>(R.id.title)
        title.text = requireContext().getString(R.string.request_details_empty_waiting_title)

        val message = holder.findViewById<TextView>(R.id.message)
        message.text = requireContext().getString(R.string.request_details_empty_waiting_message)

        // Hidden because the waiting holder has no action. This also clears a button left visible
        // by another state.
        holder.findViewById<LinearLayout>(R.id.button_view).gone()
    }

    /**
     * Finalized state for a request that got professionals. The lead list and review card appear
     * only when the embedded lead list is non-empty.
     */
    private fun createFinalizedStatus(response: RequestDetailsResponse) {
        requestDetails = response
        // requestDetails is assigned first because openProDetails only navigates when it is
        // non-null. When createSearchingStatus falls through to this method, the flag it already
        // set stops a second navigation.
        args.proDetailsUrl?.let {
            if(!hasOpenedInfo) {
                hasOpenedInfo = true
                openProDetails(it, Link(""))
            }
        }
        showRequestCountDownTimer(false)
        setCategoryName(response.categoryPath.first())
        setServiceName(response.serviceName)
        val statusTitle = requireContext().getString(R.string.commons_request_card_view_status_finalized_title)
        setStatusTitle(statusTitle)
        setStatusColor(R.color.positive_200)
        requireView().findViewById<LottieAnimationView>(R.id.status_icon_animation)?.gone()
        setStatusIcon(R.drawable.ic_status_finalized)
        // Uses the waiting message resource. When leads are present, showLeadsList replaces this
        // text with the lead count anyway.
        val statusMessage = requireContext().getString(R.string.commons_request_card_view_status_waiting_message)
        setStatusMessage(statusMessage)
        (response._embedded)?.leads
            ?.takeIf { it.isNotEmpty() }
            ?.let { leads ->
                showLeadsList(leads)
                // The review card is shown only when the response carries a reviewUrl and is
                // hidden otherwise. The button listener is attached either way, and it rechecks
                // reviewUrl before opening the custom tab.
                response.reviewUrl?.let {
                    requireView().findViewById<View>(R.id.order_review_card).show()
                } ?: requireView().findViewById<View>(R.id.order_review_card).gone()
                requireView().findViewById<View>(R.id.order_review_card).findViewById<MaterialButton>(R.id.btReview)
                    .setOnDebouncedClickListener {
                        response.reviewUrl?.let { openCustomTab(it) }
                        trackReviewClick()
                    }
            }
    }

    /**
     * Instant-contact state. The standard status header is replaced by the ll_instant_contact
     * panel, with either a profile list or a not-found holder depending on the leads.
     */
    private fun createInstantContactStatus(response: RequestDetailsResponse) {
        requestDetails = response
        showRequestCountDownTimer(false)
        setCategoryName(response.categoryPath.first())
        setServiceName(response.serviceName)
        // Sets the finalized title and color directly rather than through setStatusTitle and
        // setStatusColor. A few lines below, the title view is hidden anyway.
        requireView().findViewById<TextView>(R.id.status_title).text =
            requireContext().getString(R.string.commons_request_card_view_status_finalized_title)
        (requireView().findViewById<TextView>(R.id.status_title))
            .setTextColor(
                ContextCompat.getColor(
                    requireView().findViewById<TextView>(R.id.status_title).context,
                    R.color.positive_200
                )
            )
        requireView().findViewById<LottieAnimationView>(R.id.status_icon_animation)?.gone()
        setStatusIcon(R.drawable.ic_status_finalized)

        requireView().findViewById<LinearLayout>(R.id.ll_instant_contact)?.show()
        // Hides every standard header element, including the countdown and status message. Only
        // the instant-contact panel remains in the header area.
        requireView().findViewById<View>(R.id.divisor)?.visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.status_icon_animation)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.status_icon)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.status_title)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.countdown_text)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.status_message)?.visibility = View.GONE

        // The click sends the explain-how-it-works event, then builds a DialogBottomSheet whose
        // positiveAction and showAction callbacks send the matching modal events. If
        // requestDetails is null, ids are sent as the text "null", since toString is called on a
        // nullable value.
        requireView().findViewById<TextView>(R.id.instant_contact_button)?.setOnDebouncedClickListener {
            instantContactEventManager.sendUnderstandHowItWorksClick(requestDetails?.id.toString())

            DialogBottomSheet(
                context = requireContext(),
                title = getString(R.string.instant_contact_dialog_title),
                message = getString(R.string.instant_contact_dialog_message),
                positiveAction = {
                    instantContactEventManager.sendShowModalUnderstandHowItWorksClick(requestDetails?.id.toString())
                },
                showAction = {
                    instantContactEventManager.sendShowModalUnderstandHowItWorksView(requestDetails?.id.toString())
                }
            )
        }

        (response._embedded)?.leads?.let { leads ->
            if (leads.isNotEmpty()) {
                // Non-empty leads: shows the profile list and a dislike button that opens
                // reviewUrl when present and logs the not-like-indication event.
                showInstantContactProfilesList(leads)
                requireView().findViewById<TextView>(R.id.instant_contact_dislike_button)?.run {
                    show()
                }
                requireView().findViewById<TextView>(R.id.instant_contact_dislike_button)
                    ?.setOnDebouncedClickListener {
                        response.reviewUrl?.let { openCustomTab(it) }
                        instantContactEventManager.sendNotLikeIndicationClick(requestDetails?.id.toString())
                    }
            } else {
                // An empty lead list hides the instant-contact panel and shows the holder with the
                // not-found texts and no button. A null lead list leaves both panel and holder
                // untouched.
                requireView().findViewById<LinearLayout>(R.id.ll_instant_contact)?.gone()
                val holder = requireView().findViewById<View>(R.id.request_detail_holder_status)
                holder.show()
                val icon = holder.findViewById<ImageView>(R.id.icon)
                icon.setImageResource(R.drawable.ic_request_detail_empty_searching)
                val title = holder.findViewById<TextView>(R.id.title)
                title.text = holder.context.getString(R.string.professionals_not_found_title)
                val message = holder.findViewById<TextView>(R.id.message)
                message.text = holder.context.getString(R.string.professionals_not_found_message)
                holder.findViewById<LinearLayout>(R.id.button_view).gone()
            }
        }
    }

    /**
     * Passive-distribution finalized state. It shows the ll_passive_dist panel in place of the
     * standard header and, when leads exist, the zero-leads list plus the optional review card.
     */
    private fun createZeroLeadsStatus(response: RequestDetailsResponse) {
        requestDetails = response

        // Same one-time auto-open of pro details as in createFinalizedStatus. It depends on
        // requestDetails having been set on the line above.
        args.proDetailsUrl?.let {
            if(!hasOpenedInfo) {
                hasOpenedInfo = true
                openProDetails(it, Link(""))
            }
        }

        showRequestCountDownTimer(false)
        setCategoryName(response.categoryPath.first())
        setServiceName(response.serviceName)

        val statusTitle = requireContext().getString(R.string.commons_request_card_view_status_finalized_title)
        setStatusTitle(statusTitle)
        setStatusColor(R.color.positive_200)

        requireView().findViewById<LottieAnimationView>(R.id.status_icon_animation)?.gone()
        setStatusIcon(R.drawable.ic_status_finalized)
        val statusMessage = requireContext().getString(R.string.commons_request_card_view_status_waiting_message)
        setStatusMessage(statusMessage)

        // These lookups use no safe call, so every one of these ids must exist in the fragment
        // layout. The header texts set just above end up hidden by these lines.
        requireView().findViewById<LinearLayout>(R.id.ll_passive_dist).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.divisor).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.status_icon_animation).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.status_icon).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.status_title).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.countdown_text).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.status_message).visibility = View.GONE

        (response._embedded)?.leads
            ?.takeIf { it.isNotEmpty() }
            ?.let { leads ->
                showZeroLeadsList(leads)
                // Review card handling mirrors createFinalizedStatus. Visibility follows
                // reviewUrl, and the click opens it and calls trackReviewClick.
                response.reviewUrl?.let {
                    requireView().findViewById<View>(R.id.order_review_card).show()
                } ?: requireView().findViewById<View>(R.id.order_review_card).gone()
                requireView().findViewById<View>(R.id.order_review_card).findViewById<MaterialButton>(R.id.btReview)
                    .setOnDebouncedClickListener {
                        response.reviewUrl?.let { openCustomTab(it) }
                        trackReviewClick()
                    }
            }
    }

    /**
     * Internal, so module code outside this class can report review clicks. It sends nothing
     * before a response is rendered.
     */
    internal fun trackReviewClick() {
        requestDetails?.let {
            eventManager.sendRequestDetailsReviewClickEvent(
                requestId = it.id,
                leadCount = it._embedded.leadsCount,
                distributionState = it.status,
                categorySlug = it.categorySlug
            )
        }
    }

    /**
     * Blocked state: negative color, blocked icon and texts, then the blocked holder with a help
     * button.
     */
    private fun createBlockedStatus(response: RequestDetailsResponse) {
        requestDetails = response
        showRequestCountDownTimer(false)
        setCategoryName(response.categoryPath.first())
        setServiceName(response.serviceName)
        val statusTitle = requireContext().getString(R.string.commons_request_card_view_status_blocked_title)
        setStatusTitle(statusTitle)
        setStatusColor(R.color.negative_400)
        requireView().findViewById<LottieAnimationView>(R.id.status_icon_animation)?.gone()
        setStatusIcon(R.drawable.ic_status_blocked)
        val statusMessage = requireContext().getString(R.string.commons_request_card_view_status_blocked_message)
        setStatusMessage(statusMessage)
        showBlockedStateScreen()
    }

    /**
     * Mirrors showEmptyStateScreen with the blocked icon, title, button text and more-info
     * content. The reason-click event differs as well.
     */
    private fun showBlockedStateScreen() {
        val holder = requireView().findViewById<View>(R.id.request_detail_holder_status)
        holder.show()

        val icon = holder.findViewById<ImageView>(R.id.icon)
        icon.setImageResource(R.drawable.ic_request_detail_empty_blocked)

        val title = holder.findViewById<TextView>(R.id.title)
        title.text = requireContext().getString(R.string.request_details_empty_blocked_title)

        val message = holder.findViewById<TextView>(R.id.message)
        message.gone()

        holder.findViewById<LinearLayout>(R.id.button_view).show()
        holder.findViewById<LinearLayout>(R.id.button_view)
            .findViewById<MaterialButton>(R.id.button).text =
            requireContext().getString(R.string.request_details_empty_blocked_button)
        holder.findViewById<LinearLayout>(R.id.button_view)
            .findViewById<MaterialButton>(R.id.button).icon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_help_white)
        holder.findViewById<LinearLayout>(R.id.button_view)
            .findViewById<MaterialButton>(R.id.button).iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        holder.findViewById<LinearLayout>(R.id.button_view)
            .findViewById<MaterialButton>(R.id.button).setOnClickListener {
                startActivity(
                    MoreInfoActivity.newInstance(
                        context = requireContext(),
                        title = getString(R.string.blocked_order_title),
                        infoBody = getText(R.string.blocked_more_info_text).toString()
                    )
                )
                requestDetails?.let {
                    eventManager.sendRequestDetailsBlockedReasonClickEvent(
                        requestId = it.id,
                        leadCount = it._embedded.leadsCount,
                        distributionState = it.status,
                        categorySlug = it.categorySlug
                    )
                }
            }

        // One-time auto-open of the blocked more-info screen when args.openInfo is set. It shares
        // the hasOpenedInfo guard with the other automatic navigations.
        if (args.openInfo && !hasOpenedInfo) {
            startActivity(
                MoreInfoActivity.newInstance(
                    context = requireContext(),
                    title = getString(R.string.blocked_order_title),
                    infoBody = getText(R.string.blocked_more_info_text).toString()
                )
            )
            hasOpenedInfo = true
        }
    }

    /**
     * Entry point for a distribution response. After one-time pro-details navigation and header
     * setup, it picks one of four layouts from the hours left and the number of leads.
     */
    private fun createSearchingStatus(response: RequestDetailsResponse) {
        requestDetails = response
        args.proDetailsUrl?.let {
            if(!hasOpenedInfo) {
                hasOpenedInfo = true
                openProDetails(it, Link(""))
            }
        }
        setCategoryName(response.categoryPath.first())
        setServiceName(response.serviceName)
        val statusTitle = requireContext().getString(R.string.commons_request_card_view_status_searching_title)
        setStatusTitle(statusTitle)
        setStatusColor(R.color.highlight_500)
        val statusMessage = requireContext().getString(R.string.commons_request_card_view_status_searching_message)
        setStatusMessage(statusMessage)
        // invisible rather than gone keeps the icon's space in the header while the Lottie
        // animation plays in its place.
        requireView().findViewById<ImageView>(R.id.status_icon).invisible()
        requireView().findViewById<LottieAnimationView>(R.id.status_icon_animation)?.show()
        val leads = (response._embedded)?.leads
        // A null result is taken as expired, as the inline comments below say. A non-null result
        // is shown as text in the countdown view.
        val requestHours = DateUtils.getRequestHoursLeft(requireContext(), response.createdAt)
        // Both flags treat a null lead list as zero leads. For any given list,
        // hasApresentedAtLeastOneLead is true exactly when hasNoLeadsToView is false.
        val hasApresentedAtLeastOneLead = (leads?.size ?: 0) > 0
        val hasNoLeadsToView = leads.isNullOrEmpty()
        //No leads and has already expired, shows empty and finalized state
        if (requestHours == null && hasNoLeadsToView) {
            // Example: expired with zero leads. The screen is redrawn by createEmptyStatus, which
            // stores the same response again and replaces the searching title, color and icon.
            createEmptyStatus(response)
            //No leads, but not expired yet, shows searching state
        } else if (requestHours != null && hasNoLeadsToView) {
            threatTimer(requestHours)
            showSearchingStateScreen()
            //Has apresented at leat one lead, and not expired yet, shows searching and partial leads list
        } else if (requestHours != null && hasApresentedAtLeastOneLead) {
            threatTimer(requestHours)
            leads?.let {
                showLeadsList(it)
            }
            //Has apresented at leat one lead, but already expired, shows finished state and a list of leads
        } else {
            // Reached only when the request has expired and at least one lead exists, since every
            // other combination matched above.
            createFinalizedStatus(response)
        }
    }


    /**
     * Searching placeholder for a request still open with no leads. It uses the empty-search icon
     * and texts and hides the holder button.
     */
    private fun showSearchingStateScreen() {
        val holder = requireView().findViewById<View>(R.id.request_detail_holder_status)
        holder.show()

        val icon = holder.findViewById<ImageView>(R.id.icon)
        icon.setImageResource(R.drawable.ic_request_detail_empty_searching)

        val title = holder.findViewById<TextView>(R.id.title)
        title.text = requireContext().getString(R.string.request_details_empty_searching_title)

        val message = holder.findViewById<TextView>(R.id.message)
        message.text = requireContext().getString(R.string.request_details_empty_searching_message)

        holder.findViewById<LinearLayout>(R.id.button_view).gone()
    }

    /**
     * Text may be null, which leaves the view empty. Callers pass the first categoryPath entry,
     * and first() throws on an empty path.
     */
    private fun setCategoryName(category: String?) {
        requireView().findViewById<TextView>(R.id.category_name).text = category
    }

    private fun setServiceName(service: String?) {
        requireView().findViewById<TextView>(R.id.service_name).text = service
    }

    /**
     * Shows the leads card, sets the status message to the lead count and binds
     * RequestDetailsLeadsAdapter. A tap on a lead opens its pro details and logs a profile click
     * with the lead's index.
     */
    private fun showLeadsList(leads: java.util.ArrayList<Lead>) {
        val view = requireView().findViewById<View>(R.id.request_detail_leads_card)
        setStatusMessage(formatLeadsMessage(leads))
        view.show()
        view.findViewById<RecyclerView>(R.id.request_detail_leads_list).layoutManager =
            LinearLayoutManager(requireContext())

        // The adapter gets a mutable copy of the view model's seen-pro set. It reports changes
        // back through setHasSeenPro, which forwards them to the view model.
        val hasSeenProSet = viewModel.hasSeenProSet().toMutableSet()

        view.findViewById<RecyclerView>(R.id.request_detail_leads_list).adapter =
            RequestDetailsLeadsAdapter(
                leads = leads,
                hasSeenProSet = hasSeenProSet,
                openLeadDetails = { proDetailsLink, reviewLink, lead, index ->
                    openProDetails(proDetailsLink, reviewLink)
                    trackProfileClick(lead, index)
                }, setHasSeenPro = {
                    viewModel.setHasSeenProSet(it)
                }
            )
    }

    /**
     * Same card and recycler as showLeadsList, but bound to RequestDetailsZeroLeadsAdapter. That
     * adapter also receives requestDetails and both event managers, and lead taps are tracked as
     * passive-distribution clicks.
     */
    private fun showZeroLeadsList(leads: java.util.ArrayList<Lead>) {
        val view = requireView().findViewById<View>(R.id.request_detail_leads_card)
        setStatusMessage(formatLeadsMessage(leads))

        view.show()
        view.findViewById<RecyclerView>(R.id.request_detail_leads_list).layoutManager =
            LinearLayoutManager(requireContext())

        val hasSeenZeroProSet = viewModel.hasSeenProSet().toMutableSet()

        view.findViewById<RecyclerView>(R.id.request_detail_leads_list).adapter =
            RequestDetailsZeroLeadsAdapter(
                leads = leads,
                hasSeenProSet = hasSeenZeroProSet,
                request = requestDetails,
                eventManager = eventManager,
                dialogEventManager = dialogEventManager,
                openLeadDetails = { proDetailsLink, reviewLink, lead, index ->
                    openProDetails(proDetailsLink, reviewLink)
                    trackProfileDistPassiveClick(lead, index)
                }, setHasSeenPro = {
                    viewModel.setHasSeenProSet(it)
                }
            )
    }

    /**
     * Binds RequestDetailsInstantContactAdapter to the shared leads recycler. A tap sends the
     * card-profile event with request and profile ids, then opens pro details with the lead in the
     * bundle.
     */
    private fun showInstantContactProfilesList(leads: java.util.ArrayList<Lead>) {
        val view = requireView().findViewById<View>(R.id.request_detail_leads_card)
        setStatusMessage(formatLeadsMessage(leads))

        view.show()
        view.findViewById<RecyclerView>(R.id.request_detail_leads_list).layoutManager =
            LinearLayoutManager(requireContext())

        val hasSeenZeroProSet = viewModel.hasSeenProSet().toMutableSet()

        view.findViewById<RecyclerView>(R.id.request_detail_leads_list).adapter =
            RequestDetailsInstantContactAdapter(
                leads = leads,
                hasSeenProSet = hasSeenZeroProSet,
                request = requestDetails,
                eventManager = instantContactEventManager,
                dialogEventManager = dialogEventManager,
                openLeadDetails = { proDetailsLink, reviewLink, lead, index ->
                    instantContactEventManager.sendCardProfileProClick(
                        requestId = requestDetails?.id.toString(),
                        profileId = lead._embedded.profile?.id.toString()
                    )
                    openProDetailsWithLead(proDetailsLink, reviewLink, lead)
                }, setHasSeenPro = {
                    viewModel.setHasSeenProSet(it)
                }
            )

        // Logged once per call, after the adapter is set, followed by one position event per lead.
        instantContactEventManager.sendViewProList(requestId = requestDetails?.id.toString())
        sendProsPositionInListEvets(leads.toList())
    }

    /**
     * Sends one item event per lead with its zero-based position; three leads produce indices 0, 1
     * and 2. A lead without an embedded profile is reported with the id text "null".
     */
    private fun sendProsPositionInListEvets(leads: List<Lead>) {
        leads.forEachIndexed { index, lead ->
            instantContactEventManager.sendViewProItemList(
                requestDetails?.id.toString(),
                lead._embedded.profile?.id.toString(),
                index
            )
        }
    }

    /**
     * Passive-distribution variant of trackProfileClick. It is sent through a different
     * eventManager method with the same fields.
     */
    private fun trackProfileDistPassiveClick(lead: Lead, index: Int) {
        requestDetails?.let {
            eventManager.sendRequestDetailsProfilePassiveDistClickEvent(
                proIndex = index,
                requestId = it.id,
                leadCount = it._embedded.leadsCount,
                distributionState = it.status,
                categorySlug = it.categorySlug,
                leadId = lead.id
            )
        }
    }

    /**
     * Logs a lead tap with its list index and the lead's id, together with the current request's
     * id, lead count, status and category slug. Nothing is sent if requestDetails is still null.
     */
    private fun trackProfileClick(lead: Lead, index: Int) {
        requestDetails?.let {
            eventManager.sendRequestDetailsProfileClickEvent(
                proIndex = index,
                requestId = it.id,
                leadCount = it._embedded.leadsCount,
                distributionState = it.status,
                categorySlug = it.categorySlug,
                leadId = lead.id
            )
        }
    }

    /**
     * Like openProDetails, but the bundle also carries the tapped lead and args.requestUuid. It
     * does nothing when requestDetails is null.
     */
    private fun openProDetailsWithLead(proDetailsLink: Link, reviewLink: Link, lead: Lead) {
        requestDetails?.let {
            val bundle = bundleOf(
                Pair("proDetailsLink", proDetailsLink),
                Pair("reviewLink", reviewLink),
                Pair("request", it),
                Pair("lead", lead),
                Pair("requestUuid", args.requestUuid),
            )
            (requireActivity() as NavHostActivity).navigateToProDetails(bundle)
        }
    }

    /**
     * Builds the bundle for NavHostActivity.navigateToProDetails from the two links and the
     * current request. Without a rendered request it does not navigate.
     */
    private fun openProDetails(proDetailsLink: Link, reviewLink: Link) {
        requestDetails?.let {
            val bundle = bundleOf(
                Pair("proDetailsLink", proDetailsLink),
                Pair("reviewLink", reviewLink),
                Pair("request", it),
            )
            (requireActivity() as NavHostActivity).navigateToProDetails(bundle)
        }
    }

    /**
     * The list size is both the plural selector and the format argument. For one lead, the form
     * the current locale picks for 1 is used, with 1 substituted. The formatted text is then
     * passed through String.format.
     */
    private fun formatLeadsMessage(list: java.util.ArrayList<Lead>): String {
        val quantity = list.size
        return String.format(
            requireContext().resources.getQuantityString(
                R.plurals.leads_quantity,
                quantity,
                quantity
            )
        )
    }

    /**
     * Shows the countdown view and writes the hours-left text into it. Only the searching branches
     * that still have time left call it.
     */
    private fun threatTimer(hoursLeft: String) {
        showRequestCountDownTimer(true)
        requireView().findViewById<TextView>(R.id.countdown_text).text = hoursLeft
    }

    /**
     * Every create method except the searching one calls this with false, which clears a countdown
     * left from an earlier render.
     */
    private fun showRequestCountDownTimer(showCountDownTimer: Boolean) {
        requireView().findViewById<TextView>(R.id.countdown_text).visible(showCountDownTimer)
    }

    private fun setStatusTitle(status: String?) {
        requireView().findViewById<TextView>(R.id.status_title).text = status
    }

    /**
     * Calls show before setting the image because createSearchingStatus makes this icon invisible.
     * A later status must bring it back.
     */
    private fun setStatusIcon(icon: Int) {
        requireView().findViewById<ImageView>(R.id.status_icon).run {
            show()
            setImageResource(icon)
        }
    }

    /**
     * The argument is a color resource id, resolved to a color int with the title view's context.
     */
    private fun setStatusColor(color: Int) {
        with(requireView().findViewById<TextView>(R.id.status_title)) {
            this.setTextColor(ContextCompat.getColor(context, color))
        }
    }

    private fun setStatusMessage(statusMessage: String?) {
        requireView().findViewById<TextView>(R.id.status_message).text = statusMessage
    }

    /**
     * For management-type entries, args.currentState is written into the previous back-stack
     * entry's savedStateHandle under "current_state" before popping back. Any other type goes to
     * the home screen through NavHostActivity.
     */
    private fun setBackButton() {
        requireView().findViewById<ImageView>(R.id.back_button).setOnDebouncedClickListener {
            if (args.type == RequestDetailsEnum.MANAGEMENT.type) {
                findNavController().previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("current_state", args.currentState)
                findNavController().popBackStack()
            } else (requireActivity() as NavHostActivity).navigateToHome()
        }
    }

    private fun showError(errorMessage: String?) {
        Toast.makeText(this.requireContext(), errorMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Persists hasOpenedInfo so the default-true read in onViewCreated is replaced by the real
     * value after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(HAS_OPENED_INFO_KEY, hasOpenedInfo)
    }

    /**
     * Property initializers run when the fragment is constructed, so this observer exists before
     * onViewCreated registers it. Each emission first toggles the loading view against the request
     * card and shows an error toast when isError is set.
     */
    private val stateObserver = Observer<RequestDetailsState> { state ->
        with(requireView().findViewById<View>(R.id.view_loading)) {
            visible(state.isLoading)
        }

        with(requireView().findViewById<ConstraintLayout>(R.id.request_card)) {
            visible(!state.isLoading)
        }

        if (state.isError) {
            showError(errorMessage = state.errorMessage)
        }

        // Every non-null response runs its create method, in this order: distribution, blocked,
        // finalized, waiting, empty, passive, instant contact. If several are set, all run, the
        // last one owns requestDetails, and the last write wins on shared header and holder views.
        state.distributionResponse?.let {
            createSearchingStatus(
                response = it
            )
        }

        state.blockedResponse?.let {
            createBlockedStatus(
                response = it
            )
        }

        state.finalizedResponse?.let {
            createFinalizedStatus(
                response = it
            )
        }

        state.response?.let {
            createWaitingStatus(
                response = it
            )
        }

        state.emptyStatusResponse?.let {
            createEmptyStatus(
                response = it
            )
        }

        state.passivefinalizedResponse?.let {
            createZeroLeadsStatus(
                response = it
            )
        }

        state.instantContactResponse?.let {
            createInstantContactStatus(
                response = it
            )
        }
    }
}
