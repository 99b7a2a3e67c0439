/*
 * Builds the review-details screen from navigation arguments. onViewCreated reads the pro details
 * and star filter, fills the header texts, the rating breakdown and the comments list, sets up the
 * back button and then sends a page-view tracking event. The review total is read once and shared
 * by the header and the rating breakdown. Each section hides its own view when its data is null.
 * Every lookup goes through requireView, so these helpers only work once the view exists.
 */
package br.com.garsavan.feature_management.presentation.reviewdetails

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_management.R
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

class ReviewDetailsFragment :
    InjectionFragment(R.layout.fragment_review_details) {

    /**
     * Parsed lazily from the fragment arguments on first access, so a missing or null argument
     * throws here rather than at construction.
     */
    private val args: ReviewDetailsFragmentArgs by navArgs()
    /**
     * Resolved through the Kodein injector on first use.
     */
    private val eventManager: ManagementEventManager by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as NavHostActivity).showStatusBar()
        val ratings = args.proDetails.ratings
        val reviews = args.proDetails.reviews
        // The total comes from the embedded count, not from the size of any list.
        setupView(reviews, reviews._embedded.total, ratings)
        setBackButton()
        eventManager.sendReviewDetailsPageViewEvent()
    }

    private fun setupView(
        reviews: Reviews,
        total: Int,
        ratings: java.util.ArrayList<Rating>?
    ) {
        setHeaders(reviews, total)
        setReviewStatus(ratings, total)
        // The star filter comes from the navigation arguments, not from the review data.
        setReviewComments(reviews, args.stars)
    }

    private fun setReviewComments(
        reviews: Reviews,
        stars: RequestStarsEnum
    ) {
        // A null reviewDetails hides the comments view instead of initialising it.
        reviews._embedded.reviewDetails?.let {
            requireView().findViewById<ReviewCommentsView>(R.id.review_comments_view)
                .initReviewComments(
                    it,
                    stars,
                    false
                )
        } ?: run {
            requireView().findViewById<ReviewCommentsView>(R.id.review_comments_view).gone()
        }
    }

    private fun setReviewStatus(
        ratings: java.util.ArrayList<Rating>?,
        total: Int
    ) {
        // Only a null list hides the breakdown; an empty list is still passed to initReviewStatus.
        ratings?.let {
            requireView().findViewById<ReviewStatusView>(R.id.review_status_view)
                .initReviewStatus(it, total)
        } ?: run {
            requireView().findViewById<ReviewStatusView>(R.id.review_status_view).gone()
        }
    }

    private fun setHeaders(
        reviews: Reviews,
        total: Int
    ) {
        // The average is shown with plain toString, so no locale formatting or rounding is
        // applied.
        requireView().findViewById<TextView>(R.id.review_details_average).text =
            reviews._embedded.rating.toString()
        // Total is passed twice: once to pick the plural form and once to fill the number
        // placeholder, e.g. 3 selects the "other" form in English and shows 3.
        requireView().findViewById<TextView>(R.id.review_details_total).text =
            requireContext().resources
                .getQuantityString(
                    br.com.garsavan.client.R.plurals.review_quantity,
                    total,
                    total
                )
    }

    private fun setBackButton() {
        // The debounced listener keeps rapid taps from popping the back stack more than once.
        requireView().findViewById<ImageView>(R.id.back_button).setOnDebouncedClickListener {
            findNavController().popBackStack()
        }
    }
}
