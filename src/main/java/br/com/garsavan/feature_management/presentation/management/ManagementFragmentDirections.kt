/*
 * Supplies argument-free NavDirections from the management screen to the request details and pro
 * details screens; the private constructor leaves the companion functions as the only entry point.
 */
package br.com.garsavan.feature_management.presentation.management

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import br.com.garsavan.feature_management.R

class ManagementFragmentDirections private constructor() {
    companion object {
        fun actionManagementFragmentToRequestDetailsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_managementFragment_to_requestDetailsFragment)

        fun actionManagementFragmentToProDetailsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_managementFragment_to_proDetailsFragment)
    }
}
