/*
 * Supplies ExoPlayer's FileDataSource.Factory by calling
 * MediaPlayerModule.provideFileDataSourceFactory with no other inputs. The result is null-checked
 * before it is returned.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.upstream.FileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaPlayerModule_ProvideFileDataSourceFactoryFactory implements Factory<FileDataSource.Factory> {
  /**
   * The only state; each get() call goes back to this same module.
   */
  private final MediaPlayerModule module;

  public MediaPlayerModule_ProvideFileDataSourceFactoryFactory(MediaPlayerModule module) {
    this.module = module;
  }

  @Override
  public FileDataSource.Factory get() {
    return provideFileDataSourceFactory(module);
  }

  public static MediaPlayerModule_ProvideFileDataSourceFactoryFactory create(
      MediaPlayerModule module) {
    return new MediaPlayerModule_ProvideFileDataSourceFactoryFactory(module);
  }

  public static FileDataSource.Factory provideFileDataSourceFactory(MediaPlayerModule instance) {
    // A null from the module becomes a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideFileDataSourceFactory());
  }
}
