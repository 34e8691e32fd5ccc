/*
 * Builds a GetPagingSportEventWithHeadersUseCase from a SportEventRepository, then assigns its
 * dispatchers through the shared UseCase injector method. The repository provider is typed
 * exactly, not as a wildcard, so the graph must offer a Provider<SportEventRepository> itself.
 * Each get() yields a new use case.
 */
package io.norvaza.core.domain;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

/**
 * The dispatchers are injected after construction, so the constructor cannot use them.
 */
public final class GetPagingSportEventWithHeadersUseCase_Factory implements Factory<GetPagingSportEventWithHeadersUseCase> {
  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  public GetPagingSportEventWithHeadersUseCase_Factory(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetPagingSportEventWithHeadersUseCase get() {
    // The repository is fetched on each call; whether it is shared depends on how the graph scopes
    // it.
    GetPagingSportEventWithHeadersUseCase instance = newInstance(sportEventRepositoryProvider.get());
    // Until this runs, reading dispatchers throws UninitializedPropertyAccessException, because
    // the field is a Kotlin lateinit.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    return instance;
  }

  public static GetPagingSportEventWithHeadersUseCase_Factory create(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    return new GetPagingSportEventWithHeadersUseCase_Factory(sportEventRepositoryProvider, dispatchersProvider);
  }

  public static GetPagingSportEventWithHeadersUseCase newInstance(
      SportEventRepository sportEventRepository) {
    // Returns the use case without dispatchers, so callers must inject them before it is used.
    return new GetPagingSportEventWithHeadersUseCase(sportEventRepository);
  }
}
