/*
 * Provides navigation actions from the request details screen to the info and pro details screens;
 * each factory wraps one action id and passes no arguments.
 */
package br.com.garsavan.feature_management.presentation.requestdetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.garsavan.feature_management.R

class RequestDetailsFragmentDirections private constructor() {
  companion object {
    fun actionRequestDetailsFragmentToInfoDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_requestDetailsFragment_to_infoDetailsFragment)

    fun actionRequestDetailsFragmentToProDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_requestDetailsFragment_to_proDetailsFragment)
  }
}
