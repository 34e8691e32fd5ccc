/*
 * Wraps AppModule's getDownloadManager for Dagger: it holds the module and a Context provider, and
 * on each get fetches a Context and passes both to the static getDownloadManager. The module is
 * called again on every request, and a null result is rejected with NullPointerException.
 */
package io.norvaza.tvstartupshow.di.module;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_GetDownloadManagerFactory implements Factory<DownloadManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetDownloadManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    // The Context is requested from the provider on every call, not captured at construction.
    return getDownloadManager(module, contextProvider.get());
  }

  public static AppModule_GetDownloadManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetDownloadManagerFactory(module, contextProvider);
  }

  public static DownloadManager getDownloadManager(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getDownloadManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
