/*
 * Keeps Identifiable items unique by id in insertion order: adding an item whose id is already
 * present replaces it in the same position instead of appending it, and lookups and removals match
 * on id rather than on equality.
 */
package io.norvaza.core.utils

import io.norvaza.data.interfaces.Identifiable

class UniqueIdList : MutableCollection<Identifiable> {
    private val list = mutableListOf<Identifiable>()

    override val size
        get() = list.size

    override fun isEmpty() = list.isEmpty()

    override fun contains(element: Identifiable) = list.firstOrNull { it.id == element.id }.notNull()

    override fun containsAll(elements: Collection<Identifiable>): Boolean {
        return elements.map(::contains).ifNotEmpty()?.reduce { acc, bool ->  acc && bool } ?: true
    }

    /**
     * Returns true only for a new id; a replacement keeps the old index and returns false, so
     * addAll reports true only when at least one id was new.
     */
    override fun add(element: Identifiable): Boolean {
        val target = list.firstOrNull { it.id == element.id }

        if (target == null) {
            list.add(element)
            return true
        } else {
            val index = list.indexOf(target)
            list.remove(target)
            list.add(index, element)
        }

        return false
    }

    override fun addAll(elements: Collection<Identifiable>): Boolean {
        return elements.map(::add).ifNotEmpty()?.reduce { acc, bool ->  acc || bool } ?: false
    }

    override fun clear() = list.clear()

    override fun iterator() = list.iterator()

    override fun remove(element: Identifiable): Boolean {
        return list.firstOrNull { it.id == element.id }?.let(list::remove) ?: false
    }

    override fun removeAll(elements: Collection<Identifiable>): Boolean {
        return elements.map(::remove).ifNotEmpty()?.reduce { acc, bool ->  acc || bool } ?: false
    }

    override fun retainAll(elements: Collection<Identifiable>): Boolean {
        // Membership here is decided by the given collection's own contains, not by an id match.
        return list.retainAll { it in elements }
    }
}
