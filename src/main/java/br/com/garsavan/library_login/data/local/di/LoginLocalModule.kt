/*
 * Registers the login library's local storage with Kodein: a private preferences file, a
 * controller over preferences, and a Room database built from its own bound builder. All bindings
 * are singletons, so the database is built once and the session DAO comes from that one instance.
 */
package br.com.garsavan.library_login.data.local.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.room.RoomDatabase
import br.com.garsavan.library_login.data.local.room.LoginSdkDatabase
import br.com.garsavan.library_login.data.local.room.SessionDao
import br.com.garsavan.library_login.data.local.shared.SharedPrefController
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

private const val SHARED_PREF = "LOGIN_SHARED_PREF"

val loginLocal = Kodein.Module("LoginLocalModule") {
    // Bound under the "login" tag, so it resolves only when requested with that tag.
    bind<SharedPreferences>("login") with singleton {
        instance<Context>().getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE)
    }

    bind<SharedPrefController>() with singleton {
        SharedPrefController(instance())
    }

    bind<RoomDatabase.Builder<LoginSdkDatabase>>() with singleton {
        Room.databaseBuilder(
            instance(),
            LoginSdkDatabase::class.java,
            "Client.db"
        )
    }
    // Builds from the singleton builder, so any configuration added to that builder binding
    // applies here.
    bind<LoginSdkDatabase>() with singleton {
        instance<RoomDatabase.Builder<LoginSdkDatabase>>().build()
    }

    bind<SessionDao>() with singleton {
        instance<LoginSdkDatabase>().sessionDao()
    }
}
