/*
 * Builds SearchSharedViewModel, which needs no dependencies, so one shared factory serves all
 * callers while each get() still returns a new view model.
 */
package io.norvaza.core.viewmodel.search;

import dagger.internal.Factory;

public final class SearchSharedViewModel_Factory implements Factory<SearchSharedViewModel> {
  @Override
  public SearchSharedViewModel get() {
    return newInstance();
  }

  public static SearchSharedViewModel_Factory create() {
    // The holder class delays creating that factory until first use.
    return InstanceHolder.INSTANCE;
  }

  public static SearchSharedViewModel newInstance() {
    return new SearchSharedViewModel();
  }

  private static final class InstanceHolder {
    private static final SearchSharedViewModel_Factory INSTANCE = new SearchSharedViewModel_Factory();
  }
}
