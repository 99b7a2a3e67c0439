/*
 * Turns each navigation tap into a BUTTON_CLICK unstructured event on the injected Tracker. Each
 * method fills a fresh Builder with a button name, label and type taken from the constants file.
 * No state is shared between calls, so they can run in any order. Home, explore, management and
 * profile use the NAV_TYPE button type, while the chat icon uses ICON_BAR_CLICK.
 */
package br.com.garsavan.client.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.Builder
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType

class NavGraphEventManagerImpl(private val appTracker: Tracker) : NavGraphEventManager {

    override fun sendNavGraphClickHome() {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK,
            Builder()
                .buttonName(NAV_HOME)
                .buttonLabel(HOME)
                .buttonType(NAV_TYPE)
                .build()
        )
    }

    override fun sendNavGraphClickExplore() {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK,
            Builder()
                .buttonName(NAV_EXPLORE)
                .buttonLabel(SEARCH)
                .buttonType(NAV_TYPE)
                .build()
        )
    }

    /**
     * Management is reported under the requests name and label, not under a management-specific
     * one.
     */
    override fun sendNavGraphClickManagement() {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK,
            Builder()
                .buttonName(NAV_REQUESTS)
                .buttonLabel(REQUESTS)
                .buttonType(NAV_TYPE)
                .build()
        )
    }

    override fun sendNavGraphClickProfile() {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK,
            Builder()
                .buttonName(NAV_PROFILE)
                .buttonLabel(PROFILE)
                .buttonType(NAV_TYPE)
                .build()
        )
    }

    /**
     * Name, label and type here all differ from the four bottom-navigation events, so this tap is
     * reported as an icon-bar click.
     */
    override fun sendNavGraphClickChat(userId: String?) {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK,
            Builder()
                .buttonName(NAV_CHAT)
                .buttonLabel(MESSAGE)
                .buttonType(ICON_BAR_CLICK)
                .build()
        )
    }
}
