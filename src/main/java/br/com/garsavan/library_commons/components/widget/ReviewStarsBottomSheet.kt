/*
 * Presents a bottom sheet of star-rating options and reports the chosen one through the callback
 * passed in. Constructing it shows it at once, and the init block attaches one click handler to
 * each option. Each handler calls the callback with its rating and then dismisses the sheet.
 */
package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog

class ReviewStarsBottomSheet(context: Context, stars: (RequestStarsEnum) -> Unit) :
    BottomSheetDialog(context, R.style.GarsaVanBottomSheet) {

    init {
        // Showing the dialog runs onCreate, which inflates the views looked up below
        show()

        // The !! throws if the inflated layout lacks this id, and the same holds for each option
        // below.
        val starsAll = findViewById<LinearLayout>(R.id.stars_all)!!
        starsAll.setOnDebouncedClickListener { onStarsSelected(stars, RequestStarsEnum.STARS_ALL) }

        val starsFive = findViewById<LinearLayout>(R.id.stars_five)!!
        starsFive.setOnDebouncedClickListener { onStarsSelected(stars, RequestStarsEnum.STARS_FIVE) }

        val starsFour = findViewById<LinearLayout>(R.id.stars_four)!!
        starsFour.setOnDebouncedClickListener { onStarsSelected(stars, RequestStarsEnum.STARS_FOUR) }

        val starsThree = findViewById<LinearLayout>(R.id.stars_three)!!
        starsThree.setOnDebouncedClickListener { onStarsSelected(stars, RequestStarsEnum.STARS_THREE) }

        val starsTwo = findViewById<LinearLayout>(R.id.stars_two)!!
        starsTwo.setOnDebouncedClickListener { onStarsSelected(stars, RequestStarsEnum.STARS_TWO) }

        val starsOne = findViewById<LinearLayout>(R.id.stars_one)!!
        starsOne.setOnDebouncedClickListener { onStarsSelected(stars, RequestStarsEnum.STARS_ONE) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the layout that the init block's lookups depend on.
        setContentView(R.layout.view_review_stars_bottom_sheet)
    }

    /**
     * The callback runs before dismiss, so any filtering it triggers happens while the sheet is
     * still open; the sheet closes after every choice.
     */
    private fun onStarsSelected(stars: (RequestStarsEnum) -> Unit, selectedStar: RequestStarsEnum) {
        stars.invoke(selectedStar)
        dismiss()
    }

}
