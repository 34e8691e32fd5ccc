/*
 * Builds LoginViewModel objects. get() resolves the user and settings repositories, passes them to
 * newInstance, and then sets the dispatcher on the finished object through
 * AbsViewModel_MembersInjector. Each get() call yields a separate view model.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UserRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public LoginViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoginViewModel get() {
    LoginViewModel instance = newInstance(userRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This step comes after construction because the dispatcher is not a constructor parameter.
    // Until this line runs, the instance has no dispatcher set by this class.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static LoginViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new LoginViewModel_Factory(userRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Calls the constructor with no dispatcher step, so a caller using this method directly must
   * supply the dispatcher separately.
   */
  public static LoginViewModel newInstance(UserRepository userRepository,
      SettingsRepository settingsRepository) {
    return new LoginViewModel(userRepository, settingsRepository);
  }
}
