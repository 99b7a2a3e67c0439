/*
 * On view creation the fragment observes ChatViewModel's state, asks for the chats and reports the
 * screen view. Each state shows or hides the spinner and sends an error to NavHostActivity's error
 * screen. When the state carries chats, it installs a ChatAdapter. A tap in that adapter reports
 * the click and starts ReactNativeActivity's CHAT screen with props built from the current user
 * and the chosen conversation.
 */
package br.com.garsavan.feature_chat.presentation

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.client.presentation.ReactNativeActivity
import br.com.garsavan.feature_chat.R
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_core.remote.model.Conversation
import br.com.garsavan.library_core.remote.model.CurrentUser
import br.com.garsavan.library_login.utils.visible

import org.kodein.di.generic.instance

/**
 * The chat tab: the user's conversations by title; a tap opens that conversation in the React
 * Native chat screen.
 */
class ChatFragment : InjectionFragment(R.layout.fragment_chat) {

    private val viewModel: ChatViewModel by instance()

    /**
     * Views are looked up by id on every emission, and requireView throws if the fragment has no
     * view at that moment.
     */
    private val stateObserver = Observer<ChatState> { state ->
        requireView().findViewById<ProgressBar>(R.id.chat_loading).visible(state.isLoading)
        if (state.error) {
            (requireActivity() as NavHostActivity).navigateToError(state.errorMessage)
        }
        // Each state that carries a response installs a new adapter, which rebuilds every row.
        state.chatsResponse?.let { response ->
            requireView().findViewById<RecyclerView>(R.id.chat_list).adapter =
                ChatAdapter(response.conversations) { openChat(response.currentUser, it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.stateLiveData, stateObserver)
        viewModel.getChats()
        viewModel.sendShowChatScreen()
    }

    private fun openChat(user: CurrentUser, conversation: Conversation) {
        // The participant in the other role is the professional the user talks to.
        val profileId = conversation.participants?.firstOrNull { it.role != user.role }?.id ?: ""
        // The click is reported with an empty profileId when participants is null or when every
        // participant shares the user's role.
        viewModel.sendClickChat(user.id, profileId, conversation.requestId)
        // A missing title becomes an empty user name, while chatUrl and photoUrl are passed on as
        // they are.
        val props = ReactNativeActivity.ChatProps(
            userId = user.id,
            userName = conversation.title ?: "",
            chatUrl = conversation.chatUrl,
            profileUrl = conversation.photoUrl
        )
        startActivity(ReactNativeActivity.newIntent(requireContext(), ReactNativeActivity.Screens.CHAT, props))
    }
}
