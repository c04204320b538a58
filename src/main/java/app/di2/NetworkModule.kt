/*
 * Assembles the HTTP stack that RemoteService calls go through: interceptors and a Moshi instance
 * feed an OkHttpClient, which Retrofit wraps with the configured base URL. Each piece is a
 * singleton, so every Retrofit call shares one client, one connection pool and one set of JSON
 * adapters.
 */
package app.di2

import android.app.Application
import app.auth.AuthenticationTokenInterceptor
import app.logging.Logger
import app.logging.tags.httpTag
import app.network.adapters.TextBlockAdapterFactory
import app.network.adapters.contentBlockFactory
import app.network.adapters.offerFactory
import app.network.adapters.ticketFactory
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import fr.valvolio.labaz.data.network.RemoteService
import fr.valvolio.labaz.data.network.adapter.ContactPreferencesAdapter
import fr.valvolio.labaz.data.network.adapter.EligibilityRulesAdapter
import fr.valvolio.labaz.data.network.adapter.LocalDateAdapter
import fr.valvolio.labaz.data.network.adapter.RestContentTypeAdapter
import fr.valvolio.labaz.data.network.adapter.RestEventContestAdapter
import fr.valvolio.labaz.data.network.adapter.RestGrantAdapter
import fr.valvolio.labaz.data.network.adapter.RestIconAdapter
import fr.valvolio.labaz.data.network.adapter.RestOfferAdapter
import fr.valvolio.labaz.data.network.adapter.RestTicketAdapter
import fr.valvolio.labaz.data.network.adapter.ZonedDateTimeAdapter
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import remote.NetworkConfiguration
import restjson.ListAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal class NetworkModule {

  @Provides
  @Singleton
  public fun provideChuckInterceptor(app: Application): ChuckerInterceptor {
    // Chucker records traffic for in-app inspection and keeps at most 250,000 bytes of each body;
    // with alwaysReadResponseBody false it captures only the response bodies the app itself reads.
    return ChuckerInterceptor.Builder(app)
      .collector(ChuckerCollector(app))
      .maxContentLength(250_000L)
      .redactHeaders(emptySet())
      .alwaysReadResponseBody(false)
      .build()
  }

  @Provides
  @Singleton
  public fun provideLoggingInterceptor(logger: Logger): HttpLoggingInterceptor {
    // Every log line goes to Logger.logAlert under the HTTP tag, and the BODY level emits request
    // and response headers along with full bodies.
    val loggingInterceptor = HttpLoggingInterceptor { message ->
      logger.logAlert(httpTag(), message)
    }.apply {
      level = HttpLoggingInterceptor.Level.BODY
      // Keep credentials out of the logs
      redactHeader("Authorization")
    }
    return loggingInterceptor
  }

  @Provides
  @Singleton
  public fun provideMoshi(
    contactPreferencesAdapter: ContactPreferencesAdapter,
    eligibilityRulesAdapter: EligibilityRulesAdapter,
    localDateAdapter: LocalDateAdapter,
    restContentTypeAdapter: RestContentTypeAdapter,
    restEventContestAdapter: RestEventContestAdapter,
    restGrantAdapter: RestGrantAdapter,
    restIconAdapter: RestIconAdapter,
    restOfferAdapter: RestOfferAdapter,
    restTicketAdapter: RestTicketAdapter,
    zonedDateTimeAdapter: ZonedDateTimeAdapter,
    restTextPolymorphicJsonAdapterFactory: TextBlockAdapterFactory,
    skipBadElementsListAdapterFactory: ListAdapterFactory,
  ): Moshi {
    // Moshi tries adapters in the order they were added and the first that handles a type wins, so
    // the specific adapters and factories come first and the reflective KotlinJsonAdapterFactory
    // sits last as the fallback for plain Kotlin classes.
    val moshi = Moshi.Builder()
      .add(localDateAdapter)
      .add(zonedDateTimeAdapter)
      .add(restIconAdapter)
      .add(restContentTypeAdapter)
      .add(restGrantAdapter)
      .add(restOfferAdapter)
      .add(restTicketAdapter)
      .add(restEventContestAdapter)
      .add(eligibilityRulesAdapter)
      .add(contactPreferencesAdapter)
      .add(contentBlockFactory)
      .add(ticketFactory)
      .add(offerFactory)
      .add(restTextPolymorphicJsonAdapterFactory)
      .add(skipBadElementsListAdapterFactory)
      .add(KotlinJsonAdapterFactory())
      .build()
    return moshi
  }

  @Provides
  @Singleton
  public fun provideOkHttpClient(
    authenticationTokenInterceptor: AuthenticationTokenInterceptor,
    chuckInterceptor: ChuckerInterceptor,
    httpLoggingInterceptor: HttpLoggingInterceptor,
    config: NetworkConfiguration,
  ): OkHttpClient {
    // Interceptors run in the order added, so the logging and Chucker interceptors see each
    // request after the token interceptor has handled it. callTimeout bounds the whole call,
    // including redirects and retries; for example, a configured value of 30 gives 30 seconds.
    return OkHttpClient.Builder()
      .addInterceptor(authenticationTokenInterceptor)
      .addInterceptor(httpLoggingInterceptor)
      .addInterceptor(chuckInterceptor)
      .callTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
      .build()
  }

  @Provides
  @Singleton
  public fun provideRemoteService(
    client: OkHttpClient,
    moshi: Moshi,
    config: NetworkConfiguration,
  ): RemoteService {
    // Retrofit rejects a base URL whose path does not end with a slash, so the configured value
    // must keep its trailing slash; the service interface is created once and shared.
    return Retrofit.Builder()
      .baseUrl(config.baseUrl)
      .client(client)
      .addConverterFactory(MoshiConverterFactory.create(moshi))
      .build()
      .create(RemoteService::class.java)
  }

  public companion object
}
