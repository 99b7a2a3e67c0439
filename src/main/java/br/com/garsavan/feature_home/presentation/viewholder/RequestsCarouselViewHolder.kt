/*
 * Fills one carousel card from a Request and picks a status layout by comparing `element.status`
 * with the `RequestStatusEnum` values. Each `create*Status` method sets the same group of views
 * (title, icon, Lottie animation, message, searching container and date), so a recycled card does
 * not keep the previous request's state. Some states hand off to others: finalized with no leads
 * becomes empty, and searching with no hours text becomes empty or finalized. A searching card
 * with hours left starts a coroutine that flips a TextSwitcher between two texts. That job is kept
 * in `periodicJob` and cancelled at the start of every `bind`.
 */
package br.com.garsavan.feature_home.presentation.viewholder

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.core.content.ContextCompat

import br.com.garsavan.feature_home.R
import br.com.garsavan.library_commons.components.widget.RequestStatusEnum
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.invisible
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_login.utils.visible
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_commons.utils.DateUtils
import br.com.garsavan.library_commons.utils.launchPeriodicAsync
import br.com.garsavan.library_core.remote.model.Request
import br.com.garsavan.library_login.data.remote.hal.Link

import com.airbnb.lottie.LottieAnimationView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import br.com.garsavan.client.R as ClientR

class RequestsCarouselViewHolder(itemView: View, private val openRequestDetails: (Link, Request, Int) -> Unit) : BaseViewHolder<Request>(itemView) {
    /**
     * The single text-cycling job of this holder. Only `createSearchAnimation` sets it, and it
     * stays null for cards not in the animated searching state.
     */
    private var periodicJob: Job? = null

    override fun bind(element: Request) {
        // Cancel before the new state is drawn. Otherwise a job started for an earlier request
        // would keep writing that request's hours text into this recycled card.
        periodicJob?.cancel()
        periodicJob = null
        // Branches are tested in order. `PASSIVE_DISTRIBUTION` reuses the finalized layout, and
        // any status that matches none of them gets the empty layout.
        when {
            element.status == RequestStatusEnum.SEARCHING.status -> createSearchingStatus(element)
            element.status == RequestStatusEnum.BLOCKED.status -> createBlockedStatus(element)
            element.status == RequestStatusEnum.FINALIZED.status -> createFinalizedStatus(element)
            element.status == RequestStatusEnum.PASSIVE_DISTRIBUTION.status -> createFinalizedStatus(
                element
            )
            element.status == RequestStatusEnum.WAITING.status -> createWaitingStatus(element)
            else -> createEmptyStatus(element)
        }
        with(itemView) {
            // The listener is replaced on every bind so it captures the current element.
            // `adapterPosition` is read when the click happens, not when the card is bound.
            findViewById<LinearLayout>(R.id.root).setOnDebouncedClickListener {
                openRequestDetails(element._links["self"]!!, element, adapterPosition)
            }
        }
    }

    /**
     * Draws the finalized title in the warning colour with a warning icon and the empty message,
     * and hides the time switcher, animation and searching container. It is also the fallback from
     * `createFinalizedStatus` and `createSearchingStatus`, so its settings must fully override
     * theirs.
     */
    private fun createEmptyStatus(element: Request) {
        with(itemView) {
            findViewById<TextView>(R.id.category_name).text = element.rootCategory
            findViewById<TextView>(R.id.service_name).text = element.category
            findViewById<TextView>(R.id.status_title).text = context.getString(
                ClientR.string.commons_request_card_view_status_finalized_title
            )
            findViewById<TextView>(R.id.status_title).setTextColor(context.resources.getColor(ClientR.color.warning_500))
            findViewById<TextView>(R.id.status_title).show()
            findViewById<TextSwitcher>(R.id.status_time).gone()
            findViewById<ImageView>(R.id.status_icon).show()
            findViewById<ImageView>(R.id.status_icon).setImageResource(ClientR.drawable.ic_warning_filled)
            findViewById<LottieAnimationView>(R.id.status_icon_animation).gone()
            findViewById<LinearLayout>(R.id.searching_container).gone()
            findViewById<TextView>(R.id.status_message).show()
            findViewById<TextView>(R.id.status_message).text = context.getString(R.string.home_request_empty_message)
            findViewById<TextView>(R.id.request_date).text = DateUtils.getDateAbbreviated(element.createdAt)
        }
    }

    /**
     * Same view set as the blocked and empty states, but with the waiting title in the highlight
     * colour and a clock icon.
     */
    private fun createWaitingStatus(element: Request) {
        with(itemView) {
            findViewById<TextView>(R.id.category_name).text = element.rootCategory
            findViewById<TextView>(R.id.service_name).text = element.category
            findViewById<TextView>(R.id.status_title).text = context.getString(R.string.home_request_waiting_title)
            findViewById<TextView>(R.id.status_title).setTextColor(context.resources.getColor(ClientR.color.highlight_500))
            findViewById<TextView>(R.id.status_title).show()
            findViewById<TextSwitcher>(R.id.status_time).gone()
            findViewById<ImageView>(R.id.status_icon).show()
            findViewById<ImageView>(R.id.status_icon).setImageResource(ClientR.drawable.ic_time)
            findViewById<LottieAnimationView>(R.id.status_icon_animation).gone()
            findViewById<LinearLayout>(R.id.searching_container).gone()
            findViewById<TextView>(R.id.status_message).show()
            findViewById<TextView>(R.id.status_message).text = context.getString(R.string.home_request_waiting_message)
            findViewById<TextView>(R.id.request_date).text = DateUtils.getDateAbbreviated(element.createdAt)
        }
    }

    /**
     * Reads leads through a cast of `_embedded` to `Request.Embedded`. It shows the searching
     * container with the lead count instead of a status message.
     */
    private fun createFinalizedStatus(element: Request) {
        val leads = (element._embedded as Request.Embedded).leads
        with(itemView) {
            findViewById<TextView>(R.id.category_name).text = element.rootCategory
            findViewById<TextView>(R.id.service_name).text = element.category
            findViewById<TextView>(R.id.status_title).text = context.getString(
                ClientR.string.commons_request_card_view_status_finalized_title
            )
            findViewById<TextView>(R.id.status_title).setTextColor(context.resources.getColor(ClientR.color.positive_200))
            findViewById<TextView>(R.id.status_title).show()
            findViewById<TextSwitcher>(R.id.status_time).gone()
            findViewById<ImageView>(R.id.status_icon).show()
            findViewById<ImageView>(R.id.status_icon).setImageResource(ClientR.drawable.ic_status_finalized)
            findViewById<LottieAnimationView>(R.id.status_icon_animation).gone()
            findViewById<TextView>(R.id.status_message).gone()
            findViewById<LinearLayout>(R.id.searching_container).show()
            findViewById<TextView>(R.id.request_date).text = DateUtils.getDateAbbreviated(element.createdAt)
            // With 3 leads the container shows "3" and the found icon stays hidden. With null or
            // zero leads, `createEmptyStatus` runs after the settings above, so its title colour,
            // icon and hidden container win.
            if (leads != null && leads.size > 0) {
                threatLeadsMessage(leads.size, false)
            } else {
                createEmptyStatus(element)
            }
        }
    }

    /**
     * Blocked state: negative-coloured blocked title, blocked icon and blocked message, with the
     * time switcher, animation and searching container hidden.
     */
    private fun createBlockedStatus(element: Request) {
        with(itemView) {
            findViewById<TextView>(R.id.category_name).text = element.rootCategory
            findViewById<TextView>(R.id.service_name).text = element.category
            findViewById<TextView>(R.id.status_title).text = context.getString(
                ClientR.string.commons_request_card_view_status_blocked_title
            )
            findViewById<TextView>(R.id.status_title).setTextColor(context.resources.getColor(ClientR.color.negative_400))
            findViewById<TextView>(R.id.status_title).show()
            findViewById<TextSwitcher>(R.id.status_time).gone()
            findViewById<ImageView>(R.id.status_icon).show()
            findViewById<ImageView>(R.id.status_icon).setImageResource(ClientR.drawable.ic_status_blocked)
            findViewById<LottieAnimationView>(R.id.status_icon_animation).gone()
            findViewById<LinearLayout>(R.id.searching_container).gone()
            findViewById<TextView>(R.id.status_message).show()
            findViewById<TextView>(R.id.status_message).text = context.getString(R.string.home_request_blocked_message)
            findViewById<TextView>(R.id.request_date).text = DateUtils.getDateAbbreviated(element.createdAt)
        }
    }

    /**
     * The title and icon are made invisible rather than gone, so they keep their space while the
     * Lottie animation sits in their place. They become visible again only if a fallback state
     * runs.
     */
    private fun createSearchingStatus(element: Request) {
        val leads = (element._embedded as Request.Embedded).leads
        with(itemView) {
            findViewById<TextView>(R.id.category_name).text = element.rootCategory
            findViewById<TextView>(R.id.service_name).text = element.category
            findViewById<TextView>(R.id.status_title).invisible()
            findViewById<ImageView>(R.id.status_icon).invisible()
            findViewById<LottieAnimationView>(R.id.status_icon_animation).show()
            findViewById<TextView>(R.id.status_message).gone()
            findViewById<LinearLayout>(R.id.searching_container).show()
            findViewById<TextView>(R.id.request_date).text = DateUtils.getDateAbbreviated(element.createdAt)

            with(context) {
                // A null result sends the card to the empty or finalized fallback. A non-null
                // result becomes the second text of the flipping switcher.
                val hoursLeft = DateUtils.getRequestHoursLeft(
                    this,
                    element.createdAt,
                    ClientR.plurals.request_time_preview
                )

                // The two flags are exact opposites, so in each branch below exactly one of them
                // is true.
                val hasAcceptedLead = leads != null && leads.size > 0
                val hasEmptyLead = leads == null || leads.size == 0

                // Examples: hours text "5 hours" with `leads = []` animates and shows count "0"
                // without the found icon. The same hours with 2 leads animates and shows "2" with
                // the icon. A null hours text with 2 leads reaches `else` and shows the finalized
                // card with "2".
                when {
                    hoursLeft == null && hasEmptyLead -> createEmptyStatus(element)
                    hoursLeft != null && hasEmptyLead -> {
                        createSearchAnimation(hoursLeft)
                        // When `leads` is null, nothing updates `searching_quantity` or
                        // `searching_message`, so they keep their earlier text.
                        leads?.let { threatLeadsMessage(it.size, false) }
                    }
                    hoursLeft != null && hasAcceptedLead -> {
                        createSearchAnimation(hoursLeft)
                        leads?.let { threatLeadsMessage(it.size, true) }
                    }
                    else -> createFinalizedStatus(element)
                }
            }
        }
    }

    /**
     * Writes the raw count and a plural label whose form `getQuantityString` picks from
     * `leadsCount` (for example 1 versus 4). `shouldShowFoundIcon` toggles the found icon.
     */
    private fun threatLeadsMessage(leadsCount: Int, shouldShowFoundIcon: Boolean) {
        itemView.findViewById<ImageView>(R.id.found_icon).visible(shouldShowFoundIcon)
        itemView.findViewById<TextView>(R.id.searching_quantity).text = "$leadsCount"
        val message = String.format(
            itemView.context.resources.getQuantityString(
                ClientR.plurals.professionals_quantity,
                leadsCount
            )
        )

        itemView.findViewById<TextView>(R.id.searching_message).text = message
    }

    private fun createSearchAnimation(hoursLeftText: String) {
        val switcher = itemView.findViewById<TextSwitcher>(R.id.status_time)
        switcher.show()

        val context = switcher.context
        // The factory is installed only while the switcher has no children. A recycled card
        // already holds the views from its first factory call, and installing the factory again
        // would add more.
        if (switcher.childCount == 0) switcher.setFactory {
            val textView = TextView(context)
            textView.gravity = Gravity.START or Gravity.TOP
            textView.textSize = 16f
            textView.setTextColor(ContextCompat.getColor(context, ClientR.color.highlight_500))

            return@setFactory textView
        }

        // These animations belong to the switcher's text changes. Each `bind` sets them again.
        switcher.setInAnimation(context, android.R.anim.slide_in_left)
        switcher.setOutAnimation(context, android.R.anim.slide_out_right)

        // Two entries, so `currentIndex` alternates 0 and 1.
        val messages = arrayOf(
            context.getString(ClientR.string.commons_request_card_view_status_searching_title),
            hoursLeftText
        )

        // Cycles the switcher between the searching title and the remaining time
        var currentIndex = 0
        // Each run of the block moves the index forward. The first run shows `hoursLeftText`
        // (index 1), and the next wraps 2 to 0 and shows the searching title. It runs on the main
        // dispatcher, so the view is touched on the UI thread.
        periodicJob = CoroutineScope(Dispatchers.Main).launchPeriodicAsync(2750) {
            currentIndex++

            if (currentIndex == messages.size) currentIndex = 0

            switcher.setCurrentText(messages[currentIndex])
        }
        // `start` begins the job if `launchPeriodicAsync` created it lazily. On a job that is
        // already running it has no effect.
        periodicJob?.start()
    }
}
