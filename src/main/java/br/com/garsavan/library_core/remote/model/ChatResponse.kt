/*
 * Pairs the conversations with the current user; BaseModel is typed with Void here.
 */
package br.com.garsavan.library_core.remote.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel

data class ChatResponse(
        val conversations: List<Conversation>,
        val currentUser: CurrentUser
) : BaseModel<Void>()
