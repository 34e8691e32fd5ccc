/*
 * Supplies BaseFavoritePagingLoadDao<LiveTv> by taking a LiveTvDao from daoProvider and passing it
 * to the module method, which returns that same object. Callers of the interface and callers of
 * LiveTvDao therefore reach one implementation. Whether they share one instance depends on how the
 * LiveTvDao binding is scoped, and it is unscoped in the module.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao;
import io.norvaza.data.entity.livetv.LiveTv;

import javax.inject.Provider;

public final class DataBaseModule_LiveTvFavoritePagingLoadFactory implements Factory<BaseFavoritePagingLoadDao<LiveTv>> {
  private final DataBaseModule module;

  private final Provider<LiveTvDao> daoProvider;

  public DataBaseModule_LiveTvFavoritePagingLoadFactory(DataBaseModule module, Provider<LiveTvDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BaseFavoritePagingLoadDao<LiveTv> get() {
    return liveTvFavoritePagingLoad(module, daoProvider.get());
  }

  public static DataBaseModule_LiveTvFavoritePagingLoadFactory create(DataBaseModule module, Provider<LiveTvDao> daoProvider) {
    return new DataBaseModule_LiveTvFavoritePagingLoadFactory(module, daoProvider);
  }

  public static BaseFavoritePagingLoadDao<LiveTv> liveTvFavoritePagingLoad(DataBaseModule instance, LiveTvDao dao) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.liveTvFavoritePagingLoad(dao));
  }
}
