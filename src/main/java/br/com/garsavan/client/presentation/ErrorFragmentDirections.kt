/*
 * Supplies the navigation action from the error screen to the home screen, and that action carries
 * no arguments.
 */
package br.com.garsavan.client.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.garsavan.client.R

class ErrorFragmentDirections private constructor() {
    companion object {
        fun actionErrorFragmentToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_errorFragment_to_homeFragment)
    }
}
