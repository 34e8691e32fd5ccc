/*
 * Builds GoToRecentActionImpl objects on demand for Dagger; the factory is stateless and every get
 * returns a separate new instance.
 */
package io.norvaza.tvstartupshow.di.action;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoToRecentActionImpl_Factory implements Factory<GoToRecentActionImpl> {
  @Override
  public GoToRecentActionImpl get() {
    return newInstance();
  }

  // Because it is stateless, one shared factory from the holder serves all callers.
  public static GoToRecentActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoToRecentActionImpl newInstance() {
    return new GoToRecentActionImpl();
  }

  private static final class InstanceHolder {
    private static final GoToRecentActionImpl_Factory INSTANCE = new GoToRecentActionImpl_Factory();
  }
}
