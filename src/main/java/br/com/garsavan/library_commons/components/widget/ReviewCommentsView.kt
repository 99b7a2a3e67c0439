/*
 * Shows a list of review comments that can be narrowed to one star rating, with a label naming the
 * active filter and an empty-state message when the chosen group has no reviews. Construction
 * inflates the layout and attaches a vertical list whose adapter starts empty. initReviewComments
 * then sorts the reviews, splits them into per-rating lists and applies the requested filter.
 * Later filter changes come from the filter button, which opens ReviewStarsBottomSheet and either
 * filters this view or passes the choice to the caller. Every filter change goes through
 * filterReviewComments, which switches between the list and the empty-state views.
 */
package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.components.model.ReviewDetails
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show

class ReviewCommentsView:
    ConstraintLayout {
    /**
     * Context given to the constructor, used for inflating, for the list's layout manager and for
     * resolving label strings.
     */
    private val contextView: Context

    /**
     * These lists are filled only by initReviewComments and are lateinit, so filterReviewComments
     * must not run before initReviewComments or reading them throws.
     */
    private lateinit var reviewAllStars: ArrayList<ReviewDetails>
    private lateinit var reviewFiveStars: ArrayList<ReviewDetails>
    private lateinit var reviewFourStars: ArrayList<ReviewDetails>
    private lateinit var reviewThreeStars: ArrayList<ReviewDetails>
    private lateinit var reviewTwoStars: ArrayList<ReviewDetails>
    private lateinit var reviewOneStar: ArrayList<ReviewDetails>

    private lateinit var reviewCommentsAdapter: ReviewCommentsAdapter

    /**
     * Delegates with null attributes; the two-argument form is the one used when the view is
     * inflated from XML.
     */
    constructor(contextView: Context) : this(contextView, null)

    constructor(contextView: Context, attrs: AttributeSet? = null) : super(contextView, attrs) {
        this.contextView = contextView
        // Runs after contextView is assigned, because initView inflates with it.
        initView()
    }

    private fun initView() {
        // Inflating with this as root attaches the layout's views to this view, which lets the
        // later findViewById calls find them.
        LayoutInflater.from(contextView).inflate(R.layout.view_review_comments_holder, this)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        // Must follow the inflate above, since it looks up comments_list in the inflated layout.
        initCommentsList()
    }

    private fun initCommentsList() {
        val recyclerView = findViewById<RecyclerView>(R.id.comments_list)
        recyclerView.layoutManager = LinearLayoutManager(contextView, LinearLayoutManager.VERTICAL, false)
        // Starts with no items; content arrives only through updateCommentsList.
        reviewCommentsAdapter = ReviewCommentsAdapter(ArrayList())
        recyclerView.adapter = reviewCommentsAdapter
    }

    fun initReviewComments(
        reviews: ArrayList<ReviewDetails>,
        stars: RequestStarsEnum,
        isFromSection: Boolean,
        onFilterButtonClicked: ((RequestStarsEnum) -> Unit)? = null
    ) {
        // sortBy orders by ascending date and changes the caller's list in place, so
        // reviewAllStars is that same sorted list.
        if (reviews.size > 1) {
            reviews.sortBy { it.date }
        }
        reviewAllStars = reviews
        // filter keeps the sorted order, so each rating group is also ordered by date; for
        // example, ratings 5, 3, 5 give a two-item five-star list, a one-item three-star list and
        // empty four-, two- and one-star lists.
        reviewFiveStars = reviews.filter { it.rating == 5 } as ArrayList<ReviewDetails>
        reviewFourStars = reviews.filter { it.rating == 4 } as ArrayList<ReviewDetails>
        reviewThreeStars = reviews.filter { it.rating == 3 } as ArrayList<ReviewDetails>
        reviewTwoStars = reviews.filter { it.rating == 2 } as ArrayList<ReviewDetails>
        reviewOneStar = reviews.filter { it.rating == 1 } as ArrayList<ReviewDetails>

        filterReviewComments(stars)
        // The click handler keeps the isFromSection flag and the callback passed to this call.
        setFilterButton(isFromSection, onFilterButtonClicked)
    }

    private fun setFilterButton(isFromSection: Boolean, onFilterButtonClicked: ((RequestStarsEnum) -> Unit)?) {
        val filterButton = findViewById<ConstraintLayout>(R.id.filter_button)
        // Each click builds a new bottom sheet, which shows itself as it is constructed.
        filterButton.setOnDebouncedClickListener {
            ReviewStarsBottomSheet(contextView) {
                // Inside a section the caller handles the filter; otherwise this view filters itself
                if (isFromSection) {
                    // If the callback is null nothing happens, and this view's list stays as it
                    // was.
                    onFilterButtonClicked?.invoke(it)
                } else {
                    filterReviewComments(it)
                }
            }
        }
    }

    /**
     * Sets the filter label, then shows the matching group or, if that group is empty, the empty
     * message for that rating; for example, STARS_TWO with no two-star reviews shows
     * review_details_empty_comments_two and hides the list.
     */
    internal fun filterReviewComments(stars: RequestStarsEnum) {
        when (stars) {
            RequestStarsEnum.STARS_ALL -> {
                updateFilterLabel(R.string.review_details_filter_stars_all)
                if (reviewAllStars.size > 0) {
                    updateCommentsList(reviewAllStars)
                } else {
                    showEmptyComments(R.string.review_details_empty_comments_all)
                }
            }
            RequestStarsEnum.STARS_FIVE -> {
                updateFilterLabel(R.string.review_details_filter_stars_five)
                if (reviewFiveStars.size > 0) {
                    updateCommentsList(reviewFiveStars)
                } else {
                    showEmptyComments(R.string.review_details_empty_comments_five)
                }
            }
            RequestStarsEnum.STARS_FOUR -> {
                updateFilterLabel(R.string.review_details_filter_stars_four)
                if (reviewFourStars.size > 0) {
                    updateCommentsList(reviewFourStars)
                } else {
                    showEmptyComments(R.string.review_details_empty_comments_four)
                }
            }
            RequestStarsEnum.STARS_THREE -> {
                updateFilterLabel(R.string.review_details_filter_stars_three)
                if (reviewThreeStars.size > 0) {
                    updateCommentsList(reviewThreeStars)
                } else {
                    showEmptyComments(R.string.review_details_empty_comments_three)
                }
            }
            RequestStarsEnum.STARS_TWO -> {
                updateFilterLabel(R.string.review_details_filter_stars_two)
                if (reviewTwoStars.size > 0) {
                    updateCommentsList(reviewTwoStars)
                } else {
                    showEmptyComments(R.string.review_details_empty_comments_two)
                }
            }
            else -> {
                // Reached for STARS_ONE and for any other value not matched above; all of them
                // show the one-star group.
                updateFilterLabel(R.string.review_details_filter_stars_one)
                if (reviewOneStar.size > 0) {
                    updateCommentsList(reviewOneStar)
                } else {
                    showEmptyComments(R.string.review_details_empty_comments_one)
                }
            }
        }
    }

    /**
     * Hides the divider and the list and shows the empty-state layout, the reverse of
     * updateCommentsList, so only one of the two is visible after either call.
     */
    private fun showEmptyComments(emptyComments: Int) {
        val divider = findViewById<View>(R.id.divisor)
        divider.gone()

        val commentsList = findViewById<RecyclerView>(R.id.comments_list)
        commentsList.gone()

        val emptyCommentsLayout = findViewById<LinearLayout>(R.id.empty_comments)
        emptyCommentsLayout.show()

        val emptyCommentsText = findViewById<TextView>(R.id.empty_comments_text)
        emptyCommentsText.text = contextView.getString(emptyComments)
    }

    private fun updateFilterLabel(filterLabel: Int) {
        val filterStatusText = findViewById<TextView>(R.id.filter_status_text)
        filterStatusText.text = contextView.getString(filterLabel)
    }

    private fun updateCommentsList(reviews: ArrayList<ReviewDetails>) {
        val divider = findViewById<View>(R.id.divisor)
        divider.show()

        val commentsList = findViewById<RecyclerView>(R.id.comments_list)
        commentsList.show()

        val emptyCommentsLayout = findViewById<LinearLayout>(R.id.empty_comments)
        emptyCommentsLayout.gone()

        // The adapter receives the per-rating list itself; no copy is made here.
        reviewCommentsAdapter.updateData(reviews)
    }
}
