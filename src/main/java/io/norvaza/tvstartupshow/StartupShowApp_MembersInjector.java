/*
 * Injects a CustomSSLSocketFactory into an existing StartupShowApp through Dagger's
 * MembersInjector interface. The provider is held from construction and queried only when
 * injectMembers runs, which then delegates to the static setter.
 */
package io.norvaza.tvstartupshow;

import dagger.MembersInjector;

import io.norvaza.core.certificate.CustomSSLSocketFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartupShowApp_MembersInjector implements MembersInjector<StartupShowApp> {
  private final Provider<CustomSSLSocketFactory> sslSocketFactoryProvider;

  public StartupShowApp_MembersInjector(
      Provider<CustomSSLSocketFactory> sslSocketFactoryProvider) {
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
  }

  public static MembersInjector<StartupShowApp> create(
      Provider<CustomSSLSocketFactory> sslSocketFactoryProvider) {
    return new StartupShowApp_MembersInjector(sslSocketFactoryProvider);
  }

  @Override
  public void injectMembers(StartupShowApp instance) {
    injectSslSocketFactory(instance, sslSocketFactoryProvider.get());
  }

  public static void injectSslSocketFactory(StartupShowApp instance,
      CustomSSLSocketFactory sslSocketFactory) {
    // This writes the field directly, so the field must stay visible to this package; the static
    // form also accepts an instance the caller already has.
    instance.sslSocketFactory = sslSocketFactory;
  }
}
