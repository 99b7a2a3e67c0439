/*
 * Exposes one navigation action, to the search nav host, which carries no arguments; the class
 * itself cannot be instantiated.
 */
package br.com.garsavan.feature_explore.presentation.root

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import br.com.garsavan.feature_explore.R

class RootFragmentDirections private constructor() {
  companion object {
    fun actionRootFragmentToSearchNavHost(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rootFragment_to_searchNavHost)
  }
}
