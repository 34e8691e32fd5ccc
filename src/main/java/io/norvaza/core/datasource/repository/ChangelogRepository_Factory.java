/*
 * Builds ChangelogRepository instances on demand for Dagger. The constructor or create stores four
 * providers. Each get call pulls one value from every provider and passes them to newInstance,
 * which calls the repository constructor directly. Nothing is cached between calls, so each get
 * yields a new repository.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.ChangelogApi;

import javax.inject.Provider;

public final class ChangelogRepository_Factory implements Factory<ChangelogRepository> {
  /**
   * This and changelogFileProvider both supply a String, so their order in the constructor, create
   * and get is checked only by position. Swapping them would still compile and would silently mix
   * up the two values.
   */
  private final Provider<String> versionProvider;

  private final Provider<String> changelogFileProvider;

  private final Provider<ChangelogApi> changelogApiProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public ChangelogRepository_Factory(Provider<String> versionProvider,
      Provider<String> changelogFileProvider, Provider<ChangelogApi> changelogApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.versionProvider = versionProvider;
    this.changelogFileProvider = changelogFileProvider;
    this.changelogApiProvider = changelogApiProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public ChangelogRepository get() {
    return newInstance(versionProvider.get(), changelogFileProvider.get(), changelogApiProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static ChangelogRepository_Factory create(Provider<String> versionProvider,
      Provider<String> changelogFileProvider, Provider<ChangelogApi> changelogApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new ChangelogRepository_Factory(versionProvider, changelogFileProvider, changelogApiProvider, sharedPreferenceUtilProvider);
  }

  public static ChangelogRepository newInstance(String version, String changelogFile,
      ChangelogApi changelogApi, SharedPreferenceUtil sharedPreferenceUtil) {
    return new ChangelogRepository(version, changelogFile, changelogApi, sharedPreferenceUtil);
  }
}
