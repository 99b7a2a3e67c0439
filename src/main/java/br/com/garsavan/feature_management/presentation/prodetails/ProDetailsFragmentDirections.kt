/*
 * Exposes the navigation action from the pro details screen to the review details screen, with no
 * arguments, as a NavDirections value.
 */
package br.com.garsavan.feature_management.presentation.prodetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.garsavan.feature_management.R

public class ProDetailsFragmentDirections private constructor() {
  companion object {
    fun actionProDetailsFragmentToReviewDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_proDetailsFragment_to_reviewDetailsFragment)
  }
}
