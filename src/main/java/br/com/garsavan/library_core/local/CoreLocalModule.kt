/*
 * Registers local-storage singletons built from the injected Context: a private preferences file
 * and a preferences controller.
 */
package br.com.garsavan.library_core.local

import android.content.Context
import android.content.SharedPreferences
import br.com.garsavan.library_core.local.shared.SharedPrefController
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

private const val SHARED_PREF = "CLIENT_SHARED_PREF"

val localModule = Kodein.Module("CoreLocalModule") {
    // Callers must request this instance with the "core" tag; an untagged request will not match
    // it.
    bind<SharedPreferences>("core") with singleton {
        instance<Context>().getSharedPreferences(
            SHARED_PREF, Context.MODE_PRIVATE
        )
    }
    bind<SharedPrefController>() with singleton {
        SharedPrefController(instance<Context>())
    }
}
