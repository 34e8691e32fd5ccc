/*
 * Produces the BaseFavoritePagingLoadDao<Episode> binding from an EpisodeDao rather than from the
 * database. The module method returns its argument unchanged, so the interface handed out is the
 * very object daoProvider yields. episodeDao is unscoped in the module, so each get() passes on
 * whatever EpisodeDao that provider gives at that moment.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.EpisodeDao;
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao;
import io.norvaza.data.entity.tvshow.Episode;

import javax.inject.Provider;

public final class DataBaseModule_EpisodeFavoritePagingLoadFactory implements Factory<BaseFavoritePagingLoadDao<Episode>> {
  private final DataBaseModule module;

  private final Provider<EpisodeDao> daoProvider;

  public DataBaseModule_EpisodeFavoritePagingLoadFactory(DataBaseModule module, Provider<EpisodeDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BaseFavoritePagingLoadDao<Episode> get() {
    return episodeFavoritePagingLoad(module, daoProvider.get());
  }

  public static DataBaseModule_EpisodeFavoritePagingLoadFactory create(DataBaseModule module, Provider<EpisodeDao> daoProvider) {
    return new DataBaseModule_EpisodeFavoritePagingLoadFactory(module, daoProvider);
  }

  public static BaseFavoritePagingLoadDao<Episode> episodeFavoritePagingLoad(DataBaseModule instance, EpisodeDao dao) {
    // Throws NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.episodeFavoritePagingLoad(dao));
  }
}
