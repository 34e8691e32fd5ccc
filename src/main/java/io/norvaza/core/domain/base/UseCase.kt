/*
 * Base for use cases; its dispatchers arrive by field injection after construction.
 */
package io.norvaza.core.domain.base

import io.norvaza.core.utils.coroutines.Dispatchers
import javax.inject.Inject

abstract class UseCase {

    @Inject
    lateinit var dispatchers: Dispatchers
}
