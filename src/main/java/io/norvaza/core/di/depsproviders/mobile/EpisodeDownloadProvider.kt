/*
 * Contract through which a component hands out an EpisodeDownloadActionCore.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.EpisodeDownloadActionCore

interface EpisodeDownloadProvider {
  fun getEpisodeDownloadActionCore(): EpisodeDownloadActionCore
}
