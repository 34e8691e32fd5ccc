package io.norvaza.core.viewmodel.base

/**
 * A view model behind a grid: gridSize is the column count, gridPageSize the paging page size
 * (three rows unless overridden).
 */
interface GridViewModel {
    val gridSize: Int
        get() = DEFAULT_GRID_SIZE

    val gridPageSize: Int
        get() = gridSize * PAGE_ROWS

    companion object {
        private const val DEFAULT_GRID_SIZE = 7
        private const val PAGE_ROWS = 3
    }
}
