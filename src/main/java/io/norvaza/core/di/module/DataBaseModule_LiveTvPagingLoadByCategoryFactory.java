/*
 * Supplies BasePagingLoadByCategoryDao<LiveTv> from the LiveTv cross-reference DAO rather than
 * from the database directly. get() takes a LiveTvAndCrossRefDao from daoProvider, and the module
 * returns it as the interface. The LiveTv type argument keeps this binding apart from the Movie,
 * TvShow and SportEvent ones, and nothing is cached between get() calls.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao;
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao;
import io.norvaza.data.entity.livetv.LiveTv;

import javax.inject.Provider;

public final class DataBaseModule_LiveTvPagingLoadByCategoryFactory implements Factory<BasePagingLoadByCategoryDao<LiveTv>> {
  private final DataBaseModule module;

  private final Provider<LiveTvAndCrossRefDao> daoProvider;

  public DataBaseModule_LiveTvPagingLoadByCategoryFactory(DataBaseModule module, Provider<LiveTvAndCrossRefDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BasePagingLoadByCategoryDao<LiveTv> get() {
    return liveTvPagingLoadByCategory(module, daoProvider.get());
  }

  public static DataBaseModule_LiveTvPagingLoadByCategoryFactory create(DataBaseModule module, Provider<LiveTvAndCrossRefDao> daoProvider) {
    return new DataBaseModule_LiveTvPagingLoadByCategoryFactory(module, daoProvider);
  }

  public static BasePagingLoadByCategoryDao<LiveTv> liveTvPagingLoadByCategory(DataBaseModule instance, LiveTvAndCrossRefDao dao) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.liveTvPagingLoadByCategory(dao));
  }
}
