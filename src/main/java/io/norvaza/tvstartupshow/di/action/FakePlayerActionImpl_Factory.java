/*
 * Supplies FakePlayerActionImpl objects to Dagger, building a fresh one through the no-argument
 * constructor on every get call.
 */
package io.norvaza.tvstartupshow.di.action;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FakePlayerActionImpl_Factory implements Factory<FakePlayerActionImpl> {
  @Override
  public FakePlayerActionImpl get() {
    return newInstance();
  }

  public static FakePlayerActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FakePlayerActionImpl newInstance() {
    return new FakePlayerActionImpl();
  }

  // The shared factory is built when create first touches this holder, since class initialization
  // runs once.
  private static final class InstanceHolder {
    private static final FakePlayerActionImpl_Factory INSTANCE = new FakePlayerActionImpl_Factory();
  }
}
