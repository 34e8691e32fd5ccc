package io.norvaza.core.adapter

enum class ViewType {
    HEADER,
    ITEM
}
