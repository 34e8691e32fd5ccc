/*
 * Application entry point that records the system locale before the base context is attached,
 * builds the dependency graph and installs the injected SSL socket factory. It also registers
 * itself with the process lifecycle and holds one ViewModelStore for the whole app.
 */
package io.norvaza.tvstartupshow

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.akexorcist.localizationactivity.ui.LocalizationApplication
import io.norvaza.core.certificate.CustomSSLSocketFactory
import io.norvaza.core.di.depsproviders.ApplicationTvProvider
import io.norvaza.core.di.depsproviders.TvApplication
import io.norvaza.core.utils.CertificateUtils
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.tvstartupshow.di.injector.AppInjector
import java.util.Locale
import javax.inject.Inject

class StartupShowApp : LocalizationApplication(), ViewModelStoreOwner, LifecycleObserver,
    TvApplication {

    override val applicationProvider: ApplicationTvProvider
        get() = AppInjector.appComponent as ApplicationTvProvider

    override fun getDefaultLanguage(base: Context): Locale = Locale.getDefault()

    override fun attachBaseContext(base: Context) {
        // Stored before the super call, so the value is the process default at the moment of
        // attach.
        LocaleUtils.defaultLocale = Locale.getDefault()
        super.attachBaseContext(base)
    }

    @Inject
    lateinit var sslSocketFactory: CustomSSLSocketFactory

    override fun onCreate() {
        super.onCreate()

        // Must run before the next line, because reading the lateinit sslSocketFactory before it
        // is assigned throws UninitializedPropertyAccessException.
        AppInjector.init(this)
        CertificateUtils.initSSL(sslSocketFactory)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Created lazily on first access and then kept for the process lifetime, so every caller of
     * viewModelStore shares the same instance.
     */
    private val appViewModelStore: ViewModelStore by lazy { ViewModelStore() }

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore
}
