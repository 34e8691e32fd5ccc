package io.norvaza.tvstartupshow.ui.widget.sidebar

/**
 * A sidebar entry: focused is the D-pad highlight, active the current section, compact hides the
 * label.
 */
interface ISidebarElement {
    var focused: Boolean
    var active: Boolean
    var compact: Boolean
}

fun ISidebarElement.setFocused(focused: Boolean) {
    this.focused = focused
}

fun ISidebarElement.setActive(active: Boolean) {
    this.active = active
}

fun ISidebarElement.setCompact(compact: Boolean) {
    this.compact = compact
}
