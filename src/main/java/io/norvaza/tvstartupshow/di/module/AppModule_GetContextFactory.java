/*
 * On each get call, supplies the Context that AppModule.getContext returns. The static getContext
 * refuses a null result.
 */
package io.norvaza.tvstartupshow.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_GetContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_GetContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return getContext(module);
  }

  public static AppModule_GetContextFactory create(AppModule module) {
    return new AppModule_GetContextFactory(module);
  }

  public static Context getContext(AppModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
