/*
 * Navigation directions for the explore screen: each factory returns argument-free NavDirections
 * carrying only an action id for one of three destinations.
 */
package br.com.garsavan.feature_explore.presentation.explore

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import br.com.garsavan.feature_explore.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class ExploreFragmentDirections private constructor() {
  companion object {
    fun actionExploreFragmentToSearchNavHost(): NavDirections =
        ActionOnlyNavDirections(R.id.action_exploreFragment_to_searchNavHost)

    fun actionExploreFragmentToRootNavHost(): NavDirections =
        ActionOnlyNavDirections(R.id.action_exploreFragment_to_rootNavHost)

    fun actionExploreFragmentToStepByStepNavHost(): NavDirections =
        ActionOnlyNavDirections(R.id.action_exploreFragment_to_stepByStepNavHost)
  }
}
