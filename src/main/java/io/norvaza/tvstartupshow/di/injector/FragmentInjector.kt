/*
 * Injects only members declared on AbsFragment and its supertypes.
 */
package io.norvaza.tvstartupshow.di.injector

import io.norvaza.tvcoreui.ui.base.AbsFragment

interface FragmentInjector {
	fun inject(target: AbsFragment)
}
