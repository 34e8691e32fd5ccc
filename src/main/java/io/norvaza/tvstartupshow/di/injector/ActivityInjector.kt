/*
 * Field-injection entry points for activities. The argument's static type selects the overload and
 * the fields injected.
 */
package io.norvaza.tvstartupshow.di.injector

import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvstartupshow.ui.activity.LoginActivity
import io.norvaza.tvstartupshow.ui.activity.SplashActivity

interface ActivityInjector {
	/**
	 * An activity passed as AbsActivity gets only the members declared on AbsActivity and its
	 * supertypes.
	 */
	fun inject(target: AbsActivity)
	fun inject(target: LoginActivity)
	fun inject(target: SplashActivity)
}
