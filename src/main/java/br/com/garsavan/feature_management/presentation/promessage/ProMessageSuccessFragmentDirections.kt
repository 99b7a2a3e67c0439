/*
 * Supplies the navigation action that leads to the success screen. The private constructor leaves
 * the companion as the only entry point, and the action carries no arguments.
 */
package br.com.garsavan.feature_management.presentation.promessage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.garsavan.feature_management.R

class ProMessageSuccessFragmentDirections private constructor() {
    companion object {
        fun actionManagementFragmentToProMessageSuccessFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_managementFragment_to_proMessageSuccessFragment)
    }
}
