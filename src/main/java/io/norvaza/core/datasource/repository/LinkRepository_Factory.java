/*
 * Creates LinkRepository objects for Dagger by holding five providers. On each get call it takes
 * one value from each provider and passes them to newInstance, which calls the repository
 * constructor. Only constructor injection is involved, and no state beyond the providers is kept.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.PlainApi;
import io.norvaza.core.datasource.ws.api.XmlApi;
import io.norvaza.core.utils.CacheUtils;

import javax.inject.Provider;

public final class LinkRepository_Factory implements Factory<LinkRepository> {
  private final Provider<PlainApi> plainApiProvider;

  private final Provider<XmlApi> xmlApiProvider;

  private final Provider<LiveTvDao> liveTvDaoProvider;

  private final Provider<CacheUtils> cacheUtilsProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public LinkRepository_Factory(Provider<PlainApi> plainApiProvider,
      Provider<XmlApi> xmlApiProvider, Provider<LiveTvDao> liveTvDaoProvider,
      Provider<CacheUtils> cacheUtilsProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.plainApiProvider = plainApiProvider;
    this.xmlApiProvider = xmlApiProvider;
    this.liveTvDaoProvider = liveTvDaoProvider;
    this.cacheUtilsProvider = cacheUtilsProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public LinkRepository get() {
    // Arguments are evaluated left to right, so the plain API provider is queried first and the
    // shared-preference provider last. A failure in any provider aborts get before the repository
    // is built.
    return newInstance(plainApiProvider.get(), xmlApiProvider.get(), liveTvDaoProvider.get(), cacheUtilsProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static LinkRepository_Factory create(Provider<PlainApi> plainApiProvider,
      Provider<XmlApi> xmlApiProvider, Provider<LiveTvDao> liveTvDaoProvider,
      Provider<CacheUtils> cacheUtilsProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new LinkRepository_Factory(plainApiProvider, xmlApiProvider, liveTvDaoProvider, cacheUtilsProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Performs the same construction as get, but from ready values, so callers can build a
   * repository without providers.
   */
  public static LinkRepository newInstance(PlainApi plainApi, XmlApi xmlApi, LiveTvDao liveTvDao,
      CacheUtils cacheUtils, SharedPreferenceUtil sharedPreferenceUtil) {
    return new LinkRepository(plainApi, xmlApi, liveTvDao, cacheUtils, sharedPreferenceUtil);
  }
}
