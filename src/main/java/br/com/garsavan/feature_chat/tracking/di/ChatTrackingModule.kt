/*
 * Kodein module that binds ChatEventManager to a singleton ChatEventManagerImpl. The Tracker it
 * needs comes from another module through instance().
 */
package br.com.garsavan.feature_chat.tracking.di

import br.com.garsavan.feature_chat.tracking.ChatEventManager
import br.com.garsavan.feature_chat.tracking.ChatEventManagerImpl
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

val chatTracking = Kodein.Module("ChatTrackingModule") {
    bind<ChatEventManager>() with singleton { ChatEventManagerImpl(instance()) }
}
