/*
 * Creates GoToMovieHomeActionImpl objects for Dagger; get defers to newInstance, which calls the
 * no-argument constructor anew on each call.
 */
package io.norvaza.tvstartupshow.di.action;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoToMovieHomeActionImpl_Factory implements Factory<GoToMovieHomeActionImpl> {
  @Override
  public GoToMovieHomeActionImpl get() {
    return newInstance();
  }

  public static GoToMovieHomeActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoToMovieHomeActionImpl newInstance() {
    return new GoToMovieHomeActionImpl();
  }

  // The nested holder keeps factory creation lazy: INSTANCE is built once, on the first create
  // call.
  private static final class InstanceHolder {
    private static final GoToMovieHomeActionImpl_Factory INSTANCE = new GoToMovieHomeActionImpl_Factory();
  }
}
