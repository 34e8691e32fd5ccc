/*
 * Gives a BasePagingLoadByCategoryDao<TvShow> by resolving a TvShowAndCrossRefDao and passing it
 * to DataBaseModule.tvShowPagingLoadByCategory. Its input is the type that
 * DataBaseModule_TvShowAndCrossRefDaoFactory supplies, and callers see only the generic paging
 * contract.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao;
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao;
import io.norvaza.data.entity.tvshow.TvShow;

import javax.inject.Provider;

public final class DataBaseModule_TvShowPagingLoadByCategoryFactory implements Factory<BasePagingLoadByCategoryDao<TvShow>> {
  private final DataBaseModule module;

  private final Provider<TvShowAndCrossRefDao> daoProvider;

  public DataBaseModule_TvShowPagingLoadByCategoryFactory(DataBaseModule module, Provider<TvShowAndCrossRefDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BasePagingLoadByCategoryDao<TvShow> get() {
    // The cross-reference DAO is resolved per call rather than held, so nothing is cached between
    // get() calls.
    return tvShowPagingLoadByCategory(module, daoProvider.get());
  }

  public static DataBaseModule_TvShowPagingLoadByCategoryFactory create(DataBaseModule module, Provider<TvShowAndCrossRefDao> daoProvider) {
    return new DataBaseModule_TvShowPagingLoadByCategoryFactory(module, daoProvider);
  }

  /**
   * A null result throws NullPointerException.
   */
  public static BasePagingLoadByCategoryDao<TvShow> tvShowPagingLoadByCategory(DataBaseModule instance, TvShowAndCrossRefDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.tvShowPagingLoadByCategory(dao));
  }
}
