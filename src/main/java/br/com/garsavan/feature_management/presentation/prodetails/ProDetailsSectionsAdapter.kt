/*
 * Supplies ViewPager2 pages from a prebuilt fragment list: the page count equals the list size,
 * and positions 0 and 1 return those list entries.
 */
package br.com.garsavan.feature_management.presentation.prodetails

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProDetailsSectionsAdapter(
  val list: List<Fragment>,
  activity: FragmentActivity
) : FragmentStateAdapter(activity) {

  override fun getItemCount(): Int {
    return list.size
  }

  override fun createFragment(position: Int): Fragment {
    return when (position) {
      0 -> list[0]
      1 -> list[1]
      else -> list[0]
    }
  }

}
