/*
 * Turns each profile analytics call into one call on the injected Tracker. Page views pass the
 * string value of a screen ContextType. Clicks pass a ContextType plus a map built with
 * TrackingMapImpl.Builder from the shared constants. Button clicks use BUTTON_CLICK with a name, a
 * label, a type and, for list rows, a row position. Dialog events use DIALOG with a dialog name, a
 * label and an action. The tracker is the only state, so calls are independent and can come in any
 * order.
 */
package br.com.garsavan.feature_profile.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl

/**
 * appTracker receives every event unchanged; this class does no buffering or filtering of its own.
 */
class ProfileEventManagerImpl(
	private val appTracker: Tracker
) : ProfileEventManager {

	override fun sendProfilePageView() {
		appTracker.pageView(TrackingMapImpl.ContextType.PROFILE.value)
	}

	override fun sendMyDataPageView() {
		appTracker.pageView(TrackingMapImpl.ContextType.PROFILE_DETAILS.value)
	}

	override fun sendHelpPageView() {
		appTracker.pageView(TrackingMapImpl.ContextType.PROFILE_HELP.value)
	}

	/**
	 * Profile menu rows report a fixed zero-based position: My Data 0, help central 1, privacy 2,
	 * chat 3. These numbers are literals and do not follow the screen's layout by themselves.
	 */
	override fun sendProfileMenuClickMyData() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.BUTTON_CLICK,
			TrackingMapImpl.Builder()
				.buttonName(PROFILE_MENU)
				.buttonLabel(MY_DATA)
				.buttonType(LIST)
				.buttonIndex(0)
				.build()
		)
	}

	override fun sendProfileMenuClickHelpCentral() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.BUTTON_CLICK,
			TrackingMapImpl.Builder()
				.buttonName(PROFILE_MENU)
				.buttonLabel(HELP_CENTRAL)
				.buttonType(LIST)
				.buttonIndex(1)
				.build()
		)
	}

	override fun sendProfileMenuClickPrivacy() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.BUTTON_CLICK,
			TrackingMapImpl.Builder()
				.buttonName(PROFILE_MENU)
				.buttonLabel(PRIVACY)
				.buttonType(LIST)
				.buttonIndex(2)
				.build()
		)
	}

	override fun sendProfileMenuClickChat() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.BUTTON_CLICK,
			TrackingMapImpl.Builder()
				.buttonName(PROFILE_MENU)
				.buttonLabel(CHAT_ONLINE)
				.buttonType(LIST)
				.buttonIndex(3)
				.build()
		)
	}

	/**
	 * Logout and delete-account are text buttons, not list rows, so no buttonIndex is set.
	 */
	override fun sendProfileMenuClickLogout() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.BUTTON_CLICK,
			TrackingMapImpl.Builder()
				.buttonName(PROFILE_LOGOUT)
				.buttonLabel(EXIT_ACCOUNT)
				.buttonType(TEXT_BUTTON)
				.build()
		)
	}

	/**
	 * Reports the button tap on the profile screen. sendProfileClickDeleteAccount sends the dialog
	 * event with the same DELETE_MY_PROFILE label but with DIALOG context and dialog name.
	 */
	override fun sendProfileMenuClickDeleteAccount() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.BUTTON_CLICK,
			TrackingMapImpl.Builder()
				.buttonName(DELETE_PROFILE)
				.buttonLabel(DELETE_MY_PROFILE)
				.buttonType(TEXT_BUTTON)
				.build()
		)
	}

	override fun sendProfileEmailContactClick() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.BUTTON_CLICK,
			TrackingMapImpl.Builder()
				.buttonName(PROFILE_EMAIL_CONTACT)
				.buttonLabel(EMAIL_GET)
				.buttonType(TEXT_BUTTON)
				.build()
		)
	}

	/**
	 * Help menu positions start again at 0 (chat 0, mail 1). CHAT_ONLINE is also the profile
	 * menu's chat label, so only buttonName tells the two events apart.
	 */
	override fun sendProfileHelpClickChat() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.BUTTON_CLICK,
			TrackingMapImpl.Builder()
				.buttonName(PROFILE_HELP_MENU)
				.buttonLabel(CHAT_ONLINE)
				.buttonType(LIST)
				.buttonIndex(0)
				.build()
		)
	}

	override fun sendProfileHelpClickMail() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.BUTTON_CLICK,
			TrackingMapImpl.Builder()
				.buttonName(PROFILE_HELP_MENU)
				.buttonLabel(MAIL)
				.buttonType(LIST)
				.buttonIndex(1)
				.build()
		)
	}

	/**
	 * Only this event uses actionShow. Every other dialog event here uses actionClick, with the
	 * label naming the tapped control.
	 */
	override fun sendProfileLogoutConfirmationShow() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.DIALOG,
			TrackingMapImpl.Builder()
				.dialogName(LOGOUT_CONFIRMATION)
				.label(LOGOUT)
				.actionShow()
				.build()
		)
	}

	override fun sendProfileLogoutConfirmationClickClose() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.DIALOG,
			TrackingMapImpl.Builder()
				.dialogName(LOGOUT_CONFIRMATION)
				.label(CLOSE)
				.actionClick()
				.build()
		)
	}

	/**
	 * Sets the same fields as the other dialog clicks, with actionClick called before label.
	 */
	override fun sendProfileLogoutConfirmationClickCancel() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.DIALOG,
			TrackingMapImpl.Builder()
				.dialogName(LOGOUT_CONFIRMATION)
				.actionClick()
				.label(CANCEL)
				.build()
		)
	}

	override fun sendProfileLogoutConfirmationClickExit() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.DIALOG,
			TrackingMapImpl.Builder()
				.dialogName(LOGOUT_CONFIRMATION)
				.label(EXIT)
				.actionClick()
				.build()
		)
	}

	/**
	 * All three delete-account dialog events share DELETE_PROFILE_CONFIRMATION and differ only by
	 * label: DELETE_MY_PROFILE, CANCEL or CLOSE.
	 */
	override fun sendProfileClickDeleteAccount() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.DIALOG,
			TrackingMapImpl.Builder()
				.dialogName(DELETE_PROFILE_CONFIRMATION)
				.label(DELETE_MY_PROFILE)
				.actionClick()
				.build()
		)
	}

	override fun sendProfileClickDeleteAccountCancel() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.DIALOG,
			TrackingMapImpl.Builder()
				.dialogName(DELETE_PROFILE_CONFIRMATION)
				.label(CANCEL)
				.actionClick()
				.build()
		)
	}

	override fun sendProfileClickDeleteAccountClose() {
		appTracker.trackUnstructuredEvent(
			TrackingMapImpl.ContextType.DIALOG,
			TrackingMapImpl.Builder()
				.dialogName(DELETE_PROFILE_CONFIRMATION)
				.label(CLOSE)
				.actionClick()
				.build()
		)
	}
}
