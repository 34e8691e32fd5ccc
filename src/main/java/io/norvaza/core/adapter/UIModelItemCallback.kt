package io.norvaza.core.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Compares headers with the header callback and items with the item callback; a header never
 * matches an item.
 */
@Suppress("UNCHECKED_CAST")
class UIModelItemCallback<Item, Header>(
    private val itemDiffUtil: DiffUtil.ItemCallback<Item>,
    private val headerDiffUtil: DiffUtil.ItemCallback<Header>
) : DiffUtil.ItemCallback<AdapterItem>() {

    override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean = when {
        oldItem is AdapterItem.HeaderItem<*> && newItem is AdapterItem.HeaderItem<*> ->
            headerDiffUtil.areItemsTheSame(oldItem.data as (Header & Any), newItem.data as (Header & Any))
        oldItem is AdapterItem.ContentItem<*> && newItem is AdapterItem.ContentItem<*> ->
            itemDiffUtil.areItemsTheSame(oldItem.data as (Item & Any), newItem.data as (Item & Any))
        else -> false
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean = when {
        oldItem is AdapterItem.HeaderItem<*> && newItem is AdapterItem.HeaderItem<*> ->
            headerDiffUtil.areContentsTheSame(oldItem.data as (Header & Any), newItem.data as (Header & Any))
        oldItem is AdapterItem.ContentItem<*> && newItem is AdapterItem.ContentItem<*> ->
            itemDiffUtil.areContentsTheSame(oldItem.data as (Item & Any), newItem.data as (Item & Any))
        else -> false
    }

    override fun getChangePayload(oldItem: AdapterItem, newItem: AdapterItem): Any? = when {
        oldItem is AdapterItem.HeaderItem<*> && newItem is AdapterItem.HeaderItem<*> ->
            headerDiffUtil.getChangePayload(oldItem.data as (Header & Any), newItem.data as (Header & Any))
        oldItem is AdapterItem.ContentItem<*> && newItem is AdapterItem.ContentItem<*> ->
            itemDiffUtil.getChangePayload(oldItem.data as (Item & Any), newItem.data as (Item & Any))
        else -> null
    }
}
