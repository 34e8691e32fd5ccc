/*
 * Creates a CacheUtils for the Context that its provider returns; each get() builds a new
 * instance, and the instances share nothing but that Context.
 */
package io.norvaza.core.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheUtils_Factory implements Factory<CacheUtils> {
  private final Provider<Context> contextProvider;

  public CacheUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheUtils get() {
    // The Context is fetched at this call, not when the factory is made.
    return newInstance(contextProvider.get());
  }

  public static CacheUtils_Factory create(Provider<Context> contextProvider) {
    return new CacheUtils_Factory(contextProvider);
  }

  public static CacheUtils newInstance(Context context) {
    return new CacheUtils(context);
  }
}
