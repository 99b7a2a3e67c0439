/*
 * Declares one tracking call per navigation tap: home, explore, management, profile and chat.
 */
package br.com.garsavan.client.tracking

interface NavGraphEventManager {
    fun sendNavGraphClickHome()

    fun sendNavGraphClickExplore()

    fun sendNavGraphClickManagement()

    fun sendNavGraphClickProfile()

    fun sendNavGraphClickChat(userId: String?)
}
