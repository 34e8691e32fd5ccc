/*
 * Groups live TV channels under their category. Two groups are equal when their categories' inner
 * category ids match, whatever items they hold.
 */
package io.norvaza.data.relation.category

import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.livetv.LiveTv
import java.io.Serializable

data class LiveTvCategoryAndLiveTvs(
    override val category: LiveTvCategory,
    override val items: List<LiveTv>
) : BaseItemCategoryAndItemDataClass<LiveTv>, Serializable {

    /**
     * Replaces the data-class equality so that the item list is ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            if (other !is LiveTvCategoryAndLiveTvs)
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
         * Fixed version number for Java serialization; changing it stops earlier serialized
         * instances from deserializing.
         */
        private const val serialVersionUID: Long = 96
    }

}
