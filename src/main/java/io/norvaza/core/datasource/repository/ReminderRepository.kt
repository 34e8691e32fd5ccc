/*
 * Serves the active profile's reminders from two sources: the server through
 * RetrofitReminderDataSource and a Room table through RoomReminderDataSource, keyed by user id and
 * profile id. fetchProfileReminders pulls the server list and saves it locally, while
 * getProfileReminders and getProfileRemindersFlow read only the table. createReminder and
 * deleteReminder go to the server first and change the table only after success. isFirstReminder
 * is a plain preference flag.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.ServerUpdater
import io.norvaza.core.datasource.mapper.ReminderListMapper
import io.norvaza.core.datasource.repository.interfaces.ReminderRepo
import io.norvaza.core.datasource.source.reminder.RetrofitReminderDataSource
import io.norvaza.core.datasource.source.reminder.RoomReminderDataSource
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.helper.AddReminderApiHelper
import io.norvaza.core.datasource.ws.helper.DeleteReminderApiHelper
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.toReminderRequest
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.Reminder
import io.norvaza.data.response.ReminderAddedResponse
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.ReminderItem
import io.norvaza.data.toEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Reminders of the active profile: the server keeps them, the Room table mirrors them.
 */
class ReminderRepository @Inject constructor(
    private val remoteDataSource: RetrofitReminderDataSource,
    private val localDataSource: RoomReminderDataSource,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), ReminderRepo {

    /**
     * Defaults to true until a value is written, so the first read on a fresh install reports a
     * first reminder.
     */
    override var isFirstReminder: Boolean
        get() = sharedPreferenceUtil.loadBoolean(FIRST_REMINDER_ID, true)
        set(value) = sharedPreferenceUtil.insertObject(FIRST_REMINDER_ID, value, true)

    override suspend fun getProfileReminders(): StatefulData<List<Reminder>> = withContext(dispatcherIO) {
        try {
            // A null user id is replaced with an empty string rather than aborting the query. Any
            // exception from the table becomes a DatabaseError result instead of propagating.
            StatefulData.success(localDataSource.getReminders(currentUserId.orEmpty(), activeProfileId))
        } catch (e: Exception) {
            StatefulData.error(DataErrorType.DatabaseError(e))
        }
    }

    override suspend fun fetchProfileReminders(): StatefulData<List<Reminder>> = withContext(dispatcherIO) {
        // The ids and token are captured before the loader runs. The saved rows are then keyed to
        // the same user and profile the request used, even if the active profile changes
        // meanwhile.
        val userId = currentUserId.orEmpty()
        val profileId = activeProfileId
        val token = authorizationToken
        ServerLoader(
            ReminderListMapper,
            object : ApiHelper<ItemListResponse<ReminderItem>> {
                override suspend fun load() = remoteDataSource.getReminders(token, profileId)
            },
            object : SaveDaoHelper<List<Reminder>> {
                override suspend fun save(data: List<Reminder>) = localDataSource.saveReminders(userId, profileId, data)
            }
        ).load()
    }

    override suspend fun getProfileRemindersFlow(): StatefulData<Flow<List<Reminder>>> = withContext(dispatcherIO) {
        StatefulData.success(localDataSource.getRemindersFlow(currentUserId.orEmpty(), activeProfileId))
    }

    /**
     * On success the program comes back carrying the id of the reminder the server made.
     */
    override suspend fun createReminder(programUi: ProgramUi): StatefulData<ProgramUi> = withContext(dispatcherIO) {
        val result = ServerLoader(
            object : Mapper<ReminderAddedResponse, Reminder> {
                override fun fromRequestToResult(data: ReminderAddedResponse) = data.toEntity()
            },
            AddReminderApiHelper(remoteDataSource, authorizationToken, activeProfileId, programUi.toReminderRequest()),
            object : SaveDaoHelper<Reminder> {
                override suspend fun save(data: Reminder) = localDataSource.saveReminder(data)
            }
        ).load()
        // The result keeps the loader's state and error. Its data is the input program with
        // reminderId set, but only when a reminder came back; on failure the data is null.
        StatefulData(result.state, result.data?.let { programUi.copy(reminderId = it.id) }, result.error)
    }

    override suspend fun deleteReminder(reminder: String): StatefulData<String> = withContext(dispatcherIO) {
        val result = ServerUpdater(
            DeleteReminderApiHelper(remoteDataSource, authorizationToken, activeProfileId, reminder)
        ).update(reminder)
        // The local row is removed only after the server confirms the delete. On any other state
        // the table keeps the row and the server result is returned unchanged.
        if (result.state == State.SUCCESS) localDataSource.deleteReminder(reminder)
        result
    }

    companion object {
        private const val FIRST_REMINDER_ID = "FIRST_REMINDER_ID"
    }
}
