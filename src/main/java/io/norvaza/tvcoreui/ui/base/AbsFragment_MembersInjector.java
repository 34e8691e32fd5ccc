/*
 * Writes AbsFragment's view model factory and login action fields. It can do this from stored
 * providers through injectMembers, or through the static setters that DaggerBaseComponent and the
 * fake-screen injectors call directly for fragment subclasses.
 */
package io.norvaza.tvcoreui.ui.base;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;

import javax.inject.Provider;

public final class AbsFragment_MembersInjector implements MembersInjector<AbsFragment> {
  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<GoToLoginAction> goToLoginActionProvider;

  public AbsFragment_MembersInjector(
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider) {
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.goToLoginActionProvider = goToLoginActionProvider;
  }

  public static MembersInjector<AbsFragment> create(
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider) {
    return new AbsFragment_MembersInjector(appViewModelFactoryProvider, goToLoginActionProvider);
  }

  /**
   * Calls get on each provider once per injection and assigns the results unchecked, view model
   * factory before login action.
   */
  @Override
  public void injectMembers(AbsFragment instance) {
    injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    injectGoToLoginAction(instance, goToLoginActionProvider.get());
  }

  /**
   * Takes any AbsFragment, so subclass injectors reuse it to fill the inherited field instead of
   * duplicating the assignment.
   */
  public static void injectAppViewModelFactory(AbsFragment instance,
      AppViewModelFactory appViewModelFactory) {
    instance.appViewModelFactory = appViewModelFactory;
  }

  public static void injectGoToLoginAction(AbsFragment instance,
      GoToLoginAction goToLoginAction) {
    instance.goToLoginAction = goToLoginAction;
  }
}
