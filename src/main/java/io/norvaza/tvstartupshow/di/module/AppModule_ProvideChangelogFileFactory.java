/*
 * Feeds the changelog file String from AppModule's provideChangelogFile to Dagger; get delegates
 * to the static method of the same name, which calls the module every time.
 */
package io.norvaza.tvstartupshow.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideChangelogFileFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideChangelogFileFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideChangelogFile(module);
  }

  public static AppModule_ProvideChangelogFileFactory create(AppModule module) {
    return new AppModule_ProvideChangelogFileFactory(module);
  }

  public static String provideChangelogFile(AppModule instance) {
    // The null check makes a missing value fail at injection time with NullPointerException and
    // the message shown.
    return Preconditions.checkNotNull(instance.provideChangelogFile(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
