/*
 * Column indexes for PageId.pageNumber, with MAIN_PAGE_INDEX 0 before FIRST through THIRD.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

internal const val FIRST_PAGE_INDEX = 1
internal const val SECOND_PAGE_INDEX = 2
internal const val THIRD_PAGE_INDEX = 3
internal const val MAIN_PAGE_INDEX = 0
