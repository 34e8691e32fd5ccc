/*
 * Shows a LinkDropListDialog over the categories and hands the category at the chosen index to
 * onType.
 */
package io.norvaza.tvfakescreen.utils

import android.content.Context
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvfakescreen.dialog.LinkDropListDialog

fun showLinkCategoryDialog(context: Context, selectedCategory: Category, categories: List<Category>, onType: (Category) -> Unit) {
    LinkDropListDialog(
            context,
            categories,
            { index: Int -> onType(categories[index]) },
            { categories.indexOf(selectedCategory) }).show()
}
