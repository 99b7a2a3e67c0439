/*
 * Shows one onboarding slide made of a title, a message and an image, whose values travel in the
 * fragment's arguments bundle. newInstance packs the values, onCreate copies them into fields, and
 * onViewCreated writes them into the inflated layout. onDestroyView drops the binding, so the view
 * is not held after it is destroyed.
 */
package br.com.garsavan.library_login.presentation.onboarding.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import br.com.garsavan.library_login.databinding.StepFragmentBinding

class StepFragment : Fragment() {
    private var _binding: StepFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only non-null
     * between those two calls.
     */
    private val binding get() = _binding!!

    private var title: String? = null
    private var message: String? = null
    private var imageResource: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when a bundle was set; otherwise the fields keep null and 0.
        arguments?.let {
            title = requireArguments().getString(ARG_TITLE)
            message = requireArguments().getString(ARG_MESSAGE)
            imageResource = requireArguments().getInt(ARG_IMAGE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = StepFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.stepTitle.text = title
        binding.stepMessage.text = message
        // imageResource must name an existing drawable for this lookup to return an image.
        binding.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), imageResource))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_IMAGE = "arg_image"

        /**
         * Values go into arguments rather than constructor parameters because the system recreates
         * fragments through the no-argument constructor and restores only the bundle.
         */
        fun newInstance(title: String?, description: String?, imageResource: Int) =
            StepFragment().apply {
                val bundle = Bundle()
                bundle.putString(ARG_TITLE, title)
                bundle.putString(ARG_MESSAGE, description)
                bundle.putInt(ARG_IMAGE, imageResource)
                arguments = bundle
            }
    }
}
