package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.ChangelogRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.stateflow.FlowState
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.response.changelog.AllFeaturesResponse
import io.norvaza.data.response.changelog.ChangelogResponse
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The "What's new" pages: the description screens first, then the features, featureCount per
 * page. versionName is the installed version, changelogVersion the one the changelog is for.
 */
class ChangelogViewModel @Inject constructor(
    private val changelogRepository: ChangelogRepository,
    @Named("BUILD_VERSION_NAME") val versionName: String,
    @Named("APPLICATION_ID") val applicationId: String,
    @Named("CHANGELOG_VERSION_NAME") val changelogVersion: String,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    private val _changelogFlow = MutableStateFlow<FlowState>(FlowState.Initial)

    /**
     * Initial until fetchChangelog runs, then Loading and the result.
     */
    val changelogFlow: StateFlow<FlowState> = _changelogFlow.asStateFlow()

    fun fetchChangelog(): Job = launchWithErrorHandler {
        changelogRepository.changelogFlow.collect { result ->
            val data = result.data
            _changelogFlow.value = when {
                result.state == State.LOADING -> FlowState.Loading
                result.state == State.SUCCESS && data != null -> FlowState.Success(data)
                else -> FlowState.Error(result.error ?: DataErrorType.UnknownError())
            }
        }
    }

    /**
     * The description screens, then one page per featureCount features.
     */
    fun getAllPages(changelog: ChangelogResponse, featureCount: Int): List<Any> =
        changelog.descriptionScreens + changelog.features.featuresDescription
            .chunked(featureCount)
            .map { changelog.features.copy(featuresDescription = it) }

    /**
     * The features shown on pager page position (which follows the description screens).
     */
    fun getFeaturePage(changelog: ChangelogResponse, position: Int, featureCount: Int): AllFeaturesResponse {
        val page = position - changelog.descriptionScreens.size
        return changelog.features.copy(
            featuresDescription = changelog.features.featuresDescription.drop(page * featureCount).take(featureCount)
        )
    }
}
