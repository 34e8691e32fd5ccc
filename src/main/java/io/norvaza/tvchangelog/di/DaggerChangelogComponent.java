/*
 * Created through factory().create(provider), the component keeps only the provider, and each
 * inject call reads values from it at that moment. Preconditions.checkNotNullFromComponent throws
 * a NullPointerException whenever the provider returns null for a dependency. A missing binding
 * therefore fails during injection rather than later, when the field is first used.
 */
package io.norvaza.tvchangelog.di;

import dagger.internal.Preconditions;
import io.norvaza.core.di.depsproviders.ApplicationTvProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.tvchangelog.ui.activity.ChangelogActivity;
import io.norvaza.tvcoreui.ui.base.AbsActivity_MembersInjector;

/**
 * Fills the injected fields of ChangelogActivity from one ApplicationTvProvider: the inherited
 * AbsActivity fields first, then the navigation actions. Nothing is cached.
 */
public final class DaggerChangelogComponent implements ChangelogComponent {
  private final ApplicationTvProvider applicationTvProvider;

  private DaggerChangelogComponent(ApplicationTvProvider applicationTvProviderParam) {
    this.applicationTvProvider = applicationTvProviderParam;
  }

  /**
   * This is the only way to obtain a component, because the constructor is private.
   */
  public static ChangelogComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Builds a new AppViewModelFactory on every call from the provider's view model map, so separate
   * injections get distinct factories.
   */
  private AppViewModelFactory appViewModelFactory() {
    return new AppViewModelFactory(
            Preconditions.checkNotNullFromComponent(applicationTvProvider.getViewModelMap()));
  }

  @Override
  public void inject(ChangelogActivity changelogActivity) {
    injectChangelogActivity(changelogActivity);
  }

  /**
   * AbsActivity_MembersInjector sets the fields that ChangelogActivity inherits. The navigation
   * fields are then assigned directly, which requires them to be visible from this package.
   */
  private ChangelogActivity injectChangelogActivity(ChangelogActivity instance) {
    AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
    AbsActivity_MembersInjector.injectGoToLoginAction(instance, Preconditions.checkNotNullFromComponent(applicationTvProvider.getGoToLoginAction()));
    instance.goToLiveTvHomeAction = Preconditions.checkNotNullFromComponent(applicationTvProvider.getGoToLiveTvHomeAction());
    instance.goToTvShowHomeAction = Preconditions.checkNotNullFromComponent(applicationTvProvider.getGoToTvShowHomeAction());
    instance.goToTvGuideHomeAction = Preconditions.checkNotNullFromComponent(applicationTvProvider.getGoToTvGuideHomeAction());
    instance.goToSettingsAction = Preconditions.checkNotNullFromComponent(applicationTvProvider.getGoToSettingsAction());
    instance.goToRecentAction = Preconditions.checkNotNullFromComponent(applicationTvProvider.getGoToRecentAction());
    instance.goToMyListAction = Preconditions.checkNotNullFromComponent(applicationTvProvider.getGoToMyListAction());
    instance.goToSportsVodHomeAction = Preconditions.checkNotNullFromComponent(applicationTvProvider.getGoToSportsVodHomeAction());
    instance.goToMovieHomeAction = Preconditions.checkNotNullFromComponent(applicationTvProvider.getGoToMovieHomeAction());
    return instance;
  }

  private static final class Factory implements ChangelogComponent.Factory {
    @Override
    public ChangelogComponent create(ApplicationTvProvider applicationTvProviderParam) {
      // Rejects a null provider at creation, before any component exists.
      Preconditions.checkNotNull(applicationTvProviderParam);
      return new DaggerChangelogComponent(applicationTvProviderParam);
    }
  }
}
