/*
 * Contract through which a component hands out its TvShowRepo.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.datasource.repository.interfaces.TvShowRepo

interface TvShowRepoProvider {
  fun getTvShowRepo(): TvShowRepo
}
