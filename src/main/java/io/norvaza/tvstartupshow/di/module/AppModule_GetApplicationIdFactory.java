/*
 * Exposes the application id String from AppModule as a Dagger Factory; each get call asks the
 * module again through the static getApplicationId, with no caching here.
 */
package io.norvaza.tvstartupshow.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_GetApplicationIdFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_GetApplicationIdFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getApplicationId(module);
  }

  public static AppModule_GetApplicationIdFactory create(AppModule module) {
    return new AppModule_GetApplicationIdFactory(module);
  }

  public static String getApplicationId(AppModule instance) {
    // checkNotNull returns the value unchanged, or throws NullPointerException carrying the
    // message when the module yields null.
    return Preconditions.checkNotNull(instance.getApplicationId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
