/*
 * Shows an error screen whose icon, title, message and button label all come from the
 * ErrorTypeEnum passed in the navigation arguments. Pressing the button asks the hosting
 * NavHostActivity to load data again and then navigates to the home screen.
 */
package br.com.garsavan.client.presentation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.garsavan.client.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import com.google.android.material.button.MaterialButton

class ErrorFragment : InjectionFragment(R.layout.error_fragment) {

    /**
     * When no errorType argument was passed, ErrorFragmentArgs.fromBundle falls back to
     * DEFAULT_ERROR.
     */
    private val args by navArgs<ErrorFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.icon)
            .setImageResource(args.errorType.iconId)

        requireView().findViewById<TextView>(R.id.title)
            .text = getString(args.errorType.titleId)

        requireView().findViewById<TextView>(R.id.message)
            .text = getString(args.errorType.messageId)

        requireView().findViewById<MaterialButton>(R.id.button)
            .text = getString(args.errorType.buttonTextId)

        requireView().findViewById<MaterialButton>(R.id.button)
            .setOnDebouncedClickListener {
                (requireActivity() as NavHostActivity).loadData()
                findNavController().navigate(ErrorFragmentDirections.actionErrorFragmentToHomeFragment())
            }
    }
}
