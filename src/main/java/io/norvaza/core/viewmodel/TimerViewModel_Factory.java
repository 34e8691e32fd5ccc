/*
 * Supplies TimerViewModel to Dagger with no dependencies; each get builds a new view model, while
 * create always returns one shared factory.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

public final class TimerViewModel_Factory implements Factory<TimerViewModel> {
  @Override
  public TimerViewModel get() {
    return newInstance();
  }

  public static TimerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimerViewModel newInstance() {
    return new TimerViewModel();
  }

  /**
   * The JVM creates INSTANCE on the first call to create, during class initialization.
   */
  private static final class InstanceHolder {
    private static final TimerViewModel_Factory INSTANCE = new TimerViewModel_Factory();
  }
}
