/*
 * Supplies a ReminderApi by asking the module to create it from a Retrofit instance. Each get()
 * fetches a Retrofit from the provider and calls the module again, since this factory keeps no
 * result.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.ReminderApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideReminderApiFactory implements Factory<ReminderApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideReminderApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReminderApi get() {
    return provideReminderApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideReminderApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideReminderApiFactory(retrofitProvider);
  }

  public static ReminderApi provideReminderApi(Retrofit retrofit) {
    // A null result from the module throws NullPointerException instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideReminderApi(retrofit));
  }
}
