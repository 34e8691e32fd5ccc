/*
 * Dagger factory for the Dispatchers binding declared in the module's companion object. It needs
 * no module instance and no inputs, so create() always returns one shared factory.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.utils.coroutines.Dispatchers;

public final class CoreDependencyModule_Companion_ProvideDispatchersFactory implements Factory<Dispatchers> {
  @Override
  public Dispatchers get() {
    return provideDispatchers();
  }

  public static CoreDependencyModule_Companion_ProvideDispatchersFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Dispatchers provideDispatchers() {
    return Preconditions.checkNotNullFromProvides(CoreDependencyModule.Companion.provideDispatchers());
  }

  /**
   * The JVM initializes this holder on first use of create(), so the shared factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final CoreDependencyModule_Companion_ProvideDispatchersFactory INSTANCE = new CoreDependencyModule_Companion_ProvideDispatchersFactory();
  }
}
