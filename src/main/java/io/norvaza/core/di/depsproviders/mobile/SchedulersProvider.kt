/*
 * Contract through which a component hands out its CoroutineSchedulers.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.utils.coroutines.CoroutineSchedulers

interface SchedulersProvider {
  fun getSchedulers(): CoroutineSchedulers
}
