/*
 * Hosts the login navigation graph under a shared header with a title, a divisor and a close
 * button. onCreate styles the status bar, starts the graph with the entry point from the launching
 * Intent, sends NavManager events to the NavController, wires the close button and records a page
 * view. Fragments report their current step through updateState, and that step decides whether the
 * close button goes back a screen or closes the activity. noticeHasSession sends a local LOGIN_CLI
 * broadcast and finishes.
 */
package br.com.garsavan.library_login.presentation.navhost

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.domain.model.EntryPoint
import br.com.garsavan.library_login.navigation.NavManager
import br.com.garsavan.library_login.tracking.AuthenticationEventManager
import br.com.garsavan.library_commons.presentation.activity.BaseActivity
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import org.kodein.di.generic.instance

class LoginCliActivity : BaseActivity(R.layout.activity_login_cli) {

  private val authenticationEventManager: AuthenticationEventManager by instance()
  private val navManager = NavManager()
  /**
   * This starts at LOGIN, so until a fragment calls updateState the close button finishes the
   * activity instead of navigating up.
   */
  private var loginStateEnum: LoginStateEnum = LoginStateEnum.LOGIN

  companion object {
    const val EXTRA_ENTRY_POINT = "extra_entry_point"

    fun newIntent(context: Context, point: EntryPoint): Intent {
      val intent = Intent(context, LoginCliActivity::class.java)
      intent.putExtra(EXTRA_ENTRY_POINT, point)
      return intent
    }

    const val LOGIN_CLI = "LOGIN_CLI"
  }

  private val entryPoint: EntryPoint by lazy {
    // The extra is read once, on first use. The cast throws if the Intent lacks the extra, so
    // start the activity with an Intent from newIntent.
    intent.getSerializableExtra(EXTRA_ENTRY_POINT) as EntryPoint
  }

  /**
   * The NavController is looked up on every access. The !! throws if the layout has no
   * loginHostFragment, so this works only once the layout is inflated.
   */
  private val navController: NavController
    get() = supportFragmentManager.findFragmentById(R.id.loginHostFragment)!!.findNavController()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initStatusBar()
    initGraph()
    initNavManager()
    setCloseClick()
    sendPageViewEvent()
    this.window.setSoftInputMode(
      WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    )
  }

  private fun setCloseClick() {
    val closeBt = findViewById<ImageView>(R.id.close_button)
    // The return event is sent before navigating, so it reports the screen still on display.
    closeBt.setOnDebouncedClickListener {
      sendReturnEvent()
      onBackButtonClicked()
    }
  }

  private fun initStatusBar() = window.apply {
    // The light status bar icons and the white bar are only set from API 23 (M).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

      statusBarColor = Color.WHITE
    }

    setWindowFlag()
  }

  // Clears the translucent status bar flag
  private fun Window.setWindowFlag() = apply {
    val winParams = attributes

    // Clears only FLAG_TRANSLUCENT_STATUS and keeps the other flags. Reassigning attributes makes
    // the window apply the change.
    winParams.flags = winParams.flags and
      WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()

    attributes = winParams
  }

  fun updateTitle(title: String? = "") {
    val textView = findViewById<TextView>(R.id.header_title)
    textView?.text = title
  }

  fun hideDivisor() {
    val divisor = findViewById<View>(R.id.divisor)
    divisor.gone()
  }

  fun updateIcon(resourceId: Int) {
    val closeBt = findViewById<ImageView>(R.id.close_button)
    closeBt?.setImageResource(resourceId)
  }

  fun setCloseButtonEvent(resourceId: Int) {
    val closeBt = findViewById<ImageView>(R.id.close_button)
    closeBt?.setImageResource(resourceId)
  }

  fun updateState(stateEnum: LoginStateEnum) {
    this.loginStateEnum = stateEnum
  }

  private fun initGraph() = navController.apply {
    val graph = R.navigation.login_nav_graph

    val bundle = Bundle().apply {
      putSerializable(
        EXTRA_ENTRY_POINT,
        entryPoint
      )
    }

    // The start destination gets the entry point under the same key the Intent used.
    setGraph(graph, bundle)
  }

  private fun initNavManager() = navManager.setOnNavEvent {
    navController.navigate(it)
  }

  fun noticeHasSession() = sendLoginBroadcast()

  private fun sendLoginBroadcast() {
    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(LOGIN_CLI))
    finish()
  }

  private fun onBackButtonClicked() {
    // PIN, NAME, MAIL and AGREEMENTS go to the previous screen. LOGIN, LOGGED_IN and SIGNED_UP
    // finish the activity with a slide-down exit.
    when (loginStateEnum) {
      LoginStateEnum.PIN,
      LoginStateEnum.NAME,
      LoginStateEnum.MAIL,
      LoginStateEnum.AGREEMENTS -> navController.navigateUp()
      else -> {
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_down)
        finish()
      }
    }
  }

  private fun sendPageViewEvent() = authenticationEventManager.sendRegistrationPageViewEvent()

  private fun sendReturnEvent() {
    // A destination with no branch, or a null destination, sends no event.
    when (navController.currentDestination?.id) {
      R.id.phoneFragment ->
        authenticationEventManager.sendPhoneNumberFormReturnEvent()
      R.id.pinFragment ->
        authenticationEventManager.sendPhoneValidationFormReturnEvent()
      R.id.nameFragment ->
        authenticationEventManager.sendFullNameFormReturnEvent()
      R.id.mailFragment ->
        authenticationEventManager.sendEmailFormReturnEvent()
      R.id.agreementsFragment ->
        authenticationEventManager.sendUseTermsReturnEvent()
    }
  }
}
