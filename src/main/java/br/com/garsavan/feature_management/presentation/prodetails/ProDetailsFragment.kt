/*
 * Shows one professional's profile for a client's request and wires up the ways to contact or pay
 * that professional. onViewCreated registers stateObserver on the view model's state, then asks
 * the view model to load the profile link from the navigation arguments. Each state emission
 * toggles the loading view, shows errors, renders the profile through showProDetails, can jump to
 * the review tab and opens the checkout page when a URL arrives. The field proDetailsResponse is
 * filled by showProDetails and read later by the tracking helpers, the chat bundle and
 * paymentOnClick, so those do nothing useful before the first load. The contact buttons behave
 * differently for instant-contact requests, passive-distribution requests and the rest, and the
 * first-time phone dialog is shared through the view model's hasSeenPhoneDialog flag. Leaving by
 * the back button or system back always goes through back(), which marks the previous screen
 * before popping.
 */
package br.com.garsavan.feature_management.presentation.prodetails

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

import br.com.garsavan.feature_management.R
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_management.domain.model.ProCertificationBadgeResponse
import br.com.garsavan.feature_management.domain.model.ProDetailsCheckoutRequest
import br.com.garsavan.feature_management.domain.model.ProDetailsResponse
import br.com.garsavan.feature_management.domain.model.ProfileInstantContactDetail
import br.com.garsavan.feature_management.domain.model.ProfileInstantContactStatus
import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import br.com.garsavan.feature_management.presentation.prodetailssections.ProDetailsAboutSectionFragment
import br.com.garsavan.feature_management.presentation.reviewdetails.ReviewDetailsSectionFragment
import br.com.garsavan.feature_management.tracking.ManagementEventManager
import br.com.garsavan.feature_management.tracking.PassiveDistributionDataEvents
import br.com.garsavan.feature_management.tracking.ProDetailsInstContactEventManager
import br.com.garsavan.library_commons.components.widget.InfoDialog
import br.com.garsavan.library_commons.components.widget.PartnerChatPaymentWidget
import br.com.garsavan.library_commons.components.widget.PassivelyDistributionDialog
import br.com.garsavan.library_commons.components.widget.PhoneDialog
import br.com.garsavan.library_commons.components.widget.RequestStatusEnum
import br.com.garsavan.library_commons.components.widget.SvgRatingBar
import br.com.garsavan.library_commons.components.widget.WebAlertDialog
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_commons.utils.IntentUtils
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.visible

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import org.kodein.di.generic.instance

/**
 * Dependencies are resolved from Kodein through instance(), and navArgs supplies the request, the
 * optional lead, the profile link and the request UUID used throughout.
 */
class ProDetailsFragment : InjectionFragment(R.layout.fragment_pro_details_coordinator) {
    private val viewModel: ProDetailsViewModel by instance()
    private val args: ProDetailsFragmentArgs by navArgs()
    private val eventManager: ManagementEventManager by instance()
    private val passiveDistEvent: PassiveDistributionDataEvents by instance()
    private val instantContactEventManager: ProDetailsInstContactEventManager by instance()
    /**
     * Stays null until the first state that carries a profile, then is replaced on every such
     * state.
     */
    private var proDetailsResponse: ProDetailsResponse? = null

    companion object {
        /**
         * Key set to true on the previous back stack entry's savedStateHandle when this screen is
         * left.
         */
        const val HAS_OPENED_PRO_DETAILS = "has_opened_pro_details"
    }

    /**
     * Every emission applies the whole state again, so showProDetails rebuilds texts, listeners
     * and the tab adapter each time a profile is present. The review tab is selected after details
     * are shown, so tab index 1 exists by then.
     */
    private val stateObserver = Observer<ProDetailsState> {
        val loadingView: LinearLayout = requireView().findViewById(R.id.view_loading)
        loadingView.visible(it.isLoading)
        // An error only shows a toast; views already filled stay as they are.
        if (it.isError) showError(it.errorMessage)
        it.proDetailsResponse?.let { proDetails -> showProDetails(proDetails, it.proBadges) }
        if (it.showReview) showReviewSection()
        // An empty URL is ignored; each emission with a non-empty URL opens a new checkout dialog.
        it.checkoutUrl?.let { url ->
            if (url.isNotEmpty()) openPaymentCheckout(url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it is only active while the
        // fragment is started and is removed with it; system back thus also sets the flag in
        // back().
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            back()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as NavHostActivity).showStatusBar()
        // The observer is attached before loading starts, so the loading state is the first thing
        // reflected.
        observe(viewModel.stateLiveData, stateObserver)
        viewModel.loadData(args.proDetailsLink)
        setBackButton()
        // Instant-contact requests send their own view events and show the trigger; all other
        // requests send the generic page-view event.
        if (isRequestInstantContact()) {
            handleInstantContact()
        } else {
            eventManager.sendProDetailsPageViewEvent()
        }
        // Resets the scroll position to the top when the view is created.
        view.findViewById<NestedScrollView>(R.id.proDetailsScrollView).smoothScrollTo(0, 0)
    }

    /**
     * Both ids go through toString on a nullable chain, so a missing lead or profile is sent as
     * the text "null".
     */
    private fun handleInstantContact() {
        instantContactEventManager.sendProfileProfessionalView(
            args.request.id.toString(),
            args.lead?._embedded?.profile?.id.toString()
        )
        instantContactEventManager.sendSeeMoreClick(
            args.request.id.toString(),
            args.lead?._embedded?.profile?.id.toString()
        )
        // The trigger component is only made visible when the lead has a trigger; otherwise it
        // keeps its layout visibility.
        args.lead?.trigger?.let {
            requireView().findViewById<View>(R.id.component_trigger).visibility =
                View.VISIBLE
            setupTriggerStatus(it)
        }
    }

    /**
     * Does nothing when there is no lead or partnerProfile is null. For a partner, the partner
     * widget, its title and info are shown and the plain button row is hidden; for a non-partner
     * it is the reverse. Example: isPartner true gives partner VISIBLE and button GONE, so the
     * container stays VISIBLE.
     */
    private fun handlePartnerUI() {
        args.lead?.partnerProfile?.let { isPartner ->
            val partner = requireView().findViewById<PartnerChatPaymentWidget>(R.id.pro_details_view_partner)
            partner.visibility = if (isPartner) View.VISIBLE else View.GONE
            val button = requireView().findViewById<LinearLayout>(R.id.pro_details_view_button)
            button.visibility = if (isPartner) View.GONE else View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.pro_details_button_view).visibility =
                if (partner.visibility != View.VISIBLE && button.visibility != View.VISIBLE)
                    View.GONE else View.VISIBLE
            val title = requireView().findViewById<TextView>(R.id.pro_details_partner)
            title.visibility = if (isPartner) View.VISIBLE else View.GONE
            val info = requireView().findViewById<TextView>(R.id.info_partner)
            info.visibility = if (isPartner) View.VISIBLE else View.GONE
            // Configured for non-partners as well; a missing price becomes an empty string, and
            // the two lambdas route the widget's chat and payment taps.
            partner.config(
                args.lead?.price.orEmpty(), { chatOnClick() }, { paymentOnClick() }
            )
            // Message-button state, the institutional event and the info dialog apply to partners
            // only.
            if (isPartner) handlePartnerAction()
        }
    }

    /**
     * A status outside the three handled ones leaves the status text unchanged, but the time is
     * still written.
     */
    private fun setupTriggerStatus(trigger: ProfileInstantContactDetail.Trigger) {
        when (trigger.status) {
            ProfileInstantContactDetail.TriggerStatus.online ->
                setStatus(R.string.trigger_online_text, R.drawable.trigger_online)
            ProfileInstantContactDetail.TriggerStatus.recently ->
                setStatus(R.string.trigger_recently_text, R.drawable.trigger_recently)
            ProfileInstantContactDetail.TriggerStatus.offline ->
                setStatus(R.string.trigger_offline_text, R.drawable.trigger_offline)
            else -> {}
        }
        setTime(trigger)
    }

    /**
     * Both arguments are resource ids; the icon is drawn at the start of the text at its intrinsic
     * size.
     */
    private fun setStatus(statusText: Int, statusIcon: Int) {
        requireView().findViewById<View>(R.id.component_trigger)
            .findViewById<TextView>(R.id.tv_trigger_status)
            .apply {
                text = requireContext().getString(statusText)
                setCompoundDrawablesWithIntrinsicBounds(statusIcon, 0, 0, 0)
            }
    }

    /**
     * The trigger's time is inserted into the trigger_time format string.
     */
    private fun setTime(trigger: ProfileInstantContactDetail.Trigger) {
        requireView().findViewById<View>(R.id.component_trigger)
            .findViewById<TextView>(R.id.tv_trigger_time).text =
            requireContext().getString(R.string.trigger_time, trigger.time)
    }

    /**
     * The about page uses the badge variant when badges exist. The review page is added only when
     * the review total is non-zero; otherwise the tab strip is hidden and the pager holds a single
     * page.
     */
    private fun configureTabLayout(
        proDetailsResponse: ProDetailsResponse,
        requestDetailsResponse: RequestDetailsResponse,
        proBadges: ProCertificationBadgeResponse?
    ) {
        val aboutSection = proBadges?.let {
            ProDetailsAboutSectionFragment.newInstanceWithBadges(
                proDetailsResponse,
                requestDetailsResponse,
                it
            )
        } ?: ProDetailsAboutSectionFragment.newInstance(proDetailsResponse, requestDetailsResponse)

        // Example: total 0 gives one page and no tabs; total 5 gives pages about and reviews at
        // positions 0 and 1.
        val adapterList = if (proDetailsResponse.reviews._embedded.total != 0) {
            val reviewSection = ReviewDetailsSectionFragment.new(proDetailsResponse)
            listOf(aboutSection, reviewSection)
        } else {
            requireView().findViewById<TabLayout>(R.id.tabProDetails).gone()
            listOf(aboutSection)
        }

        // The adapter is given the activity, which hosts the section fragments.
        val viewPagerAdapter = ProDetailsSectionsAdapter(
            adapterList,
            requireActivity()
        )

        requireView().findViewById<ViewPager2>(R.id.viewPagerProDetails)
            .adapter = viewPagerAdapter

        // The mediator keeps tabs and pager in step and must be attached after the adapter is set;
        // only positions 0 and 1 get a title.
        TabLayoutMediator(
            requireView().findViewById(R.id.tabProDetails),
            requireView().findViewById<ViewPager2>(R.id.viewPagerProDetails)
        ) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.pro_details_about_section_tab_name)
                1 -> tab.text = getString(R.string.pro_details_review_section_tab_name)
            }
        }.attach()
    }

    /**
     * The response is stored first because setProNumberOfServices reads the field, not a
     * parameter. setPhoneButtons forces the button container visible before handlePartnerUI
     * adjusts partner and button visibility, so that order matters.
     */
    private fun showProDetails(
        response: ProDetailsResponse,
        proBadges: ProCertificationBadgeResponse?
    ) {
        proDetailsResponse = response
        // The formatter turns the response into the spannable name, date and service texts.
        val proDetailsFormatted = ProDetailsViewFormatter(requireContext(), response)

        // The app bar and scroll content are revealed only once a profile exists.
        requireView().findViewById<AppBarLayout>(R.id.proDetailsAppBar).visible(true)
        requireView().findViewById<NestedScrollView>(R.id.proDetailsScrollView).visible(true)

        setProAvatar(response.picture)
        setProName(proDetailsFormatted)
        setProTitle(response)
        setProRegisteredSince(proDetailsFormatted.getRegisteredDate())
        setProDetailRating(response)
        setProNumberOfServices(proDetailsFormatted.getNumberOfServices())
        setProNumberOfReviews(response.reviews._embedded.total)
        setPhoneButtons(response.phone)
        handlePartnerUI()

        // The request from the navigation arguments serves as the request details for the
        // sections.
        configureTabLayout(response, args.request, proBadges)
    }

    private fun setProRegisteredSince(registeredSince: SpannableString) {
        requireView().findViewById<TextView>(R.id.registered_at)
            .text = registeredSince
    }

    /**
     * The count is inserted as text into the pro_details_total_reviews format string.
     */
    private fun setProNumberOfReviews(numberOfReviews: Int) {
        requireView().findViewById<TextView>(R.id.number_of_reviews)
            .text = requireContext().getString(
            R.string.pro_details_total_reviews,
            "$numberOfReviews"
        )
    }

    /**
     * With zero reviews the rating text, the rating bar and the review count are all hidden.
     * simpleRatingAverage is a string and must parse with toFloat, or a NumberFormatException is
     * thrown.
     */
    private fun setProDetailRating(response: ProDetailsResponse) {
        response.reviews._embedded.let {
            if (it.total != 0) {
                requireView().findViewById<TextView>(R.id.text_rating).text =
                    response.simpleRatingAverage
                requireView().findViewById<SvgRatingBar>(R.id.review_item_rating)
                    .setRating(response.simpleRatingAverage.toFloat())
            } else {
                requireView().findViewById<TextView>(R.id.text_rating).visibility = View.GONE
                requireView().findViewById<SvgRatingBar>(R.id.review_item_rating).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.number_of_reviews).visibility = View.GONE
            }
        }
    }

    /**
     * Hidden only when totalLeads is exactly 0; if the field were still null, null == 0 is false
     * and the text is shown.
     */
    private fun setProNumberOfServices(numberOfServices: SpannableString) {
        if (proDetailsResponse?.totalLeads == 0) {
            requireView().findViewById<TextView>(R.id.number_of_services).visibility = View.GONE
        } else {
            requireView()
                .findViewById<TextView>(R.id.number_of_services)
                .text = numberOfServices
        }
    }

    /**
     * The same raw number is cleaned in two different ways, one for dialing and one for WhatsApp.
     */
    private fun setPhoneButtons(phone: String) {
        requireView().findViewById<LinearLayout>(R.id.pro_details_button_view).visibility =
            View.VISIBLE
        val phoneClean = IntentUtils.removeCountryDigits(phone)
        setCallButton(phoneClean)
        val phoneWhatsClean = IntentUtils.removeCountrySignal(phone)
        setWhatsButton(phoneWhatsClean)
    }

    /**
     * Does nothing before a profile is loaded; leadId is taken from the loaded profile's id.
     */
    private fun trackPhoneDialog(label: String, action: String) {
        proDetailsResponse?.let {
            eventManager.sendProDetailsFirstContactScreenEvent(
                label = label,
                action = action,
                requestId = args.request.id,
                leadCount = args.request._embedded.leadsCount,
                distributionState = args.request.status,
                categorySlug = args.request.categorySlug,
                leadId = it.id
            )
        }
    }

    /**
     * The label is read back from the on-screen button title, which setWhatsButton has already
     * set.
     */
    private fun trackWhatsButtonClickPassiveDist() {
        proDetailsResponse?.let {
            val text = requireView()
                .findViewById<TextView>(R.id.whats_title).text.toString()
            eventManager.sendProfileWhatsButtonClick(
                label = text,
                requestId = args.request.id,
                leadCount = args.request._embedded.leadsCount,
                distributionState = args.request.status,
                categorySlug = args.request.categorySlug,
                leadId = it.id
            )
        }
    }

    private fun trackWhatsClick() {
        proDetailsResponse?.let {
            eventManager.sendProDetailsDoWhatsClickEvent(
                requestId = args.request.id,
                leadCount = args.request._embedded.leadsCount,
                distributionState = args.request.status,
                categorySlug = args.request.categorySlug,
                leadId = it.id
            )
        }
    }

    /**
     * Instant contact is checked first, so it wins over passive distribution. Only the default
     * branch uses PhoneDialog and openWhats. The seen-dialog flag is shared with the call button,
     * so accepting either dialog skips both afterwards.
     */
    private fun setWhatsButton(cleanPhone: String) {
        if (isRequestInstantContact()) {
            requireView().findViewById<TextView>(R.id.whats_title)
                .text = getString(R.string.bt_whats_passive_dist_text)
            // INVISIBLE keeps the icon's space, so the title does not shift.
            requireView().findViewById<ImageView>(R.id.whats_icon).visibility = View.INVISIBLE
            // The background drawable lives in the client module, hence its fully qualified R.
            requireView().findViewById<ConstraintLayout>(R.id.pro_details_whatsapp_button)
                .background = ResourcesCompat.getDrawable(
                    resources,
                    br.com.garsavan.client.R.drawable.bg_button_state,
                    null
                )
            instantContactExperimentButtonAction()
        } else {
            if (isPassiveDistributionStatus()) {
                requireView().findViewById<TextView>(R.id.whats_title)
                    .text = getString(R.string.bt_whats_passive_dist_text)

                requireView().findViewById<ConstraintLayout>(R.id.pro_details_whatsapp_button)
                    .setOnDebouncedClickListener {
                        trackWhatsButtonClickPassiveDist()
                        val text = requireContext().getString(
                            R.string.whats_app_message_passive_distribution,
                            viewModel.loadUser()?.name
                        )
                        // Only the continue action stores the flag; back and close leave it unset,
                        // so the dialog appears again on the next tap.
                        if (viewModel.hasSeenPhoneDialog()) {
                            IntentUtils.openWhatsWithMessage(requireContext(), cleanPhone, text)
                        } else {
                            passiveDistEvent.trackPassiveDistributionModalFirstTimeView()
                            // The three lambdas are continue, back and close, each with its own
                            // tracking event.
                            PassivelyDistributionDialog(
                                requireContext(),
                                {
                                    viewModel.setHasSeenPhoneDialog()
                                    IntentUtils.openWhatsWithMessage(
                                        requireContext(),
                                        cleanPhone,
                                        text
                                    )
                                    passiveDistEvent.trackPassiveDistContinueClick()
                                },
                                {
                                    passiveDistEvent.trackPassiveDistBackClick()
                                },
                                {
                                    passiveDistEvent.trackPassiveDistCloseClick()
                                }
                            ).show()
                        }
                    }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.pro_details_whatsapp_button)
                    .setOnDebouncedClickListener {
                        trackWhatsClick()
                        if (viewModel.hasSeenPhoneDialog()) {
                            IntentUtils.openWhats(requireContext(), cleanPhone)
                        } else {
                            // The "show" event is logged before the dialog is built.
                            trackPhoneDialog(label = "Parece que é sua primeira vez aqui", action = "show")
                            PhoneDialog(
                                requireContext(),
                                {
                                    viewModel.setHasSeenPhoneDialog()
                                    IntentUtils.openWhats(requireContext(), cleanPhone)
                                    trackPhoneDialog(label = "Continuar", action = "click")
                                },
                                {
                                    trackPhoneDialog(label = "Voltar", action = "click")
                                },
                                {
                                    trackPhoneDialog(label = "Fechar", action = "click")
                                }
                            ).show()
                        }
                    }
            }
        }
    }

    /**
     * Only available profiles get a click action, which logs and opens the pro message screen.
     * Waiting, accepted and rejected profiles disable the button. Any other or missing status sets
     * no listener.
     */
    private fun instantContactExperimentButtonAction() {
        when (args.lead?._embedded?.profile?.status) {
            ProfileInstantContactStatus.available -> {
                requireView().findViewById<ConstraintLayout>(R.id.pro_details_whatsapp_button)
                    .setOnDebouncedClickListener {
                        instantContactEventManager.sendGetInContactClick(
                            args.request.id.toString(),
                            args.lead?._embedded?.profile?.id.toString()
                        )
                        // Runs after showProDetails assigned the field, so proDetails is set here;
                        // the destination reads these keys. loadUser is called once per key.
                        val bundle = bundleOf(
                            "requestDetails" to args.request,
                            "proDetails" to proDetailsResponse,
                            "cliName" to viewModel.loadUser()?.name,
                            "cliId" to viewModel.loadUser()?.id,
                            "requestUuid" to args.requestUuid
                        )
                        (requireActivity() as NavHostActivity).navigateToProMessage(bundle)
                    }
            }
            ProfileInstantContactStatus.waiting,
            ProfileInstantContactStatus.accepted,
            ProfileInstantContactStatus.rejected -> {
                requireView().findViewById<ConstraintLayout>(R.id.pro_details_whatsapp_button)
                    .isEnabled = false
            }
            else -> {}
        }
    }

    /**
     * Hidden for passive-distribution and instant-contact requests; otherwise it follows the same
     * first-time dialog steps as the WhatsApp button but places a call.
     */
    private fun setCallButton(cleanPhone: String) {
        if (isPassiveDistributionStatus() || isRequestInstantContact()) {
            requireView().findViewById<ConstraintLayout>(R.id.pro_details_call_button)
                .visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.pro_details_call_button)
                .setOnDebouncedClickListener {
                    trackCallClick()
                    if (viewModel.hasSeenPhoneDialog()) {
                        IntentUtils.makeCall(requireContext(), cleanPhone)
                    } else {
                        trackPhoneDialog(label = "Parece que é sua primeira vez aqui", action = "show")
                        PhoneDialog(
                            requireContext(),
                            {
                                viewModel.setHasSeenPhoneDialog()
                                IntentUtils.makeCall(requireContext(), cleanPhone)
                                trackPhoneDialog(label = "Continuar", action = "click")
                            },
                            {
                                trackPhoneDialog(label = "Voltar", action = "click")
                            },
                            {
                                trackPhoneDialog(label = "Fechar", action = "click")
                            }
                        ).show()
                    }
                }
        }
    }

    /**
     * Once a profile is waiting, accepted or rejected, the partner widget's message button is
     * disabled when the UI is built.
     */
    private fun handleSendMessageState() {
        when (args.lead?._embedded?.profile?.status) {
            ProfileInstantContactStatus.waiting,
            ProfileInstantContactStatus.accepted,
            ProfileInstantContactStatus.rejected -> {
                requireView().findViewById<PartnerChatPaymentWidget>(R.id.pro_details_view_partner)
                    .disableMessageButton()
            }
            else -> {}
        }
    }

    /**
     * Called by the partner widget's chat button. Available profiles navigate with the same bundle
     * as the instant-contact button. The three later statuses disable the chat button at click
     * time instead, and a null chat button is skipped.
     */
    private fun chatOnClick() {
        when (args.lead?._embedded?.profile?.status) {
            ProfileInstantContactStatus.available -> {
                instantContactEventManager.sendChatClick(
                    args.request.id.toString(),
                    args.lead?._embedded?.profile?.id.toString(),
                    args.lead?.price
                )
                val bundle = bundleOf(
                    "requestDetails" to args.request,
                    "proDetails" to proDetailsResponse,
                    "cliName" to viewModel.loadUser()?.name,
                    "cliId" to viewModel.loadUser()?.id,
                    "requestUuid" to args.requestUuid
                )
                (requireActivity() as NavHostActivity).navigateToProMessage(bundle)
            }
            ProfileInstantContactStatus.waiting,
            ProfileInstantContactStatus.accepted,
            ProfileInstantContactStatus.rejected -> {
                requireView().findViewById<PartnerChatPaymentWidget>(R.id.pro_details_view_partner)
                    .partnerChatButton
                    ?.setEnabled(false)
            }
            else -> {}
        }
    }

    /**
     * Nothing happens, not even the event, unless the profile carries a checkout_cli link. The
     * checkout URL comes back later through the state, where the observer opens it.
     */
    private fun paymentOnClick() {
        proDetailsResponse?._links?.get("checkout_cli")?.let { link ->
            val checkoutRequest = ProDetailsCheckoutRequest(
                profile_id = args.lead?._embedded?.profile?.id,
                request_id = args.request.id
            )
            // The checkout is requested before the click event is sent.
            viewModel.loadCheckout(link, checkoutRequest)
            instantContactEventManager.sendCheckoutClick(
                args.request.id.toString(),
                args.lead?._embedded?.profile?.id.toString(),
                args.lead?.price
            )
        }
    }

    /**
     * The URL is wrapped in a Link and shown inside a web dialog.
     */
    private fun openPaymentCheckout(paymentCheckout: String) {
        WebAlertDialog(requireContext(), Link(paymentCheckout)).show()
    }

    private fun isRequestInstantContact() = args.request.isInstantContact

    /**
     * Compares the request's raw status with the passive-distribution enum's status value.
     */
    private fun isPassiveDistributionStatus() =
        args.request.status == RequestStatusEnum.PASSIVE_DISTRIBUTION.status

    private fun trackCallClick() {
        proDetailsResponse?.let {
            eventManager.sendProDetailsDoCallClickEvent(
                requestId = args.request.id,
                leadCount = args.request._embedded.leadsCount,
                distributionState = args.request.status,
                categorySlug = args.request.categorySlug,
                leadId = it.id
            )
        }
    }

    /**
     * INVISIBLE here keeps the title's space when there is no main category, unlike the GONE used
     * elsewhere.
     */
    private fun setProTitle(response: ProDetailsResponse) {
        response.mainCategory?.let { category ->
            requireView().findViewById<TextView>(R.id.pro_details_title)
                .text = category.root.name
        } ?: run {
            requireView().findViewById<TextView>(R.id.pro_details_title).visibility = View.INVISIBLE
        }
    }

    /**
     * The verified label is removed from layout when the professional is not verified.
     */
    private fun setProName(formmated: ProDetailsViewFormatter) {
        requireView().findViewById<TextView>(R.id.pro_details_name)
            .text = formmated.getProName()
        if (formmated.isVerified()) {
            requireView().findViewById<TextView>(R.id.verified_id)
                .text = formmated.getVerifiedProText()
        } else {
            requireView().findViewById<TextView>(R.id.verified_id).visibility = View.GONE
        }
    }

    /**
     * Glide loads the picture into the avatar with a circular crop.
     */
    private fun setProAvatar(picture: String) {
        Glide.with(requireContext())
            .load(picture)
            .circleCrop()
            .into(requireView().findViewById<ImageView>(R.id.pro_details_avatar))
    }

    private fun setBackButton() {
        requireView()
            .findViewById<ImageView>(R.id.back_button)
            .setOnDebouncedClickListener {
                back()
            }
    }

    /**
     * If there is no previous entry the flag is not written, but the pop still happens.
     */
    private fun back() {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            HAS_OPENED_PRO_DETAILS,
            true
        )
        findNavController().popBackStack()
    }

    private fun showError(errorMessage: String?) {
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * With a single page getTabAt(1) is null, so nothing is selected; the scroll still returns to
     * the top.
     */
    private fun reviewTab() {
        requireView().findViewById<TabLayout>(R.id.tabProDetails)
            .getTabAt(1)?.select()
        requireView().findViewById<NestedScrollView>(R.id.proDetailsScrollView).smoothScrollTo(0, 0)
    }

    /**
     * Runs only for partners, from handlePartnerUI.
     */
    private fun handlePartnerAction() {
        handleSendMessageState()
        trackSeePartnerInfo()
        configPartnerDialog()
    }

    /**
     * Sends the request id, profile id and lead price.
     */
    private fun trackSeePartnerInfo() {
        instantContactEventManager.sendSeeProInstitutional(
            args.request.id.toString(),
            args.lead?._embedded?.profile?.id.toString(),
            args.lead?.price
        )
    }

    private fun trackDialogCompanyPartner() {
        instantContactEventManager.sendDialogCompanyPartnerClick(
            args.request.id.toString(),
            args.lead?._embedded?.profile?.id.toString(),
            args.lead?.price
        )
    }

    /**
     * The dialog only opens while a context is attached, but the click event is sent either way.
     */
    private fun configPartnerDialog() {
        requireView().findViewById<TextView>(R.id.info_partner).setOnClickListener {
            context?.let { InfoDialog(it) {}.show() }
            trackDialogCompanyPartner()
        }
    }

    /**
     * Used by the observer when the state asks for reviews.
     */
    private fun showReviewSection() {
        reviewTab()
    }
}
