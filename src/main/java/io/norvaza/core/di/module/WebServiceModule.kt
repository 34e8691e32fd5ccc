/*
 * Wires the networking graph for Dagger: OkHttp clients, the Retrofit instances built on them, and
 * the API interfaces created from those, told apart by @Named keys. Every binding is @Singleton
 * except the changelog version name, which is read from preferences on each injection. The mutable
 * host is shared state that the flag and changelog clients read at request time. It can therefore
 * be set after the graph is built, but those calls only succeed once it is set.
 */
package io.norvaza.core.di.module

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import dagger.Module
import dagger.Provides
import io.norvaza.core.certificate.CustomSSLSocketFactory
import io.norvaza.core.datasource.utils.HeaderInterceptor
import io.norvaza.core.datasource.utils.HttpGZipInterceptor
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor
import io.norvaza.core.datasource.utils.HttpUrlInterceptor
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.ChangelogApi
import io.norvaza.core.datasource.ws.api.EpgApi
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.FeatureFlagsApi
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlainApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.datasource.ws.api.RatingApi
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.datasource.ws.api.ReminderApi
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.datasource.ws.api.XmlApi
import java.net.UnknownHostException
import java.security.KeyStore
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import timber.log.Timber

/**
 * The HTTP stacks. The service clients send every call to [scheme]://[host]/api/… (HttpUrlInterceptor),
 * so their Retrofit base only lends an empty path. The changelog and feature-flag Retrofits also
 * reach the service host, under their own path; the plain and XML ones fetch whole addresses.
 */
@Module
object WebServiceModule {

    /**
     * The service host, blank until AbsRepository or UserRepository sets it.
     */
    var host: String = ""

    /**
     * Applied by serviceHostClient to every request it rewrites, replacing whatever scheme the
     * Retrofit base carried.
     */
    val scheme: String = "http"

    /**
     * Preference holding the newest version the update check found; its changelog is the one
     * shown. Without it the build's own version is used.
     */
    const val LATEST_VERSION_ID = "LATEST_VERSION_ID"

    /**
     * Retrofit needs a well-formed base ending in '/', and relative endpoint paths resolve against
     * it. For the service clients, the host part is then replaced by interceptors before a call
     * goes out.
     */
    private const val BASE_URL = "http://localhost/"
    /**
     * The trailing slashes on both paths keep the combined base valid for Retrofit, which rejects
     * a base whose path does not end in '/'. For example, BASE_URL + CHANGELOG_PATH gives the base
     * path /changelog/. A relative endpoint 'notes' then resolves to /changelog/notes, and
     * serviceHostClient swaps only the scheme and host.
     */
    private const val CHANGELOG_PATH = "changelog/"
    private const val FEATURE_FLAGS_PATH = "flags/"

    private const val REDIRECT = "REDIRECT"
    private const val PLAIN = "PLAIN"
    private const val XML = "XML"
    private const val FEATURE_FLAGS = "FEATURE_FLAGS"
    private const val CHANGELOG = "CHANGELOG"

    /**
     * No extra trust anchors ship with the app: the platform's store is the only one.
     */
    @Provides
    @Singleton
    fun provideKeyStore(context: Context): KeyStore? = null

    /**
     * One instance serves the main, redirect, feature-flag and changelog Retrofits.
     */
    @Provides
    @Singleton
    fun provideGsonConverterFactory(): GsonConverterFactory = GsonConverterFactory.create()

    /**
     * Used only by the plain Retrofit, so PlainApi methods can return raw body strings.
     */
    @Provides
    @Singleton
    fun provideScalarsConverterFactory(): ScalarsConverterFactory = ScalarsConverterFactory.create()

    /**
     * Used only by the XML Retrofit; the suppression silences the deprecation warning on this
     * converter.
     */
    @Suppress("DEPRECATION")
    @Provides
    @Singleton
    fun provideXmlConverterFactory(): SimpleXmlConverterFactory = SimpleXmlConverterFactory.create()

    /**
     * JSON bodies are logged indented; every other line as it comes.
     */
    @Provides
    @Singleton
    fun providePrettyPrintLogger(): HttpLoggingInterceptor.Logger = HttpLoggingInterceptor.Logger { message ->
        val text = if (message.startsWith("{") || message.startsWith("[")) {
            // Parsing can fail on a line that starts like JSON but is not a whole document, such
            // as part of a body. The raw line is then logged instead, so a bad body does not break
            // logging.
            try {
                GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(message))
            } catch (e: Exception) {
                message
            }
        } else {
            message
        }
        // A fixed tag, so HTTP traffic from every client that uses this logger can be filtered
        // together.
        Timber.tag("OkHttp").d(text)
    }

    /**
     * BODY level logs headers and full bodies in both directions. The main, redirect and plain
     * clients add this interceptor; the XML client does not.
     */
    @Provides
    @Singleton
    fun provideLoggingInterceptor(logger: HttpLoggingInterceptor.Logger): HttpLoggingInterceptor =
        HttpLoggingInterceptor(logger).apply { level = HttpLoggingInterceptor.Level.BODY }

    /**
     * OkHttp runs application interceptors in the order they are added. Headers are therefore set
     * and the URL rewritten before the logger sees the request, so the log shows what is actually
     * sent.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        sslSocketFactory: CustomSSLSocketFactory,
        loggingInterceptor: HttpLoggingInterceptor,
        headerInterceptor: HeaderInterceptor,
        httpUrlInterceptor: HttpUrlInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .sslSocketFactory(sslSocketFactory, sslSocketFactory.trustManager)
        .addInterceptor(headerInterceptor)
        .addInterceptor(httpUrlInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * The main client that also follows a service's move: redirects are not followed by OkHttp but
     * by HttpRedirectInterceptor, which keeps the new host.
     */
    @Provides
    @Singleton
    @Named(REDIRECT)
    fun provideRedirectOkHttpClient(
        sslSocketFactory: CustomSSLSocketFactory,
        loggingInterceptor: HttpLoggingInterceptor,
        httpUrlInterceptor: HttpUrlInterceptor,
        httpRedirectInterceptor: HttpRedirectInterceptor,
        headerInterceptor: HeaderInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .sslSocketFactory(sslSocketFactory, sslSocketFactory.trustManager)
        .followRedirects(false)
        .addInterceptor(headerInterceptor)
        .addInterceptor(httpUrlInterceptor)
        .addInterceptor(httpRedirectInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * No header, URL-rewrite or custom SSL setup: requests go to the address they carry, and
     * OkHttp follows redirects as it normally does.
     */
    @Provides
    @Singleton
    @Named(PLAIN)
    fun providePlainOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(loggingInterceptor).build()

    /**
     * Has only the gzip interceptor and no logger, so XML traffic never reaches the OkHttp log
     * tag.
     */
    @Provides
    @Singleton
    @Named(XML)
    fun provideXmlOkHttpClient(httpGZipInterceptor: HttpGZipInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(httpGZipInterceptor).build()

    /**
     * The unqualified Retrofit behind the twelve service APIs injected without a name below.
     */
    @Provides
    @Singleton
    fun provideApi(okHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory): Retrofit =
        retrofit(BASE_URL, okHttpClient, gsonConverterFactory)

    /**
     * Its only consumer in this module is the REDIRECT_API UserApi.
     */
    @Provides
    @Singleton
    @Named(REDIRECT)
    fun provideRedirectApi(
        @Named(REDIRECT) okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory
    ): Retrofit = retrofit(BASE_URL, okHttpClient, gsonConverterFactory)

    @Provides
    @Singleton
    @Named(PLAIN)
    fun providePlainApi(
        @Named(PLAIN) okHttpClient: OkHttpClient,
        scalarsConverterFactory: ScalarsConverterFactory
    ): Retrofit = retrofit(BASE_URL, okHttpClient, scalarsConverterFactory)

    @Provides
    @Singleton
    @Named(XML)
    fun provideZippedApi(
        @Named(XML) okHttpClient: OkHttpClient,
        xmlConverterFactory: SimpleXmlConverterFactory
    ): Retrofit = retrofit(BASE_URL, okHttpClient, xmlConverterFactory)

    /**
     * The flag and changelog Retrofits each get their own serviceHostClient, built once per
     * component scope, with no logging, headers or custom SSL.
     */
    @Provides
    @Singleton
    @Named(FEATURE_FLAGS)
    fun provideFeatureFlagsRetrofit(gsonConverterFactory: GsonConverterFactory): Retrofit =
        retrofit(BASE_URL + FEATURE_FLAGS_PATH, serviceHostClient(), gsonConverterFactory)

    @Provides
    @Singleton
    @Named(CHANGELOG)
    fun provideChangelogRetrofit(gsonConverterFactory: GsonConverterFactory): Retrofit =
        retrofit(BASE_URL + CHANGELOG_PATH, serviceHostClient(), gsonConverterFactory)

    /**
     * Goes through the client without HttpRedirectInterceptor; the REDIRECT_API UserApi below is
     * the one built on the REDIRECT client.
     */
    @Provides
    @Singleton
    fun provideUserApi(retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)

    /**
     * The name here is a string literal, not one of the constants, so consumers must spell it
     * exactly the same way.
     */
    @Provides
    @Singleton
    @Named("REDIRECT_API")
    fun provideRedirectUserApi(@Named(REDIRECT) retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)

    @Provides
    @Singleton
    fun provideFavoriteApi(retrofit: Retrofit): FavoriteApi = retrofit.create(FavoriteApi::class.java)

    @Provides
    @Singleton
    fun provideInfoApi(retrofit: Retrofit): InfoApi = retrofit.create(InfoApi::class.java)

    @Provides
    @Singleton
    fun providePlayApi(retrofit: Retrofit): PlayApi = retrofit.create(PlayApi::class.java)

    @Provides
    @Singleton
    fun provideSearchApi(retrofit: Retrofit): SearchApi = retrofit.create(SearchApi::class.java)

    @Provides
    @Singleton
    fun provideSubtitlesApi(retrofit: Retrofit): SubtitlesApi = retrofit.create(SubtitlesApi::class.java)

    @Provides
    @Singleton
    fun provideHistoryApi(retrofit: Retrofit): HistoryApi = retrofit.create(HistoryApi::class.java)

    @Provides
    @Singleton
    fun provideReminderApi(retrofit: Retrofit): ReminderApi = retrofit.create(ReminderApi::class.java)

    @Provides
    @Singleton
    fun provideEpgApi(retrofit: Retrofit): EpgApi = retrofit.create(EpgApi::class.java)

    @Provides
    @Singleton
    fun provideRecentApi(retrofit: Retrofit): RecentApi = retrofit.create(RecentApi::class.java)

    @Provides
    @Singleton
    fun provideRatingApi(retrofit: Retrofit): RatingApi = retrofit.create(RatingApi::class.java)

    @Provides
    @Singleton
    fun provideProfileApi(retrofit: Retrofit): ProfileApi = retrofit.create(ProfileApi::class.java)

    @Provides
    @Singleton
    fun providePlainResponseApi(@Named(PLAIN) retrofit: Retrofit): PlainApi = retrofit.create(PlainApi::class.java)

    @Provides
    @Singleton
    fun provideXmlResponseApi(@Named(XML) retrofit: Retrofit): XmlApi = retrofit.create(XmlApi::class.java)

    @Provides
    @Singleton
    fun provideFeatureFlagsApi(@Named(FEATURE_FLAGS) retrofit: Retrofit): FeatureFlagsApi =
        retrofit.create(FeatureFlagsApi::class.java)

    @Provides
    @Singleton
    fun provideChangelogApi(@Named(CHANGELOG) retrofit: Retrofit): ChangelogApi =
        retrofit.create(ChangelogApi::class.java)

    @Provides
    @Named("CHANGELOG_VERSION_NAME")
    fun provideVersionName(
        sharedPreferenceUtil: SharedPreferenceUtil,
        @Named("BUILD_VERSION_NAME") versionName: String
    ): String = sharedPreferenceUtil.loadObject(LATEST_VERSION_ID, String::class.java)
        ?.takeIf { it.isNotBlank() } ?: versionName

    /**
     * All Retrofits share this shape: one converter each plus the NetworkResponse call adapter.
     * Methods declared to return that library's NetworkResponse get HTTP and network failures as
     * values rather than exceptions.
     */
    private fun retrofit(baseUrl: String, okHttpClient: OkHttpClient, converterFactory: Converter.Factory): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .build()

    /**
     * Moves each request onto the current [scheme] and [host], keeping its path and query. While
     * no service is known yet the call fails as an unknown host.
     */
    private fun serviceHostClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            // host is read per request, not when the client is built, so a later change applies to
            // clients already made. UnknownHostException is an IOException, so a missing host
            // fails the same way an unreachable server does.
            if (host.isBlank()) throw UnknownHostException("No service host")
            chain.proceed(request.newBuilder().url(request.url.newBuilder().scheme(scheme).host(host).build()).build())
        }
        .build()
}
