/*
 * Produces a version-name String by passing two inputs, a SharedPreferenceUtil and a String
 * version name, to the module. get() reads both providers on every call and asks the module again,
 * so nothing from an earlier call is kept.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.utils.SharedPreferenceUtil;

import javax.inject.Provider;

public final class WebServiceModule_ProvideVersionNameFactory implements Factory<String> {
  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  private final Provider<String> versionNameProvider;

  public WebServiceModule_ProvideVersionNameFactory(Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider, Provider<String> versionNameProvider) {
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public String get() {
    // Java evaluates arguments left to right, so the preference utility is obtained before the
    // version name.
    return provideVersionName(sharedPreferenceUtilProvider.get(), versionNameProvider.get());
  }

  public static WebServiceModule_ProvideVersionNameFactory create(Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider, Provider<String> versionNameProvider) {
    return new WebServiceModule_ProvideVersionNameFactory(sharedPreferenceUtilProvider, versionNameProvider);
  }

  public static String provideVersionName(SharedPreferenceUtil sharedPreferenceUtil, String versionName) {
    // A null return from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideVersionName(sharedPreferenceUtil, versionName));
  }
}
