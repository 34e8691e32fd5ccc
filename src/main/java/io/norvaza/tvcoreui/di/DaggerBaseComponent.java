/*
 * Fills the two injected fields of AbsActivity and AbsFragment from one ApplicationTvProvider. A
 * caller gets a Factory from factory() and passes the provider to create. It then calls inject on
 * each screen object. The provider is the only state kept and is read again on every injection, so
 * nothing is cached between calls.
 */
package io.norvaza.tvcoreui.di;

import dagger.internal.Preconditions;

import io.norvaza.core.di.depsproviders.ApplicationTvProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.tvcoreui.ui.base.AbsActivity;
import io.norvaza.tvcoreui.ui.base.AbsActivity_MembersInjector;
import io.norvaza.tvcoreui.ui.base.AbsFragment;
import io.norvaza.tvcoreui.ui.base.AbsFragment_MembersInjector;

public final class DaggerBaseComponent implements BaseComponent {
  private final DaggerBaseComponent baseComponent = this;

  /**
   * Supplies the view model map and the login action. It is set once by the constructor and is
   * non-null because Factory.create checks it.
   */
  private final ApplicationTvProvider applicationTvProvider;

  private DaggerBaseComponent(ApplicationTvProvider applicationTvProviderParam) {

    this.applicationTvProvider = applicationTvProviderParam;

  }

  public static BaseComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Builds a new AppViewModelFactory on every call, so each injected activity or fragment gets its
   * own instance. A null map from the provider throws here.
   */
  private AppViewModelFactory appViewModelFactory() {
    return new AppViewModelFactory(
            Preconditions.checkNotNullFromComponent(applicationTvProvider.getViewModelMap()));
  }

  @Override
  public void inject(AbsActivity absActivity) {
    injectAbsActivity(absActivity);
  }

  @Override
  public void inject(AbsFragment absFragment) {
    injectAbsFragment(absFragment);
  }

  private AbsActivity injectAbsActivity(AbsActivity instance) {
    AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
    // Runs after the view model factory is stored, so a null login action throws with that field
    // already set on the instance.
    AbsActivity_MembersInjector.injectGoToLoginAction(instance, Preconditions.checkNotNullFromComponent(applicationTvProvider.getGoToLoginAction()));
    return instance;
  }

  private AbsFragment injectAbsFragment(AbsFragment instance) {
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, Preconditions.checkNotNullFromComponent(applicationTvProvider.getGoToLoginAction()));
    return instance;
  }

  private static final class Factory implements BaseComponent.Factory {
    @Override
    public BaseComponent create(ApplicationTvProvider applicationTvProviderParam) {
      // Rejects a null provider at creation time, so the injection methods never dereference a
      // null provider.
      Preconditions.checkNotNull(applicationTvProviderParam);
      return new DaggerBaseComponent(applicationTvProviderParam);
    }
  }
}
