/*
 * Builds the BaseFavoritePagingLoadDao<TvShow> view from a TvShowDao rather than from the
 * database: get() resolves the DAO, and DataBaseModule.tvShowFavoritePagingLoad adapts it. It
 * mirrors the sport-event favorite factory, with TvShow as the entity.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao;
import io.norvaza.data.entity.tvshow.TvShow;

import javax.inject.Provider;

public final class DataBaseModule_TvShowFavoritePagingLoadFactory implements Factory<BaseFavoritePagingLoadDao<TvShow>> {
  private final DataBaseModule module;

  private final Provider<TvShowDao> daoProvider;

  public DataBaseModule_TvShowFavoritePagingLoadFactory(DataBaseModule module, Provider<TvShowDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BaseFavoritePagingLoadDao<TvShow> get() {
    // The TvShowDao is fetched on each call, so this factory follows that provider's scoping.
    return tvShowFavoritePagingLoad(module, daoProvider.get());
  }

  public static DataBaseModule_TvShowFavoritePagingLoadFactory create(DataBaseModule module, Provider<TvShowDao> daoProvider) {
    return new DataBaseModule_TvShowFavoritePagingLoadFactory(module, daoProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static BaseFavoritePagingLoadDao<TvShow> tvShowFavoritePagingLoad(DataBaseModule instance, TvShowDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.tvShowFavoritePagingLoad(dao));
  }
}
