/*
 * Fills LinkLiveTvGridFragment's inherited AbsFragment fields and its own fake player action field
 * from three stored providers. The inherited fields go through AbsFragment_MembersInjector's
 * static setters, so the assignment logic for them lives in one place. The grid fragment's field
 * is named fakePlayerAction, unlike playerAction in LinkLiveTvFragment.
 */
package io.norvaza.tvfakescreen.ui.fragment;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.general.FakePlayerAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.tvcoreui.ui.base.AbsFragment_MembersInjector;

import javax.inject.Provider;

public final class LinkLiveTvGridFragment_MembersInjector implements MembersInjector<LinkLiveTvGridFragment> {
  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<GoToLoginAction> goToLoginActionProvider;

  /**
   * Provides the value for the grid fragment's fakePlayerAction field.
   */
  private final Provider<FakePlayerAction> fakePlayerActionProvider;

  public LinkLiveTvGridFragment_MembersInjector(
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<FakePlayerAction> fakePlayerActionProvider) {
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.fakePlayerActionProvider = fakePlayerActionProvider;
  }

  public static MembersInjector<LinkLiveTvGridFragment> create(
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<FakePlayerAction> fakePlayerActionProvider) {
    return new LinkLiveTvGridFragment_MembersInjector(appViewModelFactoryProvider, goToLoginActionProvider, fakePlayerActionProvider);
  }

  /**
   * Fetches each value once, inherited fields first and the fake player action last. Results are
   * assigned unchecked.
   */
  @Override
  public void injectMembers(LinkLiveTvGridFragment instance) {
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider.get());
    injectFakePlayerAction(instance, fakePlayerActionProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible within this package.
   * DaggerFakeScreenComponent calls this with a value it has already checked.
   */
  public static void injectFakePlayerAction(LinkLiveTvGridFragment instance,
      FakePlayerAction fakePlayerAction) {
    instance.fakePlayerAction = fakePlayerAction;
  }
}
