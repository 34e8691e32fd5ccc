/*
 * Contract through which a component hands out its SportEventRepo.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.datasource.repository.interfaces.SportEventRepo

interface SportEventRepoProvider {
  fun getSportEventRepo(): SportEventRepo
}
