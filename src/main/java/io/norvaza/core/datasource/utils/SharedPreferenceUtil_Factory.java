/*
 * Builds SharedPreferenceUtil for Dagger from a Context provider: create stores the provider, and
 * each get pulls a Context and constructs a new util from it.
 */
package io.norvaza.core.datasource.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferenceUtil_Factory implements Factory<SharedPreferenceUtil> {
  private final Provider<Context> contextProvider;

  public SharedPreferenceUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferenceUtil get() {
    // Each get makes a new util, and the utils share data only through the preferences file named
    // after the Context's package.
    return newInstance(contextProvider.get());
  }

  public static SharedPreferenceUtil_Factory create(Provider<Context> contextProvider) {
    return new SharedPreferenceUtil_Factory(contextProvider);
  }

  public static SharedPreferenceUtil newInstance(Context context) {
    return new SharedPreferenceUtil(context);
  }
}
