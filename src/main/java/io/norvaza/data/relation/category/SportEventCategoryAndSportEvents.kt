/*
 * Groups sport events under their category. Two groups count as equal when their categories share
 * the same inner category id.
 */
package io.norvaza.data.relation.category

import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.SportEventCategory
import java.io.Serializable

data class SportEventCategoryAndSportEvents(
    override val category: SportEventCategory,
    override val items: List<SportEvent>
) : BaseItemCategoryAndItemDataClass<SportEvent>, Serializable {
    /**
     * The event lists are not compared, so the same category with different events is still equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            if (other !is SportEventCategoryAndSportEvents)
                false
            else
                this.category.category.id == other.category.category.id
        }
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    companion object {
        /**
         * Serialization version number; instances serialized under another value will not
         * deserialize.
         */
        private const val serialVersionUID: Long = 6996
    }
}
