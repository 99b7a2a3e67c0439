package br.com.garsavan.feature_management.presentation.promessage

import android.os.Bundle
import androidx.navigation.NavDirections
import br.com.garsavan.feature_management.R

/**
 * Builds the action with the screen's arguments, which ProMessageFragmentArgs writes to the bundle.
 */
class ProMessageFragmentDirections private constructor() {
    companion object {
        fun actionManagementFragmentToProMessageFragment(args: ProMessageFragmentArgs): NavDirections =
            object : NavDirections {
                override fun getActionId(): Int = R.id.action_managementFragment_to_proMessageFragment

                override fun getArguments(): Bundle = args.toBundle()
            }
    }
}
