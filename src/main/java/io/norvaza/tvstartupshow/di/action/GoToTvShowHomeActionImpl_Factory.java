/*
 * Constructs a fresh GoToTvShowHomeActionImpl each time Dagger calls get, by way of the static
 * newInstance and the no-argument constructor.
 */
package io.norvaza.tvstartupshow.di.action;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoToTvShowHomeActionImpl_Factory implements Factory<GoToTvShowHomeActionImpl> {
  @Override
  public GoToTvShowHomeActionImpl get() {
    return newInstance();
  }

  public static GoToTvShowHomeActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoToTvShowHomeActionImpl newInstance() {
    return new GoToTvShowHomeActionImpl();
  }

  // The holder class delays building this single factory until create is first called.
  private static final class InstanceHolder {
    private static final GoToTvShowHomeActionImpl_Factory INSTANCE = new GoToTvShowHomeActionImpl_Factory();
  }
}
