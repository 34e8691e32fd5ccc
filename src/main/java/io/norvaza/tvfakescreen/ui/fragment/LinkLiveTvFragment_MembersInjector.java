/*
 * Fills LinkLiveTvFragment's two inherited AbsFragment fields and its own player action field from
 * three stored providers. The shared fields are written through AbsFragment_MembersInjector's
 * static setters, and only the player action uses this type's setter. Because the inherited
 * setters accept this fragment, LinkLiveTvFragment must remain an AbsFragment subclass.
 */
package io.norvaza.tvfakescreen.ui.fragment;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.general.FakePlayerAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.tvcoreui.ui.base.AbsFragment_MembersInjector;

import javax.inject.Provider;

public final class LinkLiveTvFragment_MembersInjector implements MembersInjector<LinkLiveTvFragment> {
  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<GoToLoginAction> goToLoginActionProvider;

  /**
   * Provides the value stored in the fragment's playerAction field.
   */
  private final Provider<FakePlayerAction> playerActionProvider;

  public LinkLiveTvFragment_MembersInjector(
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<FakePlayerAction> playerActionProvider) {
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.playerActionProvider = playerActionProvider;
  }

  public static MembersInjector<LinkLiveTvFragment> create(
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<FakePlayerAction> playerActionProvider) {
    return new LinkLiveTvFragment_MembersInjector(appViewModelFactoryProvider, goToLoginActionProvider, playerActionProvider);
  }

  /**
   * Fetches each value once, in the order view model factory, login action, player action. Values
   * are assigned as returned, with no null check.
   */
  @Override
  public void injectMembers(LinkLiveTvFragment instance) {
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider.get());
    injectPlayerAction(instance, playerActionProvider.get());
  }

  /**
   * Also called directly by DaggerFakeScreenComponent with a value it has already checked.
   */
  public static void injectPlayerAction(LinkLiveTvFragment instance, FakePlayerAction playerAction) {
    instance.playerAction = playerAction;
  }
}
