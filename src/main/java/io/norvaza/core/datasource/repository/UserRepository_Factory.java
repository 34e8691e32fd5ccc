/*
 * Supplies UserRepository to Dagger by resolving seven Providers on each get() and passing their
 * values straight to the constructor through newInstance. No field injection follows construction,
 * so the returned instance is complete once the constructor returns.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.UserDao;
import io.norvaza.core.datasource.db.helper.AppDatabaseHelper;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.PlainApi;
import io.norvaza.core.datasource.ws.api.UserApi;
import io.norvaza.core.utils.CacheUtils;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<PlainApi> plainApiProvider;

  private final Provider<UserApi> userApiProvider;

  /**
   * Has the same type as userApiProvider, and the two are told apart only by their position.
   * Swapping them in the constructor, create or newInstance still compiles but silently passes the
   * wrong UserApi.
   */
  private final Provider<UserApi> redirectUserApiProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<AppDatabaseHelper> appDatabaseHelperProvider;

  private final Provider<CacheUtils> cacheUtilsProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Stores the providers unresolved; nothing is created until get() is called.
   */
  public UserRepository_Factory(Provider<PlainApi> plainApiProvider,
      Provider<UserApi> userApiProvider, Provider<UserApi> redirectUserApiProvider,
      Provider<UserDao> userDaoProvider, Provider<AppDatabaseHelper> appDatabaseHelperProvider,
      Provider<CacheUtils> cacheUtilsProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.plainApiProvider = plainApiProvider;
    this.userApiProvider = userApiProvider;
    this.redirectUserApiProvider = redirectUserApiProvider;
    this.userDaoProvider = userDaoProvider;
    this.appDatabaseHelperProvider = appDatabaseHelperProvider;
    this.cacheUtilsProvider = cacheUtilsProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public UserRepository get() {
    // The providers are queried left to right in constructor-argument order. The first one that
    // throws aborts creation, and the remaining providers are not called.
    return newInstance(plainApiProvider.get(), userApiProvider.get(), redirectUserApiProvider.get(), userDaoProvider.get(), appDatabaseHelperProvider.get(), cacheUtilsProvider.get(), sharedPreferenceUtilProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same argument order, including the two UserApi
   * providers.
   */
  public static UserRepository_Factory create(Provider<PlainApi> plainApiProvider,
      Provider<UserApi> userApiProvider, Provider<UserApi> redirectUserApiProvider,
      Provider<UserDao> userDaoProvider, Provider<AppDatabaseHelper> appDatabaseHelperProvider,
      Provider<CacheUtils> cacheUtilsProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new UserRepository_Factory(plainApiProvider, userApiProvider, redirectUserApiProvider, userDaoProvider, appDatabaseHelperProvider, cacheUtilsProvider, sharedPreferenceUtilProvider);
  }

  /**
   * A plain constructor call with resolved values. The second and third arguments are both
   * UserApi, so their order alone decides which one the repository treats as the redirect API.
   */
  public static UserRepository newInstance(PlainApi plainApi, UserApi userApi,
      UserApi redirectUserApi, UserDao userDao, AppDatabaseHelper appDatabaseHelper,
      CacheUtils cacheUtils, SharedPreferenceUtil sharedPreferenceUtil) {
    return new UserRepository(plainApi, userApi, redirectUserApi, userDao, appDatabaseHelper, cacheUtils, sharedPreferenceUtil);
  }
}
