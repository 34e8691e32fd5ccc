/*
 * Builds ProfileRepository instances for Dagger from three providers: the profile API, the profile
 * DAO and the shared preference helper. get takes one value from each provider on every call and
 * passes them to newInstance, which calls the constructor in that argument order. create only
 * wraps the providers.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.ProfileDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.ProfileApi;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<ProfileApi> profileApiProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public ProfileRepository_Factory(Provider<ProfileApi> profileApiProvider,
      Provider<ProfileDao> profileDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.profileApiProvider = profileApiProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public ProfileRepository get() {
    // Each call builds a new repository. Reuse of a single instance, if any, has to come from
    // whatever code holds this factory.
    return newInstance(profileApiProvider.get(), profileDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<ProfileApi> profileApiProvider,
      Provider<ProfileDao> profileDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new ProfileRepository_Factory(profileApiProvider, profileDaoProvider, sharedPreferenceUtilProvider);
  }

  public static ProfileRepository newInstance(ProfileApi profileApi, ProfileDao profileDao,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new ProfileRepository(profileApi, profileDao, sharedPreferenceUtil);
  }
}
