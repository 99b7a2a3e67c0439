/*
 * Combines the remote and local dependency bindings into one Kodein module for consumers to
 * import.
 */
package br.com.garsavan.library_core

import br.com.garsavan.library_core.local.localModule
import br.com.garsavan.library_core.remote.remoteModule
import org.kodein.di.Kodein

const val MODULE_NAME = "Core"


val coreModule = Kodein.Module("CoreModule") {
    import(remoteModule)
    import(localModule)
}
