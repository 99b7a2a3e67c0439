/*
 * Displays the user's name, email and optional phone from the navigation arguments, and handles
 * email contact, back navigation and account deletion (anonymization). onViewCreated fills the
 * fields, wires the click handlers and subscribes to the view model's single events. Confirming in
 * the delete dialog asks the view model to anonymize through the user's link. The resulting
 * ProfileState reaches fluxAnonymize, which either logs the user out through the host activity or
 * shows an error.
 */
package br.com.garsavan.feature_profile.presentation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_profile.R
import br.com.garsavan.feature_profile.tracking.ProfileEventManager
import br.com.garsavan.library_commons.components.widget.DeleteAccountDialog
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.utils.IntentUtils
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_login.utils.showSnackBarErrorRetry
import br.com.garsavan.library_login.utils.showSnackBarSuccess
import android.os.Bundle
import kotlinx.android.synthetic.main.fragment_data.view.*
import org.kodein.di.generic.instance

class DataFragment :
  InjectionFragment(R.layout.fragment_data) {

  private val args: DataFragmentArgs by navArgs()
  private val profileEventManager: ProfileEventManager by instance()
  private val viewModel: ProfileViewModel by instance()

  /**
   * Built lazily on first use, which only happens in the delete click handler, so requireContext()
   * runs while attached. The lambdas are the confirm, cancel and close actions, and only confirm
   * sends a request.
   */
  private val dialogDeleteAccountDialog: DeleteAccountDialog by lazy {
    DeleteAccountDialog(
      requireContext(),
      {
        sendAnonymized(args.userInfo.anonymizeLink())
        profileEventManager.sendProfileClickDeleteAccount()
      },
      {
        profileEventManager.sendProfileClickDeleteAccountCancel()
      },
      {
        profileEventManager.sendProfileClickDeleteAccountClose()
      }
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (requireActivity() as NavHostActivity).showStatusBar()

    // Every ProfileState emitted on uiSingleEvent is routed through stateObserver into
    // fluxAnonymize.
    observe(this, viewModel.uiSingleEvent, stateObserver)
    setData(args.userInfo)
    setEmailClick()
    setBackButton()
    setDeleteAccount()

    profileEventManager.sendHelpPageView()
  }

  /**
   * As a property it is initialized at construction, so it already exists when onViewCreated
   * passes it to observe, even though it is declared below.
   */
  private val stateObserver: Observer<ProfileState> = Observer {
    fluxAnonymize(it.isAnonymize)
  }

  private fun setEmailClick() = requireView().email.setOnDebouncedClickListener {
    profileEventManager.sendProfileEmailContactClick()
    IntentUtils.openMail(requireContext(), getString(R.string.garsavan_email), getString(R.string.data_choose_email))
  }

  private fun setData(userInfo: UserInfo) {
    requireView().name_value.text = userInfo.name
    requireView().email_value.text = userInfo.email

    val phone = userInfo.firstUserPhone

    // An empty firstUserPhone hides the whole phone row, separator and title included, instead of
    // showing a blank value.
    if (phone.isNotEmpty()) {
      requireView().phone_value.text = phone
    } else {
      requireView().phoneSeparator.gone()
      requireView().phone_title.gone()
      requireView().phone_value.gone()
    }
  }

  private fun setBackButton() = requireView().back_button.setOnDebouncedClickListener {
    findNavController().popBackStack()
  }

  private fun setDeleteAccount() = requireView().deleteAccount.setOnClickListener {
    profileEventManager.sendProfileMenuClickDeleteAccount()
    dialogDeleteAccountDialog.show()
  }

  /**
   * A null link skips the request, so that click produces no anonymize result.
   */
  private fun sendAnonymized(linkAnonymize: Link?) {
    if (linkAnonymize != null) {
      viewModel.sendAnonymize(linkAnonymize)
    }
  }

  /**
   * True is handled as success, and false gets a retry-style error snackbar. handleSelection runs
   * after either outcome.
   */
  private fun fluxAnonymize(isAnonymize: Boolean) {
    if (isAnonymize) {
      dialogDeleteAccountDialog.dismiss()
      showSnackBarSuccess(getString(R.string.data_anonymize_message_success))
      threatLogout()
    } else {
      showSnackBarErrorRetry(getString(R.string.data_anonymize_message_error))
    }
    dialogDeleteAccountDialog.handleSelection()
  }

  /**
   * The cast throws ClassCastException unless the host is a NavHostActivity. The UI is switched to
   * the logged-out state before navigating home.
   */
  private fun threatLogout() {
    (requireActivity() as NavHostActivity).apply {
      showNotLoggedState()
      navigateToHome()
    }
  }
}
