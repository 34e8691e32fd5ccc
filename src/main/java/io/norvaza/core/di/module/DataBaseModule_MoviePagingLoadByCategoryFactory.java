/*
 * Supplies BasePagingLoadByCategoryDao<Movie> by taking a MovieAndCrossRefDao from daoProvider and
 * returning it through the module as the interface, so category paging for movies runs on the
 * cross-reference DAO. The Movie type argument is part of the key, so this binding never satisfies
 * a request for another entity type. Nothing is cached.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao;
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao;
import io.norvaza.data.entity.movie.Movie;

import javax.inject.Provider;

public final class DataBaseModule_MoviePagingLoadByCategoryFactory implements Factory<BasePagingLoadByCategoryDao<Movie>> {
  private final DataBaseModule module;

  private final Provider<MovieAndCrossRefDao> daoProvider;

  public DataBaseModule_MoviePagingLoadByCategoryFactory(DataBaseModule module, Provider<MovieAndCrossRefDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BasePagingLoadByCategoryDao<Movie> get() {
    return moviePagingLoadByCategory(module, daoProvider.get());
  }

  public static DataBaseModule_MoviePagingLoadByCategoryFactory create(DataBaseModule module, Provider<MovieAndCrossRefDao> daoProvider) {
    return new DataBaseModule_MoviePagingLoadByCategoryFactory(module, daoProvider);
  }

  public static BasePagingLoadByCategoryDao<Movie> moviePagingLoadByCategory(DataBaseModule instance, MovieAndCrossRefDao dao) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.moviePagingLoadByCategory(dao));
  }
}
