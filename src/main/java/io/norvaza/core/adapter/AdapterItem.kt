package io.norvaza.core.adapter

sealed class AdapterItem(val viewType: ViewType) {
    data class HeaderItem<out H>(val data: H) : AdapterItem(ViewType.HEADER)

    data class ContentItem<out I>(val data: I) : AdapterItem(ViewType.ITEM)
}
