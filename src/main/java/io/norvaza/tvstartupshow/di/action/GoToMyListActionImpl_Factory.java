/*
 * Produces a fresh GoToMyListActionImpl for each Dagger request by routing get through newInstance
 * and its no-argument constructor.
 */
package io.norvaza.tvstartupshow.di.action;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoToMyListActionImpl_Factory implements Factory<GoToMyListActionImpl> {
  @Override
  public GoToMyListActionImpl get() {
    return newInstance();
  }

  public static GoToMyListActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static entry point that builds the object without needing the factory instance.
  public static GoToMyListActionImpl newInstance() {
    return new GoToMyListActionImpl();
  }

  private static final class InstanceHolder {
    private static final GoToMyListActionImpl_Factory INSTANCE = new GoToMyListActionImpl_Factory();
  }
}
