/*
 * Dagger factory for the EpisodeDao binding. get() pulls the AppDatabase from dbProvider and
 * passes it, with the module instance, to the static episodeDao method, which the component may
 * also call directly. Nothing is cached, so each get() repeats both calls.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.EpisodeDao;

import javax.inject.Provider;

public final class DataBaseModule_EpisodeDaoFactory implements Factory<EpisodeDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_EpisodeDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EpisodeDao get() {
    return episodeDao(module, dbProvider.get());
  }

  public static DataBaseModule_EpisodeDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_EpisodeDaoFactory(module, dbProvider);
  }

  public static EpisodeDao episodeDao(DataBaseModule instance, AppDatabase db) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.episodeDao(db));
  }
}
