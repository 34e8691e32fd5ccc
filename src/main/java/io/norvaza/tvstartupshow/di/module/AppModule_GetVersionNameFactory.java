/*
 * Turns AppModule's version name into a Dagger Factory of String; the module is stored at
 * construction and asked afresh through getVersionName on each get.
 */
package io.norvaza.tvstartupshow.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_GetVersionNameFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_GetVersionNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getVersionName(module);
  }

  public static AppModule_GetVersionNameFactory create(AppModule module) {
    return new AppModule_GetVersionNameFactory(module);
  }

  public static String getVersionName(AppModule instance) {
    // A null version name fails here with NullPointerException rather than being injected.
    return Preconditions.checkNotNull(instance.getVersionName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
