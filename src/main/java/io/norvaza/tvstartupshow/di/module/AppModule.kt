/*
 * Supplies Android system objects and fixed strings to the graph. It is built with the Application
 * in AppInjector. Context is the application context, and DownloadManager is looked up through
 * that context. Each string is told apart by its @Named qualifier, so an injection site must use
 * exactly the same name.
 */
package io.norvaza.tvstartupshow.di.module

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class AppModule(val application: Application) {

	@Provides
	fun getContext(): Context {
		return application.applicationContext
	}

	@Provides
	fun getApp(): Application {
		return application
	}

	@Provides
	fun getDownloadManager(context: Context): DownloadManager {
		// If the service lookup returns null, the non-null cast throws.
		return context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
	}

	/**
	 * Consumers should reference the PACKAGE_NAME constant rather than repeat the literal.
	 */
	@Provides
	@Named(PACKAGE_NAME)
	fun getPackageName(): String {
		return application.packageName
	}

	@Provides
	@Named("APPLICATION_ID")
	fun getApplicationId(): String {
		// This value is a constant, not read from the application, so it can differ from the
		// runtime packageName.
		return "tv.apollogrout.androidtv"
	}

	@Provides
	@Named("BUILD_VERSION_NAME")
	fun getVersionName(): String {
		// The version is fixed here, so it does not follow the build's version settings.
		return "2.2.2"
	}

	@Provides
	@Named("CHANGELOG_FILE")
	fun provideChangelogFile(): String {
		return TV_CHANGELOG_FILE
	}

	companion object {
		private const val TV_CHANGELOG_FILE = "TVChangelog.json"
		const val PACKAGE_NAME = "PACKAGE_NAME"
	}
}
