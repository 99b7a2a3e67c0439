/*
 * Binds a list of conversations to RecyclerView rows by position, inflating view_chat_item for
 * each holder. A tap on a row's title calls openChat with that row's conversation. The adapter
 * never changes the list it is given.
 */
package br.com.garsavan.feature_chat.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.feature_chat.R
import br.com.garsavan.library_core.remote.model.Conversation
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener

/**
 * One row per conversation, showing its title.
 */
class ChatAdapter(
    private val conversations: List<Conversation>,
    private val openChat: (conversation: Conversation) -> Unit
) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.chat_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row to the list itself.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_chat_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        conversations[position].also { conversation ->
            holder.title.text = conversation.title
            // The listener is set again on every bind, so a recycled holder reports the
            // conversation now at its position, not the one it showed first.
            holder.title.setOnDebouncedClickListener { openChat.invoke(conversation) }
        }
    }

    override fun getItemCount(): Int = conversations.size
}
