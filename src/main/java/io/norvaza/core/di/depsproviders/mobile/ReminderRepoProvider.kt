/*
 * Contract through which a component hands out its ReminderRepo.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.datasource.repository.interfaces.ReminderRepo

interface ReminderRepoProvider {
  fun getReminderRepo(): ReminderRepo
}
