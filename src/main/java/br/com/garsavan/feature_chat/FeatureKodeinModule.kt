/*
 * Registers the chat feature's bindings as a Kodein module exposed through KodeinModuleProvider,
 * and imports the chat tracking bindings. Every binding is a singleton, so each object is built on
 * first retrieval and then reused, and instance() resolves arguments by type at that moment.
 */
package br.com.garsavan.feature_chat

import br.com.garsavan.client.feature.KodeinModuleProvider
import br.com.garsavan.feature_chat.data.ChatDataSource
import br.com.garsavan.feature_chat.data.ChatRepository
import br.com.garsavan.feature_chat.data.ChatRepositoryImpl
import br.com.garsavan.feature_chat.data.RemoteChatDataSourceImpl
import br.com.garsavan.feature_chat.domain.GetChatsUseCase
import br.com.garsavan.feature_chat.presentation.ChatViewModel
import br.com.garsavan.feature_chat.tracking.di.chatTracking
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import org.kodein.di.generic.with

const val MODULE_NAME = "Chat"

/**
 * [KodeinModuleProvider] for the chat feature module.
 */
object FeatureKodeinModule : KodeinModuleProvider {
    override val kodeinModule = Kodein.Module("ChatModule") {
        // As a container-wide singleton, the same view model instance is handed to every caller
        // that retrieves it.
        bind() from singleton { ChatViewModel(instance(), instance()) }
        bind() from singleton { GetChatsUseCase(instance()) }
        // Binding to the interface type is what gives any dependent asking for ChatDataSource the
        // remote implementation.
        bind<ChatDataSource>() with singleton { RemoteChatDataSourceImpl(instance()) }
        bind<ChatRepository>() with singleton { ChatRepositoryImpl(instance(), instance()) }
        import(chatTracking)
    }
}
