package io.norvaza.data.entity.category.base

import java.io.Serializable

/**
 * A category of one content type, wrapping the shared Category.
 */
interface ICategoryEntity : Serializable {
    val category: Category
}
