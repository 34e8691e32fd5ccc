/*
 * Dagger factory that builds an UpdateRepository from a PlainApi provider and a
 * SharedPreferenceUtil provider. get() asks both providers for a value and passes them to
 * newInstance, which calls the constructor. create wraps the two providers in a new factory.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.PlainApi;

import javax.inject.Provider;

public final class UpdateRepository_Factory implements Factory<UpdateRepository> {
  private final Provider<PlainApi> plainApiProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public UpdateRepository_Factory(Provider<PlainApi> plainApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.plainApiProvider = plainApiProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public UpdateRepository get() {
    // Nothing is cached here, so each get() constructs a new repository.
    return newInstance(plainApiProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static UpdateRepository_Factory create(Provider<PlainApi> plainApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new UpdateRepository_Factory(plainApiProvider, sharedPreferenceUtilProvider);
  }

  public static UpdateRepository newInstance(PlainApi plainApi,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new UpdateRepository(plainApi, sharedPreferenceUtil);
  }
}
