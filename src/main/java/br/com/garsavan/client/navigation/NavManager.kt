/*
 * Forwards each navigate call to the one registered listener; a later setOnNavEvent replaces the
 * earlier listener, and navigate does nothing until one is set.
 */
package br.com.garsavan.client.navigation

import androidx.navigation.NavDirections

class NavManager {

    private var navEventListener: ((navDirections: NavDirections) -> Unit)? = null

    fun navigate(navDirections: NavDirections) {
        navEventListener?.invoke(navDirections)
    }

    fun setOnNavEvent(navEventListener: (navDirections: NavDirections) -> Unit) {
        this.navEventListener = navEventListener
    }

}
