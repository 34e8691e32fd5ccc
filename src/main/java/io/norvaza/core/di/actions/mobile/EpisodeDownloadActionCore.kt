package io.norvaza.core.di.actions.mobile

/**
 * Episode download action of the mobile program; nothing on TV calls it.
 */
interface EpisodeDownloadActionCore
