/*
 * Fetches changelog data through the changelog API and turns raw responses into stateful results
 * with the delegated response handler. The flow emits a loading state first, then the handled
 * result for the configured version and file. The versions list is fetched by a one-shot suspend
 * call.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.ChangelogApi
import io.norvaza.core.delegate.base.NetworkResponseHandler
import io.norvaza.core.delegate.implementation.ChangelogResponseHandlerImpl
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.response.ChangelogVersionsResponse
import io.norvaza.data.response.changelog.ChangelogResponse

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChangelogRepository @Inject constructor(
    @Named("CHANGELOG_VERSION_NAME") version: String,
    @Named("CHANGELOG_FILE") changelogFile: String,
    private val changelogApi: ChangelogApi,
    sharedPreferenceUtil: SharedPreferenceUtil,
) : AbsRepository(sharedPreferenceUtil), NetworkResponseHandler by ChangelogResponseHandlerImpl() {
    /**
     * This is a cold flow, so each collector triggers a new request.
     */
    val changelogFlow: Flow<StatefulData<ChangelogResponse>> = flow {
        emit(StatefulData.loading())
        // Dots become dashes, so version "2.2.3" is requested as "2-2-3".
        val versionName = version.replace(".", "-")
        val response = changelogApi.getChangelog(versionName, changelogFile)
        emit(handleResponse(response))
    }

    suspend fun getChangeLogVersions(): StatefulData<ChangelogVersionsResponse> {
        val response = changelogApi.getChangelogVersions()

        return handleResponse(response)
    }
}
