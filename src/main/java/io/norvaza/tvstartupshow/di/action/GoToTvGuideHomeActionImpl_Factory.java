/*
 * Gives Dagger a new GoToTvGuideHomeActionImpl per get call through newInstance; the factory holds
 * no fields and needs no inputs.
 */
package io.norvaza.tvstartupshow.di.action;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoToTvGuideHomeActionImpl_Factory implements Factory<GoToTvGuideHomeActionImpl> {
  @Override
  public GoToTvGuideHomeActionImpl get() {
    return newInstance();
  }

  // Returns the shared factory kept in InstanceHolder, created once on first use.
  public static GoToTvGuideHomeActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoToTvGuideHomeActionImpl newInstance() {
    return new GoToTvGuideHomeActionImpl();
  }

  private static final class InstanceHolder {
    private static final GoToTvGuideHomeActionImpl_Factory INSTANCE = new GoToTvGuideHomeActionImpl_Factory();
  }
}
