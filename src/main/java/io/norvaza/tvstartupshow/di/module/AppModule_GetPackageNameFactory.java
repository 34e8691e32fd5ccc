/*
 * Supplies the package name String from AppModule to Dagger; get forwards the held module to the
 * static getPackageName, which queries the module on every call.
 */
package io.norvaza.tvstartupshow.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_GetPackageNameFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_GetPackageNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getPackageName(module);
  }

  public static AppModule_GetPackageNameFactory create(AppModule module) {
    return new AppModule_GetPackageNameFactory(module);
  }

  public static String getPackageName(AppModule instance) {
    // Throws NullPointerException with this message when the module returns null, so consumers
    // never receive null.
    return Preconditions.checkNotNull(instance.getPackageName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
