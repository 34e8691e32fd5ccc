/*
 * Contract for the reminders of a profile. They can be read, fetched again, or observed as a Flow
 * that is itself wrapped in StatefulData. Creating a reminder takes a ProgramUi, deleting one
 * takes a String, and each returns StatefulData of its argument type.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.Reminder
import kotlinx.coroutines.flow.Flow

interface ReminderRepo {

    var isFirstReminder: Boolean

    suspend fun getProfileReminders(): StatefulData<List<Reminder>>

    suspend fun fetchProfileReminders(): StatefulData<List<Reminder>>

    suspend fun getProfileRemindersFlow(): StatefulData<Flow<List<Reminder>>>

    suspend fun createReminder(programUi: ProgramUi): StatefulData<ProgramUi>

    suspend fun deleteReminder(reminder: String): StatefulData<String>
}
