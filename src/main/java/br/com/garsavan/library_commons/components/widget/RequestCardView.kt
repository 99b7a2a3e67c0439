/*
 * Renders one request as a card whose title, color, icon, message, help button, countdown and
 * horizontal lead list are chosen from a status string. Callers first pass in the pro-details
 * callback, the has-seen callback and the tracking pair through the setters, then call initStatus,
 * which dispatches to one create*Status builder. Those builders call small setters that each look
 * up a child view by id, and several fall through to createEmptyStatus or createFinalizedStatus as
 * their last step.
 */
package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.presentation.extension.convertPxToDp
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.invisible
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_login.utils.visible
import br.com.garsavan.library_commons.utils.DateUtils
import br.com.garsavan.library_commons.utils.DividerDecorationHorizontal
import br.com.garsavan.library_core.remote.model.Lead
import br.com.garsavan.library_core.remote.model.Request
import br.com.garsavan.library_login.data.remote.hal.Link
import com.airbnb.lottie.LottieAnimationView
import java.util.Date

/**
 * The layout is inflated straight into this LinearLayout, so every findViewById below searches its
 * inflated children; contextView supplies strings and the inflater.
 */
class RequestCardView @JvmOverloads constructor(private val contextView: Context, attrs: AttributeSet? = null) : LinearLayout(contextView, attrs) {

    /**
     * These three lateinit fields are read only in threatLeads, so the matching setters must run
     * before initStatus reaches a path with leads, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var openProDetails: (Link, Link, Lead, Int, Pair<Int, Request>) -> Unit
    private lateinit var setHasSeenPro: (Set<String>) -> Unit
    private lateinit var trackingInfo: Pair<Int, Request>

    init {
        LayoutInflater.from(contextView).inflate(R.layout.view_request_card_item, this)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        initLeadList()
    }

    private fun initLeadList() {
        // The RecyclerView is found inside its container and gets the commons_spacing_16 divider
        // and a horizontal, non-reversed layout once; the adapter is set later per status.
        findViewById<LinearLayout>(R.id.request_lead_list).findViewById<RecyclerView>(R.id.lead_list).apply {
            addItemDecoration(DividerDecorationHorizontal(R.dimen.commons_spacing_16))
            layoutManager = LinearLayoutManager(contextView, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    fun initStatus(status: String, createdAt: Date, leads: ArrayList<Lead>?, hasSeenProSet: Set<String>? ){
        // Compares against RequestStatusEnum strings; PASSIVE_DISTRIBUTION renders exactly like
        // FINALIZED, and any unmatched string gets the empty-state card.
        when(status){
            RequestStatusEnum.WAITING.status -> {
                createWaitingStatus()
            }
            RequestStatusEnum.FINALIZED.status -> {
                createFinalizedStatus(leads, hasSeenProSet)
            }
            RequestStatusEnum.PASSIVE_DISTRIBUTION.status -> {
                createFinalizedStatus(leads, hasSeenProSet)
            }
            RequestStatusEnum.BLOCKED.status -> {
                createBlockedStatus()
            }
            RequestStatusEnum.SEARCHING.status -> {
                createSearchingStatus(leads, createdAt, hasSeenProSet)
            }
            else -> {
                createEmptyStatus()
            }
        }
    }

    private fun createFinalizedStatus(leads: ArrayList<Lead>?, hasSeenProSet: Set<String>?) {
        showRequestCountDownTimer(false)
        setStatusTitle(contextView.getString(R.string.commons_request_card_view_status_finalized_title))
        setStatusColor(R.color.positive_200)
        findViewById<LottieAnimationView>(R.id.status_icon_animation).gone()
        setStatusIcon(R.drawable.ic_status_finalized)
        // With no leads, createEmptyStatus runs after the finalized setup and overwrites its
        // color, icon and message while keeping the same title text, so an empty finalized request
        // shows the warning look.
        if (leads != null && leads.size > 0) {
            threatLeads(leads, hasSeenProSet)
        } else {
            createEmptyStatus()
        }
    }

    private fun createEmptyStatus(){
        showRequestCountDownTimer(false)
        showHelpButton()
        setHelpButtonTitle(contextView.getString(R.string.commons_request_card_view_status_empty_help_button))
        setStatusTitle(contextView.getString(R.string.commons_request_card_view_status_finalized_title))
        setStatusColor(R.color.warning_500)
        setStatusIcon(R.drawable.ic_warning_filled)
        setStatusMessage(contextView.getString(R.string.commons_request_card_view_status_empty_message))
    }

    private fun createSearchingStatus(leads: ArrayList<Lead>?, createdAt: Date, hasSeenProSet: Set<String>?) {
        setStatusTitle(contextView.getString(R.string.commons_request_card_view_status_searching_title))
        setStatusColor(R.color.highlight_500)
        // The static icon is made invisible rather than gone so it keeps its space while the
        // animation plays; setStatusIcon makes it visible again in the fallback branches.
        findViewById<ImageView>(R.id.status_icon).invisible()
        findViewById<LottieAnimationView>(R.id.status_icon_animation).show()
        setStatusMessage(contextView.getString(R.string.commons_request_card_view_status_searching_message))
        val hoursRequest = DateUtils.getRequestHoursLeft(contextView, createdAt)

        // hasLeads and leadsEmpty are always opposites, so the when splits on timer presence
        // versus lead presence; for example, a null hours result with two leads reaches else and
        // renders as finalized with a two-lead message.
        val hasLeads = leads != null && leads.size > 0
        val leadsEmpty = leads.isNullOrEmpty()

        when{
            hoursRequest == null && leadsEmpty -> {
                // The animation is hidden here because createEmptyStatus shows the static icon,
                // and both icons would otherwise be visible.
                findViewById<LottieAnimationView>(R.id.status_icon_animation).gone()
                createEmptyStatus()
            }
            hoursRequest != null && leadsEmpty -> {
                threatTimer(hoursRequest)
                // Only the timer-without-leads case adds bottom padding to the status message,
                // since no lead list is shown below it.
                bumpStatusMessageLayout()
            }
            hoursRequest != null && hasLeads -> {
                threatTimer(hoursRequest)
                leads?.let { threatLeads(it, hasSeenProSet) }
            }
           else -> createFinalizedStatus(leads, hasSeenProSet)
        }
    }

    private fun bumpStatusMessageLayout() {
        // Reassigning the unchanged layout params after setPadding requests a new layout pass;
        // setPadding also zeroes the left, top and right padding.
        val statusMessageParams = findViewById<TextView>(R.id.status_message).layoutParams
        findViewById<TextView>(R.id.status_message).setPadding(0, 0, 0, convertPxToDp(contextView, 36f).toInt())
        findViewById<TextView>(R.id.status_message).layoutParams = statusMessageParams
    }

    private fun createBlockedStatus(){
        showRequestCountDownTimer(false)
        showHelpButton()
        setHelpButtonTitle(contextView.getString(R.string.commons_request_card_view_status_blocked_help_button))
        setStatusTitle(contextView.getString(R.string.commons_request_card_view_status_blocked_title))
        setStatusColor(R.color.negative_400)
        findViewById<LottieAnimationView>(R.id.status_icon_animation).gone()
        setStatusIcon(R.drawable.ic_status_blocked)
        setStatusMessage(contextView.getString(R.string.commons_request_card_view_status_blocked_message))
    }

    private fun createWaitingStatus(){
        showRequestCountDownTimer(false)
        showHelpButton()
        setHelpButtonTitle(contextView.getString(R.string.commons_request_card_view_status_waiting_help_button))
        setStatusTitle(contextView.getString(R.string.commons_request_card_view_status_waiting_title))
        setStatusColor(R.color.highlight_500)
        findViewById<LottieAnimationView>(R.id.status_icon_animation).gone()
        setStatusIcon(R.drawable.ic_time)
        setStatusMessage(contextView.getString(R.string.commons_request_card_view_status_waiting_message))
    }

    private fun threatTimer(hoursLeftMessage: String?) {
        val countDownTextView = findViewById<TextView>(R.id.countdown_text)
        showRequestCountDownTimer(true)
        countDownTextView.text = hoursLeftMessage
    }

    private fun threatLeads(leads: ArrayList<Lead>, hasSeenProSet: Set<String>?){
        // Each call builds a fresh LeadsAdapter; the seen-pro set is copied into a new mutable set
        // so the adapter gets its own copy rather than the caller's, and a null set stays null.
        with(findViewById<LinearLayout>(R.id.request_lead_list)) {
            findViewById<RecyclerView>(R.id.lead_list).apply {
                 adapter = LeadsAdapter(leads, openProDetails, hasSeenProSet?.toMutableSet(), setHasSeenPro, trackingInfo)
            }
            // show() here applies to the request_lead_list container, the with receiver, not to
            // the card.
            show()
        }
        setStatusMessage(formatLeadsMessage(leads))
    }

    private fun showRequestCountDownTimer(showCountDownTimer: Boolean) {
        val countDownTextView = findViewById<TextView>(R.id.countdown_text)
        countDownTextView.visible(showCountDownTimer)
    }

    private fun setStatusTitle(status: String){
        findViewById<TextView>(R.id.status_title).text = status
    }

    private fun setStatusIcon(icon: Int){
        with(findViewById<ImageView>(R.id.status_icon)){
            show()
            setImageResource(icon)
        }
    }

    /**
     * No builder hides the help button or the lead list, so these only ever turn on; a card reused
     * for another status keeps them.
     */
    private fun showHelpButton() {
        findViewById<LinearLayout>(R.id.request_help_button).show()
    }

    private fun setHelpButtonTitle(title: String){
        findViewById<LinearLayout>(R.id.request_help_button).findViewById<TextView>(R.id.request_button).text = title
    }

    /**
     * Only the title text is tinted; the icon and message keep their own colors.
     */
    private fun setStatusColor(@ColorRes color: Int) {
        with (findViewById<TextView>(R.id.status_title)) {
            setTextColor(ContextCompat.getColor(context, color))
        }
    }

    private fun setStatusMessage(statusMessage: String){
        findViewById<TextView>(R.id.status_message).text = statusMessage
    }

    /**
     * The count is both the plural selector and the format argument, so three leads picks the
     * resource's plural form for three with 3 filled in.
     */
    private fun formatLeadsMessage(leads: ArrayList<Lead>): String {
        return String.format(
            contextView.resources.getQuantityString(R.plurals.leads_quantity, leads.size, leads.size)
        )
    }

    fun setCategoryName(rootCategory: String) {
        findViewById<TextView>(R.id.category_name).text = rootCategory
    }

    fun setServiceName(category: String) {
        findViewById<TextView>(R.id.service_name).text = category
    }

    fun setProListener(openProDetails: (proDetailsLink: Link, reviewLink: Link, lead: Lead, position: Int, trackingInfo: Pair<Int, Request>) -> Unit) {
        this.openProDetails = openProDetails
    }

    fun setHasSeenProLister(hasSeenPro: (hasSeenProSet: Set<String>) -> Unit) {
        this.setHasSeenPro = hasSeenPro
    }

    fun setTrackingInfo(trackingInfo: Pair<Int, Request>) {
        this.trackingInfo = trackingInfo
    }
}
