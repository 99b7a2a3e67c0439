/*
 * Builds the login library's remote layer as a Kodein module. Interceptors feed an OkHttp client,
 * and a Gson instance is set up for snake_case JSON with its own handling of links and dates.
 * Retrofit takes both, and the ApiService implementation is built on top of it. Most bindings are
 * singletons under the "login" tag, so each is created once, on first request, and then shared.
 */
package br.com.garsavan.library_login.data.remote.di

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import br.com.garsavan.library_login.data.remote.hal.LinksDeserializer
import br.com.garsavan.library_login.data.remote.service.ApiService
import br.com.garsavan.library_login.data.remote.service.ApiServiceImpl
import br.com.garsavan.library_login.data.remote.service.AuthenticationInterceptor
import br.com.garsavan.library_login.data.remote.service.UserAgentInterceptor
import br.com.garsavan.library_core.remote.utils.ISODateDeserializer
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date

val loginRemote = Kodein.Module("LoginRemoteModule") {

    Bind("login") from singleton {
        AuthenticationInterceptor(instance())
    }

    Bind("login") from singleton {
        UserAgentInterceptor()
    }

    bind<HttpLoggingInterceptor>("login") with singleton {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        val level: HttpLoggingInterceptor.Level = if ("ExampleApp".equals("ExampleApp", ignoreCase = false)) {
            HttpLoggingInterceptor.Level.NONE
        } else {
            HttpLoggingInterceptor.Level.BODY
        }
        httpLoggingInterceptor.level = level
        httpLoggingInterceptor
    }

    bind<Retrofit.Builder>("login") with singleton { Retrofit.Builder() }

    bind<OkHttpClient.Builder>("login") with singleton { OkHttpClient.Builder() }

    // Interceptors run in the order they are added: authentication, then user agent, then logging.
    // The logger therefore sees the headers the first two added.
    bind<OkHttpClient>("login") with singleton {
        instance<OkHttpClient.Builder>("login")
            .addInterceptor(instance<AuthenticationInterceptor>("login"))
            .addInterceptor(instance<UserAgentInterceptor>("login"))
            .addInterceptor(instance<HttpLoggingInterceptor>("login"))
            .build()
    }

    bind<GsonBuilder>("login") with singleton { GsonBuilder() }

    bind<Gson>("login") with singleton {
        instance<GsonBuilder>()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(BaseModel.Links::class.java, LinksDeserializer())
            .registerTypeAdapter(Date::class.java, ISODateDeserializer())
            .create()
    }

    bind<Retrofit>("login") with singleton {
        instance<Retrofit.Builder>()
            .baseUrl("https://api-mobile.app.example/api/")
            .addConverterFactory(GsonConverterFactory.create(instance()))
            .client(instance())
            .build()
    }

    // ApiService is bound without a tag, so consumers resolve it by type alone.
    bind<ApiService>() with singleton { ApiServiceImpl(instance(), instance()) }
}
