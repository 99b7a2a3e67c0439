/*
 * Binds one lead row in a request's details list: either the avatar or a two-letter placeholder,
 * the name with an optional verified badge, the review rating, and click handling for WhatsApp and
 * for opening the lead's profile. bind first picks the row background from hasSeenProSet, then
 * fills everything from the lead's embedded user, or clears the name, image and listeners when
 * there is no user. hasSeenProSet is shared with the caller: opening a lead adds its id and hands
 * the set to setHasSeenPro, and later binds read it back. A SharedPrefController flag decides
 * whether the WhatsApp button shows PassivelyDistributionDialog before opening the chat.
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

import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.Lead
import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import br.com.garsavan.feature_management.domain.model.User
import br.com.garsavan.feature_management.tracking.ManagementEventManager
import br.com.garsavan.feature_management.tracking.PassiveDistributionDataEvents
import br.com.garsavan.library_commons.components.widget.PassivelyDistributionDialog
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_commons.utils.IntentUtils
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_login.data.remote.hal.Link

import com.bumptech.glide.Glide

/**
 * When hasSeenProSet is null, no background is chosen and opened leads are not recorded; when
 * request is null, WhatsApp clicks are not tracked.
 */
class RequestDetailsZeroLeadsViewHolder(
    itemView: View,
    private val openLeadDetails: (link: Link, reviewLink: Link, lead: Lead, position: Int) -> Unit,
    private val hasSeenProSet: MutableSet<String>?,
    private val setHasSeenPro: (Set<String>) -> (Unit),
    private val request: RequestDetailsResponse?,
    private val eventManager: ManagementEventManager,
    private val dialogEventManager: PassiveDistributionDataEvents
) : BaseViewHolder<Lead>(itemView) {

    override fun bind(element: Lead) {
        setHoverBackground(element)

        // When the lead has no user, only the name, picture and click listeners left from another
        // lead are cleared.
        element._embedded.user?.let { user ->
            if (user.avatar.contains("missing")) {
                // An avatar URL containing "missing" swaps the image for initials built from the
                // first two characters of the name, so "Ana" shows "An" and a one-letter name
                // shows just that letter.
                itemView.findViewById<LinearLayout>(R.id.lead_image_holder).visibility =
                    View.INVISIBLE
                itemView.findViewById<LinearLayout>(R.id.lead_image_holder_missing).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.tx_missing).text = user.name.take(2)
            } else {
                itemView.findViewById<LinearLayout>(R.id.lead_image_holder).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.lead_image_holder_missing).visibility = View.GONE
                Glide.with(itemView.context)
                    .load(user.avatar)
                    .circleCrop()
                    .into(itemView.findViewById<ImageView>(R.id.lead_image))
            }

            // The name gets three trailing spaces and the badge span covers only the last one, so
            // two plain spaces separate name and badge; "Joao" becomes length 7 with the span at
            // [6, 7).
            val name = "${user.name}   "

            val verifiedName = SpannableStringBuilder(name)

            // Verified badge replaces the last trailing space of the name
            verifiedName.setSpan(
                ImageSpan(itemView.context, R.drawable.ic_verified),
                name.length - 1,
                name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            // The badge shows only when approved is exactly true; a missing profile or certificate
            // falls back to the plain name, trailing spaces included.
            if (element._embedded.profile?.verifiedNinjaCertificate?.approved == true) {
                itemView.findViewById<TextView>(R.id.lead_name).text = verifiedName
            } else {
                itemView.findViewById<TextView>(R.id.lead_name).text = name
            }

            val userData = SharedPrefController(itemView.context).getUserInfo()
            val userName = userData?.name
            val whatText = itemView.context.getString(
                R.string.whats_app_message_passive_distribution,
                userName
            )
            // Uses only the first phone; with no phones an empty string is cleaned, but the click
            // handlers below then skip opening the chat.
            val cleanPhone = IntentUtils.cleanPhoneNumber(
                (user._embedded as User.Embedded).phones?.firstOrNull()?.number ?: ""
            )

            // The flag is read once per bind, so a row bound before the user accepts the dialog
            // keeps showing it until it is bound again.
            if (SharedPrefController(itemView.context).getHasSeenPhoneDialog()) {
                itemView.findViewById<TextView>(R.id.whats_button).setOnDebouncedClickListener {
                    sendWhatsButtonClickTracking(request, element)
                    if ((user._embedded as User.Embedded).phones != null) {
                        // "55" is prefixed to the cleaned number. The click is tracked even when
                        // the lead has no phones and nothing opens.
                        IntentUtils.openWhatsWithMessage(
                            itemView.context,
                            "55$cleanPhone", whatText
                        )
                    }
                }
            } else {
                itemView.findViewById<TextView>(R.id.whats_button).setOnDebouncedClickListener {
                    sendWhatsButtonClickTracking(request, element)
                    dialogEventManager.trackPassiveDistributionModalFirstTimeView()

                    // Only the positive button sets the flag and opens the chat; back and close
                    // only send tracking, so the dialog appears again on the next click.
                    PassivelyDistributionDialog(
                        itemView.context,
                        positiveButton = {
                            SharedPrefController(itemView.context).setHasSeenPhoneDialog(true)
                            dialogEventManager.trackPassiveDistContinueClick()
                            if ((user._embedded as User.Embedded).phones != null) {
                                IntentUtils.openWhatsWithMessage(
                                    itemView.context,
                                    "55$cleanPhone", whatText
                                )
                            }
                        },
                        negativeButton = {
                            dialogEventManager.trackPassiveDistBackClick()
                        },
                        closeButton = {
                            dialogEventManager.trackPassiveDistCloseClick()
                        }
                    ).show()
                }
            }

            // The row opens details only when the profile carries an "app_cli_details" link; the
            // review link wraps reviewShortenedUrl, and adapterPosition is read at click time
            // rather than bind time.
            itemView.setOnDebouncedClickListener {
                element._embedded.profile?._links?.get("app_cli_details")
                    ?.let { pro ->
                        openLeadDetails(
                            pro,
                            Link(element.reviewShortenedUrl),
                            element,
                            adapterPosition
                        )
                        // The id is stored as a string, matching the lookup in setHoverBackground;
                        // the new background appears only when the row is bound again.
                        hasSeenProSet?.add(element.id.toString())
                        hasSeenProSet?.let {
                            setHasSeenPro(it)
                        }
                    }
            }

            val profileReview = element._embedded.profile?._embedded?.reviews
            // Both branches set the text, visibility and colour, so a recycled row never keeps the
            // previous lead's rating state.
            if (profileReview != null && profileReview.hasRating()) {
                itemView.findViewById<TextView>(R.id.lead_review_rating).text =
                    profileReview.ratingAverage
                itemView.findViewById<TextView>(R.id.lead_review_rating).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.lead_review_rating).setTextColor(
                    ContextCompat.getColor(itemView.context, br.com.garsavan.client.R.color.dark_500)
                )
                itemView.findViewById<TextView>(R.id.lead_reviews_amount).text =
                    itemView.context.getString(
                        R.string.pro_details_total_reviews,
                        profileReview.total
                    )
            } else {
                itemView.findViewById<TextView>(R.id.lead_review_rating).text = ""
                itemView.findViewById<TextView>(R.id.lead_review_rating).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.lead_reviews_amount).text =
                    itemView.context.getString(R.string.request_details_pro_nao_avaliado)
                itemView.findViewById<TextView>(R.id.lead_review_rating).setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        br.com.garsavan.client.R.color.highlight_500
                    )
                )
            }
        } ?: run {
            // Only the name, image and listeners are reset here; placeholder visibility, rating
            // and review texts keep whatever the previous lead left.
            itemView.findViewById<TextView>(R.id.lead_name).text = ""
            Glide.with(itemView.context).clear(itemView.findViewById<ImageView>(R.id.lead_image))
            itemView.findViewById<TextView>(R.id.whats_button).setOnClickListener(null)
            itemView.setOnClickListener(null)
        }
    }

    /**
     * The event label is the WhatsApp button's current text, read when the click happens.
     */
    private fun sendWhatsButtonClickTracking(
        request: RequestDetailsResponse?,
        lead: Lead
    ) {
        request?.let { request ->
            eventManager.sendProfileCardWhatsButtonClick(
                itemView.findViewById<TextView>(R.id.whats_button).text
                    .toString(),
                requestId = request.id,
                leadCount = request._embedded.leadsCount,
                distributionState = request.status,
                categorySlug = request.categorySlug,
                leadId = lead.id
            )
        }
    }

    /**
     * The set holds ids of leads whose details were opened; those rows get the selected
     * background.
     */
    private fun setHoverBackground(element: Lead) {
        hasSeenProSet?.let {
            if (it.contains(element.id.toString())) {
                setBackgroundDrawable(br.com.garsavan.client.R.drawable.bg_request_lead_hover_selected)
            } else {
                setBackgroundDrawable(br.com.garsavan.client.R.drawable.bg_request_lead_hover_unselected)
            }
        }
    }

    /**
     * The drawable goes on the image holder, not on the whole row.
     */
    private fun setBackgroundDrawable(background: Int) {
        itemView.findViewById<LinearLayout>(R.id.lead_image_holder).background =
            ContextCompat.getDrawable(
                itemView.context,
                background
            )
    }
}
