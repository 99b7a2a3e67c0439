/*
 * Shows a review summary card: an inflated layout with a rating average, a horizontally paged
 * review list with dot indicators, and buttons that call back into the host. initReviewCard first
 * sets the average from the embedded total and rating. It then picks one of three states by the
 * size of reviewDetails: empty, a single review, or a paged list. setListeners must run before any
 * button is clicked, because the callbacks are lateinit and an unset one throws when a click
 * invokes it. Every view accessor calls findViewById on each use, so no child view is cached
 * between calls.
 */
package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.components.model.ReviewDetails
import br.com.garsavan.library_commons.components.model.Reviews
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_commons.utils.DotsIndicatorDecoration
import br.com.garsavan.library_login.data.remote.hal.Link

class ReviewCardView @JvmOverloads constructor(
    private val contextView: Context,
    attrs: AttributeSet? = null
) : LinearLayout(contextView, attrs) {

    /**
     * Set only by setListeners; a click that runs before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var openReviewDetails: (position: Int) -> Unit
    private lateinit var openEvaluate: (link: Link, position: Int) -> Unit
    /**
     * Position handed to every callback; populateReviewList leaves it at the last index of the
     * whole list, not of the three shown, and the empty state never changes it.
     */
    private var index = 0

    init {
        // Inflation must come before any view accessor is used, since they all look up children of
        // this layout.
        LayoutInflater.from(contextView).inflate(R.layout.view_review_card_holder, this)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        initReviewList()
    }

    /**
     * Declared after the init block so it runs after inflation, because property initializers and
     * init blocks run in declaration order; moved above init, it would look up review_average
     * before the layout exists. It is captured once so setRatingAverage can restore the layout's
     * own colours after switching to the highlight colour.
     */
    private val reviewAverageDefaultColors = reviewAverage.textColors

    private fun initReviewList() {
        val reviewView = reviewListView
        // A horizontal, non-reversed list; the PagerSnapHelper attached below makes each swipe
        // settle on a single card.
        reviewView.layoutManager = LinearLayoutManager(contextView, RecyclerView.HORIZONTAL, false)
        reviewView.isNestedScrollingEnabled = false
        reviewView.setHasFixedSize(true)
        PagerSnapHelper().attachToRecyclerView(reviewView)
    }

    fun initReviewCard(reviews: Reviews) {
        setRatingAverage(reviews._embedded)
        setReviewContent(reviews)
    }

    private fun setReviewContent(reviews: Reviews) =
        with(reviews) {
            val link = _links["self"]
            // This size is the embedded total and is only passed on as total; inside
            // reviewDetails.run, this.size is the list's own size, and it alone decides the state.
            val size = _embedded.total
            _embedded.run {
                reviewDetails?.run {
                    // Example: 0 details shows the empty state, 1 the single-button state and 4
                    // the paged list with dots; a null reviewDetails leaves every view as it was.
                    when {
                        this.size == 0 -> showReviewEmpty(link)
                        this.size > 1 -> showReviewFullList(this, link, size)
                        else -> showReviewSingleList(this, link, size)
                    }
                }
            }
        }

    private fun showReviewFullList(
        reviewDetailsList: ArrayList<ReviewDetails>,
        link: Link,
        total: Int
    ) {
        reviewListView.show()
        buttonList.show()
        reviewEmpty.gone()
        buttonSingle.gone()

        setViewMoreButton()
        setEvaluateButton(link)
        addIndicatorToReviewList()
        populateReviewList(reviewDetailsList)
    }

    private fun populateReviewList(reviewDetailsList: ArrayList<ReviewDetails>) {
        // Only the first three reviews reach the adapter, while index ends at the last position of
        // the full list: with 5 details the adapter gets 3 and index becomes 4.
        val listFirstThree = ArrayList<ReviewDetails>()
        reviewDetailsList.forEachIndexed { i, it ->
            index = i
            if (i < 3) listFirstThree.add(it)
        }
        reviewListView.adapter = ReviewCardAdapter(listFirstThree)
    }

    private fun showReviewSingleList(
        reviewDetailsList: ArrayList<ReviewDetails>,
        link: Link,
        total: Int
    ) {
        reviewListView.show()
        buttonSingle.show()
        reviewEmpty.gone()
        buttonList.gone()

        setSingleButton(link)
        populateReviewList(reviewDetailsList)
    }

    private fun showReviewEmpty(link: Link) {
        reviewEmpty.show()
        reviewListView.gone()
        reviewTitle.text = contextView.getString(R.string.commons_pro_details_review_card_title_empty)
        setEmptyButton(link)
    }

    private fun addIndicatorToReviewList() {
        val itemDecoration = DotsIndicatorDecoration(
            resources.getDimensionPixelSize(R.dimen.commons_radius_3),
            resources.getDimensionPixelSize(R.dimen.commons_radius_3) * 2,
            resources.getDimensionPixelSize(R.dimen.commons_spacing_8),
            ContextCompat.getColor(context, R.color.dark_100),
            ContextCompat.getColor(context, R.color.dark_200)
        )
        // Removes any earlier dots decoration so that repeated initReviewCard calls do not stack
        // indicators; walking down from the highest index keeps the remaining lower indices valid
        // while items are removed.
        for (i in reviewListView.itemDecorationCount - 1 downTo 0) {
            if (reviewListView.getItemDecorationAt(i) is DotsIndicatorDecoration) {
                reviewListView.removeItemDecorationAt(i)
            }
        }
        reviewListView.addItemDecoration(itemDecoration)
    }

    private fun setEvaluateButton(link: Link) {
        // The lambda reads index and openEvaluate at click time, so it uses the values from the
        // latest populateReviewList and setListeners calls.
        reviewEvaluateButton.setOnDebouncedClickListener { openEvaluate(link, index) }
    }

    private fun setViewMoreButton() {
        reviewMoreButton.setOnDebouncedClickListener { openReviewDetails(index) }
    }

    private fun setSingleButton(link: Link) {
        buttonSingle.setOnDebouncedClickListener { openEvaluate(link, index) }
    }

    private fun setEmptyButton(link: Link) {
        buttonEmpty.setOnDebouncedClickListener { openEvaluate(link, index) }
    }

    private fun setRatingAverage(embedded: Reviews.Embedded) {
        // With no reviews the average is replaced by the new-pro label in the highlight colour.
        // The original colour is restored when total is positive.
        if (embedded.total > 0) {
            reviewAverage.text = embedded.rating.toString()
            reviewAverage.setTextColor(reviewAverageDefaultColors)
        } else {
            reviewAverage.text = contextView.getString(R.string.commons_pro_details_review_new_pro)
            reviewAverage.setTextColor(contextView.resources.getColor(R.color.highlight_500))
        }
    }

    /**
     * Each of these getters runs findViewById on every access rather than holding the view.
     */
    private val reviewAverage: TextView get() = findViewById(R.id.review_average)
    private val reviewMoreButton: TextView get() = findViewById(R.id.review_more_button)
    private val reviewEvaluateButton: TextView get() = findViewById(R.id.review_evaluate_button)
    private val reviewTitle: TextView get() = findViewById(R.id.review_title)
    private val reviewListView: RecyclerView get() = findViewById(R.id.review_list)
    private val reviewEmpty: LinearLayout get() = findViewById(R.id.review_empty)
    private val buttonSingle: LinearLayout get() = findViewById(R.id.single_button)
    private val buttonList: LinearLayout get() = findViewById(R.id.list_button)
    private val buttonEmpty: LinearLayout get() = findViewById(R.id.empty_button)

    /**
     * Replaces both callbacks; the click lambdas look them up when they run, so calling this again
     * takes effect without rebinding the buttons.
     */
    fun setListeners(
        openReviewDetails: (position: Int) -> Unit,
        openEvaluate: (link: Link, position: Int) -> Unit
    ) {
        this.openReviewDetails = openReviewDetails
        this.openEvaluate = openEvaluate
    }
}
