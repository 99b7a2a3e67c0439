/*
 * Supplies the onboarding ViewPager2 with four fixed slides, each a title and a message read from
 * string resources plus a drawable id. getItemCount tells the pager how many pages exist, and
 * createFragment turns the entry at a page position into a StepFragment.
 */
package br.com.garsavan.library_login.presentation.onboarding.step

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import br.com.garsavan.library_login.R

class StepViewPager(
    fragment: Fragment,
    private val context: Context
) : FragmentStateAdapter(fragment) {

    /**
     * Each Triple holds the title, the message and the drawable id; list order is page order. The
     * strings are resolved once, when the adapter is built, using the context passed in.
     */
    val steps = arrayListOf(
        Triple(
            getString(R.string.onboarding_step_1_title),
            getString(R.string.onboarding_step_1_message),
            R.drawable.ic_onboarding_step_1
        ),
        Triple(
            getString(R.string.onboarding_step_2_title),
            getString(R.string.onboarding_step_2_message),
            R.drawable.ic_onboarding_step_2
        ),
        Triple(
            getString(R.string.onboarding_step_3_title),
            getString(R.string.onboarding_step_3_message),
            R.drawable.ic_onboarding_step_3
        ),
        Triple(
            getString(R.string.onboarding_step_4_title),
            getString(R.string.onboarding_step_4_message),
            R.drawable.ic_onboarding_step_4
        )
    )

    override fun createFragment(position: Int): Fragment {
        // The pager only asks for positions below getItemCount, so this index stays within 0..3.
        val item = steps[position]
        return StepFragment.newInstance(item.first, item.second, item.third)
    }

    override fun getItemCount(): Int = steps.size

    private fun getString(id: Int): String = context.resources.getString(id)
}
