/*
 * Contract through which a component hands out its LiveTvRepo.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo

interface LiveTvRepoProvider {
  fun getLiveTvRepo(): LiveTvRepo
}
