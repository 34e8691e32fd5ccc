/*
 * Writes AbsActivity's view model factory and login action fields. It can do this by pulling both
 * from stored providers through injectMembers, or through the static setters when a caller already
 * holds the values.
 */
package io.norvaza.tvcoreui.ui.base;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;

import javax.inject.Provider;

public final class AbsActivity_MembersInjector implements MembersInjector<AbsActivity> {
  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<GoToLoginAction> goToLoginActionProvider;

  public AbsActivity_MembersInjector(
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider) {
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.goToLoginActionProvider = goToLoginActionProvider;
  }

  public static MembersInjector<AbsActivity> create(
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider) {
    return new AbsActivity_MembersInjector(appViewModelFactoryProvider, goToLoginActionProvider);
  }

  /**
   * Calls get on each provider exactly once per injection, view model factory first. Values are
   * assigned as returned, with no null check.
   */
  @Override
  public void injectMembers(AbsActivity instance) {
    injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    injectGoToLoginAction(instance, goToLoginActionProvider.get());
  }

  /**
   * Writes the field directly, so AbsActivity must keep it visible to this package. The component
   * calls this without creating an injector.
   */
  public static void injectAppViewModelFactory(AbsActivity instance,
      AppViewModelFactory appViewModelFactory) {
    instance.appViewModelFactory = appViewModelFactory;
  }

  public static void injectGoToLoginAction(AbsActivity instance,
      GoToLoginAction goToLoginAction) {
    instance.goToLoginAction = goToLoginAction;
  }
}
