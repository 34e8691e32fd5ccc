/*
 * Supplies the GsonConverterFactory from WebServiceModule.INSTANCE.provideGsonConverterFactory,
 * which takes no inputs, so this factory has no fields and one shared instance.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServiceModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  @Override
  public GsonConverterFactory get() {
    return provideGsonConverterFactory();
  }

  public static WebServiceModule_ProvideGsonConverterFactoryFactory create() {
    // Returns the holder's single instance instead of constructing a new factory, since a factory
    // without state can be shared.
    return InstanceHolder.INSTANCE;
  }

  public static GsonConverterFactory provideGsonConverterFactory() {
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideGsonConverterFactory());
  }

  // The JVM initializes this nested class only when create() first touches it, so INSTANCE is
  // built lazily and once.
  private static final class InstanceHolder {
    private static final WebServiceModule_ProvideGsonConverterFactoryFactory INSTANCE = new WebServiceModule_ProvideGsonConverterFactoryFactory();
  }
}
