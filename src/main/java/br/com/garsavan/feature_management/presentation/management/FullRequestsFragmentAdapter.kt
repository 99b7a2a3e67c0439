/*
 * Backs a two-page ViewPager2 of request lists: page 0 shows current-month requests and page 1
 * shows older ones. Each page gets a new Bundle holding its list and the seen-pro set wrapped in
 * HasSeenPro. updateData refills the held lists in place, so pages built later see the new
 * contents.
 */
package br.com.garsavan.feature_management.presentation.management

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import br.com.garsavan.feature_management.domain.model.HasSeenPro
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_core.remote.model.Request

class FullRequestsFragmentAdapter(
    fragment: Fragment,
    private val currentMonthRequests: ArrayList<Request>,
    private val oldRequests: ArrayList<Request>,
    private val hasSeenProSet: Set<String>?
) : FragmentStateAdapter(fragment) {

    companion object {
        /**
         * The page fragments read their arguments back under these keys.
         */
        const val REQUESTS = "requests"
        const val PROS_SET = "pros_set"
    }

    private var positionIndex: Int? = null

    override fun getItemCount(): Int = 2

    // Each page is built for the position the pager requests.
    override fun createFragment(position: Int): Fragment {
        return getFragment(position)
    }

    private fun getFragment(position: Int): InjectionFragment {
        // Any position other than 0 gets the old-requests page, so position 1 becomes
        // OldRequestsFragment.
        return when (position) {
            0 -> CurrentMonthRequestsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(REQUESTS, currentMonthRequests)
                    putSerializable(PROS_SET, HasSeenPro(hasSeenProSet))
                }
            }
            else -> OldRequestsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(REQUESTS, oldRequests)
                    putSerializable(PROS_SET, HasSeenPro(hasSeenProSet))
                }
            }
        }
    }

    fun updateData(
        currentMonthRequests: ArrayList<Request>,
        oldRequests: ArrayList<Request>
    ) {
        // Refills the same list objects rather than replacing them, and sends no change
        // notification.
        this.currentMonthRequests.clear()
        this.oldRequests.clear()
        this.currentMonthRequests.addAll(currentMonthRequests)
        this.oldRequests.addAll(oldRequests)
    }

    fun setIndexPosition(position: Int?) {
        // A null position is ignored; otherwise it is stored and only that page is marked changed.
        position?.let {
            positionIndex = it
            notifyItemChanged(it)
        }
    }

}
