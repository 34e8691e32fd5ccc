/*
 * Supplies a newly constructed GoToSettingsActionImpl on each get call, delegating to the static
 * newInstance so both paths create objects the same way.
 */
package io.norvaza.tvstartupshow.di.action;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoToSettingsActionImpl_Factory implements Factory<GoToSettingsActionImpl> {
  @Override
  public GoToSettingsActionImpl get() {
    return newInstance();
  }

  public static GoToSettingsActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoToSettingsActionImpl newInstance() {
    return new GoToSettingsActionImpl();
  }

  // Initialized once, when create first reads it.
  private static final class InstanceHolder {
    private static final GoToSettingsActionImpl_Factory INSTANCE = new GoToSettingsActionImpl_Factory();
  }
}
