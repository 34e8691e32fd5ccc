/*
 * Contract through which a component hands out its HistoryRepo.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.datasource.repository.interfaces.HistoryRepo

interface HistoryRepoProvider {
  fun getHistoryRepo(): HistoryRepo
}
