/*
 * Provides GoToLoginActionImpl to Dagger; get and newInstance both yield a newly constructed
 * object each time, so callers never share one.
 */
package io.norvaza.tvstartupshow.di.action;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoToLoginActionImpl_Factory implements Factory<GoToLoginActionImpl> {
  @Override
  public GoToLoginActionImpl get() {
    return newInstance();
  }

  // Returns the single lazily initialized factory held by InstanceHolder, not a new factory.
  public static GoToLoginActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoToLoginActionImpl newInstance() {
    return new GoToLoginActionImpl();
  }

  private static final class InstanceHolder {
    private static final GoToLoginActionImpl_Factory INSTANCE = new GoToLoginActionImpl_Factory();
  }
}
