/*
 * Navigation action from the search screen to the step-by-step nav host; the private constructor
 * leaves the companion factory as the only entry.
 */
package br.com.garsavan.feature_explore.presentation.search

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.garsavan.feature_explore.R

class SearchFragmentDirections private constructor() {
  companion object {
    fun actionSearchFragmentToStepByStepNavHost(): NavDirections =
        ActionOnlyNavDirections(R.id.action_searchFragment_to_stepByStepNavHost)
  }
}
