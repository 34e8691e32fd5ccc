/*
 * Fills the fields of two fragment types, LinkLiveTvFragment and LinkLiveTvGridFragment, from one
 * ApplicationTvProvider. A caller gets a Factory from factory(), creates the component with the
 * provider, then calls inject. Each injection first sets the fields inherited from AbsFragment
 * through AbsFragment_MembersInjector, then the fragment's own player action field. The provider
 * is the only shared state and is queried again per injection.
 */
package io.norvaza.tvfakescreen.di;

import dagger.internal.Preconditions;

import io.norvaza.core.di.depsproviders.ApplicationTvProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.tvcoreui.ui.base.AbsFragment_MembersInjector;
import io.norvaza.tvfakescreen.ui.fragment.LinkLiveTvFragment;
import io.norvaza.tvfakescreen.ui.fragment.LinkLiveTvFragment_MembersInjector;
import io.norvaza.tvfakescreen.ui.fragment.LinkLiveTvGridFragment;
import io.norvaza.tvfakescreen.ui.fragment.LinkLiveTvGridFragment_MembersInjector;

public final class DaggerFakeScreenComponent implements FakeScreenComponent {
  private final DaggerFakeScreenComponent fakeScreenComponent = this;

  /**
   * Non-null after construction because Factory.create checks it. The view model map, login action
   * and fake player action are all read from it on demand.
   */
  private final ApplicationTvProvider applicationTvProvider;

  private DaggerFakeScreenComponent(ApplicationTvProvider applicationTvProviderParam) {

    this.applicationTvProvider = applicationTvProviderParam;

  }

  public static FakeScreenComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Builds a fresh AppViewModelFactory per call, so two injected fragments never share one. A null
   * map throws here.
   */
  private AppViewModelFactory appViewModelFactory() {
    return new AppViewModelFactory(
            Preconditions.checkNotNullFromComponent(applicationTvProvider.getViewModelMap()));
  }

  @Override
  public void inject(LinkLiveTvFragment linkLiveTvFragment) {
    injectLinkLiveTvFragment(linkLiveTvFragment);
  }

  @Override
  public void inject(LinkLiveTvGridFragment linkLiveTvGridFragment) {
    injectLinkLiveTvGridFragment(linkLiveTvGridFragment);
  }

  /**
   * Checks each provider value for null as it is fetched. If getFakePlayerAction returns null, the
   * two inherited fields are already written when the exception is thrown.
   */
  private LinkLiveTvFragment injectLinkLiveTvFragment(LinkLiveTvFragment instance) {
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, Preconditions.checkNotNullFromComponent(applicationTvProvider.getGoToLoginAction()));
    // The getFakePlayerAction value goes into the field named playerAction on this fragment type.
    LinkLiveTvFragment_MembersInjector.injectPlayerAction(instance, Preconditions.checkNotNullFromComponent(applicationTvProvider.getFakePlayerAction()));
    return instance;
  }

  private LinkLiveTvGridFragment injectLinkLiveTvGridFragment(LinkLiveTvGridFragment instance) {
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, Preconditions.checkNotNullFromComponent(applicationTvProvider.getGoToLoginAction()));
    // The same getFakePlayerAction source fills the grid fragment's field, which is named
    // fakePlayerAction here.
    LinkLiveTvGridFragment_MembersInjector.injectFakePlayerAction(instance, Preconditions.checkNotNullFromComponent(applicationTvProvider.getFakePlayerAction()));
    return instance;
  }

  private static final class Factory implements FakeScreenComponent.Factory {
    @Override
    public FakeScreenComponent create(ApplicationTvProvider applicationTvProviderParam) {
      // Rejects a null provider before any component exists.
      Preconditions.checkNotNull(applicationTvProviderParam);
      return new DaggerFakeScreenComponent(applicationTvProviderParam);
    }
  }
}
