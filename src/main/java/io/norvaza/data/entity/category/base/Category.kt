package io.norvaza.data.entity.category.base

import io.norvaza.data.interfaces.Identifiable

data class Category(
    override val id: String,

    override val title: String,

    val index: Int,

    val imageUrl: String? = null,

    val bannerUrl: String? = null,

    val isGenre: Boolean = true,

    var isEnabled: Boolean = true
) : Identifiable {

    // Numeric form of the id, or -1 when the id is not a number
    val intId: Int
        get() = this.id.toIntOrNull() ?: -1

    companion object {
        private const val serialVersionUID = 69L

        /**
         * Title-only entry with index 0; its empty id makes intId return -1.
         */
        fun createTitleCategory(title: String): Category = Category(id = "", title = title, index = 0)
    }
}
