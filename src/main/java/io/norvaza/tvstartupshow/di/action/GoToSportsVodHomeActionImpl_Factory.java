/*
 * Provides GoToSportsVodHomeActionImpl to Dagger with no dependencies: get calls newInstance,
 * which runs the no-argument constructor, so nothing is reused between calls.
 */
package io.norvaza.tvstartupshow.di.action;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoToSportsVodHomeActionImpl_Factory implements Factory<GoToSportsVodHomeActionImpl> {
  @Override
  public GoToSportsVodHomeActionImpl get() {
    return newInstance();
  }

  public static GoToSportsVodHomeActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoToSportsVodHomeActionImpl newInstance() {
    return new GoToSportsVodHomeActionImpl();
  }

  // Initialized on the first create call; after that, create returns the same factory.
  private static final class InstanceHolder {
    private static final GoToSportsVodHomeActionImpl_Factory INSTANCE = new GoToSportsVodHomeActionImpl_Factory();
  }
}
