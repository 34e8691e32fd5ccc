/*
 * Builds SearchHistoryRepository instances for Dagger from providers of the search history DAO,
 * the history API and the shared preference helper. get takes one value from each provider per
 * call and passes them to newInstance. newInstance calls the constructor with the DAO first, then
 * the API, then the preferences. create only wraps the providers.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.SearchHistoryDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.HistoryApi;

import javax.inject.Provider;

public final class SearchHistoryRepository_Factory implements Factory<SearchHistoryRepository> {
  private final Provider<SearchHistoryDao> searchHistoryDaoProvider;

  private final Provider<HistoryApi> historyApiProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public SearchHistoryRepository_Factory(Provider<SearchHistoryDao> searchHistoryDaoProvider,
      Provider<HistoryApi> historyApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.searchHistoryDaoProvider = searchHistoryDaoProvider;
    this.historyApiProvider = historyApiProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    // Nothing is cached here; each call yields a new repository built from whatever the providers
    // return at that moment.
    return newInstance(searchHistoryDaoProvider.get(), historyApiProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static SearchHistoryRepository_Factory create(
      Provider<SearchHistoryDao> searchHistoryDaoProvider, Provider<HistoryApi> historyApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new SearchHistoryRepository_Factory(searchHistoryDaoProvider, historyApiProvider, sharedPreferenceUtilProvider);
  }

  public static SearchHistoryRepository newInstance(SearchHistoryDao searchHistoryDao,
      HistoryApi historyApi, SharedPreferenceUtil sharedPreferenceUtil) {
    return new SearchHistoryRepository(searchHistoryDao, historyApi, sharedPreferenceUtil);
  }
}
