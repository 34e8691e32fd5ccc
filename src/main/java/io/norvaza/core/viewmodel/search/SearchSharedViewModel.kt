package io.norvaza.core.viewmodel.search

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Shared by the search screen's tab fragments (scoped to their parent fragment).
 */
class SearchSharedViewModel @Inject constructor() : ViewModel()
