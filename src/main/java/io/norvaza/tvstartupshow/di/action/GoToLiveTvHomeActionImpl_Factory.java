/*
 * Hands Dagger a new GoToLiveTvHomeActionImpl on every get, via newInstance and the no-argument
 * constructor; no object is cached.
 */
package io.norvaza.tvstartupshow.di.action;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoToLiveTvHomeActionImpl_Factory implements Factory<GoToLiveTvHomeActionImpl> {
  @Override
  public GoToLiveTvHomeActionImpl get() {
    return newInstance();
  }

  public static GoToLiveTvHomeActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoToLiveTvHomeActionImpl newInstance() {
    return new GoToLiveTvHomeActionImpl();
  }

  // create always returns this one factory, which the JVM builds when the holder class is first
  // initialized.
  private static final class InstanceHolder {
    private static final GoToLiveTvHomeActionImpl_Factory INSTANCE = new GoToLiveTvHomeActionImpl_Factory();
  }
}
