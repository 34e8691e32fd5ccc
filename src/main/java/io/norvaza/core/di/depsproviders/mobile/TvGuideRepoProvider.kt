/*
 * Contract through which a component hands out its TvGuideRepo.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.datasource.repository.interfaces.TvGuideRepo

interface TvGuideRepoProvider {
  fun getTvGuideRepo(): TvGuideRepo
}
