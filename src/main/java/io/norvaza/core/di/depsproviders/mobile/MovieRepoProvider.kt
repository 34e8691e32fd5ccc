/*
 * Contract through which a component hands out its MovieRepo.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.datasource.repository.interfaces.MovieRepo

interface MovieRepoProvider {
  fun getMovieRepo(): MovieRepo
}
