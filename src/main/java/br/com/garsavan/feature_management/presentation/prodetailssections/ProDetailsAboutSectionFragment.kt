/*
 * Shows the "about" part of a professional's details: the description, the review card, course and
 * hours cards and, when present, certification badges. The companion factories put serialized
 * models into the arguments. The fragment reads them lazily and fills the view in onViewCreated.
 * The description is measured after layout and, when it runs past five lines, is cut to six lines
 * with expand and collapse buttons. Clicks on those buttons and on the review card go to the
 * injected event managers, and opening review details goes through the view model.
 */
package br.com.garsavan.feature_management.presentation.prodetailssections

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.client.R as ClientR
import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.ProCertificationBadgeResponse
import br.com.garsavan.feature_management.domain.model.ProDetailsResponse
import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import br.com.garsavan.feature_management.presentation.badges.ProBadgeAdapter
import br.com.garsavan.feature_management.presentation.prodetails.ProDetailsViewModel
import br.com.garsavan.feature_management.tracking.ManagementEventManager
import br.com.garsavan.feature_management.tracking.ProDetailsInstContactEventManager
import br.com.garsavan.library_commons.components.model.ProDetailsHours
import br.com.garsavan.library_commons.components.widget.ProDetailsMiscView
import br.com.garsavan.library_commons.components.widget.ReviewCardView
import br.com.garsavan.library_commons.components.widget.WebAlertDialog
import br.com.garsavan.library_commons.presentation.extension.convertPxToDp
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.invisible
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment

import org.kodein.di.generic.instance

class ProDetailsAboutSectionFragment : InjectionFragment(R.layout.fragment_pro_details_about_section) {

    private val eventManager: ManagementEventManager by instance()
    private val instantContactEventManager: ProDetailsInstContactEventManager by instance()
    private val viewModel: ProDetailsViewModel by instance()

    /**
     * The cast is to a non-null type, so the fragment must be built through newInstance or
     * newInstanceWithBadges. If the argument is missing, the first access fails.
     */
    val proDetailsResponse: ProDetailsResponse by lazy { arguments?.getSerializable(ABOUT) as ProDetailsResponse }
    val requestDetails: RequestDetailsResponse by lazy { arguments?.getSerializable(REQUEST) as RequestDetailsResponse }
    /**
     * Only newInstanceWithBadges stores this key, so it is null for fragments built with
     * newInstance.
     */
    val proDetailsBadge: ProCertificationBadgeResponse? by lazy { arguments?.getSerializable(BADGES) as ProCertificationBadgeResponse? }


    /**
     * Each helper called here uses requireView, so they can only run once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProDetails(proDetailsResponse)
        showProBadges(proDetailsBadge)
    }

    private fun showProDetails(it: ProDetailsResponse) {
        setProDescription(it.description)
        createProReview(it)
        createProMisc(it)
    }

    private fun showProBadges(proDetailsBadge: ProCertificationBadgeResponse?) {
        // With no badge response, the container keeps whatever visibility the layout gives it.
        proDetailsBadge?.run {
            requireView()
                .findViewById<LinearLayout>(R.id.pro_details_badges_container).visibility = View.VISIBLE
            val badgeAdapter = ProBadgeAdapter(this.certifications)
            // The RecyclerView is looked up inside the list container, not directly from the root
            // view.
            requireView().findViewById<View>(R.id.pro_details_badges_list_container)
                .findViewById<RecyclerView>(R.id.list_badges).adapter = badgeAdapter
        }
    }

    private fun trackReviewClick(index: Int) {
        eventManager.sendProReviewClickEvent(index)
    }

    private fun trackReviewDetailsClick(index: Int) {
        eventManager.sendProDetailsExpandReviewClickEvent(index)
    }

    private fun openReviewDetails() {
        viewModel.showReviewSection()
    }

    /**
     * Unlike the expand tracking below, this always goes to the general event manager, whatever
     * the request's instant-contact flag is.
     */
    private fun trackCollapseDescriptionClick() {
        eventManager.sendProDetailsCollapseDescriptionClickEvent(
            requestId = requestDetails.id,
            leadCount = requestDetails._embedded.leadsCount,
            distributionState = requestDetails.status,
            categorySlug = requestDetails.categorySlug,
            leadId = proDetailsResponse.id
        )
    }

    private fun trackExpandDescriptionClick() {
        // Instant-contact requests are tracked by a separate manager, which takes the request and
        // profile ids as strings.
        if (requestDetails.isInstantContact) {
            instantContactEventManager.sendSeeMoreClick(
                requestId = requestDetails.id.toString(),
                profileId = proDetailsResponse.id.toString()
            )
        } else {
            eventManager.sendProDetailsExpandDescriptionClickEvent(
                requestId = requestDetails.id,
                leadCount = requestDetails._embedded.leadsCount,
                distributionState = requestDetails.status,
                categorySlug = requestDetails.categorySlug,
                leadId = proDetailsResponse.id
            )
        }
    }

    private fun createProMisc(proDetailsResponse: ProDetailsResponse) {
        threatCourses(proDetailsResponse)
        threatHours(proDetailsResponse)
    }

    /**
     * The card is shown only when profileDetail is present. Each of the three maps pairs a
     * localized morning, afternoon or night label with that period's value, for weekdays,
     * Saturdays, and Sundays or holidays. hashMapOf does not keep insertion order.
     */
    private fun threatHours(proDetailsResponse: ProDetailsResponse) {
        proDetailsResponse.profileDetail?.let {
            requireView().findViewById<ProDetailsMiscView>(R.id.pro_hours).show()
            val hourCards = hashMapOf(
                getString(ClientR.string.pro_details_misc_hours_morning) to it.weekMorning,
                getString(ClientR.string.pro_details_misc_hours_afternoon) to it.weekAfternoon,
                getString(ClientR.string.pro_details_misc_hours_night) to it.weekNight
            )

            val hourCardSaturday = hashMapOf(
                getString(ClientR.string.pro_details_misc_hours_morning) to it.saturdayMorning,
                getString(ClientR.string.pro_details_misc_hours_afternoon) to it.saturdayAfternoon,
                getString(ClientR.string.pro_details_misc_hours_night) to it.saturdayNight
            )

            val hourCardSunday = hashMapOf(
                getString(ClientR.string.pro_details_misc_hours_morning) to it.sundayOrHolidayMorning,
                getString(ClientR.string.pro_details_misc_hours_afternoon) to it.sundayOrHolidayAfternoon,
                getString(ClientR.string.pro_details_misc_hours_night) to it.sundayOrHolidayNight
            )

            val hours = ProDetailsHours(
                hourCards,
                hourCardSaturday,
                hourCardSunday
            )
            requireView().findViewById<ProDetailsMiscView>(R.id.pro_hours)
                .initHours(hours)
        }
    }

    private fun threatCourses(proDetailsResponse: ProDetailsResponse) {
        proDetailsResponse.profileDetail?.let {
            val courses = it.courses
            // A null or empty course list leaves the courses card as the layout has it.
            if (courses != null && courses.size > 0) {
                requireView().findViewById<ProDetailsMiscView>(R.id.pro_courses).show()
                requireView().findViewById<ProDetailsMiscView>(R.id.pro_courses)
                    .initCourses(courses)
            }
        }
    }

    private fun createProReview(
        proDetailsResponse: ProDetailsResponse
    ) {
        requireView().findViewById<ReviewCardView>(R.id.review_card)
            .initReviewCard(proDetailsResponse.reviews)

        // The card is looked up again, and its listeners are attached after initReviewCard has
        // run.
        requireView().findViewById<ReviewCardView>(R.id.review_card).setListeners(
            openReviewDetails = {
                openReviewDetails()
                trackReviewDetailsClick(it)
            },
            openEvaluate = { _, position ->
                WebAlertDialog(
                    requireContext(),
                    proDetailsResponse.reviews.getLink("recomendation_link")
                ).show()
                trackReviewClick(position)
            }
        )
    }

    /**
     * Paragraph tags are removed before parsing so they add no line breaks. For example,
     * "<p>Hi</p><p>there</p>" becomes "Hithere". Calling toString keeps only the plain text and
     * drops any styling the HTML produced.
     */
    private fun setProDescription(proTextDetails: String) {
        val text = HtmlCompat.fromHtml(
            proTextDetails
                .replace("<p>", "")
                .replace("</p>", ""),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        ).toString()

        with(requireView()) {
            findViewById<TextView>(R.id.pro_details_description).text = text
            // The text stays invisible rather than gone, so it still takes part in layout while it
            // is measured.
            findViewById<TextView>(R.id.pro_details_description).invisible()
            // lineCount is only valid after layout, so the check is posted to run once the
            // TextView has been laid out.
            findViewById<TextView>(R.id.pro_details_description).post {
                val sizeLines =
                    findViewById<TextView>(R.id.pro_details_description).lineCount
                // For example, 8 measured lines leads to showCollapsedDescription(8), which shows
                // 6 lines and lets expand grow to 8. A text of 5 lines or fewer is shown in full
                // with no buttons.
                if (sizeLines > 5) {
                    showCollapsedDescription(sizeLines)
                } else {
                    showRegularDescription()
                }
            }
        }
    }

    private fun showRegularDescription() {
        with(requireView()) {
            findViewById<TextView>(R.id.pro_details_description).show()
            // Only the bottom padding is set here, so the left, top and right padding become zero.
            findViewById<TextView>(R.id.pro_details_description).setPadding(
                0,
                0,
                0,
                requireContext().convertPxToDp(36f)
            )
            findViewById<TextView>(R.id.pro_details_description).requestLayout()
            // Both the expand and collapse controls are hidden because the whole text already
            // fits.
            findViewById<FrameLayout>(R.id.expand_button_layout).gone()
            findViewById<ConstraintLayout>(R.id.collapse_button).gone()
        }
    }

    private fun showCollapsedDescription(countLines: Int) {
        with(requireView()) {
            findViewById<TextView>(R.id.pro_details_description).show()
            // The collapsed height is fixed at six lines, and the same value is passed to the
            // collapse button below.
            findViewById<TextView>(R.id.pro_details_description).setLines(6)
            findViewById<TextView>(R.id.pro_details_description).requestLayout()
            findViewById<FrameLayout>(R.id.expand_button_layout).show()
            // Each listener is set once with fixed line counts: expand restores the measured count
            // and collapse returns to six.
            setExpandDescriptionButton(countLines)
            setCollapseDescriptionButton(6)
        }
    }

    private fun setCollapseDescriptionButton(lines: Int) {
        with(requireView()) {
            // The debounced listener is used so that fast repeated taps do not send duplicate
            // collapse events.
            findViewById<ConstraintLayout>(R.id.collapse_button).setOnDebouncedClickListener {
                collapse(lines)
                trackCollapseDescriptionClick()
            }
        }
    }

    private fun setExpandDescriptionButton(lines: Int) {
        with(requireView()) {
            findViewById<ConstraintLayout>(R.id.expand_button).setOnDebouncedClickListener {
                expand(lines)
                trackExpandDescriptionClick()
            }
        }
    }

    /**
     * Collapsing swaps the controls, showing the expand layout again and hiding the collapse
     * button.
     */
    private fun collapse(lines: Int) {
        with(requireView()) {
            findViewById<TextView>(R.id.pro_details_description).setLines(lines)
            findViewById<TextView>(R.id.pro_details_description).requestLayout()
            findViewById<FrameLayout>(R.id.expand_button_layout).show()
            findViewById<ConstraintLayout>(R.id.collapse_button).gone()
        }
    }

    /**
     * Expanding is the reverse of collapse. It sets the full line count, shows the collapse button
     * and hides the expand layout.
     */
    private fun expand(lines: Int) {
        with(requireView()) {
            findViewById<TextView>(R.id.pro_details_description).setLines(lines)
            findViewById<TextView>(R.id.pro_details_description).requestLayout()
            findViewById<ConstraintLayout>(R.id.collapse_button).show()
            findViewById<FrameLayout>(R.id.expand_button_layout).gone()
        }
    }

    companion object {
        /**
         * These are the argument keys shared between the factories and the lazy properties above.
         */
        const val ABOUT: String = "pro_details_about"
        const val BADGES: String = "pro_details_badges"
        const val REQUEST: String = "request_details"

        /**
         * Builds the fragment without badges, so proDetailsBadge is null and showProBadges does
         * nothing.
         */
        fun newInstance(proDetailsResponse: ProDetailsResponse, requestDetails: RequestDetailsResponse): ProDetailsAboutSectionFragment {

            return ProDetailsAboutSectionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ABOUT, proDetailsResponse)
                    putSerializable(REQUEST, requestDetails)
                }
            }
        }

        /**
         * Same as newInstance, but it also stores the badge response so the badge list is filled.
         */
        fun newInstanceWithBadges(
            proDetailsResponse: ProDetailsResponse,
            requestDetails: RequestDetailsResponse,
            proCertificationBadgeResponse: ProCertificationBadgeResponse
        ): ProDetailsAboutSectionFragment {
            return ProDetailsAboutSectionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ABOUT, proDetailsResponse)
                    putSerializable(BADGES, proCertificationBadgeResponse)
                    putSerializable(REQUEST, requestDetails)
                }
            }
        }
    }
}
