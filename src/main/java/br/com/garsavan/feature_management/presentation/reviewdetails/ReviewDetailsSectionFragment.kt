/*
 * Shows one professional's review summary inside a section, using a ProDetailsResponse that the
 * companion factory stores in the arguments bundle under DETAILS. onViewCreated reads it and fills
 * in the average, the pluralized total, the rating breakdown and the comment list, hiding the
 * status or comments widget when its data is null. Choosing a star filter in the comments passes
 * the same details and the chosen stars to the host NavHostActivity. The back button pops the
 * navigation back stack, and every view creation sends one review-details page-view event.
 */
package br.com.garsavan.feature_management.presentation.reviewdetails

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.ProDetailsResponse
import br.com.garsavan.feature_management.tracking.ManagementEventManager
import br.com.garsavan.library_commons.components.model.Rating
import br.com.garsavan.library_commons.components.model.Reviews
import br.com.garsavan.library_commons.components.widget.RequestStarsEnum
import br.com.garsavan.library_commons.components.widget.ReviewCommentsView
import br.com.garsavan.library_commons.components.widget.ReviewStatusView
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener

import org.kodein.di.generic.instance

class ReviewDetailsSectionFragment : InjectionFragment(
    R.layout.fragment_review_details
) {

    private val eventManager: ManagementEventManager by instance()

    /**
     * Resolved on first access. It is null when the fragment was built without the factory or the
     * argument is missing; onViewCreated then skips all section setup but still wires the back
     * button and sends the page view.
     */
    private val details: ProDetailsResponse? by lazy {
        arguments?.getSerializable(DETAILS) as ProDetailsResponse?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as NavHostActivity).showStatusBar()
        details?.let {
            val ratings = it.ratings
            val reviews = it.reviews

            setupSectionReview(
                reviews = reviews,
                total = reviews._embedded.total,
                ratings = ratings
            )
        }
        setBackButton()
        eventManager.sendReviewDetailsPageViewEvent()
    }

    private fun setupSectionReview(
        reviews: Reviews,
        total: Int,
        ratings: java.util.ArrayList<Rating>?
    ) {
        // The toolbar and title header are hidden whenever details are present, and stay visible
        // when details is null.
        requireView().findViewById<View>(R.id.reviewDetailsToolbar).gone()
        requireView().findViewById<TextView>(R.id.review_details_header).gone()
        setHeaders(reviews = reviews, total = total)
        setReviewStatus(ratings = ratings, total = total)
        setReviewCommentsFromSection(reviews = reviews)
    }

    /**
     * Casts _embedded to Reviews.Embedded, and a null reviewDetails hides the comments view. The
     * star callback sends the whole details object back under the key proDetails together with the
     * chosen stars.
     */
    private fun setReviewCommentsFromSection(reviews: Reviews) {

        (reviews._embedded as Reviews.Embedded).reviewDetails?.let {
            requireView().findViewById<ReviewCommentsView>(R.id.review_comments_view)
                .initReviewComments(
                    reviews = it,
                    stars = RequestStarsEnum.STARS_ALL,
                    isFromSection = true
                ) { stars ->
                    val bundle = bundleOf(
                        "proDetails" to details,
                        "stars" to stars
                    )
                    (requireActivity() as NavHostActivity).navigateToReviewDetails(bundle)
                }
        } ?: requireView().findViewById<ReviewCommentsView>(R.id.review_comments_view).gone()
    }

    private fun setReviewStatus(
        ratings: java.util.ArrayList<Rating>?,
        total: Int
    ) {
        ratings?.let {
            requireView().findViewById<ReviewStatusView>(R.id.review_status_view)
                .initReviewStatus(
                    rating = it,
                    total = total
                )
        } ?: requireView().findViewById<ReviewStatusView>(R.id.review_status_view).gone()
    }

    /**
     * total picks the plural form and is also the format argument, so a total of 1 selects the one
     * form and a total of 12 selects the other form with 12 inserted.
     */
    private fun setHeaders(reviews: Reviews, total: Int) {
        requireView().findViewById<TextView>(R.id.review_details_average).text =
                reviews._embedded.rating.toString()
        requireView().findViewById<TextView>(R.id.review_details_total).text =
            requireContext()
                .resources
                .getQuantityString(br.com.garsavan.client.R.plurals.review_quantity, total, total)
    }

    private fun setBackButton() {
        requireView().findViewById<ImageView>(R.id.back_button).setOnDebouncedClickListener {
            findNavController().popBackStack()
        }
    }

    companion object {
        /**
         * Key shared by new and the details delegate; if one changes without the other, details
         * reads null.
         */
        const val DETAILS = "pro_details_review"
        fun new(proDetailsResponse: ProDetailsResponse) = ReviewDetailsSectionFragment().apply {
            arguments = Bundle().apply {
                putSerializable(DETAILS, proDetailsResponse)
            }
        }
    }
}
