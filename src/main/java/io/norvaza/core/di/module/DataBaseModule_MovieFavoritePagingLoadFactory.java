/*
 * Supplies BaseFavoritePagingLoadDao<Movie> from a MovieDao rather than from the database. The
 * module method returns the DAO it receives, so the interface and MovieDao lead to one
 * implementation. Any sharing between get() calls comes only from what daoProvider returns, since
 * the MovieDao binding is unscoped in the module.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao;
import io.norvaza.data.entity.movie.Movie;

import javax.inject.Provider;

public final class DataBaseModule_MovieFavoritePagingLoadFactory implements Factory<BaseFavoritePagingLoadDao<Movie>> {
  private final DataBaseModule module;

  private final Provider<MovieDao> daoProvider;

  public DataBaseModule_MovieFavoritePagingLoadFactory(DataBaseModule module, Provider<MovieDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BaseFavoritePagingLoadDao<Movie> get() {
    return movieFavoritePagingLoad(module, daoProvider.get());
  }

  public static DataBaseModule_MovieFavoritePagingLoadFactory create(DataBaseModule module, Provider<MovieDao> daoProvider) {
    return new DataBaseModule_MovieFavoritePagingLoadFactory(module, daoProvider);
  }

  public static BaseFavoritePagingLoadDao<Movie> movieFavoritePagingLoad(DataBaseModule instance, MovieDao dao) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.movieFavoritePagingLoad(dao));
  }
}
