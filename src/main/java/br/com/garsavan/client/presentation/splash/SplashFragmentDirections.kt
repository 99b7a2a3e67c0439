/*
 * Navigation directions for the splash screen: one factory returns an argument-free action to the
 * home fragment, and the class cannot be instantiated.
 */
package br.com.garsavan.client.presentation.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.garsavan.client.R

class SplashFragmentDirections private constructor() {
    companion object {
        fun actionSplashFragmentToHomeFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment)
    }
}
