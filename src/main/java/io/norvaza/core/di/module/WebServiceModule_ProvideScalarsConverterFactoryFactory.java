/*
 * Supplies the ScalarsConverterFactory from the module, which needs no inputs. Since the factory
 * has no state, create() returns one shared instance.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.scalars.ScalarsConverterFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServiceModule_ProvideScalarsConverterFactoryFactory implements Factory<ScalarsConverterFactory> {
  @Override
  public ScalarsConverterFactory get() {
    return provideScalarsConverterFactory();
  }

  public static WebServiceModule_ProvideScalarsConverterFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScalarsConverterFactory provideScalarsConverterFactory() {
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideScalarsConverterFactory());
  }

  // The holder class is initialized only when create() is first called, and JVM class
  // initialization makes that single construction thread-safe.
  private static final class InstanceHolder {
    private static final WebServiceModule_ProvideScalarsConverterFactoryFactory INSTANCE = new WebServiceModule_ProvideScalarsConverterFactoryFactory();
  }
}
