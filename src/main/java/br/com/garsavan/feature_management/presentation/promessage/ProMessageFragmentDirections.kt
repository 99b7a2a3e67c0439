package br.com.garsavan.feature_management.presentation.promessage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.garsavan.feature_management.R

/**
 * Builds an action with no arguments. Required ProMessageFragmentArgs are not supplied by this
 * call.
 */
class ProMessageFragmentDirections private constructor() {
    companion object {
        fun actionManagementFragmentToProMessageFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_managementFragment_to_proMessageFragment)
    }
}
