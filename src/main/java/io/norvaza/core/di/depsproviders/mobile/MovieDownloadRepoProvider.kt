/*
 * Contract through which a component hands out its MovieDownloadRepo.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo

interface MovieDownloadRepoProvider {
  fun getMovieDownloadRepo(): MovieDownloadRepo
}
