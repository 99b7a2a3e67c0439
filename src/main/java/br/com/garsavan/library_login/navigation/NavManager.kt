/*
 * Holds one navigation callback and forwards each NavDirections to it; a new listener replaces the
 * old one, and before any is set, navigate does nothing.
 */
package br.com.garsavan.library_login.navigation

import androidx.navigation.NavDirections

class NavManager {

    private var navEventListener: ((NavDirections) -> Unit)? = null

    fun navigate(navDirections: NavDirections) {
        navEventListener?.invoke(navDirections)
    }

    fun setOnNavEvent(navEventListener: (NavDirections) -> Unit) {
        this.navEventListener = navEventListener
    }
}
