/*
 * Supplies EpisodeDownloadDao to the graph by fetching the database from dbProvider on every get()
 * and handing it to DataBaseModule.episodeDownloadDao through the static helper. The factory keeps
 * only the module and the provider and stores no DAO, so any reuse comes from how the component
 * wires dbProvider.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;

import javax.inject.Provider;

public final class DataBaseModule_EpisodeDownloadDaoFactory implements Factory<EpisodeDownloadDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_EpisodeDownloadDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EpisodeDownloadDao get() {
    return episodeDownloadDao(module, dbProvider.get());
  }

  public static DataBaseModule_EpisodeDownloadDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_EpisodeDownloadDaoFactory(module, dbProvider);
  }

  public static EpisodeDownloadDao episodeDownloadDao(DataBaseModule instance, AppDatabase db) {
    // A null from the module method fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.episodeDownloadDao(db));
  }
}
