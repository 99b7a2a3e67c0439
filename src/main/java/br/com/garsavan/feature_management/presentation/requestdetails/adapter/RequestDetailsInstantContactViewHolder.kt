/*
 * Binds one Lead to a card in the request details list. The card shows the user's avatar or
 * initials, the name with an optional verified icon, the rating or a not-rated label, a status
 * badge, a presence trigger and a partner price block. bind is the entry point: it first picks the
 * background from hasSeenProSet, then fills the views and calls handleProfileStatus, which picks
 * the click behavior. A click either opens the professional details through openLeadDetails and
 * records the lead id in the seen set, or, for rejected profiles, sends tracking events and builds
 * a bottom sheet.
 */
package br.com.garsavan.feature_management.presentation.requestdetails.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.Lead
import br.com.garsavan.feature_management.domain.model.ProfileInstantContactDetail
import br.com.garsavan.feature_management.domain.model.ProfileInstantContactStatus
import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import br.com.garsavan.feature_management.tracking.PassiveDistributionDataEvents
import br.com.garsavan.feature_management.tracking.RequestDetailsInstantContactEventManager
import br.com.garsavan.library_commons.components.widget.DialogBottomSheet
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_login.utils.visible
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_login.data.remote.hal.Link

import com.bumptech.glide.Glide

/**
 * hasSeenProSet is shared with the caller: ids are added to this instance on click and the same
 * instance is passed to setHasSeenPro. When it is null, neither the seen background nor the
 * recording happens. request is used here only for its id in tracking events.
 */
class RequestDetailsInstantContactViewHolder(
    itemView: View,
    private val openLeadDetails: (Link, Link, Lead, Int) -> Unit,
    private val hasSeenProSet: MutableSet<String>?,
    private val setHasSeenPro: (MutableSet<String>) -> Unit,
    private val request: RequestDetailsResponse?,
    private val eventManager: RequestDetailsInstantContactEventManager,
    private val dialogEventManager: PassiveDistributionDataEvents
) : BaseViewHolder<Lead>(itemView) {

    override fun bind(element: Lead) {
        // Runs before the user check, so leads without a user still get the seen or unseen
        // background.
        setHoverBackground(element)
        // With no user on the lead, nothing else in bind runs: no rating, status, trigger or partner
        // setup; only the name, picture and click listener left from another lead are cleared.
        element._embedded.user?.let {
            // An avatar URL containing "missing" shows the initials holder instead of loading the
            // image: the first two characters of the name, or the whole name when it is shorter.
            if (it.avatar.contains("missing")) {
                itemView.findViewById<LinearLayout>(R.id.lead_image_holder).visibility = View.INVISIBLE
                itemView.findViewById<LinearLayout>(R.id.lead_image_holder_missing).visibility =
                    View.VISIBLE
                // For example, "Ana" shows "An" and "J" shows "J".
                itemView.findViewById<TextView>(R.id.tx_missing).text = it.name.take(2)
            } else {
                itemView.findViewById<LinearLayout>(R.id.lead_image_holder).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.lead_image_holder_missing).visibility = View.GONE
                Glide.with(itemView.context).load(it.avatar).circleCrop()
                    .into(itemView.findViewById<ImageView>(R.id.lead_image))
            }

            // Trailing spaces leave room for the verified icon span at the end
            val text_verified = "${it.name}   "
            val text_verifiedSpan = SpannableStringBuilder(text_verified)
            // The span covers only the last character, so the third trailing space is drawn as the
            // icon. For "Ana", the text "Ana   " has length 6 and the span runs from 5 to 6.
            text_verifiedSpan.setSpan(
                ImageSpan(itemView.context, R.drawable.ic_verified),
                text_verified.length - 1,
                text_verified.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val profile = element._embedded.profile
            // Only an approved value of true shows the icon; a null profile or certificate falls
            // back to the plain text, which still has the trailing spaces.
            if (profile?.verifiedNinjaCertificate?.approved == true) {
                itemView.findViewById<TextView>(R.id.lead_name).text = text_verifiedSpan
            } else {
                itemView.findViewById<TextView>(R.id.lead_name).text = text_verified
            }

            val reviews = element._embedded.profile?._embedded?.reviews
            // The rating views are filled only when reviews is non-null and hasRating returns
            // true; otherwise the not-rated branch runs.
            if (reviews?.hasRating() == true) {
                // The average goes through Float before printing, so an average of 4 shows as
                // "4.0" and 4.5 shows as "4.5".
                itemView.findViewById<TextView>(R.id.lead_review_rating).text =
                    reviews.ratingAverage.toFloat().toString()
                itemView.findViewById<TextView>(R.id.lead_review_rating).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.lead_review_rating).setTextColor(
                    ContextCompat.getColor(itemView.context, br.com.garsavan.client.R.color.dark_500)
                )
                itemView.findViewById<TextView>(R.id.lead_reviews_amount).text =
                    itemView.context.getString(
                        R.string.pro_details_total_reviews,
                        reviews.total
                    )
            } else {
                itemView.findViewById<TextView>(R.id.lead_review_rating)
                    .text = ""
                // INVISIBLE rather than GONE keeps the rating's space in the layout, so the
                // reviews label does not shift.
                itemView.findViewById<TextView>(R.id.lead_review_rating).visibility =
                    View.INVISIBLE

                itemView.findViewById<TextView>(R.id.lead_reviews_amount).text =
                    itemView.context.getString(R.string.request_details_pro_nao_avaliado)

                itemView.findViewById<TextView>(R.id.lead_review_rating).setTextColor(
                    ContextCompat.getColor(itemView.context, br.com.garsavan.client.R.color.highlight_500)
                )
            }
            // Installs this lead's click listener, replacing whatever listener a previous bind
            // left on the recycled view.
            handleProfileStatus(element)

            // A lead without a trigger hides the whole trigger component.
            element.trigger?.let {
                setupTriggerStatus(it)
            } ?: itemView.findViewById<View>(R.id.component_trigger).visible(false)

            // partnerProfile is nullable, so only an explicit true enters this block; null counts
            // like false.
            if (element.partnerProfile == true) {
                itemView.findViewById<LinearLayout>(R.id.content_price_and_indication).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.pro_partner).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.pro_partner).text = element.tag
                itemView.findViewById<TextView>(R.id.value_price_partner).text = element.price
                // The price row is GONE when the price is null or empty, so no empty price line is
                // shown.
                itemView.findViewById<LinearLayout>(R.id.content_price).visibility =
                    if (!element.price.isNullOrEmpty()) View.VISIBLE else View.GONE
                itemView.findViewById<LinearLayout>(R.id.content_price).visibility =
                    if (!element.price.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        } ?: run {
            itemView.findViewById<TextView>(R.id.lead_name).text = ""
            // Clearing cancels any pending Glide load into this view, so a recycled card does not
            // show the previous lead's picture.
            Glide.with(itemView.context).clear(itemView.findViewById<ImageView>(R.id.lead_image))
            itemView.setOnClickListener(null)
        }
    }

    private fun setupTriggerStatus(it: ProfileInstantContactDetail.Trigger) {
        // Each trigger status maps to one text and one icon; the time is filled afterwards in
        // every case.
        when (it.status) {
            ProfileInstantContactDetail.TriggerStatus.online -> setStatus(
                R.string.trigger_online_text,
                R.drawable.trigger_online
            )
            ProfileInstantContactDetail.TriggerStatus.offline -> setStatus(
                R.string.trigger_offline_text,
                R.drawable.trigger_offline
            )
            ProfileInstantContactDetail.TriggerStatus.recently -> setStatus(
                R.string.trigger_recently_text,
                R.drawable.trigger_recently
            )
        }
        setTime(it)
    }

    private fun setStatus(statusText: Int, statusIcon: Int) {
        // The status text lives inside the component_trigger include, so the lookup goes through
        // that view first.
        itemView.findViewById<View>(R.id.component_trigger).findViewById<TextView>(R.id.tv_trigger_status).text =
            itemView.context.getString(statusText)
        itemView.findViewById<View>(R.id.component_trigger).findViewById<TextView>(R.id.tv_trigger_status)
            .setCompoundDrawablesWithIntrinsicBounds(statusIcon, 0, 0, 0)
    }

    private fun setTime(it: ProfileInstantContactDetail.Trigger) {
        // The trigger's time is formatted into the trigger_time string resource.
        itemView.findViewById<View>(R.id.component_trigger).findViewById<TextView>(R.id.tv_trigger_time).text =
            itemView.context.getString(R.string.trigger_time, it.time)
    }

    private fun setCardClickNavigationToProDetails(element: Lead) {
        // The link is looked up when the click happens. If the profile or its "app_cli_details"
        // link is missing, the click does nothing and the seen set stays unchanged.
        itemView.setOnDebouncedClickListener {
            element._embedded.profile?._links?.get("app_cli_details")?.let {
                // The second Link wraps reviewShortenedUrl, and adapterPosition is read at click
                // time, not at bind time.
                openLeadDetails(
                    it,
                    Link(element.reviewShortenedUrl),
                    element,
                    adapterPosition
                )
                // The id is stored as a string, matching the lookup in setHoverBackground. Because
                // it is a set, a repeated click on the same lead adds nothing new, but
                // setHasSeenPro is still called again.
                hasSeenProSet?.add(element.id.toString())
                hasSeenProSet?.let {
                    setHasSeenPro(it)
                }
            }
        }
    }

    private fun setCardClickShowRejectedModal(lead: Lead) {
        itemView.setOnDebouncedClickListener {
            // The view event is sent on every click, while the click event is sent only from the
            // sheet's positive action. A null request, id or profile becomes the text "null"
            // through toString.
            eventManager.sendProfessionalModalNotAvailableView(
                request?.id.toString(),
                lead._embedded.profile?.id.toString()
            )

            DialogBottomSheet(
                itemView.context,
                itemView.context.getString(R.string.instant_contact_rejected_modal_title),
                itemView.context.getString(R.string.instant_contact_rejected_modal_message),
                positiveAction = {
                    eventManager.sendProfessionalModalNotAvailableClick(
                        request?.id.toString(),
                        lead._embedded.profile?.id.toString()
                    )
                }
            )
        }
    }

    private fun handleProfileStatus(element: Lead) {
        // Only a rejected status gets the modal; accepted, available, waiting and a missing
        // profile or status all navigate to the details.
        when (element._embedded.profile?.status) {
            ProfileInstantContactStatus.accepted -> {
                // For accepted, the badge is shown with whatever text and styling it already has.
                itemView.findViewById<TextView>(R.id.profile_status_badge).show()
                setCardClickNavigationToProDetails(element)
            }
            ProfileInstantContactStatus.rejected -> {
                itemView.findViewById<TextView>(R.id.profile_status_badge).show()
                itemView.findViewById<TextView>(R.id.profile_status_badge).text =
                    itemView.context.getString(R.string.profile_status_rejected)
                itemView.findViewById<TextView>(R.id.profile_status_badge).setTextColor(
                    ContextCompat.getColor(itemView.context, br.com.garsavan.client.R.color.red_negative_800)
                )
                // The rejected badge gets a red rounded background, loaded with no theme.
                itemView.findViewById<TextView>(R.id.profile_status_badge).background =
                    ResourcesCompat.getDrawable(
                        itemView.resources,
                        R.drawable.bg_text_transparent_red_rounded,
                        null
                    )
                setCardClickShowRejectedModal(element)
            }
            ProfileInstantContactStatus.available,
            ProfileInstantContactStatus.waiting,
            null -> {
                setCardClickNavigationToProDetails(element)
            }
        }
    }

    private fun setHoverBackground(element: Lead) {
        // With no seen set, the background is left as it was.
        hasSeenProSet?.let {
            if (it.contains(element.id.toString())) {
                setBackgroundDrawable(br.com.garsavan.client.R.drawable.bg_request_lead_hover_selected)
            } else {
                setBackgroundDrawable(br.com.garsavan.client.R.drawable.bg_request_lead_hover_unselected)
            }
        }
    }

    private fun setBackgroundDrawable(background: Int) {
        // The seen and unseen drawables are applied to the image holder, not to the whole card.
        itemView.findViewById<LinearLayout>(R.id.lead_image_holder).background =
            ContextCompat.getDrawable(
                itemView.context,
                background
            )
    }
}
