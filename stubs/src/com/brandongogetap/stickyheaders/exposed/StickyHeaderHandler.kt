// Stand-in for com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler (StickyHeaders library, not on Maven Central).
package com.brandongogetap.stickyheaders.exposed

/** Gives a sticky-header layout the adapter's items, headers included. */
interface StickyHeaderHandler {
    fun getAdapterData(): List<*>
}
