/*
 * Fills one lead row: a background marking whether the lead was already seen, an avatar or
 * initials, the name with an optional verified icon, call and WhatsApp buttons, and a rating line.
 * The seen-leads set is shared with the adapter and every other holder; clicking a row adds the
 * lead's id to it and hands the whole set to setHasSeenPro. The background is read from that set
 * only during bind, so a row clicked now shows its new background only on its next bind.
 */
package br.com.garsavan.feature_management.presentation.requestdetails.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.Lead
import br.com.garsavan.feature_management.domain.model.User
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_commons.utils.IntentUtils
import br.com.garsavan.library_login.data.remote.hal.Link
import com.bumptech.glide.Glide

class RequestDetailsLeadsViewHolder(
    itemView: View,
    private val openLeadDetails: (Link, Link, Lead, Int) -> Unit,
    private val hasSeenProSet: MutableSet<String>?,
    private val setHasSeenPro: (Set<String>) -> Unit
) : BaseViewHolder<Lead>(itemView) {

    /**
     * Returns early once a rating is shown. The "not rated" fallback at the end runs only when the
     * profile has no reviews or no rating. When the lead has no user, only the name, picture and
     * click listeners left from another lead are cleared.
     */
    override fun bind(element: Lead) {
        // Runs before the user check, so even a lead without a user gets its background; with a
        // null set the background is left as it was.
        setHoverBackground(element)
        element._embedded.user?.let { user ->
            if (user.avatar.contains("missing")) {
                // The photo holder is made INVISIBLE rather than GONE, so it keeps its space, and
                // its hover background, set by setHoverBackground, is hidden along with it.
                itemView.findViewById<LinearLayout>(R.id.lead_image_holder).visibility = View.INVISIBLE
                itemView.findViewById<LinearLayout>(R.id.lead_image_holder_missing).visibility = View.VISIBLE
                // Shows the first two characters of the name in place of the avatar. A shorter
                // name is shown whole.
                itemView.findViewById<TextView>(R.id.tx_missing).text =
                    user.name.take(2)
            } else {
                itemView.findViewById<LinearLayout>(R.id.lead_image_holder).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.lead_image_holder_missing).visibility = View.GONE
                Glide.with(itemView.context)
                    .load(user.avatar)
                    .circleCrop()
                    .into(itemView.findViewById<ImageView>(R.id.lead_image))
            }
            // Both buttons use only the first phone; a null or empty phone list makes the click do
            // nothing.
            itemView.findViewById<TextView>(R.id.phone_button).setOnDebouncedClickListener {
                (user._embedded as User.Embedded).phones?.let {
                    it.firstOrNull()?.let { phone -> IntentUtils.makeCall(itemView.context, phone.number) }
                }
            }
            itemView.findViewById<TextView>(R.id.whats_button).setOnDebouncedClickListener {
                (user._embedded as User.Embedded).phones?.let {
                    it.firstOrNull()?.let { phone -> openWhats(itemView.context, phone.number) }
                }
            }
            // Three spaces are added and the icon span covers just the last one: for "Ana" the
            // text is 6 characters and the span covers index 5 to 6, leaving two spaces before the
            // icon.
            val name = user.name + "   "
            val spannableString = SpannableStringBuilder(name)
            val imageSpan = ImageSpan(itemView.context, R.drawable.ic_verified)
            spannableString.setSpan(imageSpan, name.length - 1, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // A null profile, certificate or approved flag counts as not verified; the plain name
            // still keeps the trailing spaces.
            if (element._embedded.profile?.verifiedNinjaCertificate?.approved == true) {
                itemView.findViewById<TextView>(R.id.lead_name).text = spannableString
            } else {
                itemView.findViewById<TextView>(R.id.lead_name).text = name
            }

            // A row whose profile lacks the app_cli_details link does nothing on click and is not
            // marked as seen; adapterPosition is read at click time, not at bind time.
            itemView.setOnDebouncedClickListener {
                element._embedded.profile?._links?.get("app_cli_details")?.let {
                    openLeadDetails(
                        it,
                        Link(element.reviewShortenedUrl),
                        element,
                        adapterPosition
                    )
                    // Adding an id already present leaves the set unchanged, but setHasSeenPro is
                    // still called with it.
                    hasSeenProSet?.add(element.id.toString())
                    hasSeenProSet?.let(setHasSeenPro)
                }
            }
            element._embedded.profile?._embedded?.reviews?.let {
                if (it.hasRating()) {
                    itemView.findViewById<TextView>(R.id.lead_review_rating)
                        .text = it.ratingAverage
                    itemView.findViewById<TextView>(R.id.lead_review_rating).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.lead_review_rating).setTextColor(
                        ContextCompat.getColor(itemView.context, br.com.garsavan.client.R.color.dark_500)
                    )
                    itemView.findViewById<TextView>(R.id.lead_reviews_amount).text = itemView.context.getString(
                        br.com.garsavan.feature_management.R.string.pro_details_total_reviews,
                        it.total
                    )
                    return
                }
            }
            // Reached when there are no reviews or no rating; text, visibility and colour are all
            // reset because the views may still hold values from an earlier bind.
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
        } ?: run {
            itemView.findViewById<TextView>(R.id.lead_name).text = ""
            Glide.with(itemView.context).clear(itemView.findViewById<ImageView>(R.id.lead_image))
            itemView.findViewById<TextView>(R.id.phone_button).setOnClickListener(null)
            itemView.findViewById<TextView>(R.id.whats_button).setOnClickListener(null)
            itemView.setOnClickListener(null)
        }
    }

    /** Opens a WhatsApp chat with the digits of the number, prefixed with the Brazilian country code. */
    fun openWhats(context: Context, phone: String) {
        try {
            // For "(11) 98765-4321" the digits are 11987654321 and the argument passed to the
            // whats_app string is 5511987654321.
            val tel = phone.filter { Character.isDigit(it) }
            val url = context.getString(br.com.garsavan.client.R.string.whats_app, "55" + tel)
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
                    // Starting an activity from a context that is not an Activity requires this
                    // flag.
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        } catch (e: Exception) {
            Toast.makeText(
                context,
                context.getString(br.com.garsavan.client.R.string.whats_app_error_message), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Método para validar se o usuário já visualizou o lead ao menos uma vez e exibir o background de acordo
     * @param element - O lead que foi adicionado
     * **/
    private fun setHoverBackground(element: Lead) {
        // Ids are compared as strings, matching how bind's click listener stores them in the set.
        hasSeenProSet?.let { setSeenPro ->

            if(setSeenPro.contains(element.id.toString())) {
                setBackgroundDrawable(br.com.garsavan.client.R.drawable.bg_request_lead_hover_selected)
            } else {
                setBackgroundDrawable(br.com.garsavan.client.R.drawable.bg_request_lead_hover_unselected)
            }
        }
    }

    /**
     * Método para setar a imagem ao redor do Avatar do Lead
     * @param drawableId - O id do Drawable a ser setado
     * **/
    private fun setBackgroundDrawable(drawableId: Int) {
        // Replaces the whole background of the avatar holder each time, so the latest drawable
        // wins.
        itemView.findViewById<LinearLayout>(R.id.lead_image_holder).background = ContextCompat.getDrawable(itemView.context, drawableId)
    }

}
