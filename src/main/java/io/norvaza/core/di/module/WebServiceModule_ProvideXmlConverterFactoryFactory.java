/*
 * Supplies the SimpleXmlConverterFactory, which the module creates without any inputs. Each get()
 * calls the module afresh; only this factory object is shared.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServiceModule_ProvideXmlConverterFactoryFactory implements Factory<SimpleXmlConverterFactory> {
  @Override
  public SimpleXmlConverterFactory get() {
    return provideXmlConverterFactory();
  }

  public static WebServiceModule_ProvideXmlConverterFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SimpleXmlConverterFactory provideXmlConverterFactory() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideXmlConverterFactory());
  }

  // Built lazily on the first create() call; class initialization guarantees a single instance
  // across threads.
  private static final class InstanceHolder {
    private static final WebServiceModule_ProvideXmlConverterFactoryFactory INSTANCE = new WebServiceModule_ProvideXmlConverterFactoryFactory();
  }
}
