/*
 * Kodein module that builds the app's HTTP stack as lazily created singletons. Retrofit gets its
 * Gson converter and OkHttpClient from this module. Each request passes through the
 * advertising-id, authentication, user-agent and logging interceptors, in that order. Certificate
 * pinning is attached only if the remote-config flag is true when the client is first built.
 */
package br.com.garsavan.library_core.remote

import br.com.garsavan.library_core.advertisingid.AdvertisingIdHelper
import br.com.garsavan.library_core.remote.service.AdvertisingIdInterceptor
import br.com.garsavan.library_core.remote.service.AuthenticationInterceptor
import br.com.garsavan.library_core.remote.service.RemoteWrapper
import br.com.garsavan.library_core.remote.service.RemoteWrapperImpl
import br.com.garsavan.library_core.remote.service.UserAgentInterceptor
import br.com.garsavan.library_core.remote.utils.ISODateDeserializer
import br.com.garsavan.library_core.remote.utils.RemoteConfigValues
import br.com.garsavan.library_login.data.remote.hal.BaseModel
import br.com.garsavan.library_login.data.remote.hal.LinksDeserializer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Seconds, used for both the connect and read timeouts.
 */
private const val TIME_OUT = 60L
private const val BASE_URL = "https://api-mobile.service.example/api/"

val remoteModule = Kodein.Module(name = "CoreRemoteModule") {

    bind() from singleton {
        AuthenticationInterceptor(loginWrapper = instance())
    }

    bind() from singleton {
        UserAgentInterceptor()
    }

    bind() from singleton {
        AdvertisingIdInterceptor(
            instance()
        )
    }

    bind<HttpLoggingInterceptor>() with singleton {
        // Level NONE makes this interceptor log nothing.
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
    }

    // Bound as a singleton, so the same builder instance is shared by anything that resolves it.
    bind<Retrofit.Builder>() with singleton {
        Retrofit.Builder()
    }

    // Shared singleton builder, which the OkHttpClient binding below mutates in place.
    bind<OkHttpClient.Builder>() with singleton {
        OkHttpClient.Builder()
    }

    // Groups pins by host pattern. Used only when the remote-config flag enables pinning.
    bind<CertificatePinner>() with singleton {
        CertificatePinner.Builder()
                .add("*.service.example", "sha256/K1aq7r0tBIagBdGRSqmnI+6T1UUk2EZIbPtGRU69GI4=")
                .add("*.service.example", "sha256/qtsTVWjpLp5milHKum6pqz5YGzk2vurUG06zOVUEQe0=")
                .add("*.staging.example", "sha256/NvAvJw2aNAnwiEtW37UCPn2LXYfSa2BW8NzwdQaHOOE=", "sha256/jQJTbIh0grw0/1TkHSumWb+Fs0Ggogr621gT3PvPKG0=", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build()
    }

    bind<OkHttpClient>() with singleton {
        val builder: OkHttpClient.Builder = instance()
        // OkHttp runs application interceptors in the order they are added.
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(instance<AdvertisingIdInterceptor>())
            .addInterceptor(instance<AuthenticationInterceptor>())
            .addInterceptor(instance<UserAgentInterceptor>())
            .addInterceptor(instance<HttpLoggingInterceptor>())

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(60 * 60)
            .build()

        // Certificate pinning is switched on through remote config
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(configSettings)
            // Local defaults apply until a fetched config is activated.
            setDefaultsAsync(RemoteConfigValues().values())
        }.also {
            // Read once, when the client singleton is created. A later change to the flag does not
            // affect the client already built.
            if (it.getBoolean("cli_certificate_enabled")) {
                builder.certificatePinner(instance())
            }
        }
        builder.build()
    }

    bind<GsonBuilder>() with singleton {
        GsonBuilder()
    }

    bind<Gson>() with singleton {
        // Fields map to snake_case JSON, so a field named fooBar reads and writes foo_bar. Links
        // and Date values use the registered custom deserializers.
        instance<GsonBuilder>()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(BaseModel.Links::class.java, LinksDeserializer())
            .registerTypeAdapter(Date::class.java, ISODateDeserializer())
            .create()
    }

    bind<Retrofit>() with singleton {
        // Retrofit requires the base URL to end with a slash, as it does here.
        instance<Retrofit.Builder>()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(instance()))
                .client(instance())
                .build()
    }

    // The wrapper shares the same Retrofit and Gson singletons as every other consumer.
    bind<RemoteWrapper>() with singleton {
        RemoteWrapperImpl(
            retrofit = instance(),
            gson = instance()
        )
    }
    
    bind<AdvertisingIdHelper>() with singleton {
        // Context is resolved from the container.
        AdvertisingIdHelper(
            context = instance()
        )
    }

}
