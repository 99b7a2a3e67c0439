/*
 * Declares every profile analytics event as a no-argument call. It covers three page views, clicks
 * on the profile and help menus, and the steps of the logout and delete-account dialogs. Callers
 * only choose which event fires.
 */
package br.com.garsavan.feature_profile.tracking

interface ProfileEventManager {

	fun sendProfilePageView()

	fun sendMyDataPageView()

	fun sendHelpPageView()

	fun sendProfileMenuClickMyData()
	fun sendProfileMenuClickHelpCentral()
	fun sendProfileMenuClickPrivacy()
	fun sendProfileMenuClickChat()
	fun sendProfileMenuClickLogout()
	fun sendProfileMenuClickDeleteAccount()

	fun sendProfileEmailContactClick()

	fun sendProfileHelpClickChat()
	fun sendProfileHelpClickMail()

	fun sendProfileLogoutConfirmationShow()
	fun sendProfileLogoutConfirmationClickClose()
	fun sendProfileLogoutConfirmationClickCancel()
	fun sendProfileLogoutConfirmationClickExit()

	fun sendProfileClickDeleteAccount()
	fun sendProfileClickDeleteAccountCancel()
	fun sendProfileClickDeleteAccountClose()

}
